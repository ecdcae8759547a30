package jp.co.evsato.dot_ranger_free.Enemy;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.R;

/**
 * ワーム
 * Crawls down its lane; DIVE_GRAUND makes Motion.motion_dive dig it in (motion 6) once its centre
 * passes y 100, carry it on hidden and invincible, and bring it up again (motion 7) when its bottom
 * passes y 300.
 */
public class SandWorm extends Enemy
{
	public SandWorm(EnemySystem eSystem, int line, int ID, String name, double hp, float v, int exp, int feature)
	{
		super(eSystem, line, 51, 51, 51, 26, v, hp, 5, exp, feature, 5, ID);

		mTexture = 72;
		mDeath.se = R.raw.se_113;
		mDeath.isPlaySe = true;
	}

	@Override
	public void setAnimetion()
	{
		// 這う
		mAnime.set(0, 0, new int[]{0, 4, 5, 6, 7, 1});
		mAnime.set(1, 0, new int[]{6, 6, 6, 6, 6, 6});
		// 潜る
		mAnime.set(0, 6, new int[]{0, 12, 13, 14});
		mAnime.set(1, 6, new int[]{8, 12, 8, 24});
		// 出てくる
		mAnime.set(0, 7, new int[]{14, 13, 12, 0});
		mAnime.set(1, 7, new int[]{24, 8, 12, 8});

		super.setAnimetion();
	}
}
