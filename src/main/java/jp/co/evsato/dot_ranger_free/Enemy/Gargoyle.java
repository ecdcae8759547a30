/*
 * A flying enemy with its own texture, death sound and shadow offset that floats by the fluffy
 * motion set in its constructor and applied each flight animation frame.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.R;

public class Gargoyle extends Enemy
{
	public Gargoyle( EnemySystem aESystem, int aLine, int aID, String aName, double aHp, float aVelocity, int aScore, int aFeature )
	{
		super(aESystem, aLine, 104.0f, 104.0f, 64.0f, 32.0f, aVelocity, aHp, 5.0f, aScore, aFeature, 2, aID );

		mTexture = 74;

		mDeath.se = R.raw.se_115;
		mDeath.isPlaySe = true;

		mShadow.setCenterPos(new PointF(52.0f, 89.0f) );
		mMotion.set_fluffy(this, 0.0f, 60);

	}

	@Override public void flightAnimetion()
	{
		super.flightAnimetion();

		mMotion.motion_fluffy(this);
	}
}
