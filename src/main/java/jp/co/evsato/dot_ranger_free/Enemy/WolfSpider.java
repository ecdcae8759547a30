/*
 * Builds one enemy kind by passing fixed numbers to the Enemy constructor, choosing a texture
 * index and enabling a death sound.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.R;

public class WolfSpider extends Enemy
{	
	public WolfSpider(EnemySystem eSystem, int line, int ID, String name, double hp, float v, int exp, int feature)
	{
		// hp is cast to int here, so a value such as 12.9 becomes 12.
		super(eSystem, line, 51, 51, 38, 32, v, (int)hp, 5, exp, feature, 1, ID);
		
		mTexture = 61;
		// The sound is the raw resource R.raw.se_102, and isPlaySe turns its playback on.
		mDeath.se = R.raw.se_102;
		mDeath.isPlaySe = true;
	}
}
