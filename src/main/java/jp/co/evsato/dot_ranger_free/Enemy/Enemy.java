/*
 * Base enemy actor for a lane-based field, where enemies start above the top edge and advance
 * toward larger y. Each update first runs checkUpdate, which skips frames while slow time is
 * active, then runs motion for death, rebirth, knock-back or normal and auto-battle movement, then
 * animation, then blink colours. enemyState comes last: it adds velocity to position, derives the
 * draw size and draw position, and moves the shadow and HP bar. Damage enters through knockDamage,
 * kickBackDamage, damage or megaDamage, which scale by resistance, round up, clamp HP and may
 * start the spin-and-shrink death that ends in an orb. autoBattle sets mAb.isProc and enemyState
 * clears it again, so auto-battle movement only happens when autoBattle ran since the last
 * enemyState.
 */
package jp.co.evsato.dot_ranger_free.Enemy;

import android.graphics.PointF;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Actor;
import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Collision;
import jp.co.evsato.dot_ranger_free.Effect.EffMomentum;
import jp.co.evsato.dot_ranger_free.Effect.EffectDamage;
import jp.co.evsato.dot_ranger_free.EnemySystem;
import jp.co.evsato.dot_ranger_free.GameSystem;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.Orb.Orb;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.Shadow;
import jp.co.evsato.dot_ranger_free.Shake;
import jp.co.evsato.dot_ranger_free.Trigon;

public class Enemy extends Actor {
	/**
	 * bwidth, bheight and bz keep the base values. width, height and z are the live values that
	 * enemyState and the motion routines change each frame.
	 */
	public class EnemyInfo {
		public float x;
		public float y;
		public float bz; // 基本高さ
		public float z; // 空中に浮いている時に使用
		public float bwidth;
		public float width;
		public float bheight;
		public float height;
		public float size; // 見た目の敵の幅(だいたい)
		public float rad; // 正円の半径
		public float vx;
		public float vy;
		public float vz;
		public float angle;
		public boolean isDraw;

		/**
		 * The one z argument seeds both the base height bz and the live z, and w and h seed both
		 * the base and the live size.
		 */
		EnemyInfo(float x, float y, float z, float w, float h, float size,
				float r, float vx, float vy, float vz) {
			this.x = x;
			this.y = y;
			this.bz = z;
			this.z = z;
			this.bwidth = w;
			this.width = w;
			this.bheight = h;
			this.height = h;
			this.size = size;
			this.rad = r;
			this.vx = vx;
			this.vy = vy;
			this.vz = vz;
			isDraw = true;
		}
	}

	/**
	 * hpMax is fixed from the starting hp. interfaceStatus divides by it to size the HP bar.
	 */
	public class EnemyStatus {
		public double hp;
		public double hpMax;
		public float atk;
		public int id;
		public int ability;
		public boolean isExist;
		public boolean isFly;
		public int score;

		EnemyStatus(double hp, float atk, int score, int ability, int id) {
			this.hp = hp;
			this.hpMax = hp;
			this.atk = atk;
			this.score = score;
			this.id = id;
			this.ability = ability;
			isExist = true;
		}
	}

	/**
	 * inPosY is the player's base y, which the enemy keeps its distance from. knockY is an extra
	 * draw offset that a kick-back pushes out and that then returns to zero.
	 */
	public class AutoBattle {
		boolean isProc;
		float inPosY;
		float knockY;
		float knockVY;
		boolean isKickBack;
	}

	/**
	 * vy is multiplied by 0.8 each frame. length adds up upward travel so a trail effect spawns
	 * every MOMENTUM_LENGTH. sub scales KNOCK_V by sprite size.
	 */
	public class Knock {
		boolean isProc;
		boolean isEnd;
		float vy;
		float damage;
		float length;
		float sub;
	}

	/**
	 * setState sets frame to 15. deathMotion advances timer twice per call, so the death lasts 8
	 * calls.
	 */
	public class Death {
		int timer;
		int frame;
		int seFrame;
		int se;
		float reduce;
		float deg;
		boolean isDeath;
		boolean isPlaySe;
		float knockVY;
	}

	/**
	 * moveChange allocates a fresh instance, so angle restarts at 0 on every pattern change.
	 */
	public class MoveType {
		float angle;
		float[] posZ;
		int[] numbers;
		float sin;
		float cos;
		float deg;
		PointF scaling;
	}

	public class MyColor {
		float r;
		float g;
		float b;
		float a;
		boolean isAlphaBlend;

		MyColor(float r, float g, float b, float a, boolean isAlphaBlend) {
			set(r, g, b, a, isAlphaBlend);
		}

		void set(float r, float g, float b) {
			this.r = r;
			this.g = g;
			this.b = b;
		}

		void set(float r, float g, float b, float a, boolean isAlphaBlend) {
			this.r = r;
			this.g = g;
			this.b = b;
			this.a = a;
			this.isAlphaBlend = isAlphaBlend;
		}
	}

	/**
	 * frame adds up wait each frame. A real update only runs when frame reaches 1. timer counts
	 * skipped frames down until slow time ends.
	 */
	public class SpaceTime {
		int timer;
		float frame;
		float wait;
	}

	/**
	 * fWidth is the filled length, 0 to 64, in proportion to HP. bWidth is the 68-pixel width used
	 * to centre the bar over the enemy.
	 */
	public class Interface {
		float x;
		float y;
		float r;
		float g;
		float b;
		float fWidth;
		float bWidth;
		float fHeight;
		float bHeight;
		boolean isDraw;

		Interface(float x, float y, float r, float g, float b, float fW,
				float bW, float fH, float bH) {
			this.x = x;
			this.y = y;
			this.r = r;
			this.g = g;
			this.b = b;
			fWidth = fW;
			bWidth = bW;
			fHeight = fH;
			bHeight = bH;
			isDraw = true;
		}
	}

