/*
 * An egg enemy that stays in place, sways and jitters, and after mFrame frames hatches
 * CREATE_ENEMY mini hydras that hop in arcs to separate lanes. specialAI drives the phase before
 * hatching: a sound and a swing every 60 frames, an animation swap at mFrame/2, createEnemys at
 * mFrame, and then explosionEgg until mIsProc is set. update moves one child at a time with
 * moveJump, hands each landed child to ActorTask, and calls mESystem.death once checkEnemys finds
 * every slot empty after hatching. The egg adds itself and each child to the system's
 * remaining-enemy count.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Effect.EffEgg;
import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.GameSystem;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.Trigon;

/**
 * @brief イビルエッグ
 * 
 * 一定フレーム後に割れて、ランダムなレーンに敵を生み出す。
 */
public class Egg extends Enemy {

	public static final int PROC_FRAME = 24 * 15; //!< イベントを発動するフレーム
	public static final int LINE_MAX = 4; //!< 全体のライン数
	public static final int CREATE_ENEMY = 3; //!< 生み出す敵の数

	private int mTimer; //!< タイマー
	/**
	 * Slot of the child that is currently jumping; children land in order 0, 1, 2.
	 */
	private int index = 0; //!< 処理中の子の番号
	/*! 画像の座標 */
	public static final PointF sSpritePos[] = { new PointF(0.0f, 0.0f),
			new PointF(0.25f, 0.0f), new PointF(0.50f, 0.0f),
			new PointF(0.0f, 0.25f), new PointF(0.25f, 0.25f) };
	
	public static final int[] IMAGES_WALK_1 = { 0 };
	public static final int[] FRAMES_WALK_1 = { 99999 };

	/*! 通常行動用アニメパターン(イベント) */
	public static final int[] IMAGES_WALK_2 = { 0, 4, 5, 4 };
	/*! 通常行動用アニメ再生順(イベント) */
	public static final int[] FRAMES_WALK_2 = { 24, 24, 12, 24 };

	/*! 生み出す敵 */
	private Enemy mEnemys[];
	/*! イベント発動 */
	private boolean mIsProc;
	/*! イベントを発動するフレーム数 */
	private int mFrame;
	/*! 列管理用 */
	private boolean mLines[];

	/*! 横移動用のステータス */
	class Jump {
		public float vx;
		public float vy;
		public float vz;
		public float dt;
		public float g;
		public float keepW;
		public float keepH;
		public float size;
	}

	/*! 回転状態管理用構造体 */
	class Swing {
		public float deg;
		public float sin;
		public int frame;
		public float angle;
		public int timer;
	}

	/*! 横移動用のステータス */
	private Jump mJumps[];
	/*! 回転状態管理用構造体 */
	private Swing mSwing;

	/*
	 * *****************************************************************
	 * *************************     コンストラクタ
	 * *****************************************************************
	 */
	public Egg(EnemySystem eSystem, PointF pos, int hp, int frame) {
		super(eSystem, 0, 51.0f, 51.0f, 51.0f, 25.6f,
				0.0f, (double) hp, 0.0f, 0, SPECIAL, 0, 0);
		
		// イベントを発動するフレーム数
		mFrame = frame;
		// ステータスをレベルから取得
		int stage = GameSystem.getFloor();
		// Score comes from GroupMonster.EGG, indexed by the current floor.
		mStatus.score = GroupMonster.EGG[stage].exp;
		// 生み出す敵の数を設定
		mEnemys = new Enemy[CREATE_ENEMY];
		// 現在位置を設定
		mInfo.x = pos.x;
		mInfo.y = pos.y;
		// The center is computed from the top-left corner plus half the size, and the lane is
		// derived from it by dividing its x by LINE_WIDTH and truncating.
		mCenterPos.set(mInfo.x + mInfo.width / 2.0f, mInfo.y + mInfo.height / 2.0f);
		// オーブを生み出さない
		mIsCreateOrb = false;
		// 移動しない
		mVelocity = 0.0f;
		mKnock.sub = 0.0f;
		// 列移動する処理はない
		mCurrentLine = mNextLine = (int)(mCenterPos.x / LINE_WIDTH);
		// イベント発動
		mIsProc = false;
		
		mJumps = new Jump[CREATE_ENEMY];
		for (int i = 0; i < mJumps.length; i++)
			mJumps[i] = new Jump();
		mSwing = new Swing();
		// sin grows by 18 on each swingEgg call, so one full swing lasts 20 frames, ending when it
		// reaches 360.
		mSwing.deg = 18.0f;
		// アニメは止めておく
		mAnime.stop();
		
		// Marks the lanes already taken by the egg and its children, so that no two share a lane.
		mLines = new boolean[LINE_MAX];
		mKnock.sub = 0.2f;
		
		mTexture = 111;
		mDeath.isPlaySe = true;
		mDeath.se = R.raw.se_51;
		// 自身を加算する
		mESystem.setEnemyRest(mESystem.getEnemyRest() + 1);

	}

