/*
 * A fragment enemy that first scatters in a random direction, slowing and spinning and bouncing
 * inside the field, until its spawn animation ends. After that, the base update runs a lane AI
 * that advances, fights for a random time and then retreats fast to the top. union() hides the
 * fragment and fades it out; its two flags tell callers when merging may begin and when the
 * fragment has been removed. Each fragment adds one to the system's count of remaining enemies.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Effect.EffectScore;
import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.Orb.Particle;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.Trigon;

public class MiniStalker extends Enemy{
	
		/**
		 * Values for mScene, the lane AI driven by specialAI.
		 */
		public static final int S_FRONT_MOVE	= 0;
		public static final int S_BATTLE		= 1;
		public static final int S_BACK_MOVE 	= 2;
		
		/**
		 * Values for mUpdateScene; they overlap numerically with the AI values but are stored in a
		 * separate field.
		 */
		public static final int S_WAIT			= 0;
		public static final int S_UPDATA		= 1;
		public static final int S_UNION			= 2;
		public static final int S_VANISH		= 3;
		
		private int				mScene;
	
		private boolean			mIsUnionStart; // 合体を開始するか？
		private boolean			mIsVanish;
		private int				mVanishTimer;
		private boolean			mIsDelete;
		
		private int				mUpdateScene;
		
		protected int			mId;
		
		/**
		 * Values used for mCure.step.
		 */
		public static final int S_SPLIT	= 0;
		public static final int S_CURE	= 1;

		
		private boolean			mIsStop;
		private Cure			mCure;
		class Cure{
			int					step;
			float				percnt;
			float				currentHpMax;
			float				recovery;
			boolean				isProc;
			
			int					frame;
			int					timer;
		}
		
		public MiniStalker( EnemySystem eSystem, int line, int stage, String Name, double _Hp,
				float _Velocity, int _ExpPoint, int _Feature, int id ){
			
			super( 	eSystem, line, 
					64.0f, 64.0f, 64.0f, 32.0f,
					3, _Hp, 5.0f, _ExpPoint, _Feature, -1, stage );
			// The score comes from GROUP_35 at index id, so id must be a valid index into that
			// table.
			MonsterStatus status	= GroupMonster.GROUP_35[id];
			mStatus.score			= status.exp;
			mCure					= new Cure();
			mCure.percnt			= 0.4f;
			mTexture = 95;
			mDeath.se = R.raw.se_135;
			mDeath.isPlaySe = true;
			mESystem.setEnemyRest( mESystem.getEnemyRest() + 1 );
			mId				= id;
			mStatus.ability	= SPECIAL | FLY_SKY;
		}
		
		public void setAnimetion(){
			mAnime.set( 0, 	6,	new int[]{  12, 13, 	14, 15 } );
			mAnime.set( 1, 	6,	new int[]{   8,  8, 8, 8 } );
			super.setAnimetion();
		}
		
		public void setStartMove(){
			// Picks a random direction and a speed between 2.5 and 7.5; only the fragment with id
			// 0 plays the sound, so a group makes it once.
			int angle 		= Global.rand.nextInt( 360 );
			float speed		= Global.rand.nextFloat() * 5 + 2.5f;
			mInfo.vx = Trigon.cos( angle ) * speed;
			mInfo.vy = Trigon.sin( angle ) * speed;
			setSpecialAnimetion( 6, 1 );
			if( mId == 0 ){
				MySE.play( R.raw.se_49 );
			}
		}
		
		public void update(){
				switch( mUpdateScene ){
					case S_WAIT:{
						// Velocity decays by 1% per frame while the sprite spins 40 degrees per
						// frame.
						mInfo.vx *= 0.99f;
						mInfo.vy *= 0.99f;
						mInfo.angle += 40;
						hitCheck();
						enemyState();
						// When the animation finishes, motion and rotation are cleared and normal
						// updating takes over.
						if( mAnime.update() ){
							mAnime.setMotion( 0 );
							mInfo.vx 		 = 0;
							mInfo.vy 		 = 0;
							mInfo.angle		 = 0;
							mUpdateScene			 = S_UPDATA;
						}
						break;
					}
					case S_UPDATA:{
						super.update();
						break;
					}
					case S_UNION:{
						// Alpha drops 0.015 per frame; the merge flag is raised exactly at frame
						// 100 and removal starts after frame 120.
						mMyColor.a -= 0.015f;
						mVanishTimer++;
						if( mVanishTimer == 100 ){
							mIsUnionStart = true;
						}
						if( mVanishTimer > 100 + 20 ){
							mIsDelete	= true;
							mESystem.death( this );
						}
						enemyState();
						break;
					}
				}
		}
		
		public void vanish(){
			mUpdateScene		= S_VANISH;
		}
		
		public void union(){
			mInfo.vx 		 = 0;
			mInfo.vy 		 = 0;
			mInterface.isDraw		 = false;
			mIsSpaceTime	 = false;
			mShadow.setIsDraw( false );
			mBlend.set( 1, 1, 1, 1, false );
			mIsInvincible	 = true;
			mUpdateScene		 = S_UNION;
		}
		
		/**
		 * Each axis checks only the wall it is moving toward, and reflects the velocity when that
		 * wall is passed.
		 */
		public void hitCheck(){
			if( mInfo.vx < 0 ){
				if( mInfo.x < 0 ) { 
					mInfo.x 		 = 0;
					mInfo.vx 		*= -1;
				}
			}else{
				if( mInfo.x + mInfo.width > 320 ) { 
					mInfo.x 		 = 320 - mInfo.width;
					mInfo.vx 		*= -1;
				}
			}
			if( mInfo.vy < 0 ){
				if( mInfo.y < 0 ) { 
					mInfo.y 		 = 0;
					mInfo.vy 		*= -1;
				}
			}else{
				float bottomY = 370.8f;
				if( mInfo.y + mInfo.height > bottomY ) { 
					mInfo.y 		 = bottomY;
					mInfo.vy 		*= -1;
				}
			}
		}
		
		public void attack( Player target ){
			if( mAnime.checkAttack() ){
				// nextInt(10) - 5 adds an offset from -5 to 4 to the base damage.
				target.damage( playerHpDamage( target, 0.05f ) + Global.rand.nextInt( 10 ) - 5.0f );
			}
		}
		
		public void specialAI(){
			switch( mScene ){
				case S_FRONT_MOVE:{
					frontMove();
					break;
				}
				case S_BATTLE:{
					battle();
					break;
				}
				case S_BACK_MOVE:{
					backMove();
					break;
				}
			}
			// Runs each frame in every scene while the lanes differ, so lane shifts overlap with
			// advancing and retreating.
			if( mNextLine != mCurrentLine ){
				adjustLine();
			}
		}	
		
		private int mTimer;
		private int mFrame;
		public void frontMove(){
			mInfo.vy 			= mVelocity;
			if( mCurrentLine == mNextLine ){
				// A new lane from 0 to 3 is chosen only once the old one is reached, and it may
				// repeat the current lane.
				mNextLine = Global.rand.nextInt( 4 );
			}
			if( mAb.isProc ){
				mTimer = 0;
				// A battle lasts 40 to 119 frames.
				mFrame = Global.rand.nextInt( 80 ) + 40;
				mScene = S_BATTLE;
			}
			if( mInfo.y > 370.8f ){
				mScene = S_BACK_MOVE;
			}
		}
		
		public void battle(){
			mInfo.vy = mVelocity;
			mTimer++;
			if( mTimer > mFrame ){
				mScene				= S_BACK_MOVE;
			}
		}
		
		public void backMove(){
			// The retreat runs at five times normal speed, with automatic battle turned off until
			// the fragment reaches the top.
			mInfo.vy 	= -5 * mVelocity;
			mIsNotAutoBattle	= true;
			// Snaps to the top once within one step; for example, with velocity 2, vy is -10 and
			// this triggers below y = 10.
			if( mInfo.y < -mInfo.vy ){
				mInfo.y = 0;
				mIsNotAutoBattle	= false;
				mScene		= S_FRONT_MOVE;
			}
		}
		
		public boolean adjustLine(){
			boolean isArrived	= false;
			float diff 			= mInfo.x - lineCenterX( mNextLine );
			mInfo.vx 			= ( diff <= 0 )? mVelocity :  -mVelocity;
			if( Math.abs( diff ) < mVelocity ){
				mInfo.x 		= lineCenterX( mNextLine );
				mInfo.vx 		= 0;
				mCurrentLine 	= mNextLine;
				isArrived = true;
			}
			return isArrived;
		}
		
		public void Wait(){
			if ( mStatus.hp / mStatus.hpMax < 0.4 ){ 
				mCure.step = S_UPDATA; 
			}
		}
		
		public void cure(){
			mCure.timer++;
			// Because this is an else-if chain, frames 50 and 100 are reached only because neither
			// is a multiple of 3 (50%3 = 2, 100%3 = 1).
			if( mCure.timer % 3 == 0 ){
				new Particle( mInfo.x, mInfo.y, mInfo.x + mInfo.width, mInfo.y + mInfo.height, 0.0f );
			}else if( mCure.timer == 50 ){
				// Doubles the current hp; this is not capped at hpMax here.
				mCure.recovery	= (float)mStatus.hp * 2f;
				new EffectScore( mCenterPos.x, mInfo.y, (int)mCure.recovery, 4, 0.0f, 1.0f, 0.0f );
				mStatus.hp = mCure.recovery;
				MySE.play( R.raw.se_24 );
			}else if( mCure.timer >= 100 ){
				mCure.timer	= 0;
				mCure.step	= S_SPLIT;
			}
			
		}
		
		public boolean getIsDelete(){
			return this.mIsDelete;
		}
		
		public boolean getIsUnionStart(){
			return this.mIsUnionStart;
		}
}
