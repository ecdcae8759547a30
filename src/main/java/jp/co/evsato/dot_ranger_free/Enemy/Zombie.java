/*
 * Builds a slow-moving enemy kind from fixed Enemy constructor numbers, a texture index and a
 * death sound, with move_slowly set to 60.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.R;

/**
 * ゾンビ
 */
public class Zombie extends Enemy
{	
	public Zombie(EnemySystem eSystem, int line, int ID, String name, double hp, float v, int exp, int feature)
	{
		super(eSystem, line, 51, 51, 51, 26, v, hp, 5, exp, feature, 5, ID);
		
		mTexture = 66;
		mDeath.se = R.raw.se_107;
		mDeath.isPlaySe = true;
		
		mMotion.set_move_slowly(60);
	}
}
