/*
 * An enemy that first appears as a bouncing orb, lies still for a random time, then turns into a
 * frog that grows, slides to a lane centre and walks forward with one jump. specialAI runs a scene
 * state machine in mScene (0 orb, 1 wait, 2 grow, 3 slide, -1 walk). In scene -1 a second state in
 * mAbility.scene picks walk, jump or wait. While mIsOrb is set, draw and enemyState use the orb
 * data mOrbObject and mOrbInfo, and once the frog emerges those are nulled. If mIsTransfo is set,
 * a kill spawns a fresh frog in place of an orb.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.Orb.Orb;
import jp.co.evsato.dot_ranger_free.Orb.OrbObject;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.Shadow;
import jp.co.evsato.dot_ranger_free.Trigon;

public class Frog extends Enemy
{
	private static final int TIMELAG = 60 * 3;

	/**
	 * The y position past which frontMove starts a jump, and below which Wait switches back to
	 * moving.
	 */
	public static final float JUMP_POS_Y = 100;

	/**
	 * Per-jump parameters filled by setJump and advanced by frontJump, plus the sub-state used in
	 * scene -1; scene starts at 0 (S_FRONT_MOVE) by int default.
	 */
	class Ability
	{
		int scene;
		float vx;
		float vy;
		float vz;
		float dt;
		float g;
	}
	private Ability mAbility;
	private int mScene;
	private int mFrame;
	private int mTimer;
	private float mSize;
	private float mExpansion;
	private float mVX;
	private float mVY;
	private OrbObject mOrbObject;
	private OrbObject.Info mOrbInfo;
	private boolean mIsOrb;
	public static final int S_FRONT_MOVE = 0;
	public static final int S_FRONT_JUMP = 1;
	private boolean mIsTransfo;

	public Frog( EnemySystem aESystem, int aLine, int aID, String aName, double aHp, float aVelocity, int aScore, int aFeature )
	{
		this(aESystem, new PointF(0,0), aID, aName, aHp, aVelocity, aScore, aFeature, false);
	}


	public Frog( EnemySystem aESystem, PointF aPos, int aID, String aName, double aHp, float aVelocity, int aScore, int aFeature, boolean aIsTransfo )
	{
		super(aESystem, 0, 32.0f, 32.0f, 51.0f, 26.0f, aVelocity, aHp, 5.0f, aScore, SPECIAL, 0, aID );

		mTexture = 94;

		mDeath.se = R.raw.se_134;
		mDeath.isPlaySe = true;

		mOrbObject = new OrbObject(280.0f, 40.0f, 0.0f, 240.0f);
		// The orb info is built before mInfo.x/y are set from aPos, so it takes aPos directly.
		mOrbInfo = mOrbObject.new Info( aPos.x, aPos.y, 0.0f, 0.0f, 0.0f, 0.0f, 24.0f, 24.0f,
				0, 0, 0, false, 60 * 2 );
		mIsOrb = true;

		Random rand = Global.rand;
		int rad = rand.nextInt( 360 );
		float speed = rand.nextFloat() * 10;
		mOrbInfo.vx = Trigon.cos(rad)*speed;
		mOrbInfo.vy = Trigon.sin(rad)*speed;
		mOrbInfo.vz = 4.0f;
		mShadow = new Shadow(24.0f, mOrbInfo.width/2, mOrbInfo.height, 37, 0.0f, 0.0f, 1.0f, 1.0f );

		mInfo.x = aPos.x;
		mInfo.y = aPos.y;
		mSize = 51.2f;
		mExpansion = 0.8f;

		// The frog stays hidden and invincible while it is an orb; scene 1 turns drawing on and
		// scene 3 or a finished jump clears invincibility.
		mInterface.isDraw = false;

		mAbility = new Ability();
		mIsTransfo = aIsTransfo;
		mIsInvincible = true;

		mScene = 0;
		// Each frog, including one spawned by createOrb, adds one to the system's remaining-enemy
		// count.
		aESystem.setEnemyRest( aESystem.getEnemyRest()+1 );
		mDeath.se = R.raw.se_133;
		mDeath.isPlaySe = true;
	}

	@Override public void setAnimetion()
	{
		mAnime.set( 0, 0, new int[] { 0, 4, 5, 6, 7 });
		mAnime.set( 1, 0, new int[] {16, 6,  6, 6, 6 });
		mAnime.set( 0, 6, new int[] { 1, 2, 3, 0 });
		mAnime.set( 1, 6, new int[] { 6,  6, 6, 6 });
		setSpecialAnimetion( 6, 1 );
		// Stopped here so no frog frames play until scene 1 calls mAnime.play().
		mAnime.stop();
	}

	@Override public void walkAnimetion()
	{
		super.walkAnimetion();

		mMotion.move_bound_2(this);
	}

	@Override public void attack( Player aPlayer )
	{
		if( mAnime.checkAttack() )
		{
			// Deals 3% of the player's HP, scaled by playerHpDamage, only on frames the animation
			// marks as an attack.
			aPlayer.damage( playerHpDamage(aPlayer, 0.03f) );
		}
	}

	@Override public void enemyState()
	{
		if( mIsOrb )
		{
			mShadow.update( mOrbInfo.x + mOrbInfo.width/2, mOrbInfo.y, -mOrbInfo.z );
			// Depth value drops as y and box height grow, e.g. y 200 with bheight 26 gives 254.
			mPosZ = (int)(480 - mInfo.y - mInfo.bheight);
		}
		else
		{
			super.enemyState();
		}
	}

	@Override public void draw( GL10 gl, int textures[] )
	{
		if( mIsOrb == true )
		{
			mShadow.draw( gl, textures );

			float x  = mOrbInfo.x;
			float y  = mOrbInfo.y - mOrbInfo.z;
			float w  = mOrbInfo.width;
			float h  = mOrbInfo.height;
			int texture = mOrbInfo.texture;
			PointF pos = mOrbObject.getSpritePos(mOrbInfo.index);

			gl.glEnable( GL10.GL_BLEND );
			gl.glBlendFunc( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );

			// Each orb sprite cell is 0.125 of the texture in both directions, i.e. an 8 by 8
			// sheet indexed through getSpritePos.
			GraphicUtil.drawTexture(gl, x, y, w, h, textures[texture],
							pos.x, pos.y, 0.125f, 0.125f, 1.0f, 1.0f, 1.0f, 1.0f );

			gl.glDisable( GL10.GL_BLEND );
		}
		else
		{
			super.draw( gl, textures );
		}
	}

	@Override public void specialAI()
	{
		switch(mScene)
		{
		case -1:
			switch( mAbility.scene )
			{
			case -1:
				Wait();
				break;
			case S_FRONT_MOVE:
				frontMove();
				break;
			case S_FRONT_JUMP:
				frontJump();
				break;
			}
			break;

		case 0:
			// bounce as an orb until it comes to rest
			mOrbObject.move(mOrbInfo);
			mInfo.x = mOrbInfo.x;
			mInfo.y = mOrbInfo.y;
			mInfo.z = -mOrbInfo.z;
			mOrbObject.collision(mOrbInfo);
			mOrbObject.anime(mOrbInfo);

			// Squared speed; below 0.01 (about 0.1 per frame) the orb counts as at rest and the
			// idle timer starts, drawn from Global.getRandom(300, 900).
			float s = (mOrbInfo.vx*mOrbInfo.vx) + (mOrbInfo.vy*mOrbInfo.vy) + (mOrbInfo.vz*mOrbInfo.vz);
			if( s < 0.01f )
			{
				mTimer = 0;
				mFrame = Global.getRandom(60*5,60*15);
				mScene = 1;
			}
			break;

		case 1:
			mTimer++;
			if( mTimer > mFrame)
			{
				mInfo.x  = mOrbInfo.x;
				mInfo.y  = mOrbInfo.y;
				mInfo.z  = 0.0f;
				mIsOrb = false;
				// The orb objects are dropped here, which is why setOrbPosX and setOrbPosY check
				// for null.
				mOrbObject = null;
				mOrbInfo = null;
				mShadow.setTexture(98);
				mTimer = 0;
				mFrame = 0;
				mAnime.play();
				mInterface.isDraw = true;
				MySE.play(R.raw.se_62);
				mScene = 2;
			}
			break;

		case 2:
			mInfo.vy = mInfo.vx = mInfo.vz = 0.0f;
			// The hit box grows by 0.8 each frame while the special animation runs (mIsSpecial),
			// then snaps to 51.2 once it ends.
			mInfo.bwidth += mExpansion;
			mInfo.bheight += mExpansion;
			if( mIsSpecial == true ) break;

			mInfo.bwidth = mSize;
			mInfo.bheight = mSize;
			mInfo.size = mSize;
			mShadow.setSize(mSize);
			mShadow.setCenterPos( new PointF(mInfo.width/2, mInfo.height-8) );
			// The lane is taken from the centre x, and mVX covers the gap to that lane's centre in
			// 40 frames, e.g. a 20 pixel gap gives 0.5 per frame.
			mNextLine = (int)(mCenterPos.x / LINE_WIDTH);
			mCurrentLine = mNextLine;
			mVX = (lineCenterX(mCurrentLine) - mInfo.x)/40.0f;
			setSpecialAnimetion( S_FRONT_MOVE, 1 );
			mScene = 3;
			break;

		case 3:
			mInfo.vx = mVX;
			mInfo.vy = 0.0f;
			if( mIsSpecial == true ) break;

			// After the slide animation ends the position snaps exactly to the lane centre to
			// absorb rounding.
			mInfo.x = lineCenterX(mCurrentLine);
			mInfo.vx = mVX = 0.0f;
			mIsInvincible = false;
			mScene = -1;
			break;
		}

		if( mIsTouche == true )
		{
			// Checked every frame in every scene, so a touch during the orb phase also starts the
			// death motion.
			setDeathMotion();
		}
	}


	public void frontMove()
	{
		mInfo.vy = mVelocity;
		if( mInfo.y > JUMP_POS_Y )
		{
			setJump();
			mAbility.scene = S_FRONT_JUMP;
		}
	}

	public void frontJump()
	{
		mInfo.vy = 0.0f;

		mAbility.vz += mAbility.g*mAbility.dt;
		mInfo.y += mAbility.vy;
		// Only half of vz is applied to z, which makes the arc half as tall as the velocity alone
		// would give.
		mInfo.z += mAbility.vz/2;

		if( 290.8f < mInfo.y )
		{
			mInfo.y = 290.8f;
			mIsInvincible = false;
			mAbility.scene = -1;
		}
	}

	public void Wait()
	{
		mInfo.vy = mVelocity;
		if( mInfo.y < JUMP_POS_Y )
		{
			mAbility.scene = S_FRONT_MOVE;
		}
	}

	/**
	 * Sets vy so the frog covers the distance to 290.8 in 60 frames, e.g. from y 110.8 it moves
	 * 180 at 3 per frame. t then equals 60, so vz starts at -0.5*60*9.8*0.05 = -14.7 and frontJump
	 * adds 0.49 each frame, so z swings one way and comes back near its start as y reaches 290.8.
	 */
	public void setJump()
	{
		float my = (290.8f - mInfo.y);
		mAbility.vy = my/60.0f;
		mAbility.g = 9.8f;
		mAbility.dt = 0.05f;
		float t = my/mAbility.vy;
		mAbility.vz = -1.0f*(0.5f*t*t*mAbility.g*mAbility.dt)/t;
		mIsInvincible = true;
	}

	@Override public void createOrb( float aX, float aY, int aScore )
	{
		if( mIsTransfo == true )
		{
			// The spawned frog passes false for transformation, so a transforming frog is replaced
			// once and its replacement drops a normal orb.
			ActorTask.add( new Frog(mESystem, new PointF(mCenterPos.x, mDrawPos.y), mStatus.id, "frog", mStatus.hpMax, 1, mStatus.score, SPECIAL, false) );
		}
		else
		{
			ActorTask.add( new Orb(aX, aY, aScore) );
		}
	}

	@Override public void setTransfo( boolean aIsTransfo )
	{
		mIsTransfo = aIsTransfo;
	}

	@Override public void setOrbPosX( float aX )
	{
		if( mOrbInfo != null )
		{
			mOrbInfo.x = aX;
		}
	}

	@Override public void setOrbPosY( float aY )
	{
		if( mOrbInfo != null )
		{
			mOrbInfo.y = aY;
		}
	}
}
