/*
 * Scorpion enemy with a fixed 51-pixel body, motion type 6, texture 65 and its own death sound,
 * whose walk adds move_cockroach after the base walk step.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.R;

public class BlackScorpion extends Enemy {
	public BlackScorpion(EnemySystem eSystem,
			int nextLine, int id, String name, double hp, float v, int p, int abi) {
		super(eSystem, nextLine,
				51, 51, 51, 26,
				v, hp, 5, p, abi, 6, id);
		mTexture = 65;
		mDeath.se = R.raw.se_106;
		mDeath.isPlaySe = true;
		
		mShadow.setCenterPos(new PointF(26, 45));
	}
	
	public void walkAnimetion() {
		super.walkAnimetion();
		mMotion.move_cockroach(this);
	}
}