	public static final float DEATH_V = -26;
	public static final float KICKBACK_V = -4;
	/**
	 * knockDamage indexes this table by level, so level must be 0 to 8. The last entry is positive
	 * and pushes the enemy down the screen instead of up.
	 */
	static final float[] KNOCK_V = { -36, -37, -38, -39, -40, -41, -42, -43, 16 };
	/**
	 * The constructor casts its velocity argument to an index into this table, so only 0 to 3 are
	 * valid.
	 */
	public static final float[] VELOCITY = { 0.5f, 1.0f, 1.25f, 1.5f };
	public static final float ORB_SIZE = 24;
	public static final float LINE_WIDTH = 80;
	public static final float FLY_POS = 30;
	public static final int NO_ATTRIBUTE = -1;
	public static final int BLOW_DAMAGE = 0;
	public static final int MAGIC_DAMAGE = 1;
	public static final int MOVE_NONE = -1;
	public static final int MOVE_ZIGZAG = 1;
	public static final int MOVE_FLUFFY = 2;
	public static final int MOVE_THWOMP = 3;
	public static final int MOVE_FIGURE_EIGHT = 4;
	public static final int MOVE_SLOWLY = 5;
	public static final int MOVE_COCKROACH = 6;
	public static int sLevel;
	public static final float MOMENTUM_LENGTH = 80;

	public static final int MOVE_BOUND = 0;
	public static final int MOVE_FAST = 64;

	// 特殊能力
	public static final int NONE = 0x01;
	public static final int STRING_BLOW = 0x02;
	public static final int STRING_MAGIC = 0x04;
	public static final int RESIST_BLOW = 0x08;
	public static final int RESIST_MAGIC = 0x10;
	public static final int FLY_SKY = 0x20;
	public static final int CURE = 0x80;
	public static final int SPLIT = 0x100;
	public static final int DIVE_GRAUND = 0x200;
	public static final int REBIRTH = 0x800;
	public static final int TELEPORTATION = 0x400;
	public static final int HIT_THE_DIRT = 0x1000;
	public static final int JUMP = 0x2000;
	public static final int BODY_BLOW = 0x4000;
	public static final int DISAPPEARED = 0x80000;
	public static final int SPECIAL = 0x100000;
	public static final int SPIT_FIRE = 0x40000;
	public static final int HORIZONTAL = 0x10000;
	public static final int FREE_FLIGHT = 0x20000;
	public static final int STAB_ATTACK = 0x8000;
	/**
	 * special() calls move_forward only when none of these bits are set. CURE, REBIRTH, FLY_SKY
	 * and the resist and strength bits are outside this mask, so an enemy with only CURE both
	 * heals and walks forward.
	 */
	public static final int NONE_MASK = 0x1FF700;
	public static final int SPECIAL_MASK = 0x1F8000;

	protected EnemySystem mESystem;
	protected EnemyInfo mInfo;
	protected EnemyStatus mStatus;
	protected SpaceTime mSpaceTime;
	protected Interface mInterface;
	protected PointF mShakePos;

	protected PointF mDrawPos;
	protected PointF mMotionPos;
	protected PointF mScaling;
	protected PointF mPivot;
	protected PointF mCenterPos;
	protected int mDrawPriority;

	protected Player mPlayer;
	protected int mTexture;
	protected int mEnemyType;

	protected MoveType mMove;
	protected int mCurrentMoveType;
	protected int mNextMoveType;

	protected AutoBattle mAb;

	protected MyColor mMyColor;
	protected MyColor mBlend;
	/**
	 * Blink counter. setDamageEffect sets it to 4 and onAndOf counts it down. While knocked,
	 * onAndOf uses its parity to alternate the colours.
	 */
	protected int mOnAndOfFrame;

	protected Shadow mShadow;

	protected int mCurrentLine;
	protected int mNextLine;
	protected boolean mIsMove;
	protected boolean mIsLight;
	protected boolean mIsNotAutoBattle;
	protected boolean mIsNotDamage;
	protected boolean mIsInvincible;
	protected boolean mIsRebirth;
	public boolean mIsRun;

	protected boolean mIsDamage;

	protected Knock mKnock;
	protected Death mDeath;
	protected boolean mIsDeath;
	protected boolean mIsNotKnock;
	protected Motion mMotion;
	protected Animetion mAnime;
	protected Special mSpecial;
	protected boolean mIsSpecial;
	protected int mNextMotion;
	protected int mCurrentMotion;
	protected boolean mIsCreateOrb;

	protected float mVelocity;

	protected boolean mIsSpaceTime;
	protected boolean mIsFlight;
	protected int mDirection;

	/**
	 * Multiplier applied to every hit in damage and megaDamage. It starts at 1.
	 */
	public float mDamageFilter;

	/**
	 * Holds this frame's checkUpdate result. autoBattle does nothing on frames skipped by slow
	 * time.
	 */
	protected boolean mIsUpdate;
	protected float mHalfSizeW;
	protected float mHalfSizeH;

	protected boolean mIsTouche;

	protected PointF mDamagePos;

	/**
	 * Builds the whole state and then calls setState, setAnimetion, mMotion.set_motion and
	 * setSpecial in that order. setState reads size and ability, so mInfo and mStatus must exist
	 * before it runs.
	 */
	public Enemy(EnemySystem enemySystem, int lineNum, float width,
			float height, float size, float rad, float velocity, double hp,
			float atk, int score, int ability, int moveType, int id) {

		mTypeID = "ENEMY";
		mPriority = 8192;
		mPosZ = 0.0f;
		mActive = true;

		// システム登録
		mESystem = enemySystem;

		// パラメータセット
		mInfo = new EnemyInfo(0, -height, 0, width, height, size, rad, 0, 0, 0);
		// lineCenterX reads mInfo.bwidth, so it can only run after mInfo is built. For lane 2 and
		// bwidth 64 it gives 160 + 8 = 168.
		mInfo.x = lineCenterX(lineNum);

		mVelocity = VELOCITY[(int) velocity];

		mDrawPos = new PointF(mInfo.x, mInfo.y);
		mPivot = new PointF(mInfo.width / 2, mInfo.height / 2);
		mCenterPos = new PointF(mInfo.x + mInfo.bwidth / 2, mInfo.y + mInfo.bheight / 2);
		mMotionPos = new PointF();
		mDamagePos = new PointF();
		mScaling = new PointF();

		mStatus = new EnemyStatus(hp, atk, score, ability, id);

		mCurrentMoveType = MOVE_NONE;
		mNextMoveType = moveType;

		mCurrentLine = lineNum;
		mNextLine = lineNum;

		mAb = new AutoBattle();

		mKnock = new Knock();

		mMotion = new Motion();

		mMyColor = new MyColor(1, 1, 1, 1, true);
		mBlend = new MyColor(1, 1, 1, 1, false);

		int shadow = 0;
		float tu = 0;
		float tv = 0;
		float tw = 1;
		float th = 1;

		// Sprite size picks the shadow texture and its texture-coordinate scale. Case 204 falls
		// into 256 and shares shadow 101. Any other size keeps shadow 0 with the full 1×1
		// coordinates.
		switch ((int) size) {
		case 38: {
			shadow = 97;
			tw = 0.75f;
			th = 0.75f;
			break;
		}
		case 51: {
			shadow = 98;
			break;
		}
		case 64: {
			shadow = 99;
			tw = 0.625f;
			th = 0.625f;
			break;
		}
		case 128: {
			shadow = 100;
			break;
		}
		case 204: {
		}
		case 256: {
			shadow = 101;
			break;
		}
		}

		mShadow = new Shadow(size - 5, mInfo.width / 2, mInfo.height / 2
				+ size / 2, shadow, tu, tv, tw, th);
		mShadow.update(mCenterPos.x, mInfo.y + mInfo.z, mInfo.z);
		mShadow.setAlpha(0.75f);

		mSpaceTime = new SpaceTime();

		// The bar starts 32 left of the centre (half of 64) and 16 above the base height, green
		// and full. The background is 68×8 and the fill is 6 high.
		mInterface = new Interface(mInfo.x + mInfo.bwidth / 2 - 32, mInfo.y
				+ mInfo.bz - 16, 0, 1, 0, 64, 64 + 4, 6, 8);

		mShakePos = new PointF();
		// mShakePos is passed to Shake. enemyState adds it into the draw position and the shadow
		// position.
		Shake.set(mShakePos);

		mAnime = new Animetion();
		mNextMotion = 0;
		mCurrentMotion = 0;

		mDeath = new Death();

		// 状態変更
		setState();
		setAnimetion();
		mMotion.set_motion(this);

		mDamageFilter = 1;

		mIsTouche = false;

		setSpecial();
	}

