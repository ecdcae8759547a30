/*
 * Drives a floating core enemy tied to a ViciousDragon parent through a scene state machine in
 * specialAI. It descends to a random stay point and waits, then picks a living player's lane and
 * dashes there. It hovers, flies back to a new stay point and repeats. update watches whether any
 * of the four players is alive: while none are, the core trails its parent, and when one returns
 * it resumes the dash. Knock damage sends the core back to a stay point and also knocks the parent
 * back, and the core dies together with its parent.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.Trigon;

public class Core extends Enemy {
	private int mScene;	// -1追従 0入場 1停留 2突入 3停滞 4退避
	private PointF mStayPos;
	/**
	 * Set to false once hp drops to zero; other code reads it through getIsExist.
	 */
	private boolean mIsExist;
	private int mTimer;
	private int mFrame;
	private float mAngle;
	private Player[] mPlayers;
	private PointF mTgtPos;
	private boolean mIsKnock;
	private float mVelocity_def;
	private float mVelocity_top;
	private ViciousDragon mParent;
	private boolean mIsCheck;
	private int mSubScene;
	
	/**
	 * Without a parent, update sends the core into its death motion on its first call.
	 */
	public Core(EnemySystem eSystem, int nextLine, int id, String name, double hp, float v, int p, int abi) {
		this(null, eSystem, new PointF(0f, 0f), id, name, hp, v, p, abi);
	}

	/**
	 * Speed starts at 3 regardless of v, with 17 as the dash speed; the constructor also adds one
	 * to the system's remaining-enemy count.
	 */
	public Core(ViciousDragon parent, EnemySystem eSystem, PointF pos, int id, String name, double hp, float v, int p, int abi) {
		super(eSystem, 0, 51, 51, 51, 26,
				3, hp ,5, p, abi | SPECIAL, 5, id);
		mParent = parent;
		mInfo.x = pos.x;
		mInfo.y = pos.y;
		mInfo.bz = (mInfo.z = -15);
		mStayPos = new PointF();
		mTgtPos = new PointF();
		mTimer = 0;
		mFrame = Global.getRandom(60, 120);
		mAngle = 0;
		mVelocity = 3;
		mVelocity_def = mVelocity;
		mVelocity_top = 17;
		mIsExist = true;
		mIsCheck = true;
		mScene = 0;
		setStayPos();
		mTexture = 93;
		mMotion.set_fluffy(this, 0, 40);
		PlayerManager pMng = PlayerManager.getManager();
		mPlayers = pMng.getMember();
		mESystem.setEnemyRest(mESystem.getEnemyRest()+1);
		
		mDeath.isPlaySe = true;
		mDeath.se = R.raw.se_134;
	}

	
	public void setAnimetion() {
		mAnime.set(Animetion.IMAGE, Animetion.MOTION_WALK,
				new int[] {0, 4, 5, 6, 7 });
		mAnime.set(Animetion.FRAME, Animetion.MOTION_WALK,
				new int[] { 8, 8, 8, 8, 8 });
		mAnime.set(Animetion.FRAME, Animetion.MOTION_ATTACK,
				new int[] { 8, 8, 8, 8 });
		super.setAnimetion();
	}
	
	public void walkAnimetion() {
		super.walkAnimetion();
		mMotion.motion_fluffy(this);
	}
	
	public void setStayTime(int min, int max) {
		mTimer = 0;
		mFrame = Global.getRandom(min, max);
	}
	
	/**
	 * x stays inside a 320-wide area so the whole body fits, for example 0–269 for width 51; y
	 * ranges over 0–240.
	 */
	public void setStayPos() {
		mStayPos.x = Global.getRandom(0, (int)(320f - mInfo.width));
		mStayPos.y = Global.getRandom(0, 240);
	}
	
	/**
	 * Redraws among lanes 0–3 until that lane's player is alive; when no player is alive, the
	 * first draw stands and the recursion stops.
	 */
	public void setNextLine() {
		mNextLine = Global.rand.nextInt(4);
		if (checkLivePlayer() && !mPlayers[mNextLine].getStatus().isLive) {
			setNextLine();
		}
	}
	
	/**
	 * Assumes the member array holds at least four players.
	 */
	public boolean checkLivePlayer() {
		return (mPlayers[0].getStatus().isLive ||
				mPlayers[1].getStatus().isLive ||
				mPlayers[2].getStatus().isLive ||
				mPlayers[3].getStatus().isLive);
	}
	
	/**
	 * Targets the chosen lane's x, and that player's y minus bheight.
	 */
	public void setTgtPos() {
		setNextLine();
		mTgtPos.x = lineCenterX(mNextLine);
		mTgtPos.y = mPlayers[mNextLine].getInfo().pos.y - mInfo.bheight;
	}
	
	// 更新
	public void update() {
		super.update();
		// Each transition fires once: losing all players switches the core to following its
		// parent, and the first revived player triggers a fresh target and dash.
		if (mIsCheck) {
			if (!checkLivePlayer()) {
				mIsCheck = false;
				mScene = -1;
			}
		} else {
			if (checkLivePlayer()) {
				mIsCheck = true;
				setTgtPos();
				mScene = 2;
			}
		}
		mPosZ = -1;
		if (mStatus.hp <= 0) {
			mIsExist = false;
		}
		if (mParent == null || mParent.getIsDeath() || mIsTouche) {
			setDeathMotion();
		}
	}
	
	public void specialAI() {
		switch (mScene) {
		// Moves one unit per tick toward the parent's right edge at the parent's y, while more
		// than one unit from the parent's origin.
		case -1:
			if (1 <= Trigon.getDistance(mInfo.x, mInfo.y, mParent.mInfo.x, mParent.mInfo.y)) {
				mAngle = Trigon.getTargetDeg(mInfo.x, mInfo.y,
						mParent.mInfo.x + mParent.mInfo.width, mParent.mInfo.y);
				mInfo.x += Trigon.cos((int)mAngle) * 1;
				mInfo.y += Trigon.sin((int)mAngle) * 1;
			}
			break;
		case 0:
			// 登場中
			mInfo.vy = mVelocity;
			// Entry ends when the centre passes the stay point; y is then snapped so the centre
			// sits on it.
			if (mCenterPos.y > mStayPos.y) {
				mInfo.y = mStayPos.y - mInfo.height / 2;
				mScene = 1;
			}
			break;
		case 1:
			// 移動先の座標を決める
			mInfo.vy = 0;
			mTimer++;
			if (mTimer >= mFrame) {
				setTgtPos();
				mVelocity = mVelocity_def;
				// Two out of three draws dash at top speed 17 with a sound; the rest move at speed
				// 3.
				if (Global.rand.nextInt(3) > 0) {
					MySE.play(R.raw.se_61);
					mVelocity = mVelocity_top;
				}
				mScene = 2;
			}
			break;
		case 2:
			// 移動先に飛んでいく 攻撃されたら退避へ
			mAngle = Trigon.getTargetDeg(mInfo.x, mInfo.y, mTgtPos.x, mTgtPos.y);
			// Angles are truncated to whole degrees before the cos and sin lookup.
			mInfo.x += Trigon.cos((int)mAngle) * mVelocity;
			mInfo.y += Trigon.sin((int)mAngle) * mVelocity;
			if (mIsKnock) {
				setStayPos();
				mIsKnock = false;
				mScene = 4;
			}
			// Arrival compares only vertical distance: at speed 17, y 100 with a target of 110
			// snaps to the target. This check runs after the knock check, so a knock on the
			// arrival tick still ends in scene 3.
			if (mVelocity >= Math.abs(mInfo.y - mTgtPos.y)) {
				mInfo.x = mTgtPos.x;
				mInfo.y = mTgtPos.y;
				setStayTime(40, 120);
				mScene = 3;
			}
			break;
		case 3:
			// 精神統一中 攻撃されると退避へ
			mInfo.vy = 1;
			if (mIsKnock) {
				setStayPos();
				mIsKnock = false;
				mScene = 4;
			}
			mTimer++;
			if (mTimer >= mFrame) {
				setStayPos();
				mScene = 4;
			}
			if (mInfo.y + mInfo.height > 480f) {
				setStayPos();
				mScene = 4;
			}
			break;
		case 4:
			// 座標へ飛んでいく
			mAngle = Trigon.getTargetDeg(mInfo.x, mInfo.y, mStayPos.x, mStayPos.y);
			// Returns at top speed whatever speed the dash used, and restores the default speed on
			// arrival.
			mInfo.x += Trigon.cos((int)mAngle) * mVelocity_top;
			mInfo.y += Trigon.sin((int)mAngle) * mVelocity_top;
			if (mVelocity_top >= Math.abs(mInfo.y - mStayPos.y)) {
				mInfo.x = mStayPos.x;
				mInfo.y = mStayPos.y;
				setStayTime(60, 120);
				mVelocity = mVelocity_def;
				mScene = 1;
			}
			break;
		}
		if (mIsTouche) setDeathMotion();
	}
	
	/**
	 * Knocks the parent back by this hit's knock strength times the parent's knock factor, unless
	 * getIsAttack or getIsRoster reports true.
	 */
	public void knockDamage(float atk, int attribute, int n) {
		super.knockDamage(atk, attribute, n);
		mIsKnock = true;
		if (!mParent.getIsAttack() && !mParent.getIsRoster()) {
			mParent.setKnockMotion(Enemy.KNOCK_V[n] * mParent.getKnock().sub);
		}
	}
	
	public void setParent(ViciousDragon parent) {
		mParent = parent;
	}
	
	public void setX(float x) { mInfo.x = x; }
	public void setY(float y) { mInfo.y = y; }
	public boolean getIsExist() { return mIsExist; }
}
