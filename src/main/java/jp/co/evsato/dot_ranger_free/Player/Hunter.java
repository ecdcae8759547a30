/*
 * Drives a hunter unit that fights with melee hits, volleys of arrows and a timed trap. Each
 * frame, motionCheck (called from the base class) picks a motion with priority melee, then
 * shooting, then trapping, then walking, and update dispatches to that motion's routine. Shooting
 * is split into a scan (checkAutoShoot), target assignment (doAutoShoot) and frame-by-frame firing
 * (autoShoot), all sharing the Shoot record and the pooled Distance array. Stats and damage tables
 * are indexed by level minus one, so level must be at least 1. Arrows and traps are kept in
 * mBullet until they stop existing.
 */
package jp.co.evsato.dot_ranger_free.Player;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Effect.EffCircleRange;
import jp.co.evsato.dot_ranger_free.Effect.EffCollision;
import jp.co.evsato.dot_ranger_free.Effect.EffMagicAura;
import jp.co.evsato.dot_ranger_free.Effect.EffMagicFlash;
import jp.co.evsato.dot_ranger_free.Effect.EffMagicImpact;
import jp.co.evsato.dot_ranger_free.Effect.EffMagicSquare;
import jp.co.evsato.dot_ranger_free.Effect.EffTrapBall;
import jp.co.evsato.dot_ranger_free.Enemy.Enemy;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.Player.PlyBullet.Arrow;
import jp.co.evsato.dot_ranger_free.Player.PlyBullet.Bullet;
import jp.co.evsato.dot_ranger_free.Player.PlyBullet.Trap;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.Trigon;

public class Hunter extends Player {

	/**
	 * Trap step 1 offsets the sprite each frame by a random amount in [-1.5, 1.5) on both axes.
	 */
	public static final double SHAKE_WIDTH			= 1.5F;

	public static final float DEFAULT_HP           	= PlayerSpec.htHp[0];
	public static final float DEFAULT_MP           	= 0.0F;
	public static final float DEFAULT_ATK          	= 2.0F;
	public static final float DEFAULT_DEF          	= 3.0F;
	public static final float DEFAULT_EXTENT        = 256.0F;
	public static final float DEFAULT_RANGE         = 256.0F;
	public static final float DEFAULT_MAX_HP       	= PlayerSpec.htHp[0];
	public static final float DEFAULT_MAX_MP       	= 1.0F;

	public static final float GROW_HP             	= 1.0F;
	public static final float GROW_MP            	= 0.0F;
	public static final float GROW_ATK           	= 1.0F;
	public static final float GROW_DEF           	= 1.0F;

    public static final int   FORWARD_LEVEL			= 0;	//前進レベルのデフォルト値

	// モーション共通
	protected static final int BATTLE_ANIMATIONS	= 3;
	protected static final int DAMAGE_MOTION		= 2;

	// 矢関係
	public static final int SHOOT_ANIMATIONS		= 3;
	public static final int SHOOT_INTERVAL			= 4;	// 発射間隔
	public static final int SHOOT_START				= 32;	// 発射準備
	public static final int MOTION_SHOOT			= 11;
	public static final int CONCURRENT_SHOOT_MAX	= 5;	// 同時発射の最大数

	// 罠関係
	public static final int MOTION_TRAP				= 12;
	/**
	 * Counted by the trap timer in step 1; the unit shakes for this many frames before the trap is
	 * thrown.
	 */
	public static final int TRAP_SET_FRAME			= 420;	// 罠設置フレームの値
	public static final int IMAGE_R_TRAP1			= 12;	// 罠を持ち上げる
	public static final int IMAGE_R_TRAP2			= 13;	// 罠を設置する
	public static final int IMAGE_R_TRAP3			= 14;	// 待機

	public static final int MOTION_TALE   			= 12;

	/**
	 * Indexed by level minus one and multiplied by atkAppend when the Trap bullet is created.
	 */
	public static final float[] sTrapDamage = {	5F, 9F, 13F, 26F, 62F, 118F, 239F, 484F };
	/**
	 * Arrow damage is base times (min + random * plus), so 0.9 to 1.1 of base. At level 1 this is
	 * 6.3 to 7.7 before atkAppend.
	 */
	public static final float[] sShootDamage = { 7.0F, 18.0F, 22.0F, 29.0F, 53.0F, 68.0F, 105.0F, 146.0F };
	public static final float[] sShootDamageMin	= { 0.9F,  0.9F,  0.9F, 0.9F,  0.9F,  0.9F,  0.9F,  0.9F	};
	public static final float[] sShootDamagePlus = { 0.2F,  0.2F,  0.2F,  0.2F,  0.2F,  0.2F,  0.2F,  0.2F };