	/**
	 * @brief アニメーションの設定
	 * 
	 * @return void
	 */
	@Override
	public void setAnimetion() {
		// 通常歩行
		mAnime.set(0, 0, IMAGES_WALK_1);
		mAnime.set(1, 6, FRAMES_WALK_1);
		mAnime.set(0, 3, new int[] { 0 });

		// 初期アニメ設定
		super.setAnimetion();
	}
	
	/**
	 * @brief 独自の行動を設定
	 * @details 揺れて、一定フレームで敵を生み出す
	 * 
	 * @return void
	 */
	@Override
	public void specialAI() {
		
		// イベント未発動
		if (mIsProc == false) {
			
			mInfo.vy = 0.0f;
			mInfo.vx = 0.0f;
			
			// At exactly 60 the sound plays, and from 61 the egg swings each frame until swingEgg
			// finishes; the timer then restarts from 0.
			if (++mSwing.timer == 60) {
				MySE.play(R.raw.se_52);
			} else if (mSwing.timer > 60) {
				if (swingEgg())
					mSwing.timer = 0;
			}
			
			// タイマー
			mTimer++;

			// 殻のダメージ時
			if (mIsDamage) new EffEgg(mCenterPos);

			// 中間地点でアニメを切り替える
			if (mTimer == mFrame / 2) {
				mAnime.set(0, 0, IMAGES_WALK_2);
				mAnime.set(1, 6, FRAMES_WALK_2);  
				super.setAnimetion();
			}

			// A fresh random offset in [-2, 2) on each axis every frame gives the shaking.
			mMotionPos.x = (float)Math.random()*2.0f - 1.0f;
			mMotionPos.x *= 2;
			mMotionPos.y = (float)Math.random()*2.0f - 1.0f;
			mMotionPos.y *= 2;

			// 最終カウントをオーバー
			if (mTimer == mFrame) {
				// 敵を出現させる
				createEnemys();
				// explosionEgg also increments mTimer and finishes on an even value above 10. With
				// mFrame 360, the next frame takes mTimer to 361 and then 362, bursts once, and
				// sets mIsProc.
				MySE.play(R.raw.se_53);
			} else if (mTimer > mFrame) {
				// 爆発エフェクト
				if (explosionEgg()) {
					// 発動完了
					mTimer = 0;
					mIsProc = true;
				}
			}
			
		}
		
	};
	
