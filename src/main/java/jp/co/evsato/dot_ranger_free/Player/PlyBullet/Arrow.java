/*
 * Launches a projectile that travels the vector opposite to (dx, dy) in exactly FLYING_FRAME
 * updates, bobbing vertically and turning its sprite to follow its path. The constructor and
 * update use the same sway formula and pass the result to angleAdjust, so the arrow is already
 * aimed before the first update. update moves the arrow and cycles its sprite frames. Only in the
 * last six frames of flight does it test enemies at their drawn positions. It removes itself on
 * the first hit, at the end of flight, or when it leaves the screen.
 */
package jp.co.evsato.dot_ranger_free.Player.PlyBullet;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Effect.EffImpactRing;
import jp.co.evsato.dot_ranger_free.Effect.EffStabDamage;
import jp.co.evsato.dot_ranger_free.Enemy.Enemy;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.Trigon;

public class Arrow extends Bullet {

	private PointF mDistance;
	private float mVelocityX;
	private float mVelocityY;
	private float mDamage;
	
	public static final float DEFAULT_WIDTH = 32.0f;
	public static final float DEFAULT_HEIGHT = 32.0f;
	
	public static final float HIT_WIDTH = 32.0f;
	public static final float HIT_HEIGHT = 32.0f;
	
	public static final int LIFE_SPAN = 45;
	public static final int FLYING_FRAME = 45;
	
	public static final float EFFECTIVE_LENGTH = 31.415928f;
	public static final float EFFECTIVE_ROUND = 5.0f;
	public static final float EFFECTIVE_OMEGA = 4.0f;
	
	public static final int ANIMATION_MAX = 5;
	public static final int sAnimationTable[][] = {
		{6, 0},
		{9, 1},
		{15, 2},
		{9, 3},
		{6, 4}
	};
	
	public Arrow(float x, float y, float dx, float dy, float angle, float damage) {
		super(TYPE_ARROW, x, y, angle, -1000.0f);
		
		// ArrowタイプのLifeSpanを決定。
		mSpec = new BulletSpec(HIT_WIDTH, HIT_HEIGHT, LIFE_SPAN);
		
		mWidth = DEFAULT_WIDTH;
		mHeight = DEFAULT_HEIGHT;
		mTexture = 113;
		
		mDistance = new PointF(dx, dy);
		// Dividing by FLYING_FRAME makes the straight part of the path add up to exactly -dx, -dy
		// after 45 updates; for example, dx = 90 gives -2 per frame.
		mVelocityX = -mDistance.x / (float)FLYING_FRAME;
		mVelocityY = -mDistance.y / (float)FLYING_FRAME;
		mDamage = damage;
		
		// 回転の中心は画像の中央
		mPivot.set(mWidth / 2.0f, mHeight / 2.0f);
		
		// 縦方向の揺れ分
		float effectiveVolume = - EFFECTIVE_ROUND * Trigon.cos((int)(mFrame * EFFECTIVE_OMEGA + 0.5) % 360);
		float actualVolumeX = mVelocityX;
		float actualVolumeY = mVelocityY + effectiveVolume;
		
		angleAdjust (actualVolumeX, actualVolumeY);
		
		new EffImpactRing(new PointF(mPos.x - 16, mPos.y - 16), mAngle - 270);
		MySE.play(R.raw.se_19);
	}

	@Override
	public void update() {
        // 縦方向の揺れ分
        float effectiveVolume = - EFFECTIVE_ROUND * Trigon.cos((int)(mFrame * EFFECTIVE_OMEGA + 0.5) % 360);
        
        float actualVolumeX = mVelocityX;
        float actualVolumeY = mVelocityY + effectiveVolume;
	    
		if (mIsExist) {
			
			// 速度の決定
			mPos.x +=  actualVolumeX;
			mPos.y +=  actualVolumeY;
			
			//Angleの調整
			angleAdjust(actualVolumeX, actualVolumeY);
			
			mTimer++;
			mFrame++;
			
			// The durations 6, 9, 15, 9 and 6 add up to 45, so one animation cycle spans the whole
			// flight.
			if(mTimer == sAnimationTable[mAnimationNum][0]) {
				mTimer = 0;
				
				mAnimationNum++;
				if(mAnimationNum >= ANIMATION_MAX) {
					mAnimationNum = 0;
				}
				mImageNum = sAnimationTable[mAnimationNum][1];
			}
			
			// 着弾直前の数フレームだけ当たり判定を行う
			if(mFrame >= FLYING_FRAME - 6) {
				Enemy[] eList = PlayerManager.getEnemyList();
				int loopLen = eList.length;
				
				for (int i = 0; i < loopLen; i++) {
					if (!eList[i].getInvincible() && checkTouchDrawingEnemy(eList[i], i)) {
						eList[i].damage(mDamage, Enemy.BLOW_DAMAGE);
						new EffStabDamage(eList[i], mDamage, mPos.x, mPos.y, mWidth, mHeight, 16, 6, mAngle - 270);
						mIsExist = false;
						break;
					}
				}
				
				if (mFrame >= FLYING_FRAME) {
					mIsExist = false;
				}
			}
			
			if (checkOutOfScreen()) {
				mIsExist = false;
			}
		}
	}
	
	/**
	 * 速度の向きから描画角度を調整する。
	 */
	public void angleAdjust(float actualVolumeX, float actualVolumeY) {
        double actualLength = Math.sqrt(actualVolumeX * actualVolumeX + actualVolumeY * actualVolumeY);                
        double fixedValue = Trigon.floatRoundOff(actualVolumeY / actualLength);
                
        // asin yields an angle between -90 and 90. Taking 180 minus it covers motion with x of 0
        // or less, so straight up, (0, -10), gives -90 and then 270, which draw turns into angle
        // 0.
        mAngle = Trigon.RadToDegF (Math.asin (fixedValue));
                
        mAngle = (actualVolumeX > 0) ? mAngle : (180.0f - mAngle);
        
        // Angles strictly between 89.5 and 90.5 are pushed to those two bounds, and exactly 90
        // becomes 90.5.
        if (mAngle > 89.5f && mAngle < 90.0f) mAngle = 89.5f;
        if (mAngle < 90.5f && mAngle >= 90.0f) mAngle = 90.5f;
	}

}
