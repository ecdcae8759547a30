package jp.co.evsato.dot_ranger_free.Enemy;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.R;

/**
 * スライム
 * Hops down its lane; SPLIT makes Motion.motion_split play motion 6 and then take a clone from
 * myClone once its HP falls under half (centre at or above y 240). A clone does not split again.
 */
public class Slime extends Enemy
{
	private String mName;
	// mVelocity already holds the converted speed, so the index is kept for the clone
	private float mVelocityIndex;

	public Slime( EnemySystem aESystem, int aLine, int aID, String aName, double aHp, float aVelocity, int aScore, int aFeature )
	{
		super(aESystem, aLine, 51.0f, 51.0f, 38.0f, 19.0f, aVelocity, aHp, 5.0f, aScore, aFeature, 0, aID );

		mTexture = 73;

		mDeath.se = R.raw.se_114;
		mDeath.isPlaySe = true;

		mName = aName;
		mVelocityIndex = aVelocity;
	}

	@Override public void setAnimetion()
	{
		// 分裂
		mAnime.set( 0, 6, new int[] { 0, 12, 13, 14, 15 });
		mAnime.set( 1, 6, new int[] { 8, 8, 8, 8, 16 });

		super.setAnimetion();
	}

	@Override public void walkAnimetion()
	{
		super.walkAnimetion();

		// motion_bound adds the hop on top of the base walk each frame.
		mMotion.motion_bound(this);
	}

	/**
	 * The clone is built from the same inputs on the current lane and takes over the current HP, so
	 * both halves go on with what the original had left. Motion places it and sets its split count
	 * to 0.
	 */
	@Override public Enemy myClone()
	{
		// hpMax is passed as the HP so the clone keeps the original's maximum, and the split
		// threshold of half stays tied to it. The current HP is copied next.
		Slime clone = new Slime( mESystem, mCurrentLine, mStatus.id, mName, mStatus.hpMax, mVelocityIndex, mStatus.score, mStatus.ability );
		clone.mStatus.hp = mStatus.hp;
		return clone;
	}
}