	/**
	 * Resets the per-life flags. With FLY_SKY it lifts both heights to -30. It also sets the death
	 * timing and the knock scale for this size.
	 */
	public void setState() {
		mOnAndOfFrame = 0;

		mAb.isProc = false;
		mKnock.isProc = false;
		mIsDeath = false;
		mIsInvincible = false;
		mIsRebirth = false;
		mIsMove = true;
		mIsNotAutoBattle = false;
		mIsCreateOrb = true;

		if ((mStatus.ability & FLY_SKY) == FLY_SKY) {
			mInfo.bz = -FLY_POS;
			mInfo.z = -FLY_POS;
			mIsFlight = true;
		}

		// 死亡パラメータリセット
		mDeath.timer = 0;
		mDeath.frame = 15;
		mDeath.seFrame = mDeath.frame / 2;
		// Shrink per death frame toward orb size. For size 64: (64 - 24) / 15 ≈ 2.67.
		mDeath.reduce = (mInfo.size - ORB_SIZE) / mDeath.frame;
		mDeath.deg = 40;

		// 0 or 1, passed to drawTexture as the facing direction.
		mDirection = Global.rand.nextInt(2);

		// 描画優先度調整
		mDrawPriority = (int) (480 - mInfo.y + mInfo.bheight + mInfo.bz);

		// ノックバック判定
		if ((int) mInfo.size == 38 || (int) mInfo.size == 51) {
			mKnock.sub = 1.0f;
		} else if ((int) mInfo.size == 64) {
			mKnock.sub = 0.5f;
		} else if ((int) mInfo.size == 128 || (int) mInfo.size == 204
				|| (int) mInfo.size == 256) {
			mKnock.sub = 0.25f;
		}
	}

	public void setAnimetion() {
		mAnime.setMotion(0);
		mAnime.setState();
		mAnime.play();
	}

	public void setSpecial() {
		mSpecial = null;
	}

	@Override
	public void init() {

	}

	@Override
	public void update() {

		// 世界の理ACT3か？
		if (GameSystem.getIsWaveSpaceTime() && !mIsSpaceTime) {
			// A wait of 0.5 lets every second frame run.
			coercionSpaceTime(3, 0.5f);
		}

		// アップデートか？
		if (mIsUpdate = checkUpdate()) {
			// 動き
			motion();

			// アニメーション
			animetion();

			// 不透明度セット
			onAndOf();

			// 敵状態管理
			enemyState();
		}
	}

	@Override
	public void touched(MotionEvent e, float touchX, float touchY) {
		// デバックモードか？
		if (Global.YAMAKI == Global.AppMode.DEV) {
			// タッチされたか？
			if (Collision.isPointInside(touchX, touchY, 8, mInfo.x
					+ mInfo.size / 2, mInfo.y + mInfo.size / 2, mInfo.size / 2)) {
				mPivot.x = mInfo.width / 2;
				mPivot.y = mInfo.height;
				mInfo.vy = 0;
				mInfo.angle = 5 * ((float) Math.random() * 2 - 1);
				mIsTouche = true;
			}
		}
	}

	@Override
	public void draw(GL10 gl, int[] texture) {
		mShadow.draw(gl, texture);

		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		if (mInfo.isDraw) {
			GraphicUtil
					.drawTexture(gl, mDrawPos.x, mDrawPos.y, mInfo.width,
							mInfo.height, mInfo.angle, mPivot.x, mPivot.y,
							texture[mTexture],
							Animetion.TEX_POS[mAnime.number].x,
							Animetion.TEX_POS[mAnime.number].y, 0.25f,
							0.25f, mMyColor.r, mMyColor.g,
							mMyColor.b, mMyColor.a, mDirection);
		}

		gl.glDisable(GL10.GL_BLEND);

		// This pass uses mMyColor as its tint. mBlend only decides whether the pass runs.
		if (mBlend.isAlphaBlend) {
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

			GraphicUtil.drawTexture(gl, mDrawPos.x, mDrawPos.y, mInfo.width,
					mInfo.height, mInfo.angle, texture[mTexture],
					Animetion.TEX_POS[mAnime.number].x,
					Animetion.TEX_POS[mAnime.number].y, 0.25f,
					0.25f, mMyColor.r, mMyColor.g, mMyColor.b,
					mMyColor.a, mDirection);

			gl.glDisable(GL10.GL_BLEND);
		}
	}

	/**
	 * Does nothing to invincible or dying enemies, and it restarts the frame accumulator.
	 */
	public void spaceTime(int timer, float wait) {
		if (!mIsInvincible && !mIsDeath) {
			mIsSpaceTime = true;
			mSpaceTime.timer = timer;
			mSpaceTime.frame = 0;
			mSpaceTime.wait = wait;
		}
	}

