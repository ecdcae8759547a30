/*
 * Defines a large enemy that wanders at random angles inside the 320-wide screen, breathes fire
 * when lined up with a lane, and lays eggs as its HP falls. Its constructor splits max HP into
 * evenly spaced thresholds from the EGG_STATUS row picked by mStatus.id. specialAI spawns one Egg
 * each time HP drops below the next threshold. Once the base class reports a battle, it moves down
 * for a random time, then retreats off the bottom with auto battle disabled and resumes wandering.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.EnemyBullet.BulletFire;
import jp.co.evsato.dot_ranger_free.EnemyBullet.BulletFire_3;
import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.Trigon;

public class Hydra extends BigEnemy{	
	public static final int INDEX_EGG_SPAWN_FRAME = 0;
	public static final int INDEX_EGG_NUM = 1;
	public static final int INDEX_EGG_EMERGE = 2;
	
	/**
	 * Each row holds the spawn frame, the number of eggs and the value passed on to each Egg, and
	 * the row is chosen by mStatus.id.
	 */
	public static final int[][] EGG_STATUS = new int[][]{
			{1500, 4, 600},
			{1200, 8, 500},
			{600, 12, 400},
			{300, 16, 300},
	};
	
	//卵発射
	//移動
	//ブレス
	//降り
	
	//卵
	private static double[] sSpawnData;
	
	private int mAngle;//ライン移動角度
	
	private int mTimer;
	private int mFrame;
	private int mSpawnTimer;
	private int mSpawnFrame;	
	
	private int mSpawnCount;
	private int mSpawnMax;
	
	private int mBreathTimer;//ブレス中
	private final static int BREATH_INTERVAL = 180;
	private int mScene;
	
	private final static PointF[] sBreathFirePos = {
		new PointF(24, 120),
		new PointF(64, 152),
		new PointF(104, 120),
	};
	//繋げて巨大な炎
	public Hydra(EnemySystem eSystem, int line, int ID, String name,
			double hp, float v, int exp, int feature){		
		super(eSystem, line, 
				128, 128, 128, 64,
				v, hp, 5, exp, feature, 3, ID);
		
		mAngle = 90;
		
		mSpawnTimer = 0;
		mSpawnFrame = EGG_STATUS[mStatus.id][INDEX_EGG_SPAWN_FRAME];
		mSpawnCount = 0;
		mSpawnMax = EGG_STATUS[mStatus.id][INDEX_EGG_NUM];//卵の数		
		sSpawnData = new double[mSpawnMax];
		
		/* 分割点設定 */
		for(int i = 0, j = mSpawnMax; i < mSpawnMax; i++, j--){
			//８の場合だと倍率８，７、６、５３，２
			sSpawnData[i] = mStatus.hpMax * ((1.0d/(double)(mSpawnMax + 1)) * j);
		}
		
		mTexture = 91;
		mDeath.se = R.raw.se_131;
		mDeath.isPlaySe = true;
		mShadow.setCenterPos(new PointF(64.0f, 112.0f));
	}
	
	@Override
	public void attackAnimetion(){
		super.attackAnimetion();
		// The breath bullets are made on the first tick of frame 10, one at each of the three
		// mouth offsets.
		if (mAnime.number == 10 && mAnime.timer == 0) {
			//炎をはく
			for (int i = 0; i < sBreathFirePos.length; ++i) {
				new BulletFire_3(
					new PointF(mInfo.x + sBreathFirePos[i].x,
							mInfo.y + sBreathFirePos[i].y),
					64, 64, 108,
					//下に消えるまで火の吐息的な
					new PointF(0, mInfo.y + sBreathFirePos[i].y * 2));
			}
			MySE.play(R.raw.se_38);
		}
	}
	
	@Override
	public void specialAnimetion(){
		super.specialAnimetion();
		if (mAnime.number == 10 && mAnime.timer == 0) {
			//炎をはく
			for (int i = 0; i < sBreathFirePos.length; ++i) {
				new BulletFire(
					new PointF(mInfo.x + sBreathFirePos[i].x,
							mInfo.y + sBreathFirePos[i].y),
					64, 64, 90, 1, 10, 108);
			}
			MySE.play(R.raw.se_38);
		}
	}
	
	@Override
	//最大HPに対する割合ダメージ
	public void attack(Player player){
		if (mAnime.checkAttack()) {
			// The damage ratio is 0.10 to 0.12, which playerHpDamage turns into the actual damage.
			float damage = 0.1f + (Global.rand.nextFloat() * 0.02f); 
			player.damage(playerHpDamage(player, damage));
		}
	}
	
	///////////////////////////////////////////
	//移動間に卵を生み出す
	///////////////////////////////////////////
	@Override
	public void specialAI(){
		if(mIsTouche){
			mESystem.death(this);
		}
		
		//画面内に収める
		if(mInfo.x < 0){
			mInfo.x = 0;
		}
		if(mInfo.x + mInfo.width > 320.0f){
			mInfo.x = 320.0f - mInfo.width;			
		}
		
		switch(mScene){
		case 0:
			mInfo.vy = Trigon.sin(mAngle) * mVelocity;
			mInfo.vx = Trigon.cos(mAngle) * mVelocity;
			
			//ブレスを吐く
			if (mBreathTimer++ > BREATH_INTERVAL) {
				//左右に移動することがあるので、エネミーの位置はランダムの位置になる
				for (int i = 0; i < 3; ++i) {
					//敵の位置とブレスをはく間隔内にいれば特殊行動に以降
					if (Math.abs(lineCenterX(i) - mInfo.x) < mVelocity) {
						setSpecialAnimetion(2, 1);
						mScene = 3;
						mBreathTimer = 0;
					}
				}
			}
			
			//一定フレームごと、または画面端でランダムな角度に移動するようにする
			if(++mTimer > mFrame || mInfo.x < 0 || mInfo.x + mInfo.width > 320.0f){
				mTimer = 0;
				mFrame = Global.getRandom(60, 120);
				mAngle = Global.getRandom(40, 140);
			}
			
			//卵を生み出す
			if(mSpawnCount < mSpawnMax){
				// At most one egg per frame, so crossing several thresholds at once spawns eggs on
				// the following frames.
				if(sSpawnData[mSpawnCount] > mStatus.hp) {
					// The egg's HP is a quarter of max HP, cast to int before the division.
					ActorTask.add(new Egg(mESystem, mCenterPos, (int)mStatus.hpMax / 4, EGG_STATUS[mStatus.id][INDEX_EGG_EMERGE]));
					
					mSpawnTimer = 0;
					++mSpawnCount;
					
					MySE.play(R.raw.se_51);
				}
			}			
			
			//ライン移動			
			if(mAb.isProc){
				mTimer = 0;
				mFrame = Global.getRandom(40, 120);
				mScene = 1;
			}
			break;
		case 1:
			mInfo.vy = mVelocity;
			if(++mTimer > mFrame){
				mTimer = 0;				
				//下に向かう
				mScene = 2;
			}			
			break;
		case 2:
			//行動AIを停止して下に向かう！
			mInfo.vy = mVelocity * -5;
			mIsNotAutoBattle = true;
			//画面下に隠れたらscene0に移す
			
			if(mInfo.y < mInfo.vy){
				//復帰！
				mIsNotAutoBattle = false;
				mScene = 0;
			}			
			break;
		//3の場合、ブレスを吐いたときに固定する
		case 3:
			// Scene 3 holds still until the breath animation clears mIsSpecial.
			mInfo.vx = 0;
			mInfo.vy = 0;
			//ブレス時間が終わったら移動に以降
			if(!mIsSpecial){
				mScene = 0;
			}
			break;			
		}
		
	}
}
