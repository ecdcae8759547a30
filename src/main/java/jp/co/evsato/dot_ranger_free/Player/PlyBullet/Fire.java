/*
 * Places a stationary flame that grows in, bobs vertically around its start point, damages nearby
 * enemies at intervals and shrinks until its life runs out. update drives scale, sway, animation,
 * sparks and hits, and keeps the two side flashes scaled in step with the flame. draw adds a
 * shadow at the base point, which does not move, and then draws the flame. Life and scale fall
 * every frame, and each hit spends extra of both. When life drops below zero, the flame and both
 * flashes are switched off.
 */
package jp.co.evsato.dot_ranger_free.Player.PlyBullet;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Effect.EffFireFlash;
import jp.co.evsato.dot_ranger_free.Effect.EffSparks;
import jp.co.evsato.dot_ranger_free.Enemy.Enemy;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import jp.co.evsato.dot_ranger_free.Trigon;

public class Fire extends Bullet {
	
	public static final float DEFAULT_WIDTH = 64.0f;
	public static final float DEFAULT_HEIGHT = 64.0f;
	
	public static final float HIT_WIDTH = 24.0f;
	public static final float HIT_HEIGHT = 24.0f;
	public static final int LIFE_SPAN = 180;
	
	public static final int TOTAL_FRAME =LIFE_SPAN;
	public static final float MAX_LIFE = 100.0f;
	public static final float LIFE_DEC = MAX_LIFE / TOTAL_FRAME;
	
	public static final int TEXTURE = 115;
	
	public static final float EASE_COEFF = 1.0f;
	
	public static final float HALF_WIDTH = DEFAULT_WIDTH / 2.0f;
	public static final float HALF_HEIGHT = DEFAULT_HEIGHT / 2.0f;
	private PointF mBasePos;
	private float mEffectiveHeight;	// 上下の揺れ幅
	private int mEffectiveTheta;
	
	private float mLife;
	private float mDamage;
	private Enemy[] mEnemyBuf;
	private int mLoopBuf;
	private boolean mRegularSize;
	private int mLevel;
	
	private EffFireFlash mFlashR;
	private EffFireFlash mFlashL;
	
	public static final float SCALE_MINUS = -0.0042735045f;
	
	public static final int ANIMATION_MAX = 8;
	public static final int sAnimationTable[][] = {
		{4, 8},
		{4, 9},
		{4, 10},
		{4, 11},
		{4, 12},
		{4, 13},
		{4, 14},
		{4, 15}
	};
	
	public Fire(int level, PointF pos, float dmg) {
		// Depth comes from the screen y: a flame at y 400 gets 80, and one lower on screen gets
		// less.
		super(TYPE_FIRE, pos.x, pos.y, 270.0f, (int) (480.0f - pos.y));
		
		mSpec = new BulletSpec(HIT_WIDTH, HIT_HEIGHT, LIFE_SPAN);
		
		mWidth = DEFAULT_WIDTH;
		mHeight = DEFAULT_HEIGHT;
		
		mTexture = TEXTURE;
		
		mImageNum = sAnimationTable[mAnimationNum][1];
		mScaleX = 0.0f;
		mScaleY = 0.0f;
		
		// 下寄りを基準に拡大縮小する
		mAlignY = 0.75f;
		
		mTexWidth = 0.25f;
		mTexHeight = 0.25f;
		mBlendMode = BLEND_TRANSPARENT;
		
		mLevel = level;
		mRegularSize = false;
		
		mBasePos = new PointF(pos.x, pos.y);
		mLife = MAX_LIFE;
		
		mEffectiveTheta = 0;
		mEffectiveHeight = 5.0f * Trigon.sin(mEffectiveTheta);
		mLoopBuf = 0;
		
		mDamage = dmg;
		
		mFlashR = new EffFireFlash(100, mPos, 0.0f, 1);
		mFlashL = new EffFireFlash(100, mPos, 0.0f, -1);
	}
	
	@Override
	public void draw(GL10 gl, int[] textures) {
		float heightOffset = mEffectiveHeight * 0.5f;
		
		// 足元の影
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(mBlendMode[0], mBlendMode[1]);
		// Drawn at the base position so the shadow does not bob. It is widened by heightOffset and
		// shifted by half of it, so its centre stays in place.
		GraphicUtil.drawTexture(gl, mBasePos.x + 24.0f - (heightOffset / 2.0f),
				mBasePos.y + 60.0f - (heightOffset / 2.0f),
				16.0f + heightOffset,
				8.0f + heightOffset,
				textures[37],
				1.0f, 1.0f, 1.0f, 0.5f);
		gl.glDisable(GL10.GL_BLEND);
		
		super.draw(gl, textures);
	}

