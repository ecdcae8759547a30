/*
 * Baby dragon that hops on the ground and can take off and land. Special motion 1 rises to a fixed
 * height and flight moves with the fluffy motion. Special motion 2 descends until the dragon
 * touches down and clears mIsFlight. Take-off and landing each spawn a pair of EffMomentum
 * effects.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import jp.co.evsato.dot_ranger_free.Effect.EffMomentum;
import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.R;

public class DragonBaby extends Enemy {
	public static final float HIGH = 60;
	public float mUp, mDown;
	
	public DragonBaby(EnemySystem eSystem, 
			int nextLine, int id, String name, double hp, float v, int p, int abi) {
		super(eSystem, nextLine,
				51, 51, 51, 26,
				v, hp, 5, p, abi, 2, id);
		mTexture = 62;
		mDeath.se = R.raw.se_103;
		mDeath.isPlaySe = true;
		
		// A rise of about 2.73 per tick reaches the −60 cap in 22 ticks; a fall of 4 per tick
		// takes z from −60 to 0 in 15 ticks and resets it on the 16th.
		mUp = 2.7272727f;
		mDown = 4f;
		mShadow.setSize(38);
		
		mMotion.set_fluffy(this, 270f, 32);
	}
	

	public void setAnimetion() {
		// 待機モーション
		mAnime.set(Animetion.IMAGE, Animetion.MOTION_WALK,
				new int[] {0, 4, 5, 6, 7 });
		mAnime.set(Animetion.FRAME, Animetion.MOTION_WALK,
				new int[] { 12, 8, 12, 6, 6 });
		// 飛行モーション
		mAnime.set(Animetion.IMAGE, Animetion.MOTION_FLIGHT,
				new int[] { 1, 2, 3, 2 });
		mAnime.set(Animetion.FRAME, Animetion.MOTION_FLIGHT,
				new int[] { 8, 8, 8, 8 });
		// スペシャルモーション1
		mAnime.set(Animetion.IMAGE, Animetion.MOTION_SPECIAL1,
				new int[] { 4, 5, 1, 2, 3, 2 });
		mAnime.set(Animetion.FRAME, Animetion.MOTION_SPECIAL1,
				new int[] { 32, 12, 8, 8, 8, 8 });
		// スペシャルモーション2
		mAnime.set(Animetion.IMAGE, Animetion.MOTION_SPECIAL2,
				new int[] { 2, 3, 2, 6, 7 });
		mAnime.set(Animetion.FRAME, Animetion.MOTION_SPECIAL2,
				new int[] { 8, 8, 8, 6, 32 });
		
		mAnime.set(Animetion.FRAME, 2,
				new int[] { 16, 6, 16, 6 });
		super.setAnimetion();
	}

	public void walkAnimetion() {
		super.walkAnimetion();
		// 高さを変える
		int index = mAnime.index;
		int anime = mAnime.number;
		float[] y = new float[] {
				0f, 4f, -8f, -4f, 4f,
		};
		mInfo.z = y[index];
		if (anime == 0 || anime == 4 || anime == 7) {
			mInfo.vy = 0;
			mInfo.vx = 0;
		}
	}
	
	public void flightAnimetion() {
		super.flightAnimetion();
		mMotion.motion_fluffy(this);
	}
	
	public void specialAnimetion() {
		if (mCurrentMotion == Animetion.MOTION_SPECIAL1) {
			// Image 4 is a 32-tick crouch with squashed scale; rising starts on image 5, and its
			// first tick spawns the effects.
			if (mAnime.number == 5 && mAnime.timer == 1) {
				setEffMomentum();
			}
			if (mAnime.number == 4) {
				mInfo.vy = 0;
				mScaling.y = 2 * -4;
			} else {
				mInfo.z -= mUp;
				mScaling.y = 0;
			}
			if (mInfo.z < -HIGH) {
				mInfo.z = -HIGH;
				mInfo.bz = mInfo.z;
			}
		}
		else if (mCurrentMotion == Animetion.MOTION_SPECIAL2) {
			if (mAnime.number == 7 && mAnime.timer == 1) {
				setEffMomentum();
			}
			if (mAnime.number == 7) {
				mInfo.vy = 0;
				mScaling.y = 2 * -4;
			} else {
				mInfo.z += mDown;
				mScaling.y = 0;
			}
			// Landing resets z and bz to 0 and ends flight.
			if (mInfo.z > 0) {
				mIsFlight = false;
				mInfo.z = 0;
				mInfo.bz = 0;
			}
		}
		super.specialAnimetion();
	}
	
	public void setEffMomentum() {
		// Places one effect at each side of the body's bottom edge, pointing at 90 and 270
		// degrees, centred vertically by half of the 32-pixel height.
		float w = 32, h = 32;
		new EffMomentum(mInfo.x - mInfo.bwidth / 2 + 4, mInfo.y + mInfo.bheight - h / 2, w, h, 90);
		new EffMomentum(mInfo.x + mInfo.bwidth - 4, mInfo.y + mInfo.bheight - h / 2, w, h, 270);
	}
}
