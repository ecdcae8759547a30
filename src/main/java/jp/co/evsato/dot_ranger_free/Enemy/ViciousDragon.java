package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.EnemyBullet.WaveMotionGun;
import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.Shake;

/**
 * ツヴェイ (boss)
 * Walks down the field with the base forward walk. On its first frame it sends out its Cores, one
 * per floor number (GROUP_33 encount: 1 to 4); a Core that is hit pushes the dragon back unless it
 * is fighting (getIsAttack) or charging (getIsRoster). Every CHARGE_INTERVAL frames it stops and
 * charges a WaveMotionGun that hits every live player. It dies when its own HP runs out, taking its
 * Cores with it, or when every Core has been destroyed.
 */
public class ViciousDragon extends BigEnemy {

	public static final int S_WALK = 0;
	public static final int S_CHARGE = 1;
	public static final int S_SHOOT = 2;

	/*! 波動砲までのフレーム数 */
	public static final int CHARGE_INTERVAL = 600;
	/*! 波動砲の威力(最大HPに対する割合) */
	public static final float GUN_ATK = 0.25f;

	private Core[] mCores;
	private WaveMotionGun mGun;
	private boolean mIsRoster;	// 波動砲のため中
	private int mScene;
	private int mTimer;

	public ViciousDragon(EnemySystem eSystem, int line, int ID, String name,
			double hp, float v, int exp, int feature) {
		super(eSystem, line,
				204.8f, 204.8f, 204.8f, 102.4f,
				v, hp, 5, exp, feature, 3, ID);

		mTexture = 90;
		mDeath.se = R.raw.se_130;
		mDeath.isPlaySe = true;
		mShadow.setCenterPos(new PointF(102.4f, 180.0f));
	}

	@Override
	public void setAnimetion() {
		mAnime.set(1, 2, new int[] { 12, 2, 12, 2 });
		// ため
		mAnime.set(0, 6, new int[] { 0, 12, 13, 14, 15, 14 });
		mAnime.set(1, 6, new int[] { 8, 8, 8, 8, 8, 8 });

		super.setAnimetion();
	}

	@Override
	public void attack(Player player) {
		if (mAnime.checkAttack()) {
			// The damage rate is drawn from [0.10, 0.12) on each hit, since nextFloat stays below
			// 1.
			player.damage(playerHpDamage(player, 0.1f + Global.rand.nextFloat() * 0.02f));
			MySE.play(R.raw.se_57);
		}
	}

	/**
	 * The Cores come from EnemySystem with GROUP_33 of this floor, start spread over the dragon's
	 * body and count themselves into the enemies left.
	 */
	public void createCores() {
		MonsterStatus status = GroupMonster.GROUP_33[mStatus.id];
		mCores = new Core[status.encount];
		for (int i = 0; i < mCores.length; i++) {
			mCores[i] = (Core) mESystem.create(mCurrentLine, EnemySystem.CORE, status);
			mCores[i].setParent(this);
			// Spreads the Cores evenly. With 3 Cores and bwidth 204.8 they sit at x + 51.2, 102.4
			// and 153.6, each shifted left by 25.5.
			mCores[i].setX(mInfo.x + mInfo.bwidth * (i + 1) / (mCores.length + 1) - 25.5f);
			mCores[i].setY(mInfo.y + mInfo.bheight / 2);
			ActorTask.add(mCores[i]);
		}
	}

	/**
	 * コアの残数
	 */
	public int countLiveCores() {
		int num = 0;
		if (mCores != null) {
			for (int i = 0; i < mCores.length; i++) {
				if (mCores[i].getIsExist() && !mCores[i].getIsDeath()) num++;
			}
		}
		return num;
	}

	@Override
	public void specialAI() {
		// The Cores are made on the first AI frame. mCores stays set after that, so this runs
		// once.
		if (mCores == null) {
			createCores();
		}

		switch (mScene) {
		case S_WALK:
			mIsMove = true;
			// Charges only with its body on screen and while not fighting.
			if (++mTimer > CHARGE_INTERVAL && mCenterPos.y > 0 && !mAb.isProc) {
				// mTimer keeps counting past 600 while the dragon is off screen or fighting, so
				// the charge begins on the first frame that allows it. It restarts from 0 here.
				mTimer = 0;
				// The muzzle sits three quarters down the body. With bheight 204.8 that is y +
				// 153.6.
				mGun = new WaveMotionGun(new PointF(mCenterPos.x, mInfo.y + mInfo.bheight * 0.75f), GUN_ATK);
				setSpecialAnimetion(6, 99999);
				mIsMove = false;
				mIsNotKnock = true;
				mIsRoster = true;
				MySE.play(R.raw.se_54);
				mScene = S_CHARGE;
			}
			break;
		case S_CHARGE:
			// If the gun is gone before it fires, the charge ends without a shot.
			if (mGun.mIsDelete) {
				endRoster();
			} else if (mGun.checkProcessing()) {
				// 発射
				mGun.setSceneShoot();
				MySE.play(R.raw.se_59);
				Shake.play(5, 32, true);
				mScene = S_SHOOT;
			}
			break;
		case S_SHOOT:
			// The gun removes itself once it has hit and faded.
			if (mGun.mIsDelete) {
				endRoster();
			}
			break;
		}

		// コアが全滅したら倒れる
		if (countLiveCores() == 0) {
			// This is checked every frame after the scene step. setDeathMotion also drops a
			// charging gun.
			setDeathMotion();
		}
	}

	public void endRoster() {
		mGun = null;
		mIsSpecial = false;
		mIsMove = true;
		mIsNotKnock = false;
		mIsRoster = false;
		mScene = S_WALK;
	}

	@Override
	public void setDeathMotion() {
		super.setDeathMotion();
		clearGun();
		MySE.play(R.raw.se_60);
	}

	/**
	 * EnemySystem.death also removes a dragon that walked off the bottom; it then counts as dead
	 * too, so its Cores go with it.
	 */
	@Override
	public void setIsExist(boolean isExist) {
		super.setIsExist(isExist);
		if (!isExist) {
			mIsDeath = true;
			clearGun();
		}
	}

	// ため中の波動砲は消す
	public void clearGun() {
		// Only a gun still charging is removed. One already fired is left to finish and remove
		// itself.
		if (mScene == S_CHARGE && mGun != null) {
			mGun.setIsExist(false);
		}
		mIsRoster = false;
	}

	public boolean getIsAttack() {
		return mAb.isProc;
	}

	public boolean getIsRoster() {
		return mIsRoster;
	}

	public Knock getKnock() {
		return mKnock;
	}
}
