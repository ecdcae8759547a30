/*
 * Implements a ground-pound behaviour that an Enemy owner drives by calling update once per frame
 * and setIsKnock when knocked back. A bit mask passed in at construction picks the waiting mode
 * from its low two bits and turns on the charge, jump and dash options. Scenes move between
 * waiting, HP-triggered or charged slams, battle, a jump that ends in a slam, and a fast dash down
 * the screen. Each slam hits every living player for a fraction of their own max HP.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;
import android.util.Log;

import java.util.Random;

import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Effect.EffAboidFilter;
import jp.co.evsato.dot_ranger_free.Effect.EffMomentum;
import jp.co.evsato.dot_ranger_free.Effect.EffectImpact;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.Shake;

//地面たたき
//貯めダメージ
//ジャンプ攻撃ダメージ
public class HitTheDirt extends Special{
	public final static int CHARGE_FRAME = 120;//チャージ時間
	public final static int HIT_FRAME_MAX = 600;
	public final static int HIT_FRAME_MIN = 300;
	
	public final static float HIT_DAMAGE = 0.05f;
	public final static float HIT_CHARGE_DAMAGE = 0.1f;
	public final static float HIT_JUMP_DAMAGE = 0.2f;
	
	public final static int CHARGE_ACTION_FRAME = 900;//チャージを実行するまでのフレーム
	
	
	private int mStepHp;//フェーズ
	private double[] mProcHp;//攻撃フェーズ変更hp
	
	/**
	 * Bit flags combined in the proc argument; only P_WAIT_FRAME and P_WAIT_HP fit in the low two
	 * bits that choose the waiting scene.
	 */
	public final static int P_WAIT_FRAME = 1;//フレームで攻撃するかどうか
	public final static int P_WAIT_HP = 2;
	public final static int P_CHARGE = 4;
	public final static int P_HIT = 8;
	public final static int P_BATTLE = 16;
	public final static int P_JUMP = 32;
	public final static int P_DASH = 64;
	public final static int P_NONE = 0;
	
	private float mVY;
	private float mVZ;
	private float mG;
	private float mDt;
	
	private int mTimer;
	private int mChargeTimer;
	private int mFrame;
	
	private int mProc;//処理タイプ
	private int mWait;
	
	private int mKnockCnt;
	
	private int mScene;
	
	private float mAtk;
	private boolean mIsKnock;
	private Enemy mEnemy;
	private PointF mHitPos;//攻撃座標
	
	
	public HitTheDirt(Enemy e, int proc){
		mEnemy = e;
		mAtk = 0;
		mTimer = 0;
		mFrame = 0;
		mProc = proc;
		// Example: proc = P_WAIT_FRAME|P_CHARGE|P_JUMP = 37 gives mWait = 1, so the enemy waits by
		// frames and also charges and jumps.
		mWait = mProc & 0x03;//00000011
		mScene = mWait;
		
		switch(mWait){
		case P_WAIT_HP:
			//攻撃フェーズ
			setNextHitHp();
			break;
		}
		setNextHitHp();
		
		//攻撃位置
		mHitPos = new PointF(mEnemy.mInfo.bwidth / 2.0f, mEnemy.mInfo.bheight);
	}
	
	public void setNextHitHp(){		
		// Slam thresholds are 70, 50, 30 and 10 percent of max HP.
		mProcHp = new double[]{
			(mEnemy.mStatus.hpMax * 0.7), 
			(mEnemy.mStatus.hpMax * 0.5), 
			(mEnemy.mStatus.hpMax * 0.3), 
			(mEnemy.mStatus.hpMax * 0.1)
		};
		// Picks the first threshold still below current HP. Example: hpMax 1000 and hp 600 give
		// thresholds 700, 500, 300, 100, and the loop stops at index 1 (500). If hp is 100 or
		// lower, no index matches and mStepHp keeps its old value.
		for(int i = 0; i < mProcHp.length; i++){
			if(mEnemy.mStatus.hp > mProcHp[i]){
				mStepHp = i;
				break;
			}
		}
	}
	
	
	@Override
	public void update(){
		switch(mScene){
		case P_WAIT_FRAME:				
			Wait();			
			break;
		case P_WAIT_HP:
			waitHp();
			break;
		case P_HIT:
			hit();
			break;
		case P_CHARGE:
			store();
			break;
		case P_BATTLE:
			battle();
			break;
		case P_JUMP:
			jump();
			break;
		case P_DASH:
			dash();
			break;
		}
		// The knock flag only lasts for the frame it was set in, so setIsKnock has to be called
		// before update on the same frame for the dash count to see it.
		mIsKnock = false;
	}
	
	public void Wait(){
		Random rand = Global.rand;
		
		mEnemy.mInfo.vy = mEnemy.mVelocity;	
		//チャージ
		if((mProc & P_CHARGE) == P_CHARGE){
			// After more than 900 frames of waiting, a charged slam with 0.1 of max HP as its
			// damage ratio starts.
			if(++mChargeTimer > CHARGE_ACTION_FRAME){
				mEnemy.setSpecialAnimetion(6, 1);
				mChargeTimer = 0;
				mAtk = HIT_CHARGE_DAMAGE;
				mTimer = 0;
				mScene = P_CHARGE;
				return;
			}
		}
		
		waitHp();
		
		//一定のノックバックをしたら移動スピード変更して画面下に向かう
		if((mProc & P_DASH) == P_DASH &&
				mIsKnock && mScene == P_WAIT_FRAME){
			// The fifth knockback taken while waiting switches to the dash and makes the enemy
			// immune to knockback.
			if(++mKnockCnt >= 5){
				mEnemy.setNotKnock(true);
				mKnockCnt = 0;//初期化
				mScene = P_DASH;
				return;
			}
		}
		
		//バトルがはじまったらバトルシーンに移行して、ランダムなフレーム数後に攻撃処理を行う
		if(mEnemy.mAb.isProc){
			mScene = P_BATTLE;
			mEnemy.mInfo.vx = 0;
			mEnemy.mInfo.vy = 0;			
			mKnockCnt = 0;//初期化
			mTimer = 0;
			//ランダムなフレーム数
			mFrame = rand.nextInt(64) + 26;
			mEnemy.mIsSpecial = false;
		}		
	}
	
	public void waitHp(){
		//距離関係なく攻撃する
		//hpが一定量減ったら攻撃を開始する		
		if(mStepHp < mProcHp.length && 
				mProcHp[mStepHp] > mEnemy.mStatus.hp){
			mAtk = HIT_DAMAGE;
			mEnemy.setSpecialAnimetion(6, 1);
			mStepHp += 1;
			mScene = P_HIT;
		}
	}
	
	/*
	 * チャージ攻撃
	 */
	public void store(){
		mEnemy.mInfo.vy = 0;
		if(!mEnemy.mIsSpecial){
			mTimer = 0;
			mEnemy.mInfo.angle = 0;
			mScene = mWait;
			return;
		}		
		
		//特定アニメのチャージの状態で止める
		if(mEnemy.mAnime.number == 12 && mEnemy.mAnime.timer == 0){
			mEnemy.mAnime.stop();
			//チャージタイム
			if(++mTimer > CHARGE_FRAME){
				//攻撃アニメ再開
				mEnemy.mAnime.play();
				mScene = P_HIT;
				mEnemy.mInfo.angle = 0;
				mTimer = 0;					
			}
		}
		
		//チャージ中は小刻みに揺らす
		mEnemy.mInfo.angle = 3.0f * ((float)Math.random() * 2.0f - 1);
	}
	
	public void hit(){
		mEnemy.mInfo.vy = 0;
		
		//攻撃属性がかわるのでダメージきかないのと、ブレイクしない
		mEnemy.mIsNotDamage = true;
		mEnemy.mIsNotKnock = true;
		
		//攻撃
		//特定のアニメの時にあたり判定を有効
		if(mEnemy.mAnime.number == 14 && mEnemy.mAnime.timer == 1){
			//攻撃呼び出し ダメージ すべての攻撃は範囲攻撃
			new EffectImpact(mEnemy.mInfo.x + mHitPos.x,
					mEnemy.mInfo.y + mHitPos.y, 128);
			
			Player[] player = ActorTask.getPlayerArray();
			for(int i = 0;  i < player.length;  i++){
				if(!player[i].getStatus().isLive){
					continue;
				}
				if(player[i].getIsExchanging()){
					//退避はダメージ無効だけど視覚的に点滅させる
					new EffAboidFilter(player[i], 16);
					//サウンドだけはならす,領域が見えすぎるので
					MySE.play(R.raw.se_39);
					continue;
				}				
				
				//最大HPに対する割合ダメージ
				float damage = player[i].getStatus().maxHp * (mAtk + (Global.rand.nextFloat() * 0.02f));
				player[i].damage(damage);
			}			
			Shake.play(10, 32, true);
			MySE.play(R.raw.se_09);
		}
		
		// The immunities set above stay on until the special animation ends.
		if(!mEnemy.mIsSpecial){
			mEnemy.mIsNotDamage = false;
			mEnemy.mIsNotKnock = false;
			mScene = mWait;
			return;
		}
	}
	
	public void battle(){
		mEnemy.mInfo.vy = 0;
		//攻撃フレームになったらジャンプ攻撃に以降
		if((mProc & P_JUMP) == P_JUMP){
			if(++mTimer >= mFrame){
				//ジャンプ攻撃に以降
				setJump();
				mScene = P_JUMP;
			}
		}
		
		//バトルが終了したら他の処理に移動させる
		if(!mEnemy.mAb.isProc){
			mScene = mWait;
		}		
	}
	
	public void setJump(){
		// Moves to y = 0 in 60 frames, so time is always 60 and mVZ = -(0.5*60*9.8*0.05) = -14.7.
		// Adding 0.49 per frame brings it back to +14.7, giving a symmetric arc in z.
		float length = 0 - mEnemy.mInfo.y;		
		mVY = length / 60.0f;		
		mG = 9.8f;		
		mDt = 0.05f;		
		float time = length / mVY;		
		mVZ = -(0.5f * time * time * mG * mDt / time);
		mEnemy.setSpecialAnimetion(7, 1);
		//飛んでる間は無敵にする
		mEnemy.mIsNotKnock = true;
		mEnemy.mIsNotDamage = true;		
	}
	
	public void jump(){
		mEnemy.mInfo.vy = 0;
		// The flight plays on frozen frame 12, and the timer bump makes the jump sound play only
		// once.
		if(mEnemy.mAnime.number == 12){
			if(mEnemy.mAnime.timer == 0){
				//音
				MySE.play(R.raw.se_43);
				mEnemy.mAnime.timer++;
				Log.e("se", "jump");
			}
			mEnemy.mAnime.stop();
			mEnemy.mInfo.vy = 0;
			mEnemy.mInfo.vx = 0;
			mVZ += mG * mDt;
			mEnemy.mInfo.y += mVY;
			mEnemy.mInfo.z += mVZ / 2;
			
			// Landing clamps to y = 0, lifts the immunities and turns the jump into a slam with
			// 0.2 of max HP as its damage ratio.
			if(0 > mEnemy.mInfo.y){
				mEnemy.mInfo.y = 0;
				mEnemy.mInfo.z = 0;
				mEnemy.mIsNotKnock = false;
				mEnemy.mIsNotDamage = false;
				mAtk = HIT_JUMP_DAMAGE;				
				mEnemy.mAnime.play();
				//着地音、攻撃音にする
				MySE.play(R.raw.se_08);
				Log.e("se", "explosion_m");
				mScene = P_HIT;				
				return;
			}
		}		
	}
	
	
	//ラインに関わらず画面下にスライディングする
	/*
	 * 画面下移動
	 */
	public void dash(){
		// Moves at five times normal speed, with the animation stepped four extra times per frame.
		mEnemy.mInfo.vy = mEnemy.mVelocity * 5;
		//アニメーションを4倍速で進める
		for(int i = 0; i < 4; i++){
			mEnemy.mAnime.update();
		}
		
		//バトルが始まったら通常の待機に戻す
		if(mEnemy.mAb.isProc){
			mEnemy.setNotKnock(false);
			mKnockCnt = 0;
			mScene = P_WAIT_FRAME;
		}
		
		//ダッシュ音
		if((mEnemy.mAnime.number == 5 || mEnemy.mAnime.number == 7)
				&& mEnemy.mAnime.timer == 0){
			
			
			//プレイヤから見て左右奥に出現！
			new EffMomentum(
					mEnemy.mCenterPos.x - mEnemy.mInfo.rad - 32,
					mEnemy.mCenterPos.y + mEnemy.mInfo.rad - 48,
					64, 64, 90, mEnemy.mDrawPriority, 0.5f);
			new EffMomentum(
					mEnemy.mCenterPos.x + mEnemy.mInfo.rad - 32,
					mEnemy.mCenterPos.y + mEnemy.mInfo.rad - 48,
					64, 64, 270, mEnemy.mDrawPriority, 0.5f);
			
			MySE.play(R.raw.se_07);
		}
	}
	
	public void setIsKnock(boolean isKnock){
		mIsKnock = isKnock;
	}
	
	public void setHitPos(PointF hitPos){
		mHitPos = hitPos;
	}
}
