/*
 * A large enemy whose special behaviour is a HitTheDirt routine, with abilities chosen from
 * P_TABLE by status id. It can revive up to twice when its HP falls into the lowest 2.5%. Being
 * touched also forces the revival state before the base update runs.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.R;

public class Golem extends BigEnemy
{
	private int mCheckCount;
	private int mRebirthCount;

	/**
	 * Indexed by mStatus.id, so only ids 0 to 3 are valid; id 0 only waits, and higher ids add
	 * charge, dash and jump.
	 */
	public static final int P_TABLE[] = {
		HitTheDirt.P_WAIT_FRAME,
		HitTheDirt.P_WAIT_FRAME|HitTheDirt.P_CHARGE|HitTheDirt.P_DASH,
		HitTheDirt.P_WAIT_FRAME|HitTheDirt.P_CHARGE|HitTheDirt.P_JUMP|HitTheDirt.P_DASH,
		HitTheDirt.P_WAIT_FRAME|HitTheDirt.P_CHARGE|HitTheDirt.P_JUMP|HitTheDirt.P_DASH,
	};

	public Golem( EnemySystem aESystem, int aLine, int aID, String aName, double aHp, float aVelocity, int aScore, int aFeature )
	{
		super(aESystem, aLine, 128.0f, 128.0f, 128.0f, 64.0f, aVelocity, aHp, 5.0f, aScore, aFeature, 3, aID );

		mTexture = 69;

		mDeath.se = R.raw.se_110;
		mDeath.isPlaySe = true;

		mShadow.setCenterPos(new PointF(64.0f, 108.0f) );

		mRebirthCount = 2;
		mCheckCount = 1;

		( (HitTheDirt)mSpecial ).setHitPos( new PointF(60.0f, 108.0f) );

		// The pivot depends on the facing direction set in the base constructor.
		mPivot.x = ( mDirection == 0 ? 54.0f : 76.0f );
		mPivot.y = 128.0f;
	}

	@Override public void setAnimetion()
	{
		mAnime.set( 1, 0, new int[] { 8, 6, 24, 6, 8, 6, 24, 6 });
		mAnime.set( 1, 2, new int[] { 12, 2, 12, 2 });

		mAnime.set( 0, 6, new int[] { 0, 12, 13, 14 });
		mAnime.set( 1, 6, new int[] { 8, 12, 4, 60  });
		mAnime.set( 0, 7, new int[] {14, 13, 12, 13, 14 });
		mAnime.set( 1, 7, new int[] { 60, 6, 6, 6, 60   });
		mAnime.set( 0, 4, new int[] { 0, 1, 2, 3 });
		mAnime.set( 1, 4, new int[] { 8, 8, 4, 16 });
		mAnime.set( 0, 5, new int[] {   3, 2, 1, 0  });
		mAnime.set( 1, 5, new int[] { 16, 4, 8, 8  });

		super.setAnimetion();
	}

	@Override public void specialAI()
	{
		mSpecial.update();
	}

	@Override public void setSpecial()
	{
		mSpecial = new HitTheDirt( this, P_TABLE[mStatus.id] );
	}

	@Override public void setAbility()
	{
		( (HitTheDirt)mSpecial ).setNextHitHp();
	}

	@Override public void setKnockMotion( float aKnockVX )
	{
		super.setKnockMotion( aKnockVX );
		( (HitTheDirt)mSpecial ).setIsKnock(true);
	}

	@Override public void attack( Player aPlayer )
	{
		if( mAnime.checkAttack() )
		{
			// Deals 8% to 10% of the player's HP, scaled by playerHpDamage, and plays a hit sound.
			aPlayer.damage( playerHpDamage(aPlayer, 0.08f + Global.rand.nextFloat()*0.02f));
			MySE.play(R.raw.se_42);
		}
	}

	@Override public void update()
	{
		if( mIsTouche == true )
		{
			// Sets the same revival state as checkRebirth but spends no revival count, so a touch
			// never uses up the two revivals.
			mIsRebirth = true;
			mAb.isProc = false;
			mAb.isKickBack = false;
			mKnock.isProc = false;
			mIsInvincible = true;
			mCheckCount = 1;
		}
		super.update();
	}

	@Override public void checkRebirth()
	{
		if( mRebirthCount >= 1 )
		{
			double hpRate = mStatus.hp/mStatus.hpMax;
			// Fires only at a low but nonzero HP, e.g. 20 of 1000 is 0.02. The post-decrement
			// means two qualifying checks are needed: count 1 fails and drops to 0, then 0
			// triggers and resets it to 1.
			if( 0.0 < hpRate && hpRate <= 0.025 )
			{
				if( mCheckCount-- <= 0 )
				{
					mIsRebirth = true;
					mAb.isProc = false;
					mAb.isKickBack = false;
					mKnock.isProc = false;
					mIsInvincible = true;
					mCheckCount = 1;
					mRebirthCount--;
					MySE.play(R.raw.se_30);
				}
			}
		}
	}

}
