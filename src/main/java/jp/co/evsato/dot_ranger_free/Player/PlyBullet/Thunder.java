/*
 * Lightning bolt that stays on its enemy instead of flying. The constructor fixes the damage once
 * and calls aim. Each update deals that damage on the first frame only. It then advances the
 * two-image animation, fades the bolt during the last interval and aims again. The bolt ends after
 * LIFE_SPAN frames.
 */
package jp.co.evsato.dot_ranger_free.Player.PlyBullet;

import jp.co.evsato.dot_ranger_free.Enemy.Enemy;
import jp.co.evsato.dot_ranger_free.Player.Mage;

/**
 * 魔術師の雷。画面上端から対象の敵へ落ち、出た瞬間に一度だけ魔法ダメージを与える。
 * 稲妻は THUNDER_INTERVAL フレームごとに横へ揺れて画像を切り替え、THUNDER_LINES 回光って消える。
 */
public class Thunder extends Bullet {

	public static final float DEFAULT_WIDTH = 32.0f;

	public static final float HIT_WIDTH = 32.0f;
	public static final float HIT_HEIGHT = 32.0f;

	/** 表示フレーム数 (5フレーム×5回) */
	public static final int LIFE_SPAN = Mage.THUNDER_INTERVAL * Mage.THUNDER_LINES;

	/** 魔術師のエフェクトと同じく、レベルで色の変わる eff_magic_0～4 */
	public static final int TEXTURE = 115;

	public static final int ANIMATION_MAX = 2;
	public static final int sAnimationTable[][] = {
		{Mage.THUNDER_INTERVAL, 6},
		{Mage.THUNDER_INTERVAL, 7}
	};

	private Enemy mTarget;
	private float mDamage;
	private float mStrikeX;	// 落雷地点X
	private float mStrikeY;	// 落雷地点Y
	private float mShakeX;	// 横揺れ量

	/**
	 * コンストラクタ
	 * @param level		魔術師のレベル(1～8)
	 * @param target	対象の敵
	 * @param angle		角度 (270が真下へ落ちる向き)
	 * @param damage	基本ダメージ
	 */
	public Thunder(int level, Enemy target, float angle, float damage) {
		// The start position passed here does not matter, because aim() overwrites mPos at the end
		// of the constructor and on every update.
		super(TYPE_THUNDER, 0.0f, 0.0f, angle, -1000.0f);

		mSpec = new BulletSpec(HIT_WIDTH, HIT_HEIGHT, LIFE_SPAN);

		mWidth = DEFAULT_WIDTH;
		// Level 1 to 8 maps to texture offset 0 to 4 through integer division, e.g. level 5 gives
		// 115 + 2 = 117, level 1 gives 115 and level 8 gives 119.
		mTexture = TEXTURE + level / 2;
		mImageNum = sAnimationTable[mAnimationNum][1];
		mBlendMode = BLEND_ADD;

		mTarget = target;
		// 雷攻撃力(合成共通定数)で 0.9～1.1 倍に振る
		mDamage = damage * (Mage.sThunderDamageMin[level - 1] + (float)Math.random() * Mage.sThunderDamagePlus[level - 1]);
		mShakeX = 0.0f;

		aim();
	}

	@Override
	public void update() {
		if (mIsExist) {
			// 落雷の瞬間にだけ当たる
			if (mFrame == 0 && !mTarget.getIsDeath() && !mTarget.getInvincible()) {
				mTarget.damage(mDamage, Enemy.MAGIC_DAMAGE);
			}

			mTimer++;
			mFrame++;

			// mTimer counts frames within the current image. Both table rows last THUNDER_INTERVAL
			// frames, so the image alternates between 6 and 7 every interval, and each switch also
			// picks a new sideways jitter.
			if (mTimer == sAnimationTable[mAnimationNum][0]) {
				mTimer = 0;

				mAnimationNum++;
				if (mAnimationNum >= ANIMATION_MAX) {
					mAnimationNum = 0;
				}
				mImageNum = sAnimationTable[mAnimationNum][1];
				// 画像の切り替えごとに稲妻を横へ揺らす
				mShakeX = ((float)Math.random() * 2.0f - 1.0f) * Mage.THUNDER_VALUE;
			}

			// 最後の1回は薄くなりながら消える
			if (mFrame > LIFE_SPAN - Mage.THUNDER_INTERVAL) {
				// mFrame has already been incremented, so with an interval of 5 and LIFE_SPAN 25,
				// frames 21 to 25 give alpha 4/5, 3/5, 2/5, 1/5 and 0; on frame 25 the bolt also
				// stops existing.
				mColor[3] = (float)(LIFE_SPAN - mFrame) / Mage.THUNDER_INTERVAL;
			}

			aim();

			if (mFrame >= LIFE_SPAN) {
				mIsExist = false;
			}
		}
	}

	/**
	 * 敵が生きている間は敵の中心を追いかけ、画面上端から落雷地点までの縦長の画像にする。
	 * 回転の中心は落雷地点なので、角度の分だけ上側が傾く。
	 */
	private void aim() {
		// Once the enemy is dead the last strike point is kept, so the bolt stays where the enemy
		// died until its life span runs out.
		if (!mTarget.getIsDeath()) {
			mStrikeX = mTarget.getDrawPos().x + mTarget.getInfo().width / 2.0f;
			mStrikeY = mTarget.getDrawPos().y + mTarget.getInfo().height / 2.0f;
		}
		// The height equals the strike Y, so the image always starts at screen y = 0 and ends
		// exactly on the enemy's center.
		mHeight = mStrikeY;
		mPos.set(mStrikeX - mWidth / 2.0f + mShakeX, mStrikeY - mHeight);
		mPivot.set(mWidth / 2.0f, mHeight);
	}
}
