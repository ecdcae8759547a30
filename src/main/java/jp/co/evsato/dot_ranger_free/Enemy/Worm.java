/*
 * Builds a slow-moving enemy kind with fixed Enemy constructor numbers, a texture index, a death
 * sound, a shadow centre and two custom animation sequences.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.R;

/**
 * 蚯蚓
 */
public class Worm extends Enemy
{	
	
	public Worm(EnemySystem eSystem, int line, int ID, String name, double hp, float v, int exp, int feature)
	{
		super(eSystem, line, 102, 102, 64, 32, v, hp, 5, exp, feature, 5, ID);
		
		mTexture = 77;
		mDeath.se = R.raw.se_118;
		mDeath.isPlaySe = true;
		
		// The shadow centre is set explicitly at (51, 70) within the 102 by 102 layout passed to
		// the superclass.
		mShadow.setCenterPos(new PointF(51.0f, 70.0f));
		 
		mMotion.set_move_slowly(36);
	}
	
	@Override
	public void setAnimetion()
	{
		// Both sequences are set before delegating to the superclass method.
		mAnime.set(0, 0, new int[]{0, 4, 5, 6, 7, 1});
		mAnime.set(1, 0, new int[]{6, 6, 6, 6, 6, 6});
		
		super.setAnimetion();
	}
}
