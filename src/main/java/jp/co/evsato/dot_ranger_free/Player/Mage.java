/*
 * Runs the mage player unit: each frame `update` acts on the current motion and drops bullets that
 * no longer exist, while `motionCheck` picks that motion. It picks plain battle animation when
 * auto battle has a target, and cancels any spell in progress when it does. Otherwise it picks the
 * thunder spell when an enemy is inside the range circle, the fire curse when any targetable enemy
 * is on the field, or walking. Each spell is a `Magic` or `Curse` object driven through numbered
 * steps by a frame timer; it owns its effect objects until `delete` hides them. Stats come from
 * `PlayerSpec` tables indexed by difficulty and `level - 1`.
 */
package jp.co.evsato.dot_ranger_free.Player;

import android.graphics.PointF;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Effect.EffCircleRange;
import jp.co.evsato.dot_ranger_free.Effect.EffFlashFilter;
import jp.co.evsato.dot_ranger_free.Effect.EffMagicAura;
import jp.co.evsato.dot_ranger_free.Effect.EffMagicFlash;
import jp.co.evsato.dot_ranger_free.Effect.EffMagicImpact;
import jp.co.evsato.dot_ranger_free.Effect.EffMagicSquare;
import jp.co.evsato.dot_ranger_free.Enemy.Enemy;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.Player.PlyBullet.Bullet;
import jp.co.evsato.dot_ranger_free.Player.PlyBullet.Fire;
import jp.co.evsato.dot_ranger_free.Player.PlyBullet.Thunder;
import jp.co.evsato.dot_ranger_free.R;

public class Mage extends Player{
	//ステータス倍率
	public static final float GROW_HP = 1.35f;
	public static final float GROW_MP = 0.0f;
	public static final float GROW_ATK = 1.0f;
	public static final float GROW_DEF = 1.0f;
	/** 初期ステータス */
	public static final float DEFAULT_HP = PlayerSpec.mgHp[0];
	public static final float DEFAULT_MAX_HP = PlayerSpec.mgHp[0];
	public static final float DEFAULT_MP = 30.0f;
	public static final float DEFAULT_MAX_MP = 30.0f;
	public static final float DEFAULT_ATK = 1.0f;
	public static final float DEFAULT_DEF = 3.0f;

	public static final int MOTION_TALE = 7;

	/** モーション */
	public static final int MOTION_MAGIC = 6;
	public static final int MOTION_CURSE = 7;

	public static final float ATTACK_LINE = 178.0f;

	/** 魔法詠唱時間 */
	public static final int CHANT_FRAME = 300;

	/** 魔法アニメーション数 */
	public static final int MAGIC_ANIMATIONS = 4;

	/** 魔法詠唱のための杖の中心座標[オフセット] */
	public static final PointF[] sCanePos = {
		new PointF(15.2f, -20f), new PointF(-8.8f, -18.4f), new PointF(-21.6f, -8.8f)
	};

	/** 同時詠唱最大数 */
	public static final int CONCURRENT_CURSE_MAX = 5;

	/** 通常発動を行う階層 */
	public static final int FORWARD_LEVEL = 1;

	/** 待機タイム */
	public static final int REGENERATE_WAIT = 40;

	/** 炎攻撃力 */
	public static final float[] sFireDamage =
		{3.0f, 6.0f, 14.0f, 32.0f, 58.0f, 94.0f, 186.0f, 428.0f};
	/** 呪い(炎の数) */
	public static final float[] sConcurrentCurse =
		{1.0f, 1.5f, 2.0f, 2.5f, 3.0f, 3.5f, 4.0f, 4.5f};

	/** 自動魔法行動の最低待ち時間[フレーム] */
	public static final int[] sMagicInterval =
		{228, 228, 228, 228, 228, 228, 228, 228};
	public static final int[] sMagicTiming =
		{184, 184, 184, 184, 184, 184, 184, 184};

