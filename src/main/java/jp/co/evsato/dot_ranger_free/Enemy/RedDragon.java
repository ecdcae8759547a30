package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.EnemyBullet.BulletFire;
import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.R;

/**
 * ドラグーン (final boss, last wave of every floor)
 * SPECIAL, so it moves itself: it advances slowly, stops every BREATH_INTERVAL frames to breathe a
 * fireball down each lane, fights for a while when it meets the party and then draws back to the
 * top. Each time its HP falls past the next of FROG_NUM[floor] equal steps it spits a fake orb, a
 * Frog (a Ladybird on the fourth floor) from EnemySystem, which hatches later. It ends when its HP
 * runs out; the floor is clear once its frogs are beaten too.
 */
public class RedDragon extends BigEnemy {

	public static final int S_ADVANCE = 0;
	public static final int S_BREATH = 1;
	public static final int S_BATTLE = 2;
	public static final int S_RETREAT = 3;

	/*! 偽オーブの数(階ごと) */
	public static final int[] FROG_NUM = { 4, 6, 8, 10 };
	/*! ブレスの間隔 */
	public static final int BREATH_INTERVAL = 300;
	/*! ブレスの威力 */
	public static final float BREATH_ATK = 20.0f;
	/*! 下がる位置 */
	public static final float RETREAT_Y = -64.0f;
	/*! ブレスを吐く絵 */
	public static final int IMAGE_BREATH = 14;

	private double[] mFrogHp;	// 偽オーブを吐くHP
	private int mFrogCount;
	private int mScene;
	private int mTimer;
	private int mFrame;
	private int mBreathTimer;

	public RedDragon(EnemySystem eSystem, int line, int ID, String name,
			double hp, float v, int exp, int feature) {
		super(eSystem, line,
				256, 256, 256, 128,
				v, hp, 5, exp, feature, 3, ID);

		mTexture = 92;
		mDeath.se = R.raw.se_132;
		mDeath.isPlaySe = true;
		mShadow.setCenterPos(new PointF(128.0f, 230.0f));

		/* 分割点設定 */
		int num = FROG_NUM[mStatus.id];
		mFrogHp = new double[num];
		for (int i = 0; i < num; i++) {
			// Thresholds fall in order, which the check in specialAI relies on. With hpMax 1000
			// and 4 orbs they are 800, 600, 400 and 200.
			mFrogHp[i] = mStatus.hpMax * (num - i) / (num + 1);
		}
	}

	@Override
	public void setAnimetion() {
		mAnime.set(1, 2, new int[] { 12, 2, 12, 2 });
		// ブレス
		mAnime.set(0, 6, new int[] { 0, 12, 13, 14, 13, 12 });
		mAnime.set(1, 6, new int[] { 8, 8, 16, 24, 8, 8 });

		super.setAnimetion();
	}

	@Override
	public void attack(Player player) {
		if (mAnime.checkAttack()) {
			// The rate passed runs from 0.12 up to, but not including, 0.14.
			player.damage(playerHpDamage(player, 0.12f + Global.rand.nextFloat() * 0.02f));
			MySE.play(R.raw.se_57);
		}
	}

	@Override
	public void specialAnimetion() {
		super.specialAnimetion();
		// Image 14 appears once in motion 6, so each breath fires one volley.
		if (mScene == S_BREATH && mAnime.number == IMAGE_BREATH && mAnime.timer == 0) {
			// 各レーンへ炎を吐く
			for (int i = 0; i < 4; ++i) {
				new BulletFire(new PointF(LINE_WIDTH * i + LINE_WIDTH / 2, mInfo.y + mInfo.bheight * 0.75f),
						64, 64, 90, 2, BREATH_ATK, 108);
			}
			MySE.play(R.raw.se_38);
		}
	}

	/**
	 * 偽オーブ(カエル / テントウムシ)を口から吐く
	 */
	public void spitFrog() {
		Enemy frog = mESystem.create(mCurrentLine, EnemySystem.DUMMY_ORB, GroupMonster.GROUP_34[mStatus.id]);
		frog.setOrbPosX(mCenterPos.x - ORB_SIZE / 2);
		frog.setOrbPosY(mInfo.y + mInfo.bheight * 0.75f);
		// A beaten parent leaves a child, which drops the real orb.
		frog.setTransfo(true);
		ActorTask.add(frog);
		MySE.play(R.raw.se_58);
	}

	@Override
	public void specialAI() {
		switch (mScene) {
		case S_ADVANCE:
			mInfo.vy = mVelocity;
			// The breath timer only runs while advancing. Once it is past 300, the breath fires as
			// soon as the dragon is below RETREAT_Y. A due breath wins over starting a battle.
			if (++mBreathTimer > BREATH_INTERVAL && mInfo.y > RETREAT_Y) {
				mBreathTimer = 0;
				setSpecialAnimetion(6, 1);
				mScene = S_BREATH;
			} else if (mAb.isProc) {
				mTimer = 0;
				// The battle lasts about 120 to 240 frames before the retreat.
				mFrame = Global.getRandom(120, 240);
				mScene = S_BATTLE;
			}
			break;
		case S_BREATH:
			mInfo.vy = 0;
			if (!mIsSpecial) {
				mScene = S_ADVANCE;
			}
			break;
		case S_BATTLE:
			mInfo.vy = mVelocity;
			// 一定時間戦ったら上へ下がる
			if (++mTimer > mFrame) {
				// Auto battle stays off for the whole retreat and comes back on at the top.
				mIsNotAutoBattle = true;
				mScene = S_RETREAT;
			}
			break;
		case S_RETREAT:
			// It backs off five times as fast as it advances.
			mInfo.vy = -mVelocity * 5;
			if (mInfo.y < RETREAT_Y) {
				mIsNotAutoBattle = false;
				mScene = S_ADVANCE;
			}
			break;
		}

		// One fake orb per frame at most; a big hit past several steps spits the rest on later
		// frames.
		if (mFrogCount < mFrogHp.length && mFrogHp[mFrogCount] > mStatus.hp) {
			spitFrog();
			++mFrogCount;
		}
	}
}