	public static final int[] sShootAnimation = {
		8, 9, 10
	};

	/**
	 * Indexed [difficulty][level - 1][animation frame], giving how many frames each shoot sprite
	 * stays. The first two entries sum to 32, equal to SHOOT_START, so arrows begin with the third
	 * sprite. The motion ends at SHOOT_START plus the third entry (101 frames at difficulty 0),
	 * when the animation also wraps, provided both counters started at zero together.
	 */
	public static final int[][][] sShootWait = {
		{ { 8, 24, 69 }, { 8, 24, 69 }, { 8, 24, 69 }, { 8, 24, 69 }, { 8, 24, 69 }, { 8, 24, 69 }, { 8, 24, 69 }, { 8, 24, 69 } },
		{ { 8, 24, 46 }, { 8, 24, 46 }, { 8, 24, 46 }, { 8, 24, 46 }, { 8, 24, 46 }, { 8, 24, 46 }, { 8, 24, 46 }, { 8, 24, 46 } },
		{ { 8, 24, 23 }, { 8, 24, 23 }, { 8, 24, 23 }, { 8, 24, 23 }, { 8, 24, 23 }, { 8, 24, 23 }, { 8, 24, 23 }, { 8, 24, 23 } }
	};

	/**
	 * Per-level base arrow count per volley; doAutoShoot adds a random 0.4 to 0.6 and truncates.
	 */
	public static final float[] sConcurrentShoot = {
		1.0F, 1.5F, 2.0F, 2.5F, 3.0F, 3.5F, 4.0F, 4.5F
	};

	protected static final int[] sBattleAnimation = {
		8, 9, 10
	};

	/**
	 * Frames per melee sprite for each difficulty; damage lands when the second entry finishes, 8
	 * + 16 = 24 frames into the cycle at difficulty 0.
	 */
	protected static final int[][] sBattleWait = {
		{  8, 16,  8 },
		{  6, 12,  6 },
		{  4,  8,  4 }
	};

	protected static final float[] sBattleMove = {
		-0.5F, -0.5F, -0.5F, -0.5F
	};

	/**
	 * Keeps one Distance array per requested length for the life of the class, shared by every
	 * Hunter. Entries keep data from earlier scans, so readers must only trust the leading entries
	 * they overwrote.
	 */
	static private Hashtable<Integer, Distance[]> distancesPool = new Hashtable<Integer, Distance[]>();
	/**
	 * Returns the pooled array of this length, building and caching it on first request; a length
	 * of 0 caches an empty array.
	 */
	public static Distance[] getDistances(int length)
	{
		Distance[] distances;

		if(distancesPool.containsKey(length) == false)
		{
			distances = new Distance[length];
			for(int i = 0; i < length; i++)
			{
				distances[i] = new Distance();
			}

			distancesPool.put(length, distances);
		}
		else
		{
			distances = distancesPool.get(length);
		}
		return distances;
	}

	// 遠距離攻撃用情報
	class Shoot
	{
		public static final int WAIT     =	0;
		public static final int ACTION   =	1;
		public static final int COOLDOWN =	2;

		/**
		 * Set once mWait reaches SHOOT_START and cleared when the target queue empties. While set,
		 * checkAutoShoot reports true without rescanning.
		 */
		public boolean isAction;
		public int step;
		public float dx[];
		/**
		 * dx, dy and angle are indexed by the enemy's slot in dist, not by arrow, so two arrows at
		 * the same enemy share and overwrite one entry.
		 */
		public float dy[];
		public float angle[];
		/**
		 * Queue of dist indexes. autoShoot consumes it from the end by decrementing count.
		 */
		public int target[];
		public int count;
		/**
		 * Number of leading dist entries filled by the latest scan; entries past it are stale.
		 */
		public int enemyCount;
		/**
		 * Frames since firing began; an arrow leaves whenever it is a multiple of SHOOT_INTERVAL.
		 */
		public int timer;

		public Distance[] dist = null;

