package jp.co.evsato.dot_ranger_free.Enemy;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.R;

/**
 * ヴァンパイア
 * A small flyer: FLY_SKY lifts it to z -30 and the base forward walk carries it down its lane,
 * bobbing with the fluffy motion.
 */
public class Vampire extends Enemy
{
	public Vampire( EnemySystem aESystem, int aLine, int aID, String aName, double aHp, float aVelocity, int aScore, int aFeature )
	{
		super(aESystem, aLine, 51.0f, 51.0f, 38.0f, 19.0f, aVelocity, aHp, 5.0f, aScore, aFeature, 2, aID );

		mTexture = 68;

		mDeath.se = R.raw.se_109;
		mDeath.isPlaySe = true;

		// The bob runs in flightAnimetion rather than walkAnimetion, as this one flies.
		mMotion.set_fluffy(this, 0.0f, 40);
	}

	@Override public void setAnimetion()
	{
		// 羽ばたき
		mAnime.set( 1, 1, new int[] { 4, 4, 4, 4, 4, 4, 4, 4 });

		super.setAnimetion();
	}

	@Override public void flightAnimetion()
	{
		super.flightAnimetion();

		mMotion.motion_fluffy(this);
	}
}