	@Override
	public void update() {
		
		if (mIsExist) {
			// 出現時は徐々に大きくする
			if (!mRegularSize) {
				mScaleX += 0.0725f;
				mScaleY += 0.0725f;
				
				// Net growth per update is 0.0725 minus the per-frame shrink, so the scale first
				// exceeds 1 on the fifteenth update and is clamped there.
				if (mScaleX > 1.0f || mScaleY > 1.0f) {
					mScaleX = 1.0f;
					mScaleY = 1.0f;
					mRegularSize = true;
				}
			}
		    
			// The sine is taken before theta advances by 4, so the bob repeats every 90 updates.
			mEffectiveHeight = 5.0f * Trigon.sin(mEffectiveTheta);
			mEffectiveTheta += 4;
			mEffectiveTheta %= 360;
			mPos.y = mBasePos.y + mEffectiveHeight;
			
			mTimer++;
			mFrame++;
			
			if(mTimer == sAnimationTable[mAnimationNum][0]) {
				mTimer = 0;
				
				mAnimationNum++;
				if(mAnimationNum >= ANIMATION_MAX) {
					mAnimationNum = 0;
				}
				mImageNum = sAnimationTable[mAnimationNum][1];
			}
			
			if (mFrame % 10 == 0) {
				new EffSparks(10, new PointF(mPos.x + (HALF_WIDTH / 2.0f),
						mPos.y + (HALF_HEIGHT) * 0.75f), 32, 32, 0.0f);
			}
			
			mEnemyBuf = PlayerManager.getEnemyList();
			mLoopBuf = mEnemyBuf.length;
			
			// Hits are checked every 20 frames, and every touching enemy in that pass is damaged,
			// not only the first.
			if (mFrame % 20 == 0) {
				for (int i = 0; i < mLoopBuf; i++) {
					
					if (!mEnemyBuf[i].getInvincible()) {
						Enemy.EnemyInfo info = mEnemyBuf[i].getInfo();
						
						// 炎の足元と敵の足元の距離で判定
						PointF pe = new PointF(info.x + info.width / 2.0f, info.y + info.height);
						// Measures from the flame's bottom centre, 32 to the right of and 64 below
						// mPos, to the enemy's bottom centre, against HIT_WIDTH plus the enemy's
						// getHitLength.
						PointF pd = new PointF(mPos.x + HALF_WIDTH - pe.x, mPos.y + HALF_HEIGHT * 2.0f - pe.y);
						PointF sqd = new PointF(pd.x * pd.x, pd.y * pd.y);
						float length = (HIT_WIDTH) + mEnemyBuf[i].getHitLength();
						
						if (sqd.x + sqd.y <= length * length) {
							// A random factor from 0.9 up to 1.1, so 50 damage lands between 45
							// and 55.
							float dmg = mDamage * (float)((Math.random() * 0.2d) + 0.9d);
							
							mEnemyBuf[i].damage(dmg, Enemy.MAGIC_DAMAGE);
							
							// Each hit costs as much life and shrink as ten ordinary frames,
							// because 5.555556 is ten times LIFE_DEC.
							mLife -= 5.555556f;
							mScaleX += SCALE_MINUS * 10.0f;
							mScaleY += SCALE_MINUS * 10.0f;
							mFlashL.addScale(SCALE_MINUS * 10.0f);
							mFlashR.addScale(SCALE_MINUS * 10.0f);
						}
					}
				}
			}
			
			// LIFE_DEC is 100 / 180, so a flame that hits nothing runs out of life after about 180
			// updates.
			mLife -= LIFE_DEC;
			mScaleX += SCALE_MINUS;
			mScaleY += SCALE_MINUS;
			
			mFlashL.addScale(SCALE_MINUS);
			mFlashR.addScale(SCALE_MINUS);
			
			// Below 15 life, the flame and its flashes shrink three times as fast.
			if (mLife < 15.0f) {
				mScaleX += SCALE_MINUS * 2.0f;
				mScaleY += SCALE_MINUS * 2.0f;
				mFlashL.addScale(SCALE_MINUS * 2.0f);
				mFlashR.addScale(SCALE_MINUS * 2.0f);
				
				if (mLife < 0.0f) {
					mFlashL.setIsExist(false);
					mFlashR.setIsExist(false);
					mIsExist = false;
				}
			}
		}
	}
}