	/** 自動魔法アニメーション */
	public static final int[] sMagicAnimation =
		{9, 8, 9, 10};
	/** 自動魔法アニメーションパラメータ[難易度][レベル][段階] */
	public static final int[][][] sMagicWait = {
		{
			{4, 80, 4, 40}, {4, 80, 4, 40}, {4, 80, 4, 40}, {4, 80, 4, 40},
			{4, 80, 4, 40}, {4, 80, 4, 40}, {4, 80, 4, 40}, {4, 80, 4, 40}
		},
		{
			{4, 50, 4, 30}, {4, 50, 4, 30}, {4, 50, 4, 30}, {4, 50, 4, 30},
			{4, 50, 4, 30}, {4, 50, 4, 30}, {4, 50, 4, 30}, {4, 50, 4, 30}
		},
		{
			{4, 40, 4, 20}, {4, 40, 4, 20}, {4, 40, 4, 20}, {4, 40, 4, 20},
			{4, 40, 4, 20}, {4, 40, 4, 20}, {4, 40, 4, 20}, {4, 40, 4, 20}
		}
	};

	/** 雷攻撃力 */
	public static final float[] sThunderDamage =
		{14.0f, 32.0f, 68.0f, 96.0f, 196.0f, 432.0f, 1016.0f, 1892.0f};
	/** 雷攻撃力(合成共通定数) */
	public static final float[] sThunderDamageMin =
		{0.9f, 0.9f, 0.9f, 0.9f, 0.9f, 0.9f, 0.9f, 0.9f};
	public static final float[] sThunderDamagePlus =
		{0.2f, 0.2f, 0.2f, 0.2f, 0.2f, 0.2f, 0.2f, 0.2f};
	public static final int THUNDER_INTERVAL = 5;
	public static final int THUNDER_LINES = 5;
	public static final float THUNDER_VALUE = 3.0f;

	// 攻撃弾
	private ArrayList<Bullet> mBullet;

	// 魔法実行構造体
	class Magic {
		public int timer;
		public int step;
		public boolean isChant;

		// ライトエフェクト
		public EffMagicFlash[] magicFlash;
		// オーラエフェクト
		public EffMagicAura magicAura;
		// 着弾エフェクト
		public EffMagicImpact magicImpact;
		// フラッシュフィルタ
		public EffFlashFilter flashFilter;

		public Magic() {
			this.timer = 0;
			this.step = 0;
			this.isChant = true;
			this.magicFlash = new EffMagicFlash[2];
			this.magicAura = null;
		}

		/**
		 * Null checks let this run at any step, since `magicImpact` and `flashFilter` are only
		 * created once the chant ends.
		 */
		public void delete() {
			if (this.magicFlash[0] != null) {
				this.magicFlash[0].setIsExist(false);
			}
			if (this.magicFlash[1] != null) {
				this.magicFlash[1].setIsExist(false);
			}
			if (this.magicAura != null) {
				this.magicAura.setIsExist(false);
			}
			if (this.magicImpact != null) {
				this.magicImpact.setIsExist(false);
			}
			if (this.flashFilter != null) {
				this.flashFilter.setIsExist(false);
			}

			this.magicFlash[0] = null;
			this.magicFlash[1] = null;
			this.magicAura = null;
			this.magicImpact = null;
			this.flashFilter = null;
		}
	}
	private Magic mMagic;

	private int mWait;

	// 呪い実行構造体
	class Curse {
		public int num;
		public PointF[] pos;		// 発生地点
		public int timer;
		public int step;

		// マジックエフェクト
		public EffMagicSquare[] magicSquare;
		// ライトエフェクト
		public EffMagicFlash[] magicFlash;
		// オーラエフェクト
		public EffMagicAura magicAura;
		// 着弾エフェクト
		public EffMagicImpact magicImpact;