	/**
	 * Unlike spaceTime, this ignores invincibility and keeps the current frame value.
	 */
	public void coercionSpaceTime(int timer, float wait) {
		if (!mIsDeath) {
			mIsSpaceTime = true;
			mSpaceTime.timer = timer;
			mSpaceTime.wait = wait;
		}
	}

	/**
	 * Returns true when this frame should run, and tints the sprite purple while slow time lasts.
	 */
	public boolean checkUpdate() {
		boolean isUpdate = true;

		// 世界の理ACT1か？
		if (mIsSpaceTime) {
			// モンスターの動きを遅くする
			mMyColor.set(0.8f, 0.3f, 1.0f);
			mSpaceTime.frame += mSpaceTime.wait;
			if (mSpaceTime.frame >= 1.0f) {
				mSpaceTime.frame -= 1.0f;
			} else {
				// The old timer value is compared before the decrement. From timer 3, the skipped
				// frames see 3, 2, 1, 0 and then -1, so slow time ends on the fifth skipped frame.
				// With wait at 1 or more no frame is skipped and timer never counts down.
				if (mSpaceTime.timer-- < 0) {
					mMyColor.set(1.0f, 1.0f, 1.0f);
					mSpaceTime.timer = 0;
					mSpaceTime.frame = 0;
					mIsSpaceTime = false;
				}
				isUpdate = false;
			}
		}
		return isUpdate;
	}

	/**
	 * Runs after motion has set vx, vy and vz. Draw order, shadow, HP bar and the exit check all
	 * use the new position.
	 */
	public void enemyState() {
		mInfo.x += mInfo.vx;
		mInfo.y += mInfo.vy;
		mInfo.z += mInfo.vz;

		mCenterPos.x = mInfo.x + mInfo.bwidth / 2;
		mCenterPos.y = mInfo.y + mInfo.bheight / 2;

		// Negative z enlarges the sprite. At z -30, scale is 0.91, so a bwidth of 64 is drawn
		// about 70.3 wide.
		float scale = 1 + mInfo.z * 0.003f;

		mInfo.width = mInfo.bwidth / scale + mScaling.x;
		mInfo.height = mInfo.bheight / scale + mScaling.y;

		// A dying enemy is drawn centred without shake or offsets so it spins in place. Otherwise,
		// when height equals bheight, the top sits at y + z plus the knock-back, shake and motion
		// offsets.
		if (mIsDeath) {
			mDrawPos.x = mCenterPos.x - mInfo.width / 2;
			mDrawPos.y = mCenterPos.y - mInfo.height / 2 + mInfo.z;
		} else {
			mDrawPos.x = mCenterPos.x - mInfo.width / 2 + mShakePos.x
					+ mMotionPos.x;
			mDrawPos.y = mCenterPos.y - mInfo.height / 2
					+ (mInfo.bheight - mInfo.height) + mInfo.z + mAb.knockY
					+ mShakePos.y + mMotionPos.y;
		}

		interfaceStatus();

		mShadow.update(mCenterPos.x + mShakePos.x + mMotionPos.x, mInfo.y
				+ mAb.knockY + mShakePos.y, mInfo.z);

		setDamageEffectPos();

		// Enemies lower on screen get a smaller value. The same value is used as the actor's z
		// order.
		mDrawPriority = (int) (480 - mInfo.y - mInfo.bheight);
		mPosZ = mDrawPriority;

		if (!mIsDeath) {
			checkOutUnderLine();
		}

		// Cleared every frame, so autoBattle and touched must set these again before the next
		// enemyState.
		mAb.isProc = false;
		mIsTouche = false;
	}

	/**
	 * Returns the left x that centres the base width inside an 80-pixel lane.
	 */
	public float lineCenterX(int line) {
		return LINE_WIDTH * line + (LINE_WIDTH - mInfo.bwidth) / 2;
	}

	/**
	 * Once the centre passes y 480, slow time is cancelled. Once the top passes y 480, the enemy
	 * is removed and the system is told it reached the bottom line.
	 */
	private void checkOutUnderLine() {
		if (mCenterPos.y > 480) {
			mIsSpaceTime = false;
		}
		if (mInfo.y > 480) {
			mESystem.death(this);
			mESystem.reachUnderLine();
		}
	}

	/**
	 * Only a knocked enemy that is not above the other, in the same lane, hits an enemy that is
	 * not knocked. Neither may be dying, invincible or flying. The test uses the other enemy's
	 * upper half only. The target gets half of this enemy's knock speed and recorded damage, and
	 * this enemy's speed halves, so a chain weakens at each hit.
	 */
	public void collision(Enemy e) {
		// 蹴り飛んでいるか？
		if (mKnock.isProc && !e.mKnock.isProc && mCurrentLine == e.mCurrentLine) {
			if (mInfo.y < e.mInfo.y)
				return;
			if (!mIsDeath && !e.mIsDeath && !mIsInvincible && !e.mIsInvincible && !mIsFlight && !e.mIsFlight) {
				// 当たり判定
				boolean isHit = Collision.isRectangleInside(mInfo.x, mInfo.y, mInfo.bwidth,
						mInfo.bheight, e.mInfo.x, e.mInfo.y, e.mInfo.bwidth, e.mInfo.bheight / 2);
				if (isHit) {
					e.setKnockMotion(mKnock.vy / 2);
					e.damage(mKnock.damage / 2, Enemy.NO_ATTRIBUTE);
					mKnock.vy /= 2;
				}
			}
		}
	}

	// 下にある敵を巻き込んで吹っ飛ぶ
	public void setKnockCollision(Enemy e) {
		// Passes on half the knock speed and damage, then stops this enemy's own flight. It does
		// nothing when mIsNotKnock is set.
		if (!mIsNotKnock) {
			e.setKnockMotion(mKnock.vy / 2);
			e.damage(mKnock.damage / 2, Enemy.NO_ATTRIBUTE);
			mKnock.vy = 0;
		}
	}

	public void interfaceStatus() {
		// For example, hp 30 of 100 gives a fill of 19.2. Below 20% the bar turns red.
		mInterface.fWidth = (float) (mStatus.hp / mStatus.hpMax * 64f);

		if (mStatus.hp < mStatus.hpMax * 0.2) {
			mInterface.r = 1;
			mInterface.g = 0;
			mInterface.b = 0;
		} else {
			mInterface.r = 0;
			mInterface.g = 1;
			mInterface.b = 0;
		}
		mInterface.x = mCenterPos.x - mInterface.bWidth / 2;
		mInterface.y = mDrawPos.y - 16;
	}

