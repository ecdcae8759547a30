/*
 * A player trap bullet that stays hidden and inert while flying, then, once setStandby (or
 * setMode) switches it to standby, checks every frame for ground enemies in range and hurts them.
 * Each update advances a frame counter in every mode, and the trap removes itself after
 * TOTAL_FRAME frames or on its first hit. In standby it reads the enemy list from PlayerManager,
 * compares squared centre distances against a summed hit radius, and applies randomized blow
 * damage. A hit also spawns a smoke effect and plays a sound.
 */
package jp.co.evsato.dot_ranger_free.Player.PlyBullet;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Effect.EffMomentum;
import jp.co.evsato.dot_ranger_free.Effect.EffTrapSmoke;
import jp.co.evsato.dot_ranger_free.Enemy.Enemy;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import jp.co.evsato.dot_ranger_free.R;

public class Trap extends Bullet {
	public static final int IMAGE_MARK = 0;
	public static final int IMAGE_SPIKE1 = 1;
	public static final int IMAGE_SPIKE2 = 2;
	public static final int IMAGE_SPIKE3 = 3;
	public static final int IMAGE_SPIKE4 = 4;

	public static final float MARK_TEX_W = 1f /4f;
	public static final float MARK_TEX_H = 1f /4f;
	public static final float SPIKE_TEX_W = 3f /8f;
	public static final float SPIKE_TEX_H = 5f /16f;

	public static final int LIFE_SPAN = 6000;
	public static final float DEFAULT_WIDTH = 64;
	public static final float DEFAULT_HEIGHT = 64;
	public static final float HALF_WIDTH = DEFAULT_WIDTH /2;
	public static final float HALF_HEIGHT = DEFAULT_HEIGHT /2;
	public static final float HIT_WIDTH = 16;
	public static final float HIT_HEIGHT = 16;
	public static final int TEXTURE = 114;
	/**
	 * Each row is {frames to hold, image index}; with a single one-frame row the image stays
	 * IMAGE_MARK.
	 */
	public static final int[][] sAnimationTable = { {1, IMAGE_MARK} };
	/**
	 * Index 0 is the mark cell in quarter-texture units; indices 1 to 4 are spike cells on a 3/8
	 * by 5/16 grid, and the animation table never selects them.
	 */
	public static final PointF sSpritePos[] = {new PointF(0*MARK_TEX_W, 0*MARK_TEX_H), new PointF(0*SPIKE_TEX_W, 0*SPIKE_TEX_H), new PointF(1*SPIKE_TEX_W, 0*SPIKE_TEX_H), new PointF(0*SPIKE_TEX_W, 1*SPIKE_TEX_H), new PointF(1*SPIKE_TEX_W, 1*SPIKE_TEX_H)};
	/**
	 * Equal to LIFE_SPAN, so the trap expires after 6000 update calls, counted from creation
	 * whatever the mode.
	 */
	public static final int TOTAL_FRAME = LIFE_SPAN;
	public static final int ANIMATION_MAX = sAnimationTable.length;
	public static final int EFFECT_STAYING_FRAME = 60 *3;

	public static final int MODE_FLYING = 0;
	public static final int MODE_STANDBY = 1;
	public static final int MODE_ACTION = 2;

	private int mMode;
	private float mDamage;
	private int mLoopBuf;
	private Enemy[] mEnemyBuf;

	private int mLevel;


	public Trap(int level, PointF pos, float attack) {
		// The y start is shifted by 16 (32 × 0.5) from the given position.
		super(TYPE_TRAP, pos.x, pos.y + 32 *0.5f, 270, 1000);
		mSpec = new Bullet.BulletSpec(HIT_WIDTH, HIT_HEIGHT, LIFE_SPAN);
		mWidth = DEFAULT_WIDTH;
		mHeight = DEFAULT_HEIGHT;
		mTexture = TEXTURE;
		mSpritePos = sSpritePos;
		mImageNum = sAnimationTable[mAnimationNum][1];
		mScaleX = mScaleY = 1f;
		mTexWidth = MARK_TEX_W;
		mTexHeight = MARK_TEX_H;
		mBlendMode = BLEND_TRANSPARENT;

		mLevel = level;
		mMode = MODE_FLYING;
		mLoopBuf = 0;
		mDamage = attack;
	}

