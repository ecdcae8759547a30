/*
 * A walking enemy with its own texture and death sound that adds a bouncing motion on top of the
 * base walk animation.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.R;

public class Goblin extends Enemy
{
	public Goblin( EnemySystem aESystem, int aLine, int aID, String aName, double aHp, float aVelocity, int aScore, int aFeature )
	{
		// HP is cast to int, so 12.7 becomes 12.
		super(aESystem, aLine, 51.0f, 51.0f, 51.0f, 26.0f, aVelocity,(int)aHp, 5.0f, aScore, aFeature, 0, aID );

		mTexture = 60;

		mDeath.se = R.raw.se_101;
		mDeath.isPlaySe = true;
	}

	@Override public void walkAnimetion()
	{
		super.walkAnimetion();

		mMotion.motion_bound(this);
	}
}
