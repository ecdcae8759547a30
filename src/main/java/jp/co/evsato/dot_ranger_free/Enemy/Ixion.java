/*
 * Defines a basic enemy with its texture and death sound, which adds a bouncing motion on top of
 * the base walk animation each time it is updated.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.R;

public class Ixion extends Enemy{
	public Ixion(EnemySystem eSystem, int line, int ID, String name,
			double hp, float v, int exp, int feature) {
		super(eSystem, line, 51, 51, 51, 26, v,
				hp, 5, exp, feature, 0, ID);		
	
		mTexture = 63;
		mDeath.se = R.raw.se_104;
		mDeath.isPlaySe = true;		
	}
	
	@Override
	public void walkAnimetion(){
		super.walkAnimetion();
		mMotion.motion_bound(this);		
	}
}