		public Shoot()
		{
			isAction    = false;
			step        = WAIT;
			dx          = new float[CONCURRENT_SHOOT_MAX];
			dy          = new float[CONCURRENT_SHOOT_MAX];
			angle       = new float[CONCURRENT_SHOOT_MAX];
			target      = new int[CONCURRENT_SHOOT_MAX];
			count       = 0;

			enemyCount  = 0;

			timer       = 0;
		}
	}

	// 罠用情報
	class TrapInfo
	{
		public PointF pos[];
		public int num;
		public int step;
		public int timer;

		public EffMagicSquare[] magicSquare;
		public EffMagicFlash[]  magicFlash;
		public EffMagicAura     magicAura;
		public EffMagicImpact   magicImpact;

		/**
		 * Puts the landing spot in one of four lanes, with x = lane * LINE_WIDTH + 8 and y in [64,
		 * 306.8).
		 */
		public TrapInfo()
		{
			pos = new PointF[1];
			for(int i = 0; i < 1; ++i)
			{
				boolean isDouble;
				float x, y;

				x = ( (int)( Math.random() * 4.0 ) ) * LINE_WIDTH + 8.0F;
				y = (float) Math.random() * 242.79999F + 64.0F;

				// Rerolls y while the spot is within 1 horizontally and 32 vertically of an
				// earlier spot; with one slot there are no earlier spots, so the check passes at
				// once.
				do
				{
					isDouble = false;
					for(int j = 0; j < i; ++j)
					{
						if(x >= pos[j].x - 1.0F && x < pos[j].x + 1.0F
						&& y >= pos[j].y - 32.0F  && y < pos[j].y + 32.0F)
						{
							isDouble = true;
							y = (float) Math.random() * 242.79999F + 64.0F;
							break;
						}
					}
				} while(isDouble == true);

				pos[i] = new PointF(x, y);
			}

			num        = 0;
			step       = 0;
			timer      = 0;

			magicSquare = new EffMagicSquare[1];
			magicFlash  = new EffMagicFlash[2];
			magicAura   = null;
		}

		/**
		 * Stops each existing effect and drops the references. It also nulls the magicSquare array
		 * itself, and trap() discards the whole record right after.
		 */
		public void delete()
		{
			for(int i = 0; i < 1; ++i)
			{
				if(magicSquare[i] != null)
					magicSquare[i].setIsExist(false);

				magicSquare[i] = null;
			}
			if(magicFlash[0] != null)
				magicFlash[0].setIsExist(false);

			if(magicFlash[1] != null)
				magicFlash[1].setIsExist(false);

			if(magicAura != null)
				magicAura.setIsExist(false);

			if(magicImpact != null)
				magicImpact.setIsExist(false);

			magicSquare = null;
			magicFlash[0]  = null;
			magicFlash[1]  = null;
			magicAura   = null;
			magicImpact = null;
		}
	}

	/**
	 * Frames since the shoot motion began; cleared on motion change, on entering melee and when
	 * the shoot animation wraps.
	 */
	private int   mWait;

	private Shoot mShoot;
	private TrapInfo mTrap;
	/**
	 * Arrows and traps spawned by this unit; checkTrap starts a new trap only while it is empty,
	 * unless a trap is already in progress.
	 */
	private ArrayList<Bullet> mBullet;
	private DistanceComparator mDistanceComparator;

	public Hunter(int line)
	{
		this(line, DEFAULT_HP, 1, Player.sMaxLp, true);
	}

	/**
	 * level indexes PlayerSpec tables as level - 1, so it must be 1 or more. mTrap stays null
	 * until trap() builds it on demand.
	 */
	public Hunter(int line, float hp, int level, int lp, boolean isLive)
	{
		super(line);

		// メンバ変数初期化
		mInfo.forwardLv		= FORWARD_LEVEL;		// 前進レベル
		initBasePos();								// 基本座標
		mStatus.job            = JOB_HUNTER;        // JOB
		mStatus.subClass       = 0;                 // サブ
		mStatus.attribute      = Enemy.BLOW_DAMAGE; // 属性
		mStatus.toFlightRate   = 1.0F;              // 対飛行補正
		mStatus.level          = level;             // LEVEL
		mStatus.lp             = lp;                // LP
		mStatus.maxLp          = Player.sMaxLp;     // 最大LP
		mStatus.hp             = hp;                // HP
		mStatus.maxHp          = PlayerSpec.htHp[level - 1];  // MAX_HP
		mStatus.mp             = DEFAULT_MP;        // MP
		mStatus.maxMp          = DEFAULT_MAX_MP;    // MAX_MP
		mStatus.atk            = PlayerSpec.htAtk[level - 1]; // ATK
		mStatus.def            = DEFAULT_DEF;       // DEF
		mStatus.range          = PlayerSpec.htRange[Global.mDifficulty][level - 1]; // レンジ
		mStatus.isLive         = isLive;            // 生存

		// 成長率
		mCoeff = new GrowCoefficient(GROW_HP, GROW_MP, GROW_ATK, GROW_DEF);

		// ハンター特殊初期化
		mBullet = new ArrayList<Bullet>();

		mWait	 = 0;
		mShoot	 = new Shoot();
		mDistanceComparator = new DistanceComparator(DistanceComparator.ASC);

		// 生存していなければ死亡状態にする
		if(isLive == false)
			die();

	}