	/**
	 * @brief 3体の敵を生み出す
	 */
	public void createEnemys() {
		
		// Children use row 35 of STATUS_TABLE at the current floor.
		int stage = GameSystem.getFloor();
		MonsterStatus[][] stTable = GroupMonster.STATUS_TABLE;
		
		// 敵を生み出す
		for (int i = 0; i < mEnemys.length; i++) {
			// 子の敵を生成
			mEnemys[i] = mESystem.create(0, EnemySystem.MINI_HYDRA, stTable[35][stage]);
			// 位置を設定
			mEnemys[i].mInfo.x = mInfo.x;
			mEnemys[i].mInfo.y = mInfo.y;
			mEnemys[i].mInfo.z = 0.0f;
			// The original bounds are saved before they are zeroed, so that moveJump can grow the
			// child back and restore its exact size.
			mJumps[i].keepW = mEnemys[i].mInfo.bwidth;
			mJumps[i].keepH = mEnemys[i].mInfo.bheight;
			// 0サイズにする
			mEnemys[i].mInfo.width = mEnemys[i].mInfo.bwidth = 0.0f;
			mEnemys[i].mInfo.height = mEnemys[i].mInfo.bheight = 0.0f;
			// 敵の行先をランダムに
			int tmp;
			// The egg's own lane is always marked, so it is never chosen. At most three lanes are
			// taken before each draw, so a free lane always exists. For example, with the egg in
			// lane 1 the children might get 3, 0 and 2, after which all four lanes are taken.
			do {
				mLines[mCurrentLine] = true;
				tmp = Global.rand.nextInt(LINE_MAX);
			} while (mLines[tmp]);
			mEnemys[i].mNextLine = tmp;
			mLines[mEnemys[i].mNextLine] = true;
			// The marks reset only when all four lanes are taken.
			lineCheckClear();
			// 敵の数を加算
			mESystem.setEnemyRest(mESystem.getEnemyRest() + 1);
			// 出現行動を設定
			setMoveJump(mEnemys[i], mJumps[i]);
		}

		// 自身を消す
		mInfo.isDraw = false;
		// 影を消す
		mShadow.setIsDraw(false);
		// 無敵に変更
		mIsInvincible = true;
		mTexture = 111;
		
	}

	/**
	 * @brief 列調査のクリア
	 * @details 子に行先が被らないようにリストを作って管理する
	 */
	public void lineCheckClear() {
		if (mLines[0] == true && mLines[1] == true && mLines[2] == true &&
				mLines[3] == true) mLines = new boolean[LINE_MAX];
	}
	
	/**
	 * @brief 子の移動をセットする
	 * @details 目的地とかかかる時間を求める
	 * 
	 * @param e 子
	 * @param j パラメータ
	 */
	public void setMoveJump(Enemy e, Jump j) {
		// 目的地までの距離
		float len_x = lineCenterX(e.mNextLine) - mInfo.x;
		// 横移動の速度を設定
		j.vx = len_x / 30.0f;
		j.g = 5.0f;
		j.dt = 0.05f;
		// XY移動にかかる時間
		float dx = len_x / j.vx;
		// 上下高さ
		float len_z = mInfo.bz - mInfo.z;
		// vx = len_x/30 makes dx 30 frames. vz then equals (len_z - 112.5)/30; with len_z 0 it is
		// -3.75, and adding 0.25 per frame brings it to zero at frame 15.
		j.vz = (len_z - (0.5f * dx * dx * j.g * j.dt)) / dx;
		
		// The growth per frame is the average of the saved width and height divided by 30, so the
		// child reaches full size over the jump.
		j.size = (j.keepW + j.keepH) / 2.0f / dx;
		
	}
	
	/**
	 * @brief 子をジャンプで移動させる
	 * @details 放物線ジャンプで指定位置に移る
	 * 
	 * @return true : 到着, false : 移動中
	 */
	public boolean moveJump(Enemy e, Jump j) {
		
		// 目的地
		float tgt_x = lineCenterX(e.mNextLine);

		// 跳ぶ
		j.vz += j.g * j.dt;

		// 移動
		e.mInfo.x += j.vx;
		// Height moves by twice vz, which makes the arc steeper.
		e.mInfo.z += j.vz * 2.0f;
		e.mInfo.bwidth += j.size;
		e.mInfo.bheight += j.size;

		// 目的地についた
		if (Math.abs(tgt_x - e.mInfo.x) < Math.abs(j.vx)) {
			
			e.mInfo.x = tgt_x;
			// 目的地の位置に移動
			e.mInfo.z = e.mInfo.bz; // 上下を0にする
			e.mCurrentLine = e.mNextLine;
			e.mInfo.width = e.mInfo.bwidth = j.keepW;
			e.mInfo.height = e.mInfo.bheight = j.keepH;
			// 到着
			return true;
		}
		
		// まだ調整が必要
		return false;
	}
	
