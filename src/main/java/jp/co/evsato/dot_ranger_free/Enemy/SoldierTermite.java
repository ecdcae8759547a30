package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.R;

/**
 * 戦士シロアリ
 * A small fast walker (speed index 3) with a quick scuttling walk and biting attack.
 */
public class SoldierTermite extends Enemy {
	public SoldierTermite(EnemySystem eSystem,
			int nextLine, int id, String name, double hp, float v, int p, int abi) {
		super(eSystem, nextLine,
				51, 51, 38, 19,
				v, hp, 5, p, abi, 1, id);
		mTexture = 80;
		mDeath.se = R.raw.se_121;
		mDeath.isPlaySe = true;

		// Shadow centre at (26, 41) within the 51 x 51 sprite.
		mShadow.setCenterPos(new PointF(26, 41));
	}

	public void setAnimetion() {
		// 小刻みに走る
		mAnime.set(Animetion.FRAME, Animetion.MOTION_WALK,
				new int[] { 3, 3, 6, 3, 3, 3, 6, 3 });
		// 噛みつき
		mAnime.set(Animetion.FRAME, Animetion.MOTION_ATTACK,
				new int[] { 8, 2, 8, 2 });
		super.setAnimetion();
	}
}