	public void init()
	{

	}

	public void update()
	{

		super.update();

		switch(mInfo.motion)
		{
			// 移動
			case MOTION_WALK:
				walk();
				break;

			case MOTION_BATTLE: // 通常の攻撃
				autoBattleAnimation();
				break;

			case MOTION_SHOOT: // 遠距離攻撃
				autoShoot();
				break;

			case MOTION_TRAP: // 罠
				trap();
				break;

			default:
				break;
		}
		// Bulletを削除
		int loop = mBullet.size();
		for(int i = 0; i < loop; i++)
		{
			Bullet bullet = mBullet.get(i);
			if(bullet.isExist() == false)
			{
				ActorTask.delete(bullet);
				mBullet.remove(i);
				loop--;
				i--;
			}
		}
	}

	public void draw(GL10 gl, int[] textures)
	{
		super.draw(gl, textures);

	    // Drawn after the unit so the debug button appears on top of it.
	    mDebugButton.draw(gl);
	}

	public void tapAction()
	{
		// Clearing the toggle makes one tap kill the unit only once.
		if(mDebugButton.getIsDraw() == true && mDebugButton.getToggle() == true)
		{
			this.die();
			mDebugButton.setToggle(false);
		}
	}

	/**
	 * Returns the unit to level 1 stats. Rebuilding Shoot and dropping mTrap stops any
	 * half-finished volley or trap from resuming.
	 */
	public void reset()
	{
		super.reset();

		mTexture = 47;
		mStatus.isLive = true;
		mStatus.job = JOB_HUNTER;
		mStatus.attribute = Enemy.BLOW_DAMAGE;
		mStatus.toFlightRate = 1.0F;
		mStatus.subClass = 0;
		mIsDraw = true;

		mStatus.level = 1;
		mStatus.exp   = 0.0F;
		mStatus.lp = Player.sMaxLp;
		mStatus.maxLp = Player.sMaxLp;
		mStatus.hp = DEFAULT_HP;
		mStatus.maxHp = DEFAULT_MAX_HP;
		mStatus.mp = DEFAULT_MP;
		mStatus.maxMp = DEFAULT_MAX_MP;
		mStatus.atk = DEFAULT_ATK;
		mStatus.def = DEFAULT_DEF;
		mStatus.range = PlayerSpec.htRange[Global.mDifficulty][0];

		if(mBullet != null)
			mBullet.clear();

		mWait = 0;
		mShoot = new Shoot();
		mTrap = null;

		mInterface = new UnitInterface(this);
		mInterface.doUpdate();

		// レンジ表示設定
		mRangeView = new EffCircleRange(this);
	}

	public void initBasePos()
	{
		// Lane index picks the column, for example lane 2 gives 2 * LINE_WIDTH + LINE_MARGIN_X.
		mInfo.basePos.set(LINE_WIDTH * mInfo.line + LINE_MARGIN_X, BASE_Y);
	}