		/**
		 * Each point takes one of four columns (`x = k * LINE_WIDTH + 8`) and a `y` in [64,
		 * 306.8).
		 */
		public Curse() {
			this.pos = new PointF[CONCURRENT_CURSE_MAX];
			for (int i = 0; i < CONCURRENT_CURSE_MAX; i++) {
				float x = ((int)(Math.random() * 4) * LINE_WIDTH) + 8.0f;
				float y = (float)Math.random() * 242.79999f + 64.0f;
				boolean isBreak = false;
				// 既存の発生地点と重なる間はy座標を選び直す
				while (true) {
					// A point in the same column within 32 of an earlier `y` gets a new `y`, and
					// the scan restarts over all earlier points until none collide.
					for (int j = 0; j < i; j++) {
						if (
							x >= this.pos[j].x - 1 && x < this.pos[j].x + 1 &&
							y >= this.pos[j].y - 32 && y < this.pos[j].y + 32
						) {
							y = (float)Math.random() * 242.79999f + 64.0f;
							isBreak = true;
							break;
						}
					}
					if (!isBreak) {break;} else {isBreak = false;}
				}
				this.pos[i] = new PointF(x, y);
			}
			this.num = 0;
			this.step = 0;
			this.timer = 0;
			this.magicSquare = new EffMagicSquare[CONCURRENT_CURSE_MAX];
			this.magicFlash = new EffMagicFlash[2];
			this.magicAura = null;
		}

		/**
		 * The `magicSquare` array itself is set to null here, so a deleted `Curse` cannot be used
		 * again; callers drop the reference right after.
		 */
		public void delete() {
			for (int i = 0; i < CONCURRENT_CURSE_MAX; i++) {
				if (this.magicSquare[i] != null) {
					this.magicSquare[i].setIsExist(false);
				}
				this.magicSquare[i] = null;
			}
			if (this.magicFlash[0] != null) {
				this.magicFlash[0].setIsExist(false);
			}
			if (this.magicFlash[1] != null) {
				this.magicFlash[1].setIsExist(false);
			}
			if (this.magicAura != null) {
				this.magicAura.setIsExist(false);
			}
			if (this.magicImpact != null) {
				this.magicImpact.setIsExist(false);
			}

			this.magicSquare = null;
			this.magicFlash[0] = null;
			this.magicFlash[1] = null;
			this.magicAura = null;
			this.magicImpact = null;
		}
	}
	private Curse mCurse;

	/**
	 * 初期生成
	 * @param line ラインナンバー over 0
	 */
	public Mage(int line) {
		// Starts a living unit at level 1 with full LP.
		this(line, DEFAULT_HP, 1, Player.sMaxLp, true);
	}

	/**
	 * プレイヤー生成
	 */
	public Mage(int line, float hp, int level, int lp, boolean isLive) {
		// The line must be set by `super` before `initBasePos`, which reads `mInfo.line`.
		super(line);
		this.mInfo.forwardLv = FORWARD_LEVEL;

		// 攻撃位置を設定
		this.initBasePos();

		this.mStatus.job = JOB_MAGE;
		this.mStatus.subClass = 0;
		this.mStatus.attribute = Enemy.MAGIC_DAMAGE;
		this.mStatus.toFlightRate = 1.0f;	// 飛行魔法に対するダメージ補正
		this.mStatus.level = level;
		this.mStatus.lp = lp;
		this.mStatus.maxLp = Player.sMaxLp;
		this.mStatus.hp = hp;
		// `level` indexes tables as `level - 1`, so a level of 0 would throw.
		this.mStatus.maxHp = PlayerSpec.mgHp[level - 1];
		this.mStatus.mp = DEFAULT_MP;
		this.mStatus.maxMp = DEFAULT_MAX_MP;
		this.mStatus.atk = PlayerSpec.mgAtk[level - 1];
		this.mStatus.def = DEFAULT_DEF;
		// The range table is indexed by difficulty first, then by level.
		this.mStatus.range = PlayerSpec.mgRange[Global.mDifficulty][level - 1];
		this.mStatus.isLive = isLive;

		this.mCoeff = new GrowCoefficient(GROW_HP, GROW_MP, GROW_ATK, GROW_DEF);

		// 攻撃弾を生成
		this.mBullet = new ArrayList<Bullet>();

		// 魔法構造体
		this.mMagic = null;
		this.mCurse = null;

		this.mWait = 0;

		// A unit created dead goes through `die`, which also clears `mWait` and any spell state.
		if (!isLive) {
			this.die();
		}
	}

	/**
	 * ヒーロー初期化
	 */
	@Override
	public void init() {
	}

