/*
 * An enemy that drops straight down its lane, then moves diagonally into a randomly chosen
 * neighbouring lane, waits there, grabs, and arcs back up to the top of the screen before starting
 * again. specialAI runs a four-state machine in mDragonP.scene: 0 descends until the center passes
 * changeY, 1 moves diagonally until adjustLine reports arrival, 2 counts timer past frame once
 * mAb.isProc is set, and 3 flies back using the vy, vz, g and dt that setMoveBack prepared.
 * setChangeLine supplies mNextLine, changeY and frame, so it runs in the constructor and again
 * each time the enemy is reset at the top. attack damages the player when the attack animation
 * finishes and spawns a fire effect.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.EnemyBullet.BulletFire_3;
import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.R;

/**
 * @brief 敵ドラゴンパピー
 */
public class DragonPuppy extends Enemy {

	/*! フワフワの高さ */
	public static final float HIGH = 60.0f;
	/*! フワフワ用データ */
	public static final float[] FluffyPos = { -2, 0, 2, 0, -2, 0, 2, 0 };

	/*! ドラゴンポチー用特殊ステータス */
	class DragonP {
		/**
		 * State index read by specialAI: 0 descend, 1 change lane, 2 wait, 3 return upward.
		 */
		public int scene;
		public int frame;
		/**
		 * Counts frames in scene 2 and must exceed frame, which setChangeLine picks from 60 to
		 * 120, before the grab starts.
		 */
		public int timer;
		/**
		 * vy, vz, g and dt are set once by setMoveBack and then stepped each frame in scene 3.
		 */
		public float vx;
		public float vy;
		public float vz;
		public float dt;
		public float g;
		/**
		 * Center Y at which scene 0 switches to the lane change, drawn from 0 to 240 by
		 * setChangeLine.
		 */
		public float changeY;
		public PointF tgtPos;
	}

	/*! ドラゴンポチー用特殊ステータス */
	private DragonP mDragonP;

	/*
	 * *****************************************************************
	 * ************************* コンストラクタ
	 * *****************************************************************
	 */
	public DragonPuppy(EnemySystem eSystem, int line, int ID, String name,
			double hp, float v, int exp, int feature) {
		super(eSystem, line, 104.0f, 104.0f, 64.0f, 32.0f, v, hp, 5.0f, exp,
				feature, 2, ID);

		// 画像を設定
		mTexture = 78;
		// 死亡時のSEを設定
		mDeath.se = R.raw.se_119;
		mDeath.isPlaySe = true;
		// 影の画像を設定
		mShadow.setCenterPos(new PointF(32.0f * 1.625f, 32.0f * 2.625f));
		// フワフワ行動を設定
		mMotion.set_fluffy(this, 0.0f, 60);
		// ドラゴンポチー用特殊ステータス
		mDragonP = new DragonP();
		// mDragonP must exist before setChangeLine runs, since that call writes changeY and frame
		// into it.
		mDragonP.tgtPos = new PointF();

		// 途中のレーンでランダムにフライする
		setChangeLine();

	}

	/**
	 * @brief アニメーションを設定
	 *
	 * @return void
	 */
	@Override
	public void setAnimetion() {
		mAnime.set(1, 2, new int[] { 16, 6, 16, 6 });
		mAnime.set(0, 6, new int[] { 1, 2, 3, 5, 4, 0 });
		mAnime.set(1, 6, new int[] { 10, 10, 10, 10, 10, 10 });
		super.setAnimetion();
	}

	/**
	 * @brief フワフワしながら空中を移動する
	 *
	 * @return void
	 */
	@Override
	public void flightAnimetion() {
		super.flightAnimetion();
		// フワフワ
		mMotion.motion_fluffy(this);
	}

	/**
	 * @brief 特殊攻撃
	 *
	 * @param player 攻撃対象のプレイヤー
	 *
	 * @return void
	 */
	@Override
	public void attack(Player player) {

		// 攻撃終了時
		if (mAnime.checkAttack()) {
			// 攻撃
			player.damage(mStatus.atk);

			// 攻撃エフェクト
			new BulletFire_3(new PointF(mCenterPos.x, mDrawPos.y
					+ mInfo.height), 64.0f, 64.0f, 108, new PointF(0, mInfo.y
					+ mInfo.height));
			MySE.play(R.raw.se_38);
		}

	}

