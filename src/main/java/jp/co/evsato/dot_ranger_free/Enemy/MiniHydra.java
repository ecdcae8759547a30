/*
 * An enemy that loops through four scenes chosen in specialAI: walk forward to a random depth,
 * shift to a neighbouring lane, fight, then jump back to the top of the field. It fights for a
 * random number of frames, but only counts frames while mAb.isProc holds. The back jump uses its
 * own arc values stored in mAbility, and the enemy is invincible until it lands. On landing,
 * setAbilityStatus rerolls the lane, the depth and the battle length.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.EnemyBullet.BulletFire_3;
import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.R;

public class MiniHydra extends Enemy {
	
	public static final int S_FRONT_MOVE	= 0;
	public static final int S_CHANGE_LINE	= 1;
	public static final int S_BATTLE 		= 2;
	public static final int S_BACK_JUMP 	= 3;
	
	/**
	 * Holds the current scene together with the jump arc values and the battle timer, which this
	 * class alone reads and writes.
	 */
	private Ability mAbility;
	
	public MiniHydra( EnemySystem eSystem, int line, int Lv, String Name, double _Hp, float _Velocity,
			int _ExpPoint, int _Feature ){
		
		super( 	eSystem, line, 
				51.2f, 51.2f, 51.2f, 25.6f,
				_Velocity, _Hp, 5.0f, _ExpPoint, _Feature, 2, Lv );
		mMotion.set_fluffy( this, 0, 60 );
		mAbility				= new Ability();
		// Starting in S_BATTLE makes the first action a battle countdown rather than a walk
		// forward.
		mAbility.scene = S_BATTLE;
		mTexture = 96;
		// Sets the first target lane, the depth and the battle length before the first frame runs.
		setAbilityStatus();
		mDeath.isPlaySe = true;
		mDeath.se = R.raw.se_136;
	}
	
	public void setAnimetion(){
		mAnime.set( 1,	2,	new int[]{ 16,  6,  16,  6 } );
		mAnime.set( 0,	6,	new int[]{  1,  2,   3,  5,  4, 0 } );
		mAnime.set( 1,	6,	new int[]{ 10, 10, 10, 10, 10, 10 } );
		super.setAnimetion();
	}
	
	public void flightAnimetion(){
		super.flightAnimetion();
		mMotion.motion_fluffy( this );
	}
	
	public void attack( Player target ){
		if( mAnime.checkAttack() ){
			// The damage fraction passed to playerHpDamage ranges from 0.05 up to 0.07.
			target.damage( playerHpDamage( target, 0.05f + Global.rand.nextFloat() * 0.02f ) );		
			new BulletFire_3(
					new PointF( mCenterPos.x, mDrawPos.y + mInfo.height ),
					64, 64, 108,
					new PointF( 0, mInfo.y + mInfo.height )
				);
			MySE.play( R.raw.se_38 );
		}
	}

	public void specialAI(){
		switch( mAbility.scene ){
			case S_FRONT_MOVE:{
				frontMove();
				break;
			}
			case S_CHANGE_LINE:{
				changeLine();
				break;
			}
			case S_BATTLE:{
				battle();
				break;
			}
			case S_BACK_JUMP:{
				jump();
				break;
			}
		}
	}		
	
	public void frontMove(){
		mInfo.vy = mVelocity;
		// changeY is rerolled between 0 and 240 on every landing, so the walk distance before
		// changing lane varies each cycle.
		if( mCenterPos.y > mAbility.changeY ){
			mAbility.scene = S_CHANGE_LINE;
		}
	}
	
	public void changeLine(){
		mInfo.vy 			= mVelocity;
		// The lane change also ends if mAb.isProc becomes set partway, so the enemy can start
		// fighting between lanes.
		if( adjustLine() || mAb.isProc ){
			mAbility.scene	= S_BATTLE;
		}
	}
	 
	public void battle(){
		mInfo.vy = mVelocity;
		mInfo.vx = 0;
		// Frames count only while mAb.isProc holds, so a pause in combat stretches the time before
		// the jump.
		if( mAb.isProc ){
			mAbility.timer++;
			if( mAbility.timer >= mAbility.frame ){
				setBackJump();
				mAbility.scene	= S_BACK_JUMP;
			}
		}
	}
	
	public void jump(){
		mInfo.vy 		= 0;
		mInfo.vx 		= 0;
		// vz starts negative and gains g*dt = 0.49 each frame, so z first moves one way and then
		// turns back.
		mAbility.vz	   += mAbility.g * mAbility.dt;
		// mAbility.vy is -y/60, so y crosses below zero after about 60 frames, which ends the
		// jump.
		mInfo.y 	   += mAbility.vy;
		mInfo.z         = mInfo.z + mAbility.vz / 2;
		if( 0 > mInfo.y ){
			mInfo.y			= 0;
			mInfo.z			= -30;
			setAbilityStatus();
			mIsInvincible			= false;
			mAbility.scene	= S_FRONT_MOVE;
		}
	}
	 
	public void setAbilityStatus(){
		// Moves one lane left or right, and clamps so the result stays within 0 to 3; for example,
		// from lane 0 a roll of -1 gives -1, which becomes 1.
		mNextLine			= mNextLine+ ( Global.rand.nextInt( 2 ) * 2 - 1 );
		if( mNextLine < 0 ) 		{ mNextLine = 1; }
		if( mNextLine > 3 ) 	{ mNextLine = 2; }
		mAbility.changeY	= Global.getRandom( 0, 240 );
		mAbility.frame		= Global.getRandom( 60, 120 );
		mAbility.timer		= 0;
	}
	
	public void setBackJump(){
		float jumpTime		= 60;
		// For example, y = 300 gives vy = 5, which the next line flips to -5.
		mAbility.vy		= mInfo.y / jumpTime;
		if( mAbility.vy > 0 ) { mAbility.vy	*= -1; }
		mAbility.g		= 9.8f;
		mAbility.dt		= 0.05f;
		// vy is made negative above, so t is the jump time in frames; the vz
		// formula then reduces to 0.5 * t * g * dt.
		float t			= ( 0 - mInfo.y ) / mAbility.vy;
		mAbility.vz	= 0.5f * t * t * mAbility.g * mAbility.dt / t;
		// With t = 60, vz = 0.5*60*9.8*0.05 = 14.7, negated to -14.7; adding 0.49 per frame brings
		// it to zero at frame 30 and back to +14.7 at frame 60, so the arc is symmetric.
		mAbility.vz	*= -1;
		// Invincibility lasts only for the jump; jump() clears it on landing.
		mIsInvincible		= true;

	}
	
	public boolean adjustLine(){
		boolean isArrived		= false;
		float diff			= mInfo.x - lineCenterX( mNextLine );
		mInfo.vx 			= ( diff <= 0 )? mVelocity :  -mVelocity;
		// Snapping when the enemy is within one step of the lane centre stops it from overshooting
		// and swinging back and forth; for example, with velocity 2 and diff 1.5 it snaps at once.
		if( Math.abs( diff ) < mVelocity ){
			mInfo.x 		= lineCenterX( mNextLine );
			mInfo.vx 		= 0;
			mCurrentLine 	= mNextLine;
			isArrived			= true;
		}
		return isArrived;
	}
	
	class Ability{
		int 	scene;
		float 	changeY;
		
		float	vx;
		float 	vy;
		float	vz;
		float 	g;
		float	dt;
		
		int		timer;
		int		frame;
	}
}
