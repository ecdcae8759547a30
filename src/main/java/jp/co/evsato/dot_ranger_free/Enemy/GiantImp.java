/*
 * A flying enemy that drifts down while hopping to random lanes, pauses past a depth, then rises
 * quickly off the top and starts again. specialAI runs the three scenes in mScene, and adjustLine
 * handles lane steps whenever the target lane differs from the current one.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.R;

public class GiantImp extends Enemy
{
	public int mFrame;
	public int mTimer;
	public int mScene;
	public float mLength;
	public float mSpeedUp;

	public GiantImp( EnemySystem aESystem, int aLine, int aID, String aName, double aHp, float aVelocity, int aScore, int aFeature )
	{
		super(aESystem, aLine, 102.0f, 102.0f, 64.0f, 32.0f, aVelocity, aHp, 5.0f, aScore, aFeature, 2, aID );

		mTexture = 83;

		mDeath.se = R.raw.se_124;
		mDeath.isPlaySe = true;

		mLength = 288;

		mMotion.set_fluffy(this, 0.0f, 60);
	}

	@Override public void flightAnimetion()
	{
		super.flightAnimetion();

		mMotion.motion_fluffy(this);
	}

	@Override public void specialAI()
	{
		switch( mScene )
		{
		case 0:
			mInfo.vy = mVelocity;
			if( mCurrentLine == mNextLine )
			{
				// A new lane (0 to 3) is picked only on arrival, so the imp keeps sliding between
				// lanes as it descends.
				mNextLine = Global.rand.nextInt( 4 );
			}
			if( mCenterPos.y > mLength )
			{
				// The next stop depth is 200 to 279; the wait of 40 to 120 frames counts only
				// while mAb.isProc is true.
				mLength = 240 + Global.rand.nextInt(80) - 40;
				mTimer = 0;
				mFrame = Global.getRandom(40, 120);
				mScene = 1;
			}
			break;

		case 1:
			mInfo.vy = mVelocity;
			if( mAb.isProc == true )
			{
				mTimer++;
				if( mTimer > mFrame )
				{
					mScene = 2;
				}
			}
			break;

		case 2:
			mInfo.vy = mVelocity*-5;
			mIsNotAutoBattle = true;
			if( mInfo.y < 0.0f )
			{
				mSpeedUp = 1.0f;
				mIsNotAutoBattle = false;
				mScene = 0;
			}
			break;
		}

		if( mNextLine != mCurrentLine )
		{
			adjustLine();
		}
	}

	@Override public boolean adjustLine()
	{
		boolean isEnd = false;

		float x = this.lineCenterX(mNextLine);
		float work = this.mInfo.x - x;

		if( work > 0.0f )
		{
			mInfo.vx = -mVelocity;
		}
		else
		{
			mInfo.vx = mVelocity;
		}

		// Snapping once the gap is under one step stops it overshooting and jittering, e.g. x
		// 101.5 to 100 at speed 2 snaps and ends the move.
		if( Math.abs(work) < mVelocity )
		{
			mInfo.x = x;
			mInfo.vx = 0.0f;
			mCurrentLine = mNextLine;
			isEnd = true;
		}

		return isEnd;
	}
}