	protected void motionCheck()
	{
		super.motionCheck();

		boolean isAutoShoot = false;
		boolean isTrap      = false;
		boolean isBattle    = false;

		// Melee may only take over when no shot or trap is running.
		if(mInfo.isAutoBattle == true && mInfo.motion != MOTION_SHOOT && mInfo.motion != MOTION_TRAP)
		{
			if(hasEnableTarget() == true)
				isBattle = true;
		}

		if(isBattle == true)
		{
			mInfo.motion = MOTION_BATTLE;
			mInfo.isAction = false;

			// Abandons any volley in progress so shooting starts from a fresh wait afterward.
			mShoot.isAction = false;
			mShoot.timer    = 0;
			mWait = 0;

		}
		else
		{
			// 射撃も罠もできなければ歩行
			isAutoShoot = checkAutoShoot();
			if(isAutoShoot == false)
			{
				isTrap = checkTrap();
				if(isTrap == false)
				{
					mInfo.motion = MOTION_WALK;
					mInfo.isAction = false;
				}
			}
		}

		if(mInfo.motion != mPrevMotion)
		{
			// During an exchange the animation counters are left alone, but mWait is still cleared
			// below.
			if(mExchange.isAction == false)
			{
				mUndulator.reset();
				// タイマーリセット
				mTimer     = 0;

				// アニメナンバーリセット
				mAnimeNum  = 0;

				// 座標補正
				mInfo.isAutoFix   = true;
			}

			mWait = 0;

		}

		mPrevMotion = mInfo.motion;
	}

	public void levelUp(int level)
	{
		super.levelUp(level);

		// New-level stats come from tables, and HP is fully restored to the new maximum.
		mStatus.atk = PlayerSpec.htAtk[mStatus.level - 1];
		mStatus.maxHp = PlayerSpec.htHp[mStatus.level - 1];
		mStatus.hp = mStatus.maxHp;
		mStatus.range = PlayerSpec.htRange[Global.mDifficulty][mStatus.level - 1];
	}

	public void revive(float rate)
	{
		super.revive(rate);

		mShoot = new Shoot();
		mTrap = null;
	}

	public boolean checkAutoShoot()
	{
		if(mShoot.isAction)
			return true;

		if(mInfo.motion == MOTION_TRAP)
			return true;

		// すでに近い敵を狙い続けている場合も考慮してカウントをリセットする
		Enemy[] eList = PlayerManager.getEnemyList();
		int loop = eList.length;
		// Counts are reset before every scan because the dist array is shared and may hold entries
		// from an earlier call.
		mShoot.count      = 0;
		mShoot.enemyCount = 0;

		// 敵の数分の距離情報を確保
		mShoot.dist = getDistances(loop);
		for(int i = 0; i < loop; i++)
		{
			// Invincible enemies and enemies with bit 8 of ability set are never targeted.
			if(eList[i].getInvincible() == true || (eList[i].getStatus().ability & 8) > 0)
				continue;

			Enemy.EnemyInfo einfo = eList[i].getInfo();
			float ex = einfo.x + einfo.width / 2.0F;
			float ey = einfo.y + einfo.height / 2.0F;
			// 射程内判定
			float diffX = ( mInfo.pos.x + UNIT_HALF_WIDTH ) - ex;
			float diffY = mInfo.pos.y - ey;
			float a = diffX * diffX;
			float b = diffY * diffY;
			float range = ( mStatus.range * mStatus.range );
			if(range > a + b)
			{
				mShoot.dist[mShoot.enemyCount].x = diffX;
				mShoot.dist[mShoot.enemyCount].y = diffY;
				mShoot.dist[mShoot.enemyCount].sql  = a + b;
				mShoot.dist[mShoot.enemyCount].enemy = eList[i];
				mShoot.enemyCount++;
			}
		}

		// 射程内に敵がいて、交代動作中でない場合
		if( 0 < mShoot.enemyCount && mExchange.isAction == false )
		{
			doAutoShoot();
			return true;
		}

		return false;
	}

	public void doAutoShoot()
	{
		// Sorts only the first enemyCount entries, which hold this scan's in-range enemies.
		Arrays.sort(mShoot.dist, 0, mShoot.enemyCount, mDistanceComparator);

		// The 0.4 to 0.6 random offset rounds the table value up or down on truncation. At level 1
		// the value is 1.4 to 1.6, so 1 arrow; at level 2 it is 1.9 to 2.1, so 1 or 2 arrows.
		// Target indexes are written into arrays of CONCURRENT_SHOOT_MAX (5) entries, so this
		// count must stay at 5 or below. The highest table value 4.5 plus 0.6 gives at most 5.
		int concurrentShoot = (int)(sConcurrentShoot[mStatus.level - 1] + Math.random() * 0.2 + 0.4);
		// Needs enemyCount of at least 1. When targets run out, the remaining count shrinks and i
		// restarts at 0, cycling over the sorted enemies. For 3 arrows and 2 enemies the queue
		// becomes [0, 1, 0].
		for(int i = 0; i < concurrentShoot; i++)
		{
			mShoot.target[mShoot.count] = i;
			mShoot.count++;
			if(i + 1 >= mShoot.enemyCount)
			{
				concurrentShoot -= i + 1;
				i = -1;
			}
		}

		mInfo.motion   = MOTION_SHOOT;
		mInfo.isAction = true;
	}