	/**
	 * @brief 敵ステータスを更新する
	 * @details 子分の敵ステートと同期を取る
	 */
	@Override
	public void update() {

		// 生み出した敵を処理する
		if (mEnemys[index] != null) {
			// 敵ステートの切り替え
			mEnemys[index].enemyState();
			// ジャンプさせて移す
			if (moveJump(mEnemys[index], mJumps[index])) {
				// タスクに追加
				ActorTask.add(mEnemys[index]);
				// 参照を消す
				mEnemys[index] = null;
				// Clearing the slot keeps draw and checkEnemys off the child once ActorTask has
				// it.
				mJumps[index] = null;
				// 次に移る
				index++;
			}
		}
		// 敵を全部出して終わる
		if (checkEnemys()) {
			// 死亡処理
			mESystem.death(this);
		}

		super.update();
	}
	
	/**
	 * @brief 敵を全部出したかチェックする
	 * 
	 * @return true : すべて, false : 未発動 
	 */
	public boolean checkEnemys() {
		
		// 発動していないとき
		if (mIsProc == false) {}
 		else {
 			// Returns true only after hatching has finished and all three slots have been cleared.
 			for (int i = 0; i < mEnemys.length; i++) {
 				if (mEnemys[i] != null) return false;
 			}
 			return true;
 		}
		
		return false;
	}
	
	/**
	 * @brief 子の敵と自身を描画する.
	 * @param gl GLContext
	 * @param texture テクスチャポインタ
	 */
	@Override
	public void draw(GL10 gl, int[] texture) {

		for (int i = 0; i < mEnemys.length; i++) {
			if (mEnemys[i] != null) {
				// 敵を上に描画する
				mEnemys[i].draw(gl, texture);
			}
		}

		// 下に自身を描画する
		super.draw(gl, texture);

	}
	
	/**
	 * @brief 爆発エフェクト
	 * 
	 * @return true : すべて, false : まだ終わっていない 
	 */
	public boolean explosionEgg() {
		
		int effectNum = 2; 
		
		// Two EffEgg are spawned on every even mTimer. Starting from 0, the bursts fall at 2, 4
		// and so on up to 12, where it returns true: six bursts and 12 effects.
		if (++mTimer % 2 == 0) {
			for (int i = 0; i < effectNum; i++) {
				new EffEgg(mCenterPos);
			}
			if (mTimer > 10) return true;
		}
		return false;
	}

	public boolean swingEgg() {

		// Between resets, the angle is 15 times the sine of the accumulated value; at 360 the
		// angle returns to 0 and the call reports a finished swing.
		mSwing.sin += mSwing.deg;
		
		if (mSwing.sin > 359) {
			mSwing.sin = 0;
			mInfo.angle = 0;
			return true;
		} else {
			mInfo.angle = Trigon.sin((int)mSwing.sin) * 15;
		}
		
		return false;
	}
	
	/**
	 * @brief 振動させる.
	 * 
	 * @return void
	 */
	public void shack() {

		// Random offset in [-3, 3) on each axis, wider than the ±2 jitter in specialAI.
		mMotionPos.x = (float)Math.random()*2.0f - 1.0f;
		mMotionPos.x *= 3;
		mMotionPos.y = (float)Math.random()*2.0f - 1.0f;
		mMotionPos.y *= 3;

	}
	
	/**
	 * @brief
	 *  死亡の行動をセットする。
	 *  
	 * @details
	 *  死亡フラグを立て、オーブを設置してSEを鳴らす。
	 * 
	 * @return
	 *  void
	 */
	@Override
	public void setDeathMotion() {

		// 死亡フラグをON
		mIsDeath = true;

		// オーブを設置する
		createOrb(mCenterPos.x, mCenterPos.y, mStatus.score);
		// SEを設定
		MySE.play(R.raw.se_51);

	}

	/**
	 * @brief 死亡を処理する.
	 * 
	 * @return void
	 */
	@Override
	public void deathMotion() {
		
		// 爆発が終わったら
		if (explosionEgg()) {
			// 自身を削除
			mESystem.death(this);
		}
		
	}
	
}