	public void setDamageEffectPos() {
		mDamagePos.set(mCenterPos.x, mInfo.y);
	}

	public void drawInterface(GL10 gl) {
		if (mInfo.isDraw && mInterface.isDraw) {
			GraphicUtil.drawRectangle(gl, mInterface.x + 2,
					mInterface.y + 2, mInterface.fWidth, 4,
					mInterface.r, mInterface.g, mInterface.b, 1.0f);
		}
	}

	/**
	 * maxHp × parcnt plus a random -5 to 4. A maxHp of 200 and parcnt of 0.1 give 15 to 24.
	 */
	public float playerHpDamage(Player player, float parcnt) {
		return (float) (player.getStatus().maxHp * parcnt + Global.rand
				.nextInt(10) - 5);
	}

	// ダメージを与える
	public void damage(float damage, int type) {
		if (!mIsDeath && !mIsInvincible) {
			// 耐性による威力変化
			damage = damage * getTolerantRatio(type) * mDamageFilter;
			damage = (float) Math.ceil(damage);

			// HPより与ダメ判定
			if (mStatus.hp <= damage) {
				// とどめは小数点でないようにする
				damage = (float) mStatus.hp + 1;
			}
			mStatus.hp -= damage;

			// Kept so collision and setKnockCollision can pass half of this hit on to enemies
			// struck in flight.
			if (mKnock.isProc) {
				mKnock.damage = damage;
			}

			//復活能力
			if ((mStatus.ability & REBIRTH) == REBIRTH) {
				checkRebirth();
			}

			// The hit colours are set before setDeathMotion, so a killing blow ends in the knock
			// colours set by setKnockMotion.
			setDamageEffect();
			new EffectDamage(mDamagePos.x, mDamagePos.y, (int) damage,
					1, 1, 1, 1);

			// HPは0.0fまでしか下がらない
			if (mStatus.hp < 0.0f) {
				mStatus.hp = 0.0f;
				setDeathMotion();
			}
			MySE.play(R.raw.se_31);

			mIsDamage = true;
		}
	}

	// ダメージを与える(無敵状態でも通る)
	public void megaDamage(float damage, int type) {
		if (!mIsDeath) {
			// 耐性による威力変化
			damage = damage * getTolerantRatio(type) * mDamageFilter;
			damage = (float) Math.ceil(damage);

			// HPより与ダメ判定
			if (mStatus.hp <= damage) {
				// とどめは小数点でないようにする
				damage = (float) mStatus.hp + 1;
			}
			mStatus.hp -= damage;

			if (mKnock.isProc) {
				mKnock.damage = damage;
			}

			//復活能力
			if ((mStatus.ability & REBIRTH) == REBIRTH) {
				checkRebirth();
			}

			setDamageEffect();
			new EffectDamage(mDamagePos.x, mDamagePos.y, (int) damage,
					1, 1, 1, 1);

			// HPは0.0fまでしか下がらない
			if (mStatus.hp < 0.0f) {
				mStatus.hp = 0.0f;
				setDeathMotion();
			}
			MySE.play(R.raw.se_31);

			mIsDamage = true;
		}
	}
	public void hit(float damage, float x, float y){
		
	}
	// AUTO 戦闘
	public void autoBattle(Player player, int line) {
		if (mIsUpdate && !mIsInvincible && !mIsNotAutoBattle) {
			mAb.inPosY = player.getInfo().basePos.y;
			mAb.isProc = true;
			attack(player);
		}
	}

	// プレイヤーゲージ減少
	public void attack(Player player) {
		// The player only loses HP on frames where the animation reports an attack point.
		if (mAnime.checkAttack()) {
			player.damage(mStatus.atk);
		}
	}

	// ダメージを与え、押し戻す
	public void kickBackDamage(float damage, int type) {
		if (!mIsInvincible) {
			float tolerantRatio = getTolerantRatio(type);
			damage(damage, type);
			if (!mAb.isKickBack) {
				mAb.knockY = 0;
				mAb.knockVY = KICKBACK_V * tolerantRatio;
				mAb.isKickBack = true;
			}
		}
	}

	// AutoBattle移動
	public void autoBattleMotion() {
		float distance = (mCenterPos.y + mInfo.rad) - mAb.inPosY;
		mInfo.vy = 0;
		mInfo.vx = 0;

		if (distance > mVelocity)
			mInfo.vy = -mVelocity;

		if (mAb.isKickBack) {
			mAb.knockVY *= 0.8f;
			mAb.knockY += mAb.knockVY + mVelocity;
			if (mAb.knockY + (mInfo.y + mInfo.bheight / 2) + mInfo.rad >= mAb.inPosY) {
				mAb.knockY = 0;
				mAb.knockVY = 0;
				mAb.isKickBack = false;
			}
		}
	}

	// 与ダメージ吹っ飛ばし
	public void knockDamage(float damage, int type, int level) {
		if (type == MAGIC_DAMAGE) {
			setKnockMotion(KNOCK_V[level] * mKnock.sub);
			damage(damage, type);
		} else if (!mIsInvincible) {
			if (!mIsNotKnock) {
				setKnockMotion(KNOCK_V[level] * mKnock.sub);
			}
			if (mIsNotDamage) {
				damage(0, type);
			} else {
				damage(damage, type);
			}
		}
	}

	/**
	 * Resets height and z to base and sets red tint and blend. It cancels auto-battle, special
	 * animation and slow time. Starting length at MOMENTUM_LENGTH makes the first trail appear as
	 * soon as the enemy moves up.
	 */
	public void setKnockMotion(float vy) {
		mKnock.vy = vy;

		// ベースサイズにリセット
		mInfo.height = mInfo.bheight;
		mInfo.z = mInfo.bz;
		mMyColor.set(1, 0, 0, 1, true);
		mBlend.set(1, 0, 0, 1, true);
		mOnAndOfFrame = 0;

		mKnock.length = MOMENTUM_LENGTH;

		mKnock.isProc = true;
		mAb.isProc = false;
		mIsSpecial = false;
		mIsSpaceTime = false;
		mAnime.play();
	}