	/**
	 * @brief ドラゴンパピーの特殊AI
	 *
	 * @return void
	 */
	@Override
	public void specialAI() {

		switch (mDragonP.scene) {
		case 0:
			// まっすぐ下へ移動
			mInfo.vy = mVelocity;
			// 道中でフラッグを立てる
			if (mCenterPos.y > mDragonP.changeY)
				mDragonP.scene = 1;
			break;
		case 1:
			// 途中のレーンでフライする
			mInfo.vy = mVelocity;
			// This vx is overwritten by adjustLine, which gives it the sign that points toward
			// mNextLine.
			mInfo.vx = mVelocity;

			// 同じ列に来た
			if (adjustLine())
				mDragonP.scene = 2;
			break;
		case 2:
			mInfo.vy = mVelocity;
			// 待機
			if (!mAb.isProc)
				break;

			// Pre-increment means that with frame 60 the grab fires on the 61st counted frame
			// after mAb.isProc is set; the timer then resets for the next wait.
			if (++mDragonP.timer > mDragonP.frame) {
				// タイマーリセット
				mDragonP.timer = 0;
				// 掴む
				setSpecialAnimetion(6, 1);
				// 戻る移動を設定
				setMoveBack();
				// フラッグ変更
				mDragonP.scene = 3;
			}

			break;
		case 3:
			// 方向を変える
			mInfo.vy = 0;
			mInfo.vx = 0;

			// vz starts negative from setMoveBack and gains g times dt, which is 0.49, each frame,
			// so the height offset rises and then falls back.
			mDragonP.vz += mDragonP.g * mDragonP.dt;

			mInfo.y += mDragonP.vy;
			mInfo.z += mDragonP.vz / 2.0f;

			// 画面外
			if (0 > mInfo.y) {
				// 位置を補正
				mInfo.y = 0;
				// On passing the top, the enemy is clamped there, a new lane and change point are
				// drawn, invincibility ends and the cycle restarts from scene 0.
				mInfo.z = -30.0f;
				// レーン抽選
				setChangeLine();
				// 無敵を解除
				mIsInvincible = false;
				// フラッグをリセット
				mDragonP.scene = 0;
			}

			break;
		}

	}

	/**
	 * @brief レーン調整
	 * @details X座標が次の行先のレーンと同じになるように調整する
	 *
	 * @return true : 調整完了, false : 調整中
	 */
	@Override
	public boolean adjustLine() {

		// X軸移動
		// 左移動の場合、マイナス値
		float lenX = mInfo.x - lineCenterX(mNextLine);
		// A positive lenX means the enemy is right of the target lane, so it moves left. For
		// example, with x at 150 and the target center at 100, lenX is 50 and vx is minus
		// mVelocity; the enemy snaps to the lane once the gap is smaller than one step.
		mInfo.vx = (lenX > 0) ? -mVelocity : mVelocity;

		// 次の列に到達している
		if (Math.abs(lenX) < mVelocity) {
			// 行の基準位置へ移動
			mInfo.x = lineCenterX(mNextLine);
			// 速度を0にする
			mInfo.vx = 0;
			// 調整完了
			mCurrentLine = mNextLine;
			return true;
		}

		return false;

	}

	/**
	 * @brief 指定位置に戻る
	 *
	 * @return void
	 */
	public void setMoveBack() {

		// Y軸移動 60frameで移動
		mDragonP.vy = mInfo.y / 60.0f;
		// vy covers the current y in 60 frames. When this is reached from scene 2, adjustLine has
		// just made mCurrentLine equal to mNextLine, so vy turns negative and points upward. For
		// example, y 240 gives vy -4, len -240 and dy 60, and vz = -(0.5*60*60*9.8*0.05)/60 =
		// -14.7; adding 0.49 per frame brings vz to zero after 30 frames.
		mDragonP.vy = (mNextLine <= mCurrentLine) ? -mDragonP.vy
				: mDragonP.vy;
		// X軸移動は無し
		// 重力
		mDragonP.g = 9.8f;
		// ステップ値
		mDragonP.dt = 0.05f;
		// 戻る距離
		float len = 0 - mInfo.y;
		// 移動にかかる時間
		float dy = len / mDragonP.vy;
		// 上下高さ
		mDragonP.vz = ((0.5f * dy * dy * mDragonP.g * mDragonP.dt) / dy) * -1;
		// 無敵ON
		mIsInvincible = true;

	}

	/**
	 * @brief ドラゴンパピーのレーン変更
	 *
	 * @return void
	 */
	public void setChangeLine() {

		// 途中のレーンでランダムにフライする
		// 左右行先をランダムに設定
		mNextLine += Global.rand.nextInt(2) * 2 - 1;
		// レーンを超えた場合、反対へ飛ぶ
		if (mNextLine < 0)
			mNextLine = 1;
		// The lane steps by -1 or +1 and bounces off the edges: -1 becomes 1 and 4 becomes 2,
		// which keeps it within lanes 0 to 3.
		if (mNextLine > 3)
			mNextLine = 2;

		// 変更ポイント
		mDragonP.changeY = Global.getRandom(0, 240);

		// 待機フレーム
		mDragonP.frame = Global.getRandom(60, 120);
	}

}
