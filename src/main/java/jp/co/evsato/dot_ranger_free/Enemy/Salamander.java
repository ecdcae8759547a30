package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.EnemyBullet.BulletFire;
import jp.co.evsato.dot_ranger_free.EnemyBullet.BulletFire_3;
import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.R;

/**
 * サラマンダー
 * SPECIAL, so it moves itself: it walks down its lane and every 2 to 4 seconds stops to spit a
 * fireball down the lane (motion 6). Its melee hit burns as well.
 */
public class Salamander extends Enemy {

	public static final int S_WALK = 0;
	public static final int S_SPIT = 1;

	/*! 火の玉の威力 */
	public static final float FIRE_ATK = 10.0f;
	/*! 火の玉の速さ */
	public static final float FIRE_VELOCITY = 2.0f;
	/*! 吐き出す絵 */
	public static final int IMAGE_SPIT = 14;

	private int mScene;
	private int mTimer;
	private int mFrame;

	public Salamander(EnemySystem eSystem, int line, int ID, String name,
			double hp, float v, int exp, int feature) {
		super(eSystem, line, 102.0f, 102.0f, 64.0f, 32.0f, v, hp, 5.0f, exp,
				feature, 5, ID);

		mTexture = 81;
		mDeath.se = R.raw.se_122;
		mDeath.isPlaySe = true;
		mShadow.setCenterPos(new PointF(51.0f, 80.0f));

		mScene = S_WALK;
		// The first spit waits 120 to 240 walking frames; a fresh wait is drawn after every spit.
		mFrame = Global.getRandom(120, 240);
	}

	@Override
	public void setAnimetion() {
		mAnime.set(1, 2, new int[] { 16, 6, 16, 6 });
		// 火を吐く
		mAnime.set(0, 6, new int[] { 0, 12, 13, 14, 13, 0 });
		mAnime.set(1, 6, new int[] { 8, 8, 8, 16, 8, 8 });
		super.setAnimetion();
	}

	@Override
	public void attack(Player player) {
		if (mAnime.checkAttack()) {
			player.damage(mStatus.atk);

			// Each melee hit that lands also leaves a BulletFire_3 and plays the fire sound.
			new BulletFire_3(new PointF(mCenterPos.x, mDrawPos.y
					+ mInfo.height), 64.0f, 64.0f, 108, new PointF(0, mInfo.y
					+ mInfo.height));
			MySE.play(R.raw.se_38);
		}
	}

	@Override
	public void specialAnimetion() {
		super.specialAnimetion();
		// The fireball leaves on the first frame of the spit image.
		if (mScene == S_SPIT && mAnime.number == IMAGE_SPIT && mAnime.timer == 0) {
			new BulletFire(new PointF(mCenterPos.x, mInfo.y + mInfo.height * 0.75f),
					32.0f, 32.0f, 90.0f, FIRE_VELOCITY, FIRE_ATK, 108);
			MySE.play(R.raw.se_38);
		}
	}

	@Override
	public void specialAI() {
		switch (mScene) {
		case S_WALK:
			mInfo.vy = mVelocity;
			// Spits only while on screen and not already fighting.
			if (++mTimer > mFrame && mInfo.y > 0 && !mAb.isProc) {
				mTimer = 0;
				mInfo.vy = 0;
				setSpecialAnimetion(6, 1);
				mScene = S_SPIT;
			}
			break;
		case S_SPIT:
			mInfo.vy = 0;
			// It stands still until the special motion ends, then walks again.
			if (!mIsSpecial) {
				mFrame = Global.getRandom(120, 240);
				mScene = S_WALK;
			}
			break;
		}
	}
}
