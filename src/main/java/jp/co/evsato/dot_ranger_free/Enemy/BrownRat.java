/*
 * Brown rat enemy that only sets its size, motion type 1, texture 64, death sound and a shadow
 * centred at (26, 41).
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.R;

public class BrownRat extends Enemy {
	public BrownRat(EnemySystem eSystem,
			int nextLine, int id, String name, double hp, float v, int p, int abi) {
		super(eSystem, nextLine,
				51, 51, 38, 19,
				v, hp, 5, p, abi, 1, id);
		mTexture = 64;
		mDeath.se = R.raw.se_105;
		mDeath.isPlaySe = true;
		
		mShadow.setCenterPos(new PointF(26, 41));
	}
}
