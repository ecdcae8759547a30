/*
 * Sends a wave straight up at 12 units per update. It knocks back at most one enemy per update and
 * halves its damage after each hit. Once the damage drops under 5 it stops hitting and fades out;
 * leaving the screen also removes it.
 */
package jp.co.evsato.dot_ranger_free.Player.PlyBullet;

import jp.co.evsato.dot_ranger_free.Enemy.Enemy;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;

public class SlashWave extends Bullet {
	
	private float mVelocityX;
	private float mVelocityY;
	private float mDamage;
	private int mHits;
	private boolean mHitable;
	
	public static final float DEFAULT_WIDTH = 64.0f;
	public static final float DEFAULT_HEIGHT = 64.0f;
	
	public static final float HIT_WIDTH = 1.0f;
	public static final float HIT_HEIGHT = 1.0f;
	
	public static final float VELOCITY = -12.0f;
	
	public static final int ANIMATION_MAX = 4;
	public static final int sAnimationTable[][] = {
		{2, 8},
		{2, 9},
		{2, 10},
		{2, 11}
	};
	
	public SlashWave(float x, float y, float damage) {
		super(TYPE_SLASH_WAVE, x, y, 270.0f, -1000.0f);
		
		// A hit width of 1 makes the contact radius 0.5 plus half the enemy's height.
		mSpec = new BulletSpec(HIT_WIDTH, HIT_HEIGHT, 65535);
		
		mWidth = DEFAULT_WIDTH;
		mHeight = DEFAULT_HEIGHT;
		mScaleX = 1.5f;
		mScaleY = 1.5f;
		mTexture = 122;
		
		mVelocityX = 0.0f;
		mVelocityY = VELOCITY;
		mDamage = damage;
		mHits = 0;
		mHitable = true;
		
		mPivot.set(mWidth / 2.0f, mHeight / 2.0f);
	}

	@Override
	public void update() {
		if (mIsExist) {
			
			mPos.x += mVelocityX;
			mPos.y += mVelocityY;
			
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
			
			if (mHitable) {
				Enemy[] eList = PlayerManager.getEnemyList();
				int loopLen = eList.length;
				int partner = -1;
				float maxY = 0.0f;
				
				// 接触している敵のうち最も下にいるものに当てる
				for (int i = 0; i < loopLen; i++) {
					// Picks the touching enemy with the largest y. maxY starts at 0 and the test
					// is strict, so an enemy at y 0 or less is never picked.
					if (!eList[i].getInvincible() && !eList[i].getIsKnock() && checkTouchEnemy(eList[i])) {
						float eMaxY = eList[i].getInfo().y;
						if(eMaxY > maxY) {
							maxY = eMaxY;
							partner = i;
						}
					}
				}
				
				if (partner != -1) {
					eList[partner].knockDamage(mDamage, Enemy.BLOW_DAMAGE, 2);
					
					// Starting damage of 30 hits for 30, 15 and 7.5, then stops at 3.75. Alpha
					// drops by 0.125 on the second and third hits.
					mDamage /= 2.0f;
					mHits++;

					if (mHits > 1) {
						mColor[3] -= 0.125f;
					}
					if (mDamage < 5.0f) {
						mHitable = false;
					}
				}
			}else {
				// At 0.03 per update, full alpha falls below zero after 34 updates.
				mColor[3] -= 0.03f;
				
				if (mColor[3] < 0.0f) {
					mIsExist = false;
				}
			}
			
			if (checkOutOfScreen()) {
				mIsExist = false;
			}
		}
	}
}
