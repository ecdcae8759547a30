package jp.co.evsato.dot_ranger_free.Enemy;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.R;

/**
 * アンデットナイト
 * REBIRTH: the first lethal hit does not kill it. checkRebirth keeps it at 0 HP and hands it to
 * Motion.motion_rebirth, which collapses it (motion 4), waits 300 frames, raises it (motion 5) and
 * restores full HP. The next lethal hit kills it.
 */
public class Skeleton extends Enemy
{
	private int mRebirthCount;

	public Skeleton(EnemySystem eSystem, int line, int ID, String name, double hp, float v, int exp, int feature)
	{
		super(eSystem, line, 51, 51, 51, 26, v, hp, 5, exp, feature, 0, ID);

		mTexture = 75;
		mDeath.se = R.raw.se_116;
		mDeath.isPlaySe = true;

		// One rebirth only. checkRebirth spends it, so the next lethal hit finds 0 here and the
		// enemy dies.
		mRebirthCount = 1;
	}

	@Override
	public void setAnimetion()
	{
		// 崩れる
		mAnime.set(0, 4, new int[]{0, 1, 2, 3});
		mAnime.set(1, 4, new int[]{8, 8, 4, 16});
		// 起き上がる
		mAnime.set(0, 5, new int[]{3, 2, 1, 0});
		mAnime.set(1, 5, new int[]{16, 4, 8, 8});

		super.setAnimetion();
	}

	/**
	 * Called by damage and megaDamage after the HP is taken and before the death check.
	 */
	@Override
	public void checkRebirth()
	{
		if (mRebirthCount >= 1 && mStatus.hp <= 0) {
			// 死亡判定に入らないようにする
			mStatus.hp = 0;
			mIsRebirth = true;
			// Stops the attack, kick-back and knockback in progress and turns invincible, so
			// nothing acts on it while it lies collapsed.
			mAb.isProc = false;
			mAb.isKickBack = false;
			mKnock.isProc = false;
			mIsInvincible = true;
			mRebirthCount--;
			MySE.play(R.raw.se_30);
		}
	}
}