	public void autoShoot()
	{
		if(mStatus.isLive == false)
			return;

		// 発射準備(32フレーム)の後に発射開始
		if(++mWait == SHOOT_START)
			mShoot.isAction = true;

		// 発射
		if(mShoot.isAction)
		{
			mShoot.timer++;
			// 矢の発射
			if(mShoot.timer % SHOOT_INTERVAL == 0)
			{
				// ダメージの乱数値調節
				float fPlus = (float)Math.random() * sShootDamagePlus[mStatus.level - 1] + sShootDamageMin[mStatus.level - 1];
				float damage      = sShootDamage[mStatus.level - 1] * fPlus;
				damage      *= mStatus.atkAppend;		// 攻撃力補正

				// Fires from the end of the queue. For 3 queued arrows, shots leave at timer 4, 8
				// and 12.
				if(--mShoot.count >= 0)
				{
					int idx = mShoot.target[mShoot.count];
					// 敵の描画位置を狙う
					if(mShoot.dist[idx].enemy != null)
					{
						Enemy.EnemyInfo einfo = mShoot.dist[idx].enemy.getInfo();
						float ex = einfo.x + einfo.width / 2.0F;
						float ey = mShoot.dist[idx].enemy.getDrawPos().y + einfo.height / 2.0F;

						// 中央発射位置から近い敵を狙うにゃ～～～
						mShoot.dx[idx] = ( mInfo.pos.x + UNIT_HALF_WIDTH ) - ex + (float)(Math.random() * 10 - 5);
						mShoot.dy[idx] = mInfo.pos.y - ey - 32 + (float)(Math.random() * 10 - 5);

						mShoot.angle[idx] = Trigon.SafeAtan(  mShoot.dist[idx].y / mShoot.dist[idx].x, ( mShoot.dist[idx].x < 0.0f ? true : false )  );
					}

					// 弾を発射
					Arrow arrow = new Arrow(mInfo.pos.x + 16.0F, mInfo.pos.y - 16.0F,
							mShoot.dx[idx], mShoot.dy[idx], mShoot.angle[idx], damage);
					mBullet.add(arrow);
					ActorTask.add(arrow);
				}

				if(mShoot.count <= 0)
				{
					mShoot.isAction = false;
					mShoot.timer    = 0;
				}
			}
		}

		// Ends the motion after SHOOT_START plus the last animation wait for this difficulty and
		// level.
		if(mWait == SHOOT_START + sShootWait[Global.mDifficulty][mStatus.level - 1][SHOOT_ANIMATIONS - 1])
		{
			mInfo.isAction = false;
			mInfo.motion   = MOTION_WALK;
		}

		autoShootAnimation();
	}

	public void autoShootAnimation()
	{
		mSpriteNum = sShootAnimation[mAnimeNum];

		mTimer++;

		int postAnimation = sShootWait[Global.mDifficulty][mStatus.level - 1][mAnimeNum];
		if(mTimer >= postAnimation)
		{
			mAnimeNum++;
			if(mAnimeNum >= SHOOT_ANIMATIONS)
			{
				mAnimeNum = 0;
				mWait = 0;
			}

			mTimer = 0;
		}

		mShadow.fixUnderfoot(mInfo.pos);
	}

	public boolean checkTrap()
	{
		if(mInfo.motion == MOTION_TRAP)
			return true;

		if(mInfo.motion == MOTION_SHOOT)
			return true;

		if(mStatus.isLive == false)
			return false;

		if(mExchange.isAnimation)
			return false;

		boolean isFall = false;

		Enemy[] eList = PlayerManager.getEnemyList();
		int loop = eList.length;
		for(int i = 0; i < loop; i++)
		{
			if(eList[i].getInvincible() == true || (eList[i].getStatus().ability & 8) > 0)
				continue;

			Enemy.EnemyInfo einfo = eList[i].getInfo();

			// 画面内の敵がいて、弾が無いか罠動作中の場合
			if(( einfo.y > -16.0F ) && ( mBullet.size() == 0 || mTrap != null ) )
			{
				isFall = true;
				break;
			}
		}

		if(isFall)
		{
			mInfo.isAction = true;
			mInfo.motion   = MOTION_TRAP;
		}

		return isFall;
	}

