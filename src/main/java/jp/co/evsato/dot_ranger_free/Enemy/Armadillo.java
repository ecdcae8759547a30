/*
 * Configures an armadillo enemy with a fixed 51-pixel size, texture 89, a death sound and a
 * shadow. It has custom roll and attack motions, and its walk adds a bouncing movement on top of
 * the base walk.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.R;

public class Armadillo extends Enemy {
	float mScalings;
	float mDeg;
	float mAngle;
	
	public Armadillo(EnemySystem eSystem,
			int nextLine, int id, String name, double hp, float v, int p, int abi) {
		super(eSystem, nextLine,
				51, 51, 51,
				26, v, hp, 5, p, abi, 0, id);
		mTexture = 89;
		mDeath.se = R.raw.se_129;
		mDeath.isPlaySe = true;
		
		mShadow.setCenterPos(new PointF(26, 45));
	}
	
	/**
	 * Replaces the three special motions and the attack motion (index 2) before the base setup
	 * runs. The attack rolls images 0–3 into 8–10 and back again, taking 50 ticks in all.
	 */
	public void setAnimetion() {
		mAnime.set(Animetion.IMAGE, Animetion.MOTION_SPECIAL1,
				new int[] { 0, 1, 2, 3 });
		mAnime.set(Animetion.FRAME, Animetion.MOTION_SPECIAL1,
				new int[] { 12, 8, 6, 12 });
		mAnime.set(Animetion.IMAGE, Animetion.MOTION_SPECIAL2,
				new int[] { 3, 2, 1, 0 });
		mAnime.set(Animetion.FRAME, Animetion.MOTION_SPECIAL2,
				new int[] { 12, 6, 8, 12 });
		mAnime.set(Animetion.IMAGE, Animetion.MOTION_SPECIAL3,
				new int[] { 8, 9, 10, 9 });
		mAnime.set(Animetion.FRAME, Animetion.MOTION_SPECIAL3,
				new int[] { 8, 6, 8, 6 });
		
		// 攻撃モーション
		mAnime.set(Animetion.IMAGE, 2,
				new int[] { 0, 1, 2, 3, 8, 9, 10, 9, 8, 3, 2, 1} );
		mAnime.set(Animetion.FRAME, 2,
				new int[] { 6, 4, 3, 6, 4, 3, 4, 3, 4, 6, 3, 4 });
		super.setAnimetion();
	}

	public void walkAnimetion() {
		super.walkAnimetion();
		mMotion.motion_bound(this);
	}

	/**
	 * Only advances the animation; no other attack behaviour runs here.
	 */
	@Override
	public void attackAnimetion() {
		mAnime.update();
	}
}
