/*
 * Defines a stationary-style enemy with only constructor setup: a 102x102 sprite, its texture,
 * death sound and shadow position; all behaviour comes from the Enemy base class.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.R;

//食虫植物
public class Insectivorousplant extends Enemy{
	
	public Insectivorousplant(EnemySystem eSystem, int line, int ID, String name,
			double hp, float v, int exp, int feature){		
		super(eSystem, line,
				102.0f, 102.0f,
				64, 32,
				v, hp, 5, exp, feature, 1, ID);
		
		mTexture = 84;
		mDeath.se = R.raw.se_125;
		mDeath.isPlaySe = true;		
		mShadow.setCenterPos(new PointF(51.0f, 75));		
	}
}