	// 吹っ飛び
	public void knockMotion() {
		// Upward travel (negative vy) adds to length. Every 80 pixels it spawns a trail effect at
		// the enemy's feet.
		mKnock.length += -mInfo.vy;
		if (mKnock.length > MOMENTUM_LENGTH) {
			new EffMomentum(mInfo.x + mInfo.bwidth / 2 - 32, mInfo.y
					+ mInfo.height, 64, 64, 0, mDrawPriority, 1.0f);
			mKnock.length = 0;
		}

		// The knock ends when the speed drops below 1. For example, from -20 it takes 14 decays,
		// since 20 × 0.8¹⁴ ≈ 0.88. The colours are restored and isEnd is set until the next normal
		// motion frame.
		if (_knockMotion()) {
			mKnock.vy = 0;
			mKnock.isProc = false;
			mKnock.isEnd = true;
			mMyColor.set(1, 1, 1, 1, true);
			mBlend.set(1, 1, 1, 1, false);
			mOnAndOfFrame = 0;
		}
	}

	// 回転、縮小死亡演出
	public void setDeathMotion() {
		// mIsDeath is set first so motion and enemyState switch to their death branches. The pivot
		// is centred for the spin.
		mIsDeath = true;
		mPivot.x = mInfo.width / 2;
		mPivot.y = mInfo.height / 2;
		setKnockMotion(DEATH_V);
		mAnime.play();
	}

	/**
	 * Each call slows the upward launch, shrinks the sprite and shadow by reduce, and turns 40
	 * degrees. With frame 15 and seFrame 7, the sound can play on the 4th call and the enemy is
	 * removed after the 8th call.
	 */
	public void deathMotion() {
		_knockMotion();

		mScaling.x -= mDeath.reduce;
		mScaling.y -= mDeath.reduce;
		mInfo.size -= mDeath.reduce;

		mShadow.setSize(mInfo.size);

		// 回転
		mInfo.angle += mDeath.deg;
		if (mInfo.angle > 359) {
			mInfo.angle -= 359;
		}

		++mDeath.timer;

		if (mDeath.timer == mDeath.seFrame && mDeath.isPlaySe) {
			MySE.play(mDeath.se);
		}

		// Second increment this call, so timer rises by 2 each frame. This leaves two trail
		// effects on either side, an orb worth the score unless mIsCreateOrb is cleared, and
		// removal through the system.
		if (++mDeath.timer > mDeath.frame) {
			new EffMomentum(mInfo.x - MOMENTUM_LENGTH / 16, mInfo.y, 64, 64,
					90, -1, 1.0f);
			new EffMomentum(mInfo.x + MOMENTUM_LENGTH / 16, mInfo.y, 64, 64,
					270, -1, 1.0f);
			if (mIsCreateOrb) {
				createOrb(mCenterPos.x, mCenterPos.y, mStatus.score);
			}
			mESystem.death(this);
		}
	}

	// 吹っ飛び速度を減衰させ、止まりかけたらtrue
	public boolean _knockMotion() {
		// The decayed knock speed becomes the frame's vy. Above the top edge (y < 0) vertical
		// motion stops while the knock keeps decaying.
		mKnock.vy *= 0.8f;
		mInfo.vy = mKnock.vy;
		if (mInfo.y < 0) {
			mInfo.vy = 0;
		}

		return Math.abs(mKnock.vy) < 1;
	}

	//　ダメージエフェクト
	public void setDamageEffect() {
		// Pink tint with a red additive flash. onAndOf keeps it for 5 frames (4 down to -1) before
		// restoring white.
		mMyColor.set(1f, 0.7f, 0.7f, 1, true);
		mBlend.set(1, 0, 0, 1, true);
		mOnAndOfFrame = 4;
	}

	//　ブレンド色の点滅
	public void onAndOf() {
		// ノックバック時は点滅
		if (mKnock.isProc) {
			// Parity alternates the flash between red and white on each frame of the knock.
			if (mOnAndOfFrame++ % 2 == 0) {
				mBlend.set(1, 0, 0);
			} else {
				mBlend.set(1, 1, 1);
			}
		} else if (mIsDamage) {
			if (mOnAndOfFrame >= 0) {
				--mOnAndOfFrame;
			}
			if (mOnAndOfFrame < 0) {
				mMyColor.set(1, 1, 1);
				mBlend.set(1, 1, 1, 1, false);
				mOnAndOfFrame = 0;
				mIsDamage = false;
			}
		}
	}

	/**
	 * Each damage type checks the flags in a fixed order and the first match wins. For blow:
	 * RESIST_BLOW 0.25, STRING_BLOW 0.5, STRING_MAGIC 1.5, RESIST_MAGIC 2. Magic mirrors this. Any
	 * other type, such as NO_ATTRIBUTE, returns 1.
	 */
	public float getTolerantRatio(int type) {
		float rtn = 1.0f;
		if (type == BLOW_DAMAGE) {
			if ((mStatus.ability & RESIST_BLOW) == RESIST_BLOW) {
				rtn = 0.25f;
			} else if ((mStatus.ability & STRING_BLOW) == STRING_BLOW) {
				rtn = 0.50f;
			} else if ((mStatus.ability & STRING_MAGIC) == STRING_MAGIC) {
				rtn = 1.50f;
			} else if ((mStatus.ability & RESIST_MAGIC) == RESIST_MAGIC) {
				rtn = 2.00f;
			}
		} else if (type == MAGIC_DAMAGE) {
			if ((mStatus.ability & RESIST_MAGIC) == RESIST_MAGIC) {
				rtn = 0.25f;
			} else if ((mStatus.ability & STRING_MAGIC) == STRING_MAGIC) {
				rtn = 0.50f;
			} else if ((mStatus.ability & STRING_BLOW) == STRING_BLOW) {
				rtn = 1.50f;
			} else if ((mStatus.ability & RESIST_BLOW) == RESIST_BLOW) {
				rtn = 2.00f;
			}
		}
		return rtn;
	}

	// 動かす
	public void motion() {
		// 死亡している時
		if (mIsDeath) {
			deathMotion();
		} else if (mIsRebirth) { // 復活
			mMotion.motion_rebirth(this);
		} else if (mKnock.isProc) { // ノック吹っ飛び時
			knockMotion();
		} else {
			// 特殊攻撃演出
			special();

			// AUTO 戦闘
			if (mAb.isProc) {
				autoBattleMotion();
			}

			// isEnd stays true from the end of a knock until the first normal frame after it.
			mKnock.isEnd = false;
		}
	}