	/**
	 * ヒーロー更新
	 */
	@Override
	public void update() {
		// `super.update` runs first, so the motion chosen there for this frame is the one
		// dispatched below.
		super.update();

		switch(this.mInfo.motion) {
			case MOTION_WALK:
				this.walk();
				break;
			case MOTION_BATTLE:
				this.autoBattleAnimation();
				break;
			case MOTION_MAGIC:
				this.autoMagic();
				break;
			case MOTION_CURSE:
				this.curse();
				break;
			default:
				break;
		}

		int loop = this.mBullet.size();
		// After a removal the later elements shift down, so `i` and `loop` both step back. For
		// example, removing index 2 of 5 rechecks index 2 with `loop` at 4.
		for (int i = 0; i < loop; i++) {
			Bullet bullet = mBullet.get(i);
			if (!bullet.isExist()) {
				ActorTask.delete(bullet);
				mBullet.remove(i);
				loop--;
				i--;
			}
		}
	}

	/**
	 * ヒーロー描画処理
	 */
	@Override
	public void draw(GL10 gl, int[] textures) {
		super.draw(gl, textures);
	}

	@Override
	public void tapAction() {
	}


	/**
	 * 初期化設定(LINE移動に対応)
	 */
	@Override
	public void reset() {
		// Restores level-1 stats and rebuilds the interface and range view for the unit in its
		// current line.
		super.reset();
		this.mTexture = 45;			// テクスチャNo.を設定
		this.mStatus.isLive = true;
		this.mStatus.job = JOB_MAGE;
		this.mIsDraw = true;	// 描画する
		this.mStatus.subClass = 0;
		this.mStatus.attribute = Enemy.MAGIC_DAMAGE;
		this.mStatus.toFlightRate = 1.0f;	// 飛行魔法に対するダメージ補正
		this.mStatus.level = 1;
		this.mStatus.exp = 0;
		this.mStatus.lp = Player.sMaxLp;
		this.mStatus.maxLp = Player.sMaxLp;
		this.mStatus.hp = DEFAULT_HP;
		this.mStatus.maxHp = DEFAULT_MAX_HP;
		this.mStatus.mp = DEFAULT_MP;
		this.mStatus.maxMp = DEFAULT_MAX_MP;
		this.mStatus.atk = DEFAULT_ATK;
		this.mStatus.def = DEFAULT_DEF;
		this.mStatus.range = PlayerSpec.mgRange[Global.mDifficulty][0];
		// Only empties the list here; bullets already registered with `ActorTask` are not deleted
		// from it.
		if (this.mBullet != null) {
			this.mBullet.clear();
		}

		// 関連パラメータをリセット
		this.mWait = 0;

		this.mInterface = new UnitInterface(this);
		this.mInterface.doUpdate();
		this.mRangeView = new EffCircleRange(this);
	}

	/**
	 * Apの自然回復
	 */
	@Override
	public void regenerate() {
		if (this.mStatus.isLive && this.mInfo.isRegenerate) {
			// AP(MP)回復
			if (++this.mRegenerateTimer > REGENERATE_WAIT) {
				this.mRegenerateTimer = 0;
				this.mStatus.mp += 1.0f;
				if (this.mStatus.mp > this.mStatus.maxMp) {
					this.mStatus.mp = this.mStatus.maxMp;
				}
			}
		}
	}


	/**
	 * 座標タイプごとの攻撃位置を設定
	 */
	@Override
	public void initBasePos() {
		// 攻撃タイプに合わせて設定
		this.mInfo.basePos.set(LINE_WIDTH * this.mInfo.line + LINE_MARGIN_X, 365.19998f);
	}

