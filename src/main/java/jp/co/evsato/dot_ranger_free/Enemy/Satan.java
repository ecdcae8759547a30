package jp.co.evsato.dot_ranger_free.Enemy;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.R;

/**
 * リッチ
 * Floats down its lane; TELEPORTATION makes Motion.motion_teleportation fade it out (motion 6) once
 * its bottom passes y 100, keep it hidden for 101 frames and bring it back in a random lane at
 * y 210.8 (motion 7). It fades with the two motions.
 */
public class Satan extends Enemy{

	public Satan(EnemySystem eSystem, int line, int ID, String name,
			double hp, float v, int exp, int feature) {
		super(eSystem, line, 51, 51, 51, 26, v,
				hp, 5, exp, feature, 2, ID);

		mTexture = 76;
		mDeath.se = R.raw.se_117;
		mDeath.isPlaySe = true;

		// Sets up the bob that walkAnimetion adds every frame through motion_fluffy.
		mMotion.set_fluffy(this, 0, 60);
	}

	@Override
	public void setAnimetion(){
		// 消える
		mAnime.set(0, 6, new int[]{0, 12, 13, 14});
		mAnime.set(1, 6, new int[]{8, 8, 8, 16});
		// 現れる
		mAnime.set(0, 7, new int[]{14, 13, 12, 0});
		mAnime.set(1, 7, new int[]{16, 8, 8, 8});
		super.setAnimetion();
	}

	@Override
	public void walkAnimetion(){
		super.walkAnimetion();
		mMotion.motion_fluffy(this);
	}

	@Override
	public void specialAnimetion(){
		super.specialAnimetion();
		// Alpha runs 1 to 0 over the vanish motion and 0 to 1 over the appear motion.
		float step = 1.0f / mAnime.getFrame(mAnime.MOTION_NUM);
		if (mAnime.MOTION_NUM == 6) {
			// Outside the special routine the alpha jumps to the motion's end value, 0 or 1, so it
			// is never left half faded. The clamps keep it within 0 to 1.
			mMyColor.a = mIsSpecial ? Math.max(0, mMyColor.a - step) : 0;
		} else if (mAnime.MOTION_NUM == 7) {
			mMyColor.a = mIsSpecial ? Math.min(1, mMyColor.a + step) : 1;
		}
	}
}
