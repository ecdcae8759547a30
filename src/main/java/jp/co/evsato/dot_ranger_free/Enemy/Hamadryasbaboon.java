/*
 * Defines a lane-based enemy that walks down with a bouncing motion and, when hit, may hop
 * sideways to another of lanes 0 to 3 along an arc. damage and knockDamage roll the dice and call
 * setJump, which picks the direction and distance and calls setChangeLine for the target lane and
 * launch velocities. specialAI then plays the hop frame by frame in scene 1 and returns to walking
 * once mIsSpecial is cleared. The nested Special object holds the hop state shared by these
 * methods.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.R;

//ヒヒ
public class Hamadryasbaboon extends Enemy{
	private int timer;
	
	/**
	 * Per-instance hop state: g and dt drive the vertical arc, vx and vz are the per-frame steps,
	 * isProc marks a hop as requested, and direction (+1 or -1) times change (1 to 3) gives the
	 * lane offset.
	 */
	class Special{
		public float dt;
		public float g;
		public float vz;
		public float vx;
		public float vy;
		public boolean isProc;
		public int frame;
		public int timer;
		public int scene;
		public int direction;//移動方向
		public int change;//飛距離
	}
	private Special mSpecial;
	
	public Hamadryasbaboon(EnemySystem eSystem, int line, int ID, String name,
			double hp, float v, int exp, int feature){
		super(eSystem, line, 
				102.0f, 102.0f, 64, 32, 
				v, hp, 5, exp, feature, 0, ID);
		
		mTexture = 86;
		mDeath.se = R.raw.se_127;
		mDeath.isPlaySe = true;		
		mShadow.setCenterPos(new PointF(51.0f, 80.0f));
		mMotion.set_move_slowly(60);
		
		mSpecial = new Special();
	}
	
	@Override
	public void setAnimetion(){
		// Sequence 0 includes frame 8, which specialAI treats as the airborne frame of a lane hop.
		mAnime.set(0, 6,
				new int[]{1, 2, 1, 8, 1, 2, 1});
		mAnime.set(1, 6,
				new int[]{6, 18, 6, 32, 6, 18, 6});
		super.setAnimetion();		
	}
	
	@Override
	public void walkAnimetion(){
		super.walkAnimetion();
		mMotion.motion_bound(this);
	}
	
	@Override
	//行動AI
	public void specialAI(){
		//画面外へ
		if(mInfo.x < 0.0f - mInfo.width && mInfo.y < 0.0f - mInfo.height && 
				mInfo.x > 320.0f + mInfo.width && mInfo.y > 480.0f + mInfo.height){
			mESystem.death(this);
		}
	
		switch(mSpecial.scene){
		case 0:
			// Scene 0 keeps walking down at the base speed until setJump has set isProc and no
			// battle is running.
			mInfo.vy = mVelocity;
			//ばうんどがおわったら次へ
			if(!mAb.isProc && mSpecial.isProc){
				setSpecialAnimetion(6, 1);
				mSpecial.scene = 1;
			}
			break;
		case 1:
			mInfo.vy = 0;
			//レーン変更
			if(mAnime.number == 8){
				// Each frame gravity adds g*dt = 0.49 to vz, so the upward start value from
				// setChangeLine turns into a fall, and z moves at 1.5 times that rate.
				mSpecial.vz += mSpecial.g * mSpecial.dt;
				mInfo.x += mSpecial.vx;
				mInfo.z += mSpecial.vz * 1.5f;
				// The animation stays frozen on frame 8 until the enemy lands on the target lane.
				mAnime.stop();
				float distance = lineCenterX(mNextLine) - mInfo.x;
				// The hop ends within 5 units of the target lane centre rather than at an exact
				// match, because x moves in steps of 5.
				if(Math.abs(distance) < 5.0f){
				    mInfo.x = lineCenterX(mNextLine);
				    mCurrentLine = mNextLine;
					mInfo.z = 0;
					mSpecial.vx = 0;
				    mSpecial.vz = 0;
				    mAnime.play();
				    mAnime.timer = 0;
				    // Resumes the sequence one entry after the frozen frame, so the hop frame is
				    // not shown again.
				    mAnime.number = mAnime.ANIMETION[0][mAnime.MOTION_NUM][++mAnime.index];				    
				}
			}
			
			//フラグが下がったら初期化
			if(!mIsSpecial){
				mSpecial.scene = 0;
				mSpecial.isProc = false;
				mIsNotKnock = false;
			}
			break;
		}				
	}
	
	public void setChangeLine(){
		
		//セットした値によって方向と距離変わる
		do{
			// Example: lane 3, change 1, direction +1 gives 4, which is clamped to 3 and equals
			// the current lane; the flipped direction then gives 2 and ends the loop.
			mNextLine = mCurrentLine + mSpecial.change * mSpecial.direction;
			//ライン範囲外だった場合 
			if(mNextLine < 0){
				mNextLine = 0;
			}
			if(mNextLine > 3){
				mNextLine = 3;
			}
			// The flipped direction is kept, so the next hop starts out the other way.
			mSpecial.direction *= -1;//変更されるので方向を逆にする
			//範囲外にでて０からになるので、3を二つ続けて選んで移動出来ないバグ対策
		} while(mNextLine == mCurrentLine);
		
		// Horizontal speed is a fixed 5 per frame toward the target lane.
		mSpecial.vx = mNextLine > mCurrentLine ? 5.0f : -5.0f;
		
		mSpecial.g = 9.8f;
		mSpecial.dt = 0.05f;
		float lenght = lineCenterX(mNextLine) - mInfo.x;
		float time = lenght / mSpecial.vx;
		//放物線を描く弾道
		mSpecial.vz = -(0.5f * time * time * mSpecial.g * mSpecial.dt / time);
		
		mIsNotKnock = true;
	}
	
	@Override
	public void knockDamage(float atk, int attribute, int level){
		
		//ノックバックするときもレーン変更する
		int prob = Global.rand.nextInt(10);
		// One roll of 0 to 9 splits the cases 50/50: plain knockback with damage, skipped while a
		// hop is in progress, or damage followed by a lane hop.
		if (prob >= 5) {
			//フォロークラス実行しない
			if (!mIsNotKnock) {
				setKnockMotion(KNOCK_V[level]);
				super.damage(atk, attribute);
			}
		} else {
			super.damage(atk, attribute);
			setJump(atk, attribute);
		}		
	}
	
	@Override
	public void damage(float atk, int attribute){
		super.damage(atk, attribute);
		
		int prob = Global.rand.nextInt(10);
		// A plain hit also triggers a hop half the time.
		if(prob >= 5){
			setJump(atk, attribute);
		}		
	}
	
	public void setJump(float atk, int attribute){
		// A hop is only started outside battle and when none is already pending.
		if (!mAb.isProc && !mSpecial.isProc) {
			atk = atk * getTolerantRatio(attribute);
			//移動方向をランダムにする
			int n = Global.rand.nextInt(2);
			if(n == 0){
				mSpecial.direction = 1;
			}else{
				mSpecial.direction = -1;
			}
			//ある程度ダメージがでかければ距離を移動先のところにする
			if (atk < 1000) {
				mSpecial.change = 1;//中
			}else if (atk < 2000) {
				mSpecial.change = 2;//遠
			} else {
				mSpecial.change = 3;//より遠く
			}
			setChangeLine();
			mSpecial.isProc = true;
			mIsNotKnock = true;
		}		
	}
}