	@Override
	protected void motionCheck() {
		super.motionCheck();

		if (this.mStatus.isLive) {
			Enemy[] eList = PlayerManager.getEnemyList();
			int loop = eList.length;
			boolean isBattleMotion = false;

			// 戦闘モーション
			if (this.mInfo.isAutoBattle && this.mInfo.motion != MOTION_MAGIC && this.mInfo.motion != MOTION_CURSE) {
				if (hasEnableTarget()) {
					isBattleMotion = true;
				}
			}

			if (isBattleMotion) {
				this.cancelMagic();
				this.cancelCurse();
				this.mInfo.motion = MOTION_BATTLE;
			} else {
				// 魔法戦闘モーション
				boolean isMagic = this.checkMagic(eList, loop);
				boolean isCurse = this.checkCurse(eList, loop);

				if (!(isMagic || isCurse)) {
					if (this.mInfo.motion != MOTION_WALK) {
						this.mInfo.motion = MOTION_WALK;
						this.mInfo.isAutoFix = true;
					}
				}

			}

			// モーションチェンジの検出
			if (this.mInfo.motion != this.mPrevMotion) {
				// 交換以外は必ずリセット
				if (!this.mExchange.isAction) {
					this.mUndulator.reset();
					this.mTimer = 0;
					this.mAnimeNum = 0;
					this.mInfo.isAutoFix = true;
				}
				this.mWait = 0;
			}

			this.mPrevMotion = this.mInfo.motion;
		}
	}

	/**
	 * Refreshes attack, range and max HP for the new level and refills HP.
	 */
	@Override
	public void levelUp(int num) {
		super.levelUp(num);
		this.mStatus.atk = PlayerSpec.mgAtk[this.mStatus.level - 1];
		this.mStatus.maxHp = PlayerSpec.mgHp[this.mStatus.level - 1];
		this.mStatus.hp = this.mStatus.maxHp;
		this.mStatus.range = PlayerSpec.mgRange[Global.mDifficulty][this.mStatus.level - 1];
	}

	@Override
	public void die() {
		super.die();
		this.mWait = 0;
		this.cancelMagic();
		this.cancelCurse();
	}

	/**
	 * 範囲魔法の自動発動
	 */
	public boolean checkAutoMagic() {
		// Every level falls through to `false`.
		switch (this.mStatus.level) {
			case 1:
			case 2:
			default:
				return false;
		}
	}