	public void doTrap()
	{
		mSpriteNum = IMAGE_R_TRAP1;

		mTrap = new TrapInfo();
		mTrap.num = 1;
		for(int i = 0; i < mTrap.num; ++i)
		{
		}
		mInfo.isAction = true;
	}

	/**
	 * Runs the trap in steps: 0 resets the timer, 1 shakes the unit for TRAP_SET_FRAME frames, 2
	 * throws the trap, 3 waits 62 frames then returns to walking.
	 */
	public void trap()
	{
		if(mTrap == null)
		{
			doTrap();
		}

		mTrap.timer++;
		switch(mTrap.step)
		{
			// Falls through to step 1 on the same frame after zeroing the timer that was just
			// incremented.
			case 0:
				mTrap.timer = 0;
				mTrap.step++;
			case 1:
				mDiffX = (float)(Math.random() * SHAKE_WIDTH * 2 - SHAKE_WIDTH);
				mDiffY = (float)(Math.random() * SHAKE_WIDTH * 2 - SHAKE_WIDTH);

				// 設置フレームに達したら罠を設置
				if(mTrap.timer >= TRAP_SET_FRAME)
				{
					mDiffX = 0;
					mDiffY = 0;
					mSpriteNum = IMAGE_R_TRAP2;
					MySE.play(R.raw.se_17);
					mTrap.timer = 0;
					mTrap.step++;
				}
				break;
			case 2:
				// Compared with ==, so the throw happens exactly 4 frames into step 2.
				if(mTrap.timer == SHOOT_INTERVAL)
				{
					for(int i = 0; i < mTrap.num; ++i)
					{
						// 発射タイミング
						Trap trap = new Trap(mStatus.level, new PointF(mTrap.pos[i].x, mTrap.pos[i].y),
								sTrapDamage[mStatus.level - 1] * mStatus.atkAppend);
						mBullet.add(trap);
						ActorTask.add(trap);

						// Animates a ball from the unit's hand to the trap spot, which sits 8 to
						// the right of the trap's position.
						new EffTrapBall(trap,
								mInfo.pos.x + 18.0F, mInfo.pos.y - 32.0F,
								mTrap.pos[i].x + 8.0F, mTrap.pos[i].y);
					}

					mSpriteNum = IMAGE_R_TRAP3;

					mTrap.timer = 0;
					mTrap.step++;
				}
				break;
			case 3:
				if(mTrap.timer == 62)
				{
					// Clears the trap's effects before dropping it, so checkTrap can start a new
					// trap later.
					mTrap.delete();
					mTrap = null;
					mInfo.isAction = false;
					mInfo.motion   = MOTION_WALK;
				}
				break;
		}
	}

	public void autoBattleAnimation()
	{
		if(mStatus.isLive == false)
			return;

		if(mExchange.isAction == true)
			return;

		// アニメ描画
		mSpriteNum = sBattleAnimation[mAnimeNum];

		// 攻撃アニメとタイミング同期
		mTimer++;

		int postAnimation = sBattleWait[Global.mDifficulty][mAnimeNum];
		if(mTimer >= postAnimation)
		{
			mAnimeNum++;
			// Damage lands when the second sprite finishes. Each target takes atk times 0.9 to 1.1
			// times atkAppend.
			if(mAnimeNum == 2)
			{
				int loop = mInfo.battleTarget.size();
				for(int i = 0; i < loop; i++)
				{
					Enemy enemy = mInfo.battleTarget.get(i);
					// The hit is shown midway in y between enemy and unit; for enemy y 100 and
					// unit y 300 it appears at 200.
					float y = enemy.getInfo().y + ( mInfo.pos.y - enemy.getInfo().y ) / 2;
					float atk = ( mStatus.atk * ( (float)( Math.random() * 0.2 ) + 0.9f ) * ( mStatus.atkAppend ) );

					enemy.kickBackDamage(atk, mStatus.attribute);
					enemy.hit(atk, mInfo.pos.x + UNIT_HALF_WIDTH, y);

					new EffCollision(mInfo.pos.x, y, mStatus.attribute);
				}
			}

			if(mAnimeNum >= BATTLE_ANIMATIONS)
				mAnimeNum = 0;

			mTimer    = 0;
		}
	}
}
