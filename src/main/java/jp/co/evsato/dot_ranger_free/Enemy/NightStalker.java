/*
 * Runs a boss that cycles through waiting, splitting, mini phase, union and cure, with specialAI
 * dispatching on mScene each frame. While waiting it walks down at mVelocity, runs its HitTheDirt
 * special and doubles its HP once HP drops below 40%. After mSplitFrame frames it turns
 * invincible, spins and fades out, then spawns sNum MiniStalkers, each with a quarter of its HP.
 * If they all die the body dies; otherwise, after mUnionFrame frames, they are pulled back in and
 * the body's HP is set to their summed HP. mTimer is shared by every scene and reset at each
 * handover.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;
import android.util.Log;

import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Effect.EffUnion;
import jp.co.evsato.dot_ranger_free.Effect.EffectScore;
import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.Orb.Particle;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.Trigon;

public class NightStalker extends BigEnemy {

	//分裂後の個体はHPを1/4ずつ持つ

	public static final int S_WAIT = 0;
	/**
	 * Values of mScene; S_WAIT is 0, so a new instance starts in the wait scene.
	 */
	public static final int S_SPLIT = 1;
	public static final int S_MINI_UPDATE = 2;
	public static final int S_UNION = 3;
	public static final int S_CURE = 4;

	/**
	 * Sub-steps of split() kept in mSplitStep; they run in order and the last one resets to
	 * S_SPLIT_INIT so the next split starts fresh.
	 */
	public static final int S_SPLIT_INIT = 0;	//次のSceneに移行する準備
	public static final int S_SPLIT_ROTATION = 1;
	public static final int S_SPLIT_CREATE = 2;
	public static final int S_SPLIT_EXPLOSION = 3;
	private int mSplitStep;
	private int mFrame;	//分裂時間
	private float mBackVY;	//一瞬下がるときの速度
	private float mReduce;
	/**
	 * Degrees added to mInfo.angle on each rotation frame.
	 */
	private float mDeg;
	private int mScene;
	/**
	 * Frame counter reused by Wait, split, miniUpdate and cure; each scene change zeroes it.
	 */
	private int mTimer;

	public int mUnionScene;
	public static final int S_UNION_MINI_VANISH = 0;
	public static final int S_UNION_EFFECT = 1;
	private EffUnion mEff;

	public static final int S_CURE_WAIT = 0;
	public static final int S_CURE_PROC = 1;


	//追加の回復手段
	private Cure mCure;
	/**
	 * State for the heal that runs during the wait scene; timer counts cureProc frames and step
	 * switches between waiting and healing.
	 */
	class Cure{
		int timer;
		int step;
		int frame;
		boolean isProc;
		float percnt;
		float recovery;	//回復量
		float currentHpMax;
	}

	/**
	 * Filled in S_SPLIT_CREATE and cleared at the end of cure(), so it is only non-null from a
	 * split until the cure ends.
	 */
	private MiniStalker mMinis[];
	/**
	 * Static, so each constructor overwrites it with the count for its own mStatus.id.
	 */
	public static int sNum;	//分裂数

	public static final int P_TABLE[] = {
		    HitTheDirt.P_WAIT_HP,HitTheDirt.P_WAIT_HP,HitTheDirt.P_WAIT_HP,HitTheDirt.P_WAIT_HP,
	};

	//分裂までのフレーム数
	public static final int F_TABLE[][] = {
		{1000},
		{1200,1400},
		{1500,1700,1900},
		{1800,2000,2200,2400},
	};

	//分裂数
	public static final int MINI_NUM_TABLE[] = {
		4,4,4,4
	};

	public NightStalker(
			EnemySystem eSystem,
			int line,
			int stage,
			String name,
			double hp,
			float v,
			int exp,
			int feature,
			int id) {

		super(
			eSystem,
			line,
			128.0f,
			128.0f,
			128.0f,
			64.0f,
			v,
			hp,
			5.0f,
			exp,
			feature,
			3,
			stage);

		mStatus.ability = SPECIAL | HIT_THE_DIRT | RESIST_MAGIC;

		mTexture = 79;

		//死ぬときのデータ
		mDeath.se = R.raw.se_120;
		mDeath.isPlaySe = true;

		mCure = new Cure();
		mCure.step = S_CURE_WAIT;
		mCure.percnt = 0.4f;

		mShadow.setCenterPos(new PointF(64.0f, 120.0f));

		// Split delay takes its row from mStatus.id and its column from the id argument; for
		// example row {1200,1400} with id 1 gives 1400 frames, and union waits 2800.
		sNum = MINI_NUM_TABLE[mStatus.id];

		mSplitFrame = F_TABLE[mStatus.id][id];
		mUnionFrame = mSplitFrame * 2;
	}

	@Override
	public void setAnimetion() {
		mAnime.set(1,2,new int[]{8,6,12,6});
		mAnime.set(0,6,new int[]{12,13,14});
		mAnime.set(1,6,new int[]{16,4,24});

		super.setAnimetion();
	}

	@Override
	public void attack(Player player) {
		// Damage lands only on the animation's attack frame.
		if(mAnime.checkAttack()){
			player.damage(playerHpDamage(player, 0.4f));
		}
	}

	@Override
	public void setSpecial() {
		mSpecial = new HitTheDirt(this, P_TABLE[mStatus.id]);
	}

	@Override
	public void setAbility() {
		((HitTheDirt)mSpecial).setNextHitHp();
	}

	@Override
	public void specialAI() {

		Log.e("hp"," : "+mStatus.hp);
		Log.e("hpmax"," : "+mStatus.hpMax);

		switch (mScene) {
			case S_WAIT:
				// Waiting moves the body, runs the special and steps the cure state machine on
				// every frame.
				Wait();
				mSpecial.update();
				switch (mCure.step) {
					case S_CURE_WAIT:
						WaitCure();
						break;
					case S_CURE_PROC:
						cureProc();
						break;
				}

				break;

			case S_SPLIT:
				split();
				break;

			case S_MINI_UPDATE:

				miniUpdate();
				break;

			case S_UNION:
				union();
				break;

			case S_CURE:
				cure();
				break;

			default:
				break;
		}
	}

	public void Wait() {

		mInfo.vy = mVelocity;

		mTimer++;
		// Invincibility and stopping movement here last through the whole split and mini phase.
		if (mTimer >= mSplitFrame) {
			mTimer = 0;
			mIsInvincible = true;	//無敵、移動不可
			mIsMove = false;
			mScene = S_SPLIT;
		}
	}

	public void split() {

		switch (mSplitStep) {
			case S_SPLIT_INIT:
				mTimer = 0;
				// A 50-frame wind-up with a backward push that starts at -26.
				mFrame = 50;	//少しワインドアップの時間をもらう
				mBackVY = -26;	//行動前にすこし戻る
				mReduce = 5;
				mDeg = 40;

				MySE.play(R.raw.se_48);

				mSplitStep = S_SPLIT_ROTATION;
				break;

			case S_SPLIT_ROTATION:
				// Decays by 20% each frame (-26, -20.8, -16.6...), so the push back fades quickly.
				mBackVY *= 0.8f;	//一瞬下がる
				mInfo.vy = mBackVY;
				mInfo.angle += mDeg;

				//回転しながら消える
				mScaling.x -= 1;
				mScaling.y -= 1;
				// Alpha falls by 1/mFrame per frame, reaching about 0 after 50 frames; the block
				// below forces it to exactly 0.
				mMyColor.a -= 1.0f / mFrame;

				mTimer++;
				if (mTimer >= mFrame) {
					mTimer = 0;

					mBackVY = 0;
					mInfo.vy = mBackVY;

					mDeg = 0;
					mMyColor.a = 0;
					mInfo.angle = 0;
					mScaling.x = mScaling.y = 0;

					mInfo.isDraw = false;
					mShadow.setIsDraw(false);
					mShadow.setAlpha(0);

					mIsSpaceTime = false;

					mSplitStep = S_SPLIT_CREATE;
				}
				break;

			case S_SPLIT_CREATE:
				Log.e("night", "hp : " + mStatus.hp);

				mMinis = new MiniStalker[sNum];

				MonsterStatus status = GroupMonster.GROUP_35[mStatus.id];

				for (int i = 0; i < mMinis.length; i++) {
					mMinis[i] = (MiniStalker) mESystem.create(
							i,
							EnemySystem.MINI_STALKER,
							status,
							i);

					// Each mini gets a quarter of the body's current HP whatever sNum is; for
					// example 1000 HP gives 250 each.
					mMinis[i].mStatus.hp = mMinis[i].mStatus.hpMax = mStatus.hp / 4;
					mMinis[i].mInfo.x = mCenterPos.x;
					mMinis[i].mInfo.y = mCenterPos.y;

					mMinis[i].mId = i;
					mMinis[i].setStartMove();
					ActorTask.add(mMinis[i]);
					Log.e("mini", "hp : " + mMinis[i].mStatus.hp);
				}

				mSplitStep = S_SPLIT_EXPLOSION;
				break;

			case S_SPLIT_EXPLOSION:
				// No explosion work is done; this step only resets the sub-step and hands over to
				// the mini phase.
				mSplitStep = S_SPLIT_INIT;
				mScene = S_MINI_UPDATE;
				break;

			default:
				break;
		}

	}

	public int mSplitFrame;
	public int mUnionFrame;

	public void miniUpdate() {

		// The hidden body is parked at a fixed height with no speed while the minis act.
		mInfo.y = 240.0f - mInfo.height;
		mInfo.vy = 0;

		//生き残っていたら、一定時間で合体する
		if (checkLiveNum() > 1) {

			mTimer++;

			if (mTimer >= mUnionFrame) {

				// Every mini is told to unite, including ones that no longer exist.
				for (int i = 0; i < mMinis.length; i++) {
					mMinis[i].union();
				}

				mTimer = 0;
				mInfo.y = 0;
				mInfo.isDraw = true;
				mShadow.setIsDraw(true);

				mScene = S_UNION;
			}

		}else if(checkLiveNum() < 1) {

			//全滅したら本体も死亡
			mESystem.death(this);
		}
	}

	public void unionCenterMove() {
	}

	public void union() {

		mInfo.y = 240.0f - mInfo.height;
		mInfo.vy = 0;

		switch (mUnionScene) {

			case S_UNION_MINI_VANISH:
				for (int i = 0; i < mMinis.length; i++) {
					// Each mini is aimed at the body's centre at unit speed.
					int deg = Trigon.getTargetDeg(
							mMinis[i].mInfo.x + mMinis[i].mInfo.rad,
							mMinis[i].mInfo.y + mMinis[i].mInfo.rad,
							mCenterPos.x,
							mCenterPos.y);

					mMinis[i].mInfo.vx = Trigon.cos(deg) * 1;
					mMinis[i].mInfo.vy = Trigon.sin(deg) * 1;
				}

				// The effect starts only once no mini still reports that its union is starting.
				if (checkUnionEffect()) {
					mInfo.y = 240.0f - mInfo.height;
					mCenterPos.y = mInfo.y + mInfo.height / 2.0f;

					new EffUnion(mCenterPos);
					MySE.play(R.raw.se_50);
					mUnionScene = S_UNION_EFFECT;
				}
			break;

			case S_UNION_EFFECT:

				for(int i = 0; i < mMinis.length; i++){

					//中央にだんだん吸い寄せられる
					int deg = Trigon.getTargetDeg(
							mMinis[i].mInfo.x + mMinis[i].mInfo.rad,
							mMinis[i].mInfo.y + mMinis[i].mInfo.rad,
							mCenterPos.x,
							mCenterPos.y);

					// Minis are moved directly and their draw position is refreshed, pulling them
					// toward the centre.
					mMinis[i].mInfo.x = mMinis[i].mInfo.x + (Trigon.cos(deg) * 1);
					mMinis[i].mInfo.y = mMinis[i].mInfo.y + (Trigon.sin(deg) * 1);

					mMinis[i].mDrawPos.set(
							mMinis[i].mInfo.x,
							mMinis[i].mInfo.y + mMinis[i].mInfo.z);
				}

				// Alpha rises by 0.4/60 per frame, so a fade from 0 to 1 takes 150 frames.
				mMyColor.a += 0.4f / 60;
				mShadow.visible(0.4f / 60);

				if(mMyColor.a >= 1){
					mMyColor.a = 1;
					mIsInvincible = false; //無敵を解除

					mInfo.isDraw = true;

					mScene = S_CURE;
					mUnionScene = S_UNION_MINI_VANISH;
				}

				break;
			default:
				break;
		}

	}

	/**
	 * 何人残っているかチェックする
	 * @return 残り人数
	 */
	public int checkLiveNum() {

		int num = 0;

		for (int i = 0; i < mMinis.length; i++) {
			if(mMinis[i].mStatus.isExist) num++;
		}

		return num;
	}

	public boolean checkUnionEffect(){

		//合体開始中の個体がなければtrue
		for(int i = 0; i < mMinis.length; i++){

			if(mMinis[i].getIsUnionStart()){
				return false;
			}
		}
		return true;
	}

	public void cure() {

		mInfo.vy = 0;
		mIsInvincible = true;

		mTimer++;
		// A particle spawns on every second frame while healing.
		if (mTimer % 2 == 0) {

			new Particle(
					mCenterPos.x - mInfo.rad,
					mCenterPos.y - mInfo.rad,
					mInfo.width,
					mInfo.height,
					0
			);
		}

		//分裂体の残りHPを合計して回復する
		if (mTimer == 50) {

			// HP is summed over all minis, dead ones included; for example minis at 250, 100, 0
			// and 0 give 350, capped at hpMax.
			float hp = 0;
			for (int i = 0; i < mMinis.length; i++) {
				hp += mMinis[i].mStatus.hp;
				Log.e("mini", "hp : " + mMinis[i].mStatus.hp);
			}
			Log.e("night", "hp : " + hp);

			new EffectScore(
					mCenterPos.x,
					mInfo.y,
					(int) hp,
					4,
					0, 1, 0);

			mStatus.hp = hp;
			if (mStatus.hp > mStatus.hpMax) mStatus.hp = mStatus.hpMax;

			// The next HitTheDirt threshold is recomputed from the new HP.
			setAbility();

			MySE.play(R.raw.se_24);
		} else if (mTimer > 100) {
			mTimer = 0;
			mMinis = null;
			mIsInvincible = false;
			mIsMove = true;
			mScene = S_WAIT;
		}

	}

	public void WaitCure(){

		// Uses the ratio of HP to hpMax, so healing starts only below 40%.
		if(mStatus.hp / mStatus.hpMax < 0.4){

			mCure.step = S_CURE_PROC;
		}
	}

	/**
	 * HPが4割未満のときに起動
	 */
	public void cureProc(){

		mCure.timer++;

		if (mCure.timer % 3 == 0) {

			new Particle(
					mCenterPos.x - mInfo.rad,
					mCenterPos.y - mInfo.rad,
					mInfo.width,
					mInfo.height,
					0
			);
		}

		if(mCure.timer == 50){
			// Doubles current HP; because this only starts below 40%, the result stays under 80%
			// of hpMax (300 of 1000 becomes 600).
			mCure.recovery = (float) (mStatus.hp * 2);

			new EffectScore(
					mCenterPos.x,
					mInfo.y,
					(int)mCure.recovery,
					4,
					0, 1, 0);

			mStatus.hp = mCure.recovery;

			setAbility();

			MySE.play(R.raw.se_24);
		}else if(mCure.timer >= 100){
			// After 100 frames it goes back to WaitCure, which starts another heal at once if HP
			// is still below 40%.
			mCure.timer = 0;
			mCure.step = S_CURE_WAIT;
		}

	}
}