	/**
	 * 同一ライン上の敵が存在するかどうか
	 */
	public boolean checkEnemyInLine(int line) {
		// Returns true for the first enemy whose current line matches; an empty enemy list gives
		// false.
		Enemy eList[] = PlayerManager.getEnemyList();
		int loop = eList.length;
		for (int i = 0; i < loop; i++) {
			if (eList[i].getCurrentLine() == line) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 局所範囲にいる敵の存在チェック
	 */
	public boolean checkEnemyInRect(PointF point, float width, float height) {
		Enemy eList[] = PlayerManager.getEnemyList();
		int loop = eList.length;

		// The query box is centred on `point`; enemy boxes start at `info.x, info.y`. Edges that
		// only touch count as overlap: a box spanning 90–110 meets an enemy whose `x` is 110.
		float x1 = point.x - width / 2.0f;
		float y1 = point.y - height / 2.0f;
		float x2 = point.x + width / 2.0f;
		float y2 = point.y + height / 2.0f;

		for (int i = 0; i < loop; i++) {
			if (eList[i].getCurrentLine() == this.mInfo.line) {
				Enemy.EnemyInfo info = eList[i].getInfo();

				float ex1 = info.x;
				float ey1 = info.y;
				float ex2 = info.x + info.width;
				float ey2 = info.y + info.height;

				if (
					(x1 <= ex2 && x2  >= ex1) &&
					(y1 <= ey2 && y2  >= ey1)
				) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * 魔法発動チェック
	 */
	public boolean checkMagic(Enemy[] eList, int loop) {
		// 既に行動している場合は処理しない
		if (this.mInfo.motion == MOTION_MAGIC || this.mInfo.motion == MOTION_CURSE) {
			return true;
		} else if (this.mExchange.isAnimation) {
			// 交換中, 魔法が実行状態でない場合は実行しない
			return false;
		} else {
			for (int i = 0; i < loop; i++) {
				// An enemy is targetable only if it is not invincible and bit 0x10 of its ability
				// flags is clear; `thunder` uses the same test.
				if (
					!eList[i].getInvincible() &&
					(eList[i].getStatus().ability & 0x10) <= 0
				) {
					// 射程の二乗
					float radius = this.mStatus.range * this.mStatus.range;
					// 有効範囲かどうか
					if (this.checkEnemyInCircle(eList[i], radius)) {
						// モーション変更
						this.mInfo.isAction = true;
						this.mInfo.motion = MOTION_MAGIC;
						this.cancelCurse();
						return true;
					}
				}
			}

			// With no target in range, any thunder in progress is dropped.
			this.cancelMagic();
			return false;
		}
	}

	/**
	 * 自動魔法
	 */
	public void autoMagic() {
		if (this.mStatus.isLive) {
			// 空だった場合生成
			if (this.mMagic == null) {
				this.doMagic();
			}

			// 実行
			this.mMagic.timer++;

			switch (this.mMagic.step) {
				// 初期設定
				case 0:
					this.mMagic.timer = 0;
					this.mMagic.step++;
					/* NO break */
				// Chant 発動
				case 1:
					if (this.mMagic.timer >= sMagicWait[Global.mDifficulty][this.mStatus.level - 1][1]) {
						this.mMagic.magicAura.setIsExist(false);
						this.mMagic.magicFlash[0].moveTo(
							this.mInfo.pos.x + sCanePos[1].x,
							this.mInfo.pos.y + sCanePos[1].y,
							4
						);
						this.mMagic.magicFlash[1].moveTo(
							this.mInfo.pos.x + sCanePos[1].x,
							this.mInfo.pos.y + sCanePos[1].y,
							4
						);
						this.mMagic.magicImpact = new EffMagicImpact(
							115, 1, this.mInfo.pos, 64.0f, 64.0f, 0.0f
						);

						this.mSpriteNum = 9;

						this.mMagic.timer = 0;
						this.mMagic.step++;
					}
					break;
				// 突撃(雷)
				case 2:
					// After each step change `timer` restarts at 0 and grows by one per frame, so
					// the `==` tests are always reached.
					if (this.mMagic.timer == sMagicWait[Global.mDifficulty][this.mStatus.level - 1][2]) {
						this.thunder();

						this.mSpriteNum = 10;

						this.mMagic.timer = 0;
						this.mMagic.step++;
					}
					break;
				// 終了
				case 3:
					// Ending clears the spell state and returns to walking, so the next
					// `motionCheck` may cast again.
					if (this.mMagic.timer == sMagicWait[Global.mDifficulty][this.mStatus.level - 1][3]) {
						this.mMagic.delete();
						this.mMagic = null;

						this.mInfo.isAction = false;
						this.mInfo.motion = MOTION_WALK;
					}
					break;
			}

		}
	}

	/**
	 * 魔法スプライトアニメーション
	 */
	public void autoMagicAnimation() {
		this.mTimer++;

		try {
			// Shows `sMagicAnimation[mAnimeNum]` and holds it for the matching `sMagicWait`
			// frames, cycling through four sprites. An out-of-range level or difficulty is caught
			// and logged.
			this.mSpriteNum = sMagicAnimation[this.mAnimeNum];

			if (this.mTimer >= this.sMagicWait[Global.mDifficulty][this.mStatus.level - 1][this.mAnimeNum]) {
				if (++this.mAnimeNum >= MAGIC_ANIMATIONS) {
					this.mAnimeNum = 0;
				}
				this.mTimer = 0;
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			// エラー出力
			this.outputLog();
		}
	}

	/**
	 * 魔法実行
	 */
	public void doMagic() {
		this.mSpriteNum = 8;
		this.mMagic = new Magic();
		// The effect number is `level / 2 + 115` with integer division: level 1 gives 115 and
		// level 8 gives 119. The two flashes start at 0.0 and 0.5 with opposite signs.
		this.mMagic.magicFlash[0] = new EffMagicFlash(
			this.mStatus.level/2 + 115, 100, this.mInfo.pos,
			sCanePos[0].x, sCanePos[0].y, 0.0f, 1.0f
		);
		this.mMagic.magicFlash[1] = new EffMagicFlash(
			this.mStatus.level/2 + 115, 100, this.mInfo.pos,
			sCanePos[0].x, sCanePos[0].y, 0.5f, -1.0f
		);
		this.mMagic.magicAura = new EffMagicAura(
			this.mStatus.level/2 + 115, 100, this.mInfo.pos
		);

		// 魔法発動中
		this.mInfo.isAction = true;
	}

	/**
	 * 呪い発動チェック
	 */
	public boolean checkCurse(Enemy[] eList, int loop) {
		// 既に実行中でないか
		if (this.mInfo.motion == MOTION_CURSE || this.mInfo.motion == MOTION_MAGIC) {
			return true;
		} else if (this.mExchange.isAnimation) {
			// 交換中, 魔法が実行状態でない場合は実行しない
			return false;
		} else {
			for (int i = 0; i < loop; i++) {
				// Besides the targetable test, the enemy must be below `y = -16`. A new curse also
				// waits until the previous fires are gone unless a curse is already held.
				if (
					!eList[i].getInvincible() &&
					(eList[i].getStatus().ability & 0x10) <= 0 &&
					eList[i].getInfo().y > -16.0f &&
					// (this)攻撃弾が存在しない場合に行動
					(this.mBullet.size() == 0 || this.mCurse != null )
				) {
					// モーション変更
					this.mInfo.isAction = true;
					this.mInfo.motion = MOTION_CURSE;
					this.cancelMagic();
					return true;
				}
			}

			// No eligible enemy drops any curse in progress.
			this.cancelCurse();
			return false;
		}
	}

	/**
	 * 呪い攻撃実行
	 */
	public void curse() {
		// 空だった場合生成
		if (this.mCurse == null) {
			this.doCurse();
		}
		// 実行
		this.mCurse.timer++;

		switch (mCurse.step) {
			// Chant 発動
			case 0:
				this.mCurse.timer = 0;
				this.mCurse.step++;
				/* NO break */
			case 1:
				// The chant lasts 300 frames regardless of level or difficulty.
				if (this.mCurse.timer >= CHANT_FRAME) {
					this.mCurse.magicAura.setIsExist(false);
					this.mCurse.magicFlash[0].moveTo(
						this.mInfo.pos.x + sCanePos[1].x,
						this.mInfo.pos.y + sCanePos[1].y,
						4
					);
					this.mCurse.magicFlash[1].moveTo(
						this.mInfo.pos.x + sCanePos[1].x,
						this.mInfo.pos.y + sCanePos[1].y,
						4
					);
					this.mCurse.magicImpact = new EffMagicImpact(
						115, 1, this.mInfo.pos, 64.0f, 64.0f, 0.0f
					);

					this.mSpriteNum = 9;

					this.mCurse.timer = 0;
					this.mCurse.step++;
				}
				break;
			// 突撃(炎)
			case 2:
				if (this.mCurse.timer == 4) {
					this.mCurse.magicFlash[0].moveTo(
						this.mInfo.pos.x + sCanePos[2].x,
						this.mInfo.pos.y + sCanePos[2].y,
						4
					);
					this.mCurse.magicFlash[1].moveTo(
						this.mInfo.pos.x + sCanePos[2].x,
						this.mInfo.pos.y + sCanePos[2].y,
						4
					);
					this.mCurse.magicFlash[0].doVanish();
					this.mCurse.magicFlash[1].doVanish();
					// This filter is not stored in `mCurse`, so `Curse.delete` does not touch it.
					new EffFlashFilter(this.mStatus.level, 10);

					for (int i = 0; i < this.mCurse.num; i++) {
						// Each fire appears 28 above its magic square; at level 3 its damage is 14
						// × `atkAppend`.
						Fire fire = new Fire(
							this.mStatus.level,
							// 補正(-28)
							new PointF(this.mCurse.pos[i].x, this.mCurse.pos[i].y - 28),
							// 攻撃力
							sFireDamage[this.mStatus.level - 1] * this.mStatus.atkAppend
						);
						this.mBullet.add(fire);
						ActorTask.add(fire);
					}

					MySE.play(R.raw.se_15);

					this.mSpriteNum = 10;

					this.mCurse.timer = 0;
					this.mCurse.step++;
				}
				break;
			// 終了
			case 3:
				// The curse ends 40 frames after the fires are launched.
				if (this.mCurse.timer == 40) {
					this.mCurse.delete();
					this.mCurse = null;

					this.mInfo.isAction = false;
					this.mInfo.motion = MOTION_WALK;
				}
				break;
		}
	}

	/**
	 * 呪い実行
	 */
	public void doCurse() {
		this.mSpriteNum = 8;
		this.mCurse = new Curse();
		// The point count is set before the squares below, which are made only for the first `num`
		// points.
		this.mCurse.num = (int)(sConcurrentCurse[this.mStatus.level - 1] + Math.random() * 0.2 + 0.4);

		for (int i = 0; i < this.mCurse.num; i++) {
			// エフェクト発動
			this.mCurse.magicSquare[i] = new EffMagicSquare(
				0, 304,
				this.mCurse.pos[i], 0.0f, false, false
			);
		}

		this.mCurse.magicFlash[0] = new EffMagicFlash(
			this.mStatus.level / 2 + 115, 100, this.mInfo.pos,
			sCanePos[0].x, sCanePos[0].y, 0.0f, 1.0f
		);
		this.mCurse.magicFlash[1] = new EffMagicFlash(
			this.mStatus.level / 2 + 115, 100, this.mInfo.pos,
			sCanePos[0].x, sCanePos[0].y, 0.5f, -1.0f
		);
		this.mCurse.magicAura = new EffMagicAura(
			115, 100, this.mInfo.pos
		);

		MySE.play(R.raw.se_14);

		// 魔法発動中
		this.mInfo.isAction = true;
	}

	/**
	 * `isAction` is cleared only when a spell actually existed.
	 */
	private void cancelMagic() {
		if (this.mMagic != null) {
			this.mMagic.delete();
			this.mMagic = null;
			this.mInfo.isAction = false;
		}
	}

	private void cancelCurse() {
		if (this.mCurse != null) {
			this.mCurse.delete();
			this.mCurse = null;
			this.mInfo.isAction = false;
		}
	}

	/**
	 * Must run while `mMagic` holds the effects made by `doMagic` and `autoMagic` step 1.
	 */
	private void thunder() {
		Enemy[] eList = PlayerManager.getEnemyList();
		int loop = eList.length;
		int enemyCount = 0;

		this.mMagic.magicAura.setIsExist(false);
		this.mMagic.magicFlash[0].moveTo(
			this.mInfo.pos.x + sCanePos[2].x,
			this.mInfo.pos.y + sCanePos[2].y,
			4
		);
		this.mMagic.magicFlash[1].moveTo(
			this.mInfo.pos.x + sCanePos[2].x,
			this.mInfo.pos.y + sCanePos[2].y,
			4
		);
		this.mMagic.magicFlash[0].doVanish();
		this.mMagic.magicFlash[1].doVanish();
		this.mMagic.magicImpact = new EffMagicImpact(
			this.mStatus.level/2 + 115, 1, this.mInfo.pos, 64.0f, 64.0f, 0.0f
		);
		this.mMagic.flashFilter = new EffFlashFilter(this.mStatus.level, 10);

		// 対象数計算
		for (int i = 0; i < loop; i++) {
			if (
				!eList[i].getInvincible() &&
				(eList[i].getStatus().ability & 0x10) <= 0
			) {
				enemyCount++;
			}
		}

		// 対象数更新
		for (int i = 0; i < loop; i++) {
			if (
				!eList[i].getInvincible() &&
				(eList[i].getStatus().ability & 0x10) <= 0
			) {
				float num = 1.0f / enemyCount;
				// Level 1 against two targets gives 14 × 0.5 = 7, times `atkAppend`, to each.
				float damage = sThunderDamage[this.mStatus.level - 1] * num * this.mStatus.atkAppend;

				// 敵の位置に応じて雷の角度を補正
				float modX = ((eList[i].getInfo().x - 16) / 240) * 2 - 1;
				float modY = eList[i].getDrawPos().y * 10 / 370.8f;

				Thunder thunder = new Thunder(
					this.mStatus.level, eList[i], 270.0f + modY * modX, damage
				);
				this.mBullet.add(thunder);
				ActorTask.add(thunder);
			}
		}

		// The sound plays only if at least one thunder was launched.
		if (enemyCount > 0) {
			MySE.play(R.raw.se_16);
		}
	}
}
