/*
 * Defines a plain enemy with a fixed size, a texture and death sound, a shadow offset and a
 * slow-moving motion.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.R;

public class Ogre extends Enemy {

	public Ogre(
			EnemySystem eSystem,
			int line,
			int ID,
			String name,
			double hp,
			float v,
			int exp,
			int feature) {

		super(
				eSystem,
				line,
				102.0f,
				102.0f,
				64.0f,
				32.0f,
				v,
				hp,
				5f,
				exp,
				feature,
				5,
				ID);

		mTexture = 71;

		//死ぬときのデータ
		mDeath.se = R.raw.se_112;
		mDeath.isPlaySe = true;

		// 51 is half of the 102-unit width, so the shadow is centred horizontally.
		mShadow.setCenterPos(new PointF(
				51,
				80));

		mMotion.set_move_slowly(60);
	}

}