	@Override
	public void draw(GL10 gl, int[] texId) {
		// Nothing is drawn while flying; standby and action use the base sprite drawing.
		switch (mMode) {
			case MODE_FLYING:
				break;

			default:
				super.draw(gl, texId);
				break;
		}
	}

	@Override
	public void update() {
		if(mIsExist) {
			mFrame++;

			switch (mMode) {
				case MODE_FLYING:
					break;


				case MODE_STANDBY:
					mTimer++;
					// With the one-row table, the timer hits 1 every frame, resets, and the index
					// wraps straight back to 0.
					if (mTimer == sAnimationTable[mAnimationNum][0]) {         // アニメーションベースフレーム数回経過
						mTimer = 0;                            // タイマーの初期化
						mAnimationNum++;                      // 次のアニメーションの添字取得
						if (mAnimationNum >= ANIMATION_MAX) {
							mAnimationNum = 0;
						} // アニメーションの添字の初期化
						mImageNum = sAnimationTable[mAnimationNum][1];
					}

					//処理速度改善のためバッファーに敵リストを保存
					mEnemyBuf = PlayerManager.getEnemyList();
					mLoopBuf = mEnemyBuf.length;

					//当たり判定
					for(int i = 0; i < mLoopBuf; i++) {
						if(mEnemyBuf[i].getInvincible() == false) { //　無敵でない
							if(mEnemyBuf[i].getFlight() == false) { //　飛んでない
								Enemy.EnemyInfo info = mEnemyBuf[i].getInfo();

								PointF enePos = new PointF(
										info.x +info.width / 2,
										info.y +info.height / 2
								);
								// The offset runs from the trap centre (position plus half size)
								// to the enemy centre.
								PointF dist = new PointF(
										(mPos.x +HALF_WIDTH) -enePos.x,
										(mPos.y +HALF_HEIGHT) -enePos.y
								);
								PointF d2 = new PointF(
										dist.x *dist.x,
										dist.y *dist.y
								);
								// Comparing squared values avoids a square root; e.g. an enemy hit
								// length of 20 gives 36, and an offset of (30, 20) gives 900 + 400
								// = 1300 > 1296, so it misses.
								float hitLength = HIT_WIDTH +mEnemyBuf[i].getHitLength();

								//当たる
								if((d2.x + d2.y) <= hitLength *hitLength) {
									// The random factor is in [0.9, 1.1); e.g. an attack of 50
									// deals 45 up to almost 55.
									float attackBuf = mDamage * (float)(Math.random() *0.2d +0.9d);

									//能力フラグ8を持つ敵にはダメージなし
									if( (mEnemyBuf[i].getStatus().ability & 8) == 0) {
										mEnemyBuf[i].knockDamage(attackBuf, Enemy.BLOW_DAMAGE, 0);
									}

									//エフェクト起動
									new EffTrapSmoke(mPos.x, mPos.y -16);
									MySE.play(R.raw.se_18);

									// The loop keeps going after this, so other enemies in range
									// on the same frame are also hit, each with its own smoke and
									// sound.
									mIsExist = false; //消す
								}
							}
						}
					}

					break;

				default:
					break;
			}

			// This check runs in every mode, so an unarmed flying trap also expires.
			if(mFrame >= TOTAL_FRAME) {
				mIsExist = false;
			}
		}
	}

	public void setMode(int mode) {
		mMode = mode;
	}

	public void setStandby() {
		// Two momentum effects face 270 and 90 degrees at x offsets of +8 and -8 (HIT_WIDTH - 8
		// and HIT_WIDTH - 24), 16 above the position.
		new EffMomentum(mPos.x +HIT_WIDTH -8, mPos.y -HIT_HEIGHT, DEFAULT_WIDTH, DEFAULT_HEIGHT, 270);
		new EffMomentum(mPos.x +HIT_WIDTH -24, mPos.y -HIT_HEIGHT, DEFAULT_WIDTH, DEFAULT_HEIGHT, 90);

		mMode = MODE_STANDBY;
	}
}