	/**
	 * The specialAI hook runs first. Then each ability bit runs its own Motion routine, so several
	 * can act in the same frame.
	 */
	public void special() {
		// 特殊能力
		specialAI();

		if ((mStatus.ability & CURE) == CURE) {
			mMotion.motion_cure(this);
		}
		if ((mStatus.ability & SPLIT) == SPLIT) {
			mMotion.motion_split(this);
		}
		if ((mStatus.ability & DIVE_GRAUND) == DIVE_GRAUND) {
			mMotion.motion_dive(this);
		}
		if ((mStatus.ability & TELEPORTATION) == TELEPORTATION) {
			mMotion.motion_teleportation(this);
		}
		if ((mStatus.ability & JUMP) == JUMP) {
			mMotion.motion_jump(this);
		}
		if ((mStatus.ability & BODY_BLOW) == BODY_BLOW) {
			mMotion.motion_bodyblow(this);
		}

		// 特殊能力が無いとき自動で前進
		if ((mStatus.ability & NONE_MASK) == 0) {
			mMotion.move_forward(this);
		}
	}

	public void specialAI() {

	}

	// 特殊ライン変更
	public void moveChange() {
		mMove = new MoveType();

		switch (mNextMoveType) {
		case MOVE_ZIGZAG: {
			initZigzag();
			break;
		}
		case MOVE_THWOMP: {
			initThwomp();
			break;
		}
		case MOVE_SLOWLY: {
			initSlowly();
			break;
		}
		}

		mCurrentMoveType = mNextMoveType;
	}

	/**
	 * The constructor sets the current type to MOVE_NONE, so the first call builds the next
	 * pattern. It only runs from walkAnimetion.
	 */
	public void specialMove() {
		if (mIsMove) {
			if (mCurrentMoveType != mNextMoveType) {
				moveChange();
			}
			
			switch (mCurrentMoveType) {
			case MOVE_BOUND: {
				break;
			}
			case MOVE_ZIGZAG: {
				zigzag();
				break;
			}
			case MOVE_FLUFFY: {
				break;
			}
			case MOVE_THWOMP: {
				thwomp();
				break;
			}
			case MOVE_SLOWLY: {
				slowly();
				break;
			}
			case MOVE_COCKROACH: {
				break;
			}
			}
		}
	}

	//　跳ねるように移動
	public void initBound() {
		float p = 4;
		float a = 2;
		mMove.posZ = new float[] { -p * a, -p, 0, -p, -p * a, -p, 0, -p };
		mMove.numbers = new int[] { 5, 7 };
	}

	/**
	 * On landing frames the enemy stops, and it is squashed by 6 for the first 8 ticks of each.
	 */
	public void bound() {
		int index = mAnime.index;
		int anime = mAnime.number;

		// 跳ねる時のZ情報をセット
		mInfo.z = mMove.posZ[index];

		for (int i = 0; i < mMove.numbers.length; ++i) {
			if (anime == mMove.numbers[i]) {
				mInfo.vy = 0;
				mInfo.vx = 0;
				mScaling.y = (mAnime.timer < 8 ? -6 : 0);
			}
		}
	}


	//　左右に揺れながら移動
	public void initZigzag() {
		int frame = 0;
		int[] animeTable = mAnime.ANIMETION[1][0];
		for (int i = 0; i < animeTable.length; ++i) {
			frame += animeTable[i];
		}
		mMove.deg = 360.0f / frame;
		mMove.scaling = new PointF(mInfo.bwidth * 1.1f - mInfo.bwidth,
				mInfo.bheight * 1.1f - mInfo.bheight);
	}

	/**
	 * The sideways offset swings ±5 pixels. Taking the angle modulo 180 keeps the sine
	 * non-negative, so the size swells twice per cycle.
	 */
	public void zigzag() {
		mMove.angle += mMove.deg;
		if (mMove.angle > 359) {
			mMove.angle -= 359;
		}

		mMotionPos.x = Trigon.cos((int) mMove.angle) * 5;

		float deg = (mMove.angle % 180);

		mScaling.x = Trigon.sin((int) deg) * mMove.scaling.x;
		mScaling.y = Trigon.sin((int) deg) * mMove.scaling.y;
	}

	//　しゃがんだり立ったり移動
	public void initThwomp() {
		int frame = 0;
		int[] animeTable = mAnime.ANIMETION[0][0];
		int[] timerTable = mAnime.ANIMETION[1][0];
		for (int i = 0; i < animeTable.length; ++i) {
			if (animeTable[i] != 5 && animeTable[i] != 7) {
				frame += timerTable[i];
			}
		}
		mMove.deg = 360.0f / frame;
		mMove.scaling = new PointF(mInfo.bwidth * 1.05f - mInfo.bwidth,
				mInfo.bheight * 1.05f - mInfo.bheight);
	}

	/**
	 * At the start of frame 5 the angle resets. On frames 5 and 7 the enemy stops and shakes the
	 * screen on their first tick. Otherwise the angle advances and wraps below 180, so the size
	 * only grows.
	 */
	public void thwomp() {
		if (mAnime.number == 5 && mAnime.timer == 0) {
			mMove.angle = 0;
		}

		if (mAnime.number == 5 || mAnime.number == 7) {
			mInfo.vx = 0;
			mInfo.vy = 0;
			if (mAnime.timer == 0) {
				Shake.play(2.5f, 8, false);
			}
		} else {
			mMove.angle += mMove.deg;
			if (mMove.angle > 179) {
				mMove.angle -= 179;
			}
		}

		mScaling.x = Trigon.sin((int) mMove.angle) * mMove.scaling.x;
		mScaling.y = Trigon.sin((int) mMove.angle) * mMove.scaling.y;
	}

	//　ゆっくり傾ムキコミ移動
	public void initSlowly() {
		int frame = mAnime.getFrame(0);
		mMove.deg = 360.0f / frame;
		mMove.scaling = new PointF(mInfo.bwidth * 1.1f - mInfo.bwidth,
				mInfo.bheight * 1.1f - mInfo.bheight);
	}

	/**
	 * Tilts the sprite up to ±7.5 degrees and pulses its size. On frames 5 and 7 it also stops
	 * moving.
	 */
	public void slowly() {
		if (mAnime.number == 5 && mAnime.timer == 0) {
			mMove.angle = 0;
		}

		if (mAnime.number == 5 || mAnime.number == 7) {
			mInfo.vx = 0;
			mInfo.vy = 0;
		}

		mMove.angle += mMove.deg;
		if (mMove.angle > 359) {
			mMove.angle -= 359;
		}

		mInfo.angle = Trigon.sin((int) mMove.angle) * 7.5f;

		float deg = (mMove.angle % 180);

		mScaling.x = Trigon.sin((int) deg) * mMove.scaling.x;
		mScaling.y = Trigon.sin((int) deg) * mMove.scaling.y;

	}

	public void setNextHitHp() {
	}

	//　次のラインを調べ、目の前にある場所に移動する
	public boolean adjustLine() {
		float toCenter = mInfo.x - lineCenterX(mNextLine);
		mInfo.vx = (toCenter > 0) ? -mVelocity : mVelocity;
		mInfo.vy = 0;

		boolean isArrive = false;
		mIsInvincible = true;
		if (Math.abs(toCenter) < mVelocity) {
			mInfo.x = lineCenterX(mNextLine);
			mInfo.vx = 0;
			mInfo.vy = mVelocity;
			mCurrentLine = mNextLine;
			isArrive = true;
			mIsInvincible = false;
		}
		return isArrive;
	}

	//　Animetionチェック
	public void animetion() {
		if (mAnime.isPlay) {
			checkAction();
			animetionState();
		}
	}
	
	/**
	 * Motion indices: 3 knock, 2 attack, 1 flight, 0 walk. An active special keeps its own motion.
	 * The animation restarts only when the index changes.
	 */
	public void checkAction() {
		// 動作状態チェック
		if (mKnock.isProc) {
			mNextMotion = 3;
		} else if (mIsSpecial) {
			return;
		} else if (mAb.isProc) {
			mNextMotion = 2;
		} else if (mIsFlight) {
			mNextMotion = 1;
		} else {
			mNextMotion = 0;
		}

		if (mCurrentMotion != mNextMotion) {
			changeAnimetion();
		}
	}

	// state animetion
	public void animetionState() {
		// Walking is the only state that also runs the movement pattern, through walkAnimetion.
		if (mIsDeath) {
			deathAnimetion();
		} else if (mKnock.isProc) {
			knockAnimetion();
		} else if (mIsSpecial) {
			specialAnimetion();
		} else if (mAb.isProc) {
			attackAnimetion();
		} else if (mIsFlight) {
			flightAnimetion();
		} else {
			walkAnimetion();
		}
	}

	/**
	 * Switches right away instead of waiting for checkAction. The repeat count is used up by
	 * specialAnimetion.
	 */
	public void setSpecialAnimetion(int motion, int repeat) {
		mNextMotion = motion;
		mIsSpecial = true;
		mAnime.repeat = repeat;
		changeAnimetion();
	}

	/**
	 * Clears size, z and offsets left by the previous pattern before the new motion starts.
	 */
	public void changeAnimetion() {
		mInfo.z = mInfo.bz;
		mInfo.width = mInfo.bwidth;
		mInfo.height = mInfo.bheight;
		mMotionPos.set(0, 0);
		mScaling.set(0, 0);

		mAnime.setMotion(mNextMotion);
		mAnime.setState();
		mCurrentMotion = mNextMotion;
	}

	// 歩き状態
	public void walkAnimetion() {
		mAnime.update();
		specialMove();
	}

	// 飛行時
	public void flightAnimetion() {
		mAnime.update();
	}

	// ノックバック吹っ飛び状態
	public void knockAnimetion() {
		mAnime.update();
	}

	// 死亡状態
	public void deathAnimetion() {
		mAnime.update();
	}

	// 攻撃状態
	public void attackAnimetion() {
		mAnime.update();
		mMotion.normal_attack_motion(this);
	}

	// 特殊状態
	public void specialAnimetion() {
		// Each time update returns true, one repeat is used. Below 1, the animation parks on the
		// last frame of the current motion and clears mIsSpecial so the next checkAction chooses
		// normally.
		if (mAnime.update()) {
			if (--mAnime.repeat < 1) {
				mAnime.index = mAnime.ANIMETION[0][mAnime.MOTION_NUM].length - 1;
				mAnime.number = mAnime.ANIMETION[0][mAnime.MOTION_NUM][mAnime.index];
				mIsSpecial = false;
			}
		}
	}

	public void createOrb(float x, float y, int score) {
		ActorTask.add(new Orb(x, y, score));
	}

	public void checkRebirth() {

	}

	/**
	 * The getters return the live objects, so changes made by callers affect this enemy directly.
	 */
	public final EnemyInfo getInfo() {
		return mInfo;
	}

	public final EnemyStatus getStatus() {
		return mStatus;
	}

	public final PointF getCenterPos() {
		return mCenterPos;
	}

	public final Animetion getAnime() {
		return mAnime;
	}

	public final float getHitLength() {
		return mInfo.rad;
	}

	public final int getCurrentLine() {
		return mCurrentLine;
	}

	public final int getTexture() {
		return mTexture;
	}

	public final PointF getDrawPos() {
		return mDrawPos;
	}

	public final boolean getFlight() {
		return mIsFlight;
	}

	public final boolean getInvincible() {
		return mIsInvincible;
	}

	public final boolean getIsDeath() {
		return mIsDeath;
	}

	public final boolean getSpaceTime() {
		return mIsSpaceTime;
	}

	public final boolean getIsKnock() {
		return mKnock.isProc;
	}

	public final EnemySystem getSystem() {
		return mESystem;
	}

	// sets...
	public void setX(float x) {
		mInfo.x = x;
	}

	public void setY(float y) {
		mInfo.y = y;
	}

	public void setV(float v) {
		mInfo.vy = v;
	}

	public void setNextLine(int line) {
		mNextLine = line;
	}

	/**
	 * hpMax is left unchanged, so the HP bar still compares against the original maximum.
	 */
	public void setHP(int hp) {
		mStatus.hp = hp;
	}

	public void setIsSpaceTime(boolean isSpaceTime) {
		mIsSpaceTime = isSpaceTime;
	}

	public void setIsDelete(boolean isDelete) {
		mIsDelete = isDelete;
	}

	public void setIsExist(boolean isExist) {
		mStatus.isExist = isExist;
	}

	public void setScaling(float x, float y) {
		mScaling.set(x, y);
	}

	public void setMotionPos(float xx, float yy) {
		mMotionPos.set(xx, yy);
	}

	// ノックバックフィルター
	public void setNotKnock(boolean isNotKnock) {
		mIsNotKnock = isNotKnock;
	}

	// クローンの生成
	public Enemy myClone() {
		return null;
	}

	public void setAbility() {

	}

	// setTransfo.... 変身したかどうか

	public void setTransfo(boolean isTransfo) {

	}

	// setOrbPosition ... オーブの位置をセット
	public void setOrbPosX(float x) {
	}

	public void setOrbPosY(float y) {
	}
}
