/*
 * Drives a charge-type swordsman unit that waits on its base line, dashes up its column at an
 * enemy, slashes it, and arcs back down to land. motionCheck picks the motion each frame, and
 * update runs the matching routine. attack steps a state machine held in a ChargeParam, which
 * doCharge replaces with a fresh one at every charge. The slash used at the hit is chosen by
 * level, and auto-battle targets instead get timed hits through struggle. The latest slash-wave
 * bullet is kept so that update can release it once the bullet no longer exists.
 */
package jp.co.evsato.dot_ranger_free.Player;

import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Effect.EffBlandishFlash;
import jp.co.evsato.dot_ranger_free.Effect.EffCollision;
import jp.co.evsato.dot_ranger_free.Effect.EffFlashFilter;
import jp.co.evsato.dot_ranger_free.Effect.EffMomentum;
import jp.co.evsato.dot_ranger_free.Effect.EffRectangleRange;
import jp.co.evsato.dot_ranger_free.Effect.EffSlash;
import jp.co.evsato.dot_ranger_free.Enemy.Enemy;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.Player.PlyBullet.Bullet;
import jp.co.evsato.dot_ranger_free.Player.PlyBullet.SlashWave;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.Trigon;

//--------------------------------------------------------------------------------------------------
// チャージタイプの剣士
//--------------------------------------------------------------------------------------------------
public class Fighter extends Player {

	public static final int   FORWARD_LEVEL  = 2;
	public static final float STANDBY_VX     = 0;
	public static final float STANDBY_VY     = 1;
	public static final int   MOTION_CHARGE  = 3;
	public static final int   MOTION_STRUGGLE = 4;
	public static final int   MOTION_TALE    = 4;
	public static final int   POSTURE_FRAME  = 0;
	public static final int   WAIT_FRAME     = 0;
	/**
	 * The three-entry arrays here and below are indexed by Global.mDifficulty, so difficulty must
	 * be 0 to 2; higher indexes give shorter frame counts.
	 */
	public static final int   ATTACK_FRAME[] = {4, 3, 2};
	public static final int   STOP_FRAME[]   = {4, 3, 2};
	public static final int   CROUCH_FRAME[] = {8, 6, 4};
	public static final float FRAME_RETURN[] = {16.0f, 12.0f, 8.0f};
	/**
	 * The return arc advances theta by CYCLE_ANGLE spread over FRAME_RETURN frames, and
	 * TO_180_CYCLE maps that 0–225 sweep onto 0–180 for the shadow easing phase.
	 */
	public static final float CYCLE_ANGLE    = 225.0f;
	public static final float TO_180_CYCLE   = 180.0f/225.0f;
	public static final float EASE_COEFF     = 1.0f;
	public static final int   LANDING_FRAME[] = {8, 6, 4};
	public static final float JUMP_COEFF     = 0.25f;
	public static final float SPEED_CHARGE   = -8.0f;
	public static final int   CHARGE_CONSUME = 14;
	public static final float DIFF_MOMENT_X  = -6.3999996f;
	public static final float DIFF_MOMENT_Y  = 19.2f;
	public static final float DEFAULT_HP     = PlayerSpec.fgHp[0];
	public static final float DEFAULT_MAX_HP = PlayerSpec.fgHp[0];
	public static final float DEFAULT_MP     = 0;
	public static final float DEFAULT_MAX_MP = 1;
	public static final float DEFAULT_ATK    = 2;
	public static final float DEFAULT_DEF    = 3;
	public static final float GROW_HP        = 1.5f;
	public static final float GROW_MP        = 0.0f;
	public static final float GROW_ATK       = 1;
	public static final float GROW_DEF       = 1;
	public static final int   MODE_POSTURE       =  0;
	public static final int   MODE_DASH          =  1;
	public static final int   MODE_WAIT          =  2;
	public static final int   MODE_ATTACK        =  3;
	public static final int   MODE_ATTACK_BACK   =  4;
	public static final int   MODE_STOP          =  5;
	public static final int   MODE_CROUCH        =  6;
	public static final int   MODE_RETURN        =  7;
	public static final int   MODE_LANDING       =  8;
	/**
	 * The eight-entry arrays are indexed by level - 1, so these lookups need a level from 1 to 8;
	 * with min 0.9 and plus 0.2 every level rolls a multiplier in [0.9, 1.1).
	 */
	public static final float sStruggleDamageMin[] = {0.9f, 0.9f, 0.9f, 0.9f, 0.9f, 0.9f, 0.9f, 0.9f};
	public static final float sStruggleDamagePlus[] = {0.2f, 0.2f, 0.2f, 0.2f, 0.2f, 0.2f, 0.2f, 0.2f};
	public static final float sChargeValue[] = {10, 24, 46, 94, 148, 284, 1314, 2292};
	public static final float sChargeDamageMin[] = {0.9f, 0.9f, 0.9f, 0.9f, 0.9f, 0.9f, 0.9f, 0.9f};
	public static final float sChargeDamagePlus[] = {0.2f, 0.2f, 0.2f, 0.2f, 0.2f, 0.2f, 0.2f, 0.2f};

	// 持ちパラメータ
	private ChargeParam mCharge;	// チャージ情報
	/**
	 * Holds the most recent SlashWave from waveSlash until update sees it no longer exists and
	 * deletes it from ActorTask.
	 */
	private Bullet mBullet;
	
	public Fighter(int line) {
		// Creates a live level-1 unit at default HP with the full lifespan from Player.sMaxLp.
		this(line, Fighter.DEFAULT_HP, 1, Player.sMaxLp, true);
		
	}

	/**
	 * level indexes the PlayerSpec tables as level - 1, so it must be at least 1; unitHp is taken
	 * as given and may be below the maxHp set from the table.
	 */
	public Fighter(int line, float unitHp, int level, int lp, boolean live) { 
		super(line);
		mTexture = 43;
		mInfo.forwardLv		  = Fighter.FORWARD_LEVEL;
		initBasePos();
		mStatus.isLive		  = true;							// 生きてるか
		mStatus.job			  = JOB_FIGHTER;								// 剣士
		mStatus.attribute	  = Enemy.BLOW_DAMAGE;								// 属性：力
		mStatus.toFlightRate  = 0.5f;							// 対空率
		mStatus.subClass	  = 0;								// サブクラス
		mStatus.level		  = level;							// レベル
		mStatus.lp			  = lp;								// 生命力
		mStatus.maxLp		  = Player.sMaxLp;					// 最大生命力
		mStatus.hp			  = unitHp;
		mStatus.maxHp		  = PlayerSpec.fgHp[level-1];
		mStatus.mp			  = Fighter.DEFAULT_MP;				// 職業パラメータの設定
		mStatus.maxMp		  = Fighter.DEFAULT_MAX_MP;
		mStatus.atk		 	  = PlayerSpec.fgAtk[level-1];
		mStatus.def			  = Fighter.DEFAULT_DEF;
		mStatus.range		  = PlayerSpec.fgRange[Global.mDifficulty][level-1];	// 戦闘範囲
		// Overwrites the earlier isLive = true with the caller's flag, so a unit created dead runs
		// die() below after all stats are set.
		mStatus.isLive		  = live;
		mCoeff = new GrowCoefficient(Fighter.GROW_HP, Fighter.GROW_MP, Fighter.GROW_ATK, Fighter.GROW_DEF);
		
		// チャージ情報の生成
		mCharge = this.new ChargeParam();
		if(!live) {
			die();
		}
		
	}
	
	@Override
	public void init() {
	
	}

	@Override
	public void	update() {
		// The base update runs first, and then the motion chosen by motionCheck is carried out.
		super.update();
		switch(mInfo.motion) {
			case MOTION_WALK:
				walk();
				break;
			case MOTION_BATTLE:
				autoBattleAnimation();
				break;
			case Fighter.MOTION_CHARGE:
				attack();
				break;
			// MOTION_TALE and MOTION_STRUGGLE share the value 4, so this case serves both names.
			case Fighter.MOTION_TALE:
				struggle();
				break;
			default:
				break;
		}
		// A finished wave is dropped from the actor task list and the reference cleared, so the
		// next waveSlash starts from null.
		if(mBullet != null && mBullet.isExist() == false) {
			ActorTask.delete(mBullet);
			mBullet = null;
		}
	}

	@Override
	public void tapAction() {
	
	}
	
	@Override
	public void draw(GL10 gl, int[] texture) {
		super.draw(gl, texture);
	
	}
	
	@Override
	public void reset() { 
		// Restores level-1 defaults; atk here comes from DEFAULT_ATK, not from the
		// PlayerSpec.fgAtk table used by the constructor and levelUp.
		super.reset();							// 基底クラスのメンバ初期化
		mStatus.job				= JOB_FIGHTER; 								// 剣士
		mStatus.subClass		= 0;								// サブクラス
		mIsDraw				= true;									// 描画ﾌﾗｸﾞ

		mStatus.attribute = Enemy.BLOW_DAMAGE; 							// 属性(力)
		mStatus.toFlightRate = 0.5f;						// 対空補正(0.5倍)

		mStatus.level		= 1; 								// レベル
		mStatus.exp			= 0;									// ポイント
		mStatus.lp			= Player.sMaxLp;					// 寿命
		mStatus.maxLp		= Player.sMaxLp;			
		mStatus.hp			= Fighter.DEFAULT_HP;			// ヒットPt
		mStatus.maxHp		= Fighter.DEFAULT_MAX_HP;		// 最大ヒットPt
		mStatus.mp			= Fighter.DEFAULT_MP;				// 職業パラメータの設定
		mStatus.maxMp		= Fighter.DEFAULT_MAX_MP;
		mStatus.atk		 	= Fighter.DEFAULT_ATK;
		mStatus.def			= Fighter.DEFAULT_DEF;
		mStatus.range		= PlayerSpec.fgRange[Global.mDifficulty][0];
		// A fresh ChargeParam puts the charge machine back in MODE_POSTURE with zero timer and
		// angle.
		mCharge = this.new ChargeParam();
		mInterface = new UnitInterface(this);
		mInterface.doUpdate();
		mRangeView = new EffRectangleRange(this);
	}

	// モーションの決定
	@Override
	protected void motionCheck() {
		super.motionCheck();

		// 敵を追ってチャージに入るかの判別チェック
		boolean isChargePreparate = false;		// 移動先で敵を発見時true
		// Auto-battle targets take priority: while any usable target exists the unit stays in the
		// struggle motion and no charge is started.
		if(checkStruggle()) {
			mInfo.motion = Fighter.MOTION_TALE;
			mInfo.isAction = false;
			mInfo.isMoving = false;
		}
		else {
			// Neither a charge in progress nor a line exchange may be interrupted by a new motion
			// choice.
			if(!(mInfo.isAction || mExchange.isAction)) {							// 動作中は何もせず
				Enemy eList[] = PlayerManager.getEnemyList();		// 敵リストを取得
				int loop = eList.length;
				if(mInfo.motion == MOTION_BATTLE) {
					mInfo.isAutoFix = true;
				}
				for(int i=0; i<loop; i++) {
					// The same four filters appear in every enemy scan here: invincible, dead,
					// flying, and ability bit 8 are all skipped.
					if(eList[i].getInvincible())	continue;
					if(eList[i].getIsDeath())		continue;									// 透明or死んでいる場合処理なし
					if(eList[i].getFlight())		continue;
					if((eList[i].getStatus().ability & 8) > 0)	continue;	// ステルス
					// X軸方向チェック
					Enemy.EnemyInfo eInfo	= eList[i].getInfo();						// 敵のステータス
					float x0 = eInfo.x;
					float x1 = eInfo.x + eInfo.bwidth;
					float x	 = mInfo.pos.x + UNIT_HALF_WIDTH;						// 中心X座標
					// Vertical gap from the unit's centre on its base line to the enemy's centre
					// plus its hit length; since only y <= range is tested, an enemy below the
					// unit, giving a negative gap, also qualifies.
					float y	 = mInfo.basePos.y + UNIT_HALF_HEIGHT - (eInfo.y + eInfo.height/2.0f + eList[i].getHitLength());		// 敵からの相対Y位置
					// The enemy's column [x, x + bwidth) must contain the unit's centre X and the
					// gap must be within range; the first such enemy in list order starts the
					// charge.
					if((x0 <= x && x < x1) && (y <= mStatus.range)) {					// 攻撃範囲チェック
						doCharge();
						isChargePreparate = true;
						break;
					}
				}
				if(!isChargePreparate) {												// チャージに入っていなければ、停止
					// With no charge target, the unit stands in the battle pose only while
					// auto-battle has a usable target, otherwise it walks.
					if(mInfo.isAutoBattle && hasEnableTarget()) {						// 自動戦闘中は待機モーション
						mInfo.motion	= MOTION_BATTLE;											// 待機モーション
						mInfo.isAction	= false;
						mInfo.isMoving	= false;
					}
					else {
						mInfo.motion	= MOTION_WALK;											// 移動モーション
					}
				}
			}
		}
		// フレームのリセット
		if((mInfo.motion != mPrevMotion) && (!mExchange.isAction)) {
			mUndulator.reset();									// 蛇行リセット
			mDiffX = 0;											// アニメ変化量のリセット
			mDiffY = 0;											// アニメ変化量のリセット
			mTimer = 0;											// アニメカウンタ
			mAnimeNum = 0;										// アニメナンバ
			mInfo.isAutoFix = true;								// 補正
		}
		mPrevMotion = mInfo.motion;
	}
	
	
	// 待機位置の初期化
	@Override
	public void initBasePos() {
		// Base X grows by LINE_WIDTH per line index; base Y is the same fixed line for every
		// Fighter.
		mInfo.basePos.set(LINE_WIDTH * mInfo.line + LINE_MARGIN_X, 359.59998f);
	}

	// 自動戦闘時のダメージ取得
	@Override
	public float getAutoBattleDamage() {
		// Example: atk 10 gives a random damage from 9 up to just under 11.
		float rate = (float)Math.random() * Fighter.sStruggleDamagePlus[mStatus.level - 1] + Fighter.sStruggleDamageMin[mStatus.level - 1];
		return mStatus.atk * rate;
	}
	
	// レベルアップ
	@Override
	public void levelUp(int level) {
		super.levelUp(level);
		// 基礎パラメータの変更
		mStatus.atk		  = PlayerSpec.fgAtk[mStatus.level - 1];
		mStatus.maxHp	  = PlayerSpec.fgHp[mStatus.level - 1];
		// A level-up also refills HP to the new maximum.
		mStatus.hp		  = mStatus.maxHp;
		mStatus.range	  = PlayerSpec.fgRange[Global.mDifficulty][mStatus.level - 1];	// 戦闘範囲
	}

	@Override
	// 列交換
	public void doNoManageExchange(int target) {
		if(!mExchange.isAction) {							// 動作中は何もせず
			// A unit arcing back home can swap lines at once: the return is abandoned, the flags
			// are restored as on landing, and doExchange is called directly instead of the base
			// handling.
			if(mCharge != null && mCharge.mode == MODE_RETURN) {
				// 戻り動作を打ち切って列交換
				mCharge.mode = MODE_POSTURE;
				mInfo.motion = MOTION_WALK;
				mInfo.isHitable = true;
				mInfo.isMoving  = false;
				mInfo.isAction  = false;
				mInfo.isAutoFix = true;
				mCharge.v.y = 0;
				mCharge.isReduce = false;
				doExchange(target);
			}
			else {
				super.doNoManageExchange(target);
			}
		}
	}
	
	// 死亡時処理
	@Override
	public void die() {
		// An idle unit dies normally. A moving unit with no lifespan left dies and is snapped back
		// to its base position. A moving unit with lifespan left only becomes unhittable and shows
		// sprite 2.
		if(!mInfo.isMoving) {
			super.die();
		}
		else if(mStatus.lp <= 0) {
			super.die();
			setPos(mInfo.basePos);
		}
		else {
			mInfo.isHitable = false;
			mInfo.isAutoFix = true;
			mSpriteNum = 2;								// 待機モーションに
		}
	}
	
	// 攻撃処理
	private void attack() {
		// Velocity is applied before the mode logic, so each frame moves by the vector set on the
		// previous one; after doCharge the first frame moves down by STANDBY_VY = 1.
		mInfo.pos.x += mCharge.v.x;			// 移動後の座標
		mInfo.pos.y += mCharge.v.y;			// 移動後の座標
		Enemy eList[];
		int   loop;
		int   i;
		switch(mCharge.mode) {
			case MODE_POSTURE:
				// timer starts at 0, so ++timer >= 0 is true on the first frame and the dash
				// starts one frame after doCharge.
				if(++mCharge.timer >= 0) {			// 移動開始
					mCharge.timer = 0;
					mCharge.mode = MODE_DASH;
					mCharge.v.x = 0;
					// A negative Y speed moves the unit up the screen toward the enemies at 8
					// units per frame.
					mCharge.v.y = SPEED_CHARGE;
					mSpriteNum = 8;
					new EffMomentum(mInfo.pos.x + DIFF_MOMENT_X, mInfo.pos.y + UNIT_HEIGHT, 64, 64, 0);
				}
				mShadow.fixUnderfoot(mInfo.pos);
				break;
			case MODE_DASH:				// 移動
				eList = PlayerManager.getEnemyList();		// 敵リストを取得
				loop = eList.length;
				// A dash trail effect is spawned on every eighth dash frame.
				if((++mCharge.timer % 8) == 0) {
					new EffMomentum(mInfo.pos.x + DIFF_MOMENT_X, mInfo.pos.y + UNIT_HEIGHT, 64, 64, 0);
				}
				for(i=0; i<loop; i++) {
					if(eList[i].getInvincible())	continue;
					if(eList[i].getIsDeath())		continue;									// 透明or死んでいる場合処理なし
					if(eList[i].getFlight())		continue;
					if((eList[i].getStatus().ability & 8) > 0)	continue;	// ステルス
					// The first touching enemy stops the dash and hands over to MODE_WAIT, where
					// the slash is dealt.
					if(checkTouchEnemy(eList[i], 0, 0, UNIT_HALF_WIDTH)) {
						// 移動停止
						float rate = (float)Math.random() * Fighter.sChargeDamagePlus[mStatus.level - 1] + Fighter.sChargeDamageMin[mStatus.level - 1];
						float attack = (Fighter.sChargeValue[mStatus.level - 1] * rate) * 1.0f * mStatus.atkAppend;
						int attribute = (mStatus.level - 1) / 2;
						mCharge.timer = 0;
						mCharge.mode = MODE_WAIT;
						mCharge.v.x = 0;
						mCharge.v.y = 0;
						break;
					}
				}
				// This runs after the touch loop, so if the unit has also passed basePos.y - range
				// in the same frame, the crouch-and-return overrides the stop and no slash
				// follows.
				if(mInfo.pos.y + UNIT_HEIGHT < (mInfo.basePos.y - mStatus.range)) {						// 範囲を超えた場合は戻り動作
					mCharge.timer = 0;
					mCharge.mode = MODE_CROUCH;
					mCharge.v.y = 0;
					mSpriteNum = 2;
				}
				mShadow.fixUnderfoot(mInfo.pos);
				break;
			case MODE_WAIT:				// 攻撃モーション
				// Also true on the first frame, so the slash lands on the frame after contact.
				if(++mCharge.timer >= 0) {
					// Levels 1–2 give singleSlash, 3–4 crossSlash, 5–6 waveSlash and 7–8 brandish.
					int attackLv = (mStatus.level - 1) / 2;
					switch(attackLv) {
						case 0:
							singleSlash();
							break;
						case 1:
							crossSlash();
							break;
						case 2:
							waveSlash();
							break;
						case 3:
							brandish();
							break;
					}
					mCharge.timer = 0;
					mCharge.mode = MODE_ATTACK;
					mCharge.v.x = 0;
					mSpriteNum = 9;
				}
				mShadow.fixUnderfoot(mInfo.pos);
				break;
			case MODE_ATTACK:			// 攻撃モーション
				// The slash pose holds for ATTACK_FRAME frames (4, 3 or 2 by difficulty), then a
				// STOP pose holds for STOP_FRAME frames before the crouch.
				if(++mCharge.timer >= ATTACK_FRAME[Global.mDifficulty]) {
					mCharge.timer = 0;
					mCharge.mode = MODE_STOP;
					mCharge.v.x = 0;
					mSpriteNum = 10;
				}
				mShadow.fixUnderfoot(mInfo.pos);
				break;
			case MODE_ATTACK_BACK:			// 攻撃モーション
				if(++mCharge.timer >= ATTACK_FRAME[Global.mDifficulty]) {
					mCharge.timer = 0;
					mCharge.mode = MODE_STOP;
					mCharge.v.y = 0;
				}
				mShadow.fixUnderfoot(mInfo.pos);
				break;
			case MODE_STOP:			// 停止中
				if(++mCharge.timer >= STOP_FRAME[Global.mDifficulty]) {
					mCharge.timer = 0;
					mSpriteNum = 2;
					mCharge.mode = MODE_CROUCH;
					mAlignY = ALIGN_BOTTOM;
				}
				mShadow.fixUnderfoot(mInfo.pos);
				break;
			case MODE_CROUCH:						// しゃがみ中
				// Squash sign: with 8 crouch frames the half is 4, so timers 0–3 give c = -1
				// (squash by 0.02 a frame) and 4–7 give c = +1 (stretch back). scaleY ends where
				// it began while the shadow moves twice as much the other way.
				int c = (mCharge.timer / (CROUCH_FRAME[Global.mDifficulty] / 2)) * 2 - 1;
				mInfo.scaleY += 0.02f * c;
				mShadow.addScaleY(-0.04f * c);
				
				if(++mCharge.timer >= CROUCH_FRAME[Global.mDifficulty]) {
					// The distance back to base is captured once here; the return arc divides it
					// over FRAME_RETURN frames.
					mCharge.d.x = mInfo.basePos.x - mInfo.pos.x;			// 放物線の幅
					mCharge.d.y = mInfo.basePos.y - mInfo.pos.y;
					mCharge.timer = 0;
					mSpriteNum = 1;
					mCharge.mode = MODE_RETURN;
					new EffMomentum(mInfo.pos.x + DIFF_MOMENT_X, mInfo.pos.y, 64, 64, 180);
					
				}
				mShadow.fixUnderfoot(mInfo.pos);
				break;
			case MODE_RETURN:
				// The arc is paused while an exchange is moving the unit or is in a non-zero
				// exchange mode, but the landing check below still runs.
				if(!mExchange.isMove) {					// 入れ替わり移動中は放物線処理無し
					if(mExchange.mode == 0) {			// 列交換中は放物線処理無し
						float Y0 = mCharge.d.y * 1.5f;										// 基点からの放物線の深さ
						// With JUMP_COEFF 0.25 the divisor is 1.75, so the amplitude is 2 × 1.5 ×
						// d.y / 1.75, about 1.71 × d.y.
						float extract = (2 * Y0) / (1.5f + JUMP_COEFF);  								// 放物線の振幅
						float restFrame = FRAME_RETURN[Global.mDifficulty];					// 戻りフレーム数
						++mCharge.timer;
						mShadow.addPosX(mCharge.d.x / restFrame);
						mShadow.addPosY(mCharge.d.y / FRAME_RETURN[Global.mDifficulty]);
						// theta is an int, so each compound add truncates: with 16 return frames,
						// 225/16 = 14.0625 adds 14 a frame (224 after 16 frames); 12 frames add 18
						// and 8 frames add 28.
						mCharge.theta += (CYCLE_ANGLE / FRAME_RETURN[Global.mDifficulty]);	// 移動角度を増加
						mCharge.v.x = mCharge.d.x / restFrame;
						// The 0.5 - cos(theta) term starts negative and turns positive, so the
						// unit first rises and then falls back past its base line.
						mCharge.v.y = (extract * (0.5f - Trigon.cos(mCharge.theta))) / FRAME_RETURN[Global.mDifficulty];
						// Rounded easing angle: theta × 0.8 turns the 0–225 sweep into about
						// 0–180, wrapped at 360, which drives the shadow grow-then-shrink.
						int phase = (int)(mCharge.theta * TO_180_CYCLE * EASE_COEFF + 0.5f) % 360;			// イージング係数(0-1:0-180)
						if(!mCharge.isReduce) {									// 縮小中フラグ
							// Any squash left from the crouch is undone at 0.04 a frame until
							// scaleY reaches 1, and then isReduce is set.
							if(mInfo.scaleY < 1.0f) {
								mInfo.scaleY += 0.04f;
							}
							else {
								mCharge.isReduce = true;
							}
						}
						else {
							if(mInfo.scaleY < 0.75f) {
								mInfo.scaleY -= 0.04f;
							}
						}
						mShadow.addScaleX(-Trigon.cos(phase) * 0.05f);
						mShadow.addScaleY(-Trigon.cos(phase) * 0.05f);
					}
				}
				// Landing is detected by position, not by frame count, so the arc must carry pos.y
				// down to basePos.y; the position is then snapped exactly onto the base.
				if(mInfo.pos.y >= mInfo.basePos.y) {	// 基準線を超えるまで繰り返す
					mInfo.isMoving = false;
					mCharge.timer = 0;
					mCharge.v.x = 0;
					mCharge.v.y = 0;
					mInfo.pos.x = mInfo.basePos.x;
					mInfo.pos.y = mInfo.basePos.y;
					mSpriteNum = 2;
					mCharge.mode = MODE_LANDING;
					// 着地用エフェクト
					new EffMomentum(mInfo.pos.x + DIFF_MOMENT_X + 25.6f, mInfo.pos.y + DIFF_MOMENT_Y, 64, 64, 270);
					new EffMomentum(mInfo.pos.x + DIFF_MOMENT_X - 25.6f, mInfo.pos.y + DIFF_MOMENT_Y, 64, 64, 90);
					mAlignY = ALIGN_BOTTOM;
					mShadow.setScaleX(1.0f);
					mShadow.setScaleY(1.0f);
					mShadow.fixUnderfoot(mInfo.pos);
				}
				break;
			case Fighter.MODE_LANDING:					// 着地動作
				// Same squash pattern as the crouch, using LANDING_FRAME (8, 6 or 4) frames.
				int c2 = (mCharge.timer / (LANDING_FRAME[Global.mDifficulty] / 2)) * 2 - 1;
				mInfo.scaleY += 0.02f * c2;
				if(++mCharge.timer >= LANDING_FRAME[Global.mDifficulty]) {
					mCharge.mode = MODE_POSTURE;
					mInfo.pos.y = mInfo.basePos.y;
					// A unit that died mid-charge (isLive false) ends in MOTION_DEAD rather than
					// walking once the landing finishes.
					mInfo.motion = mStatus.isLive ? MOTION_WALK : MOTION_DEAD;
					mInfo.isHitable = true;
					mInfo.isMoving  = false;
					mInfo.isAction  = false;
					mInfo.isAutoFix = true;
					if(!mExchange.isAction) {
						mAlignY = ALIGN_CENTER;		// 動作が終わってから、下駄を直す
					}
					mCharge.v.y = 0;
					mCharge.isReduce = false;
				}
				break;

		}
	}
	
	// チャージ開始
	public void doCharge() {
		// Only a live, selectable unit can charge; a new ChargeParam clears timer, mode and theta
		// from the previous charge.
		if(mStatus.isLive) {
			if(mInfo.isSelectable) {
				mInfo.isMoving = true;									// 動作開始
				mInfo.isAction = true;
				mInfo.isHitable = false;
				mInfo.motion   = MOTION_CHARGE;
				mCharge = this.new ChargeParam();						// チャージ情報の再確保
				mCharge.v.x = 0;
				// This small downward start velocity is applied on the first attack frame, before
				// POSTURE swaps it for the dash speed.
				mCharge.v.y = STANDBY_VY;
				mSpriteNum = 8;
			}
		}
	}
	
	// シングルスラッシュ
	public void singleSlash() {
		Enemy eList[] = PlayerManager.getEnemyList();		// 敵リストを取得
		int loop = eList.length;
		int target = -1;
		float touchPos = 0;
		// Among touching enemies, the one with the largest info.y is chosen; touchPos starts at 0,
		// so an enemy at y <= 0 is never chosen and nothing is hit.
		for(int i=0; i<loop; i++) {
			if(eList[i].getInvincible())	continue;
			if(eList[i].getIsDeath())		continue;									// 透明or死んでいる場合処理なし
			if(eList[i].getFlight())		continue;
			if((eList[i].getStatus().ability & 8) > 0)	continue;	// ステルス
			// The touch test here is shifted by -16 in Y, unlike the dash-stop test, which uses
			// zero offsets.
			if(checkTouchEnemy(eList[i], 0.0f, -16.0f, UNIT_HALF_WIDTH)) {
				float enemyTop = eList[i].getInfo().y;
				if(enemyTop > touchPos) {
					touchPos = enemyTop;
					target = i;
				}
			}
		}
		if(target != -1) {
			// Example at level 1: 10 × [0.9, 1.1) × atkAppend gives 9 to just under 11 before
			// atkAppend.
			float rate = (float)Math.random() * Fighter.sChargeDamagePlus[mStatus.level - 1] + Fighter.sChargeDamageMin[mStatus.level - 1];
			float attack = (Fighter.sChargeValue[mStatus.level - 1] * rate) * 1.0f * mStatus.atkAppend;
			int attribute = (mStatus.level - 1) / 2;
			eList[target].knockDamage(attack, 0, attribute);	// 斬撃ダメージ
			// 攻撃エフェクト
			new EffSlash(eList[target], 0, 64, 64, 0, false);
			MySE.play(R.raw.se_11);
		}
	}

	// クロススラッシュ
	public void crossSlash() {
		Enemy eList[] = PlayerManager.getEnemyList();		// 敵リストを取得
		int loop = eList.length;
		int target = -1;
		float touchPos = 0;
		for(int i=0; i<loop; i++) {
			if(eList[i].getInvincible())	continue;
			if(eList[i].getIsDeath())		continue;									// 透明or死んでいる場合処理なし
			if(eList[i].getFlight())		continue;									
			if((eList[i].getStatus().ability & 8) > 0)	continue;	// ステルス
			if(checkTouchEnemy(eList[i], 0.0f, -16.0f, UNIT_HALF_WIDTH)) {
				float enemyTop = eList[i].getInfo().y;
				if(enemyTop > touchPos) {
					touchPos = enemyTop;
					target = i;
				}
			}
		}
		// Same single-target choice and damage formula as singleSlash.
		if(target != -1) {
			float rate = (float)Math.random() * Fighter.sChargeDamagePlus[mStatus.level - 1] + Fighter.sChargeDamageMin[mStatus.level - 1];
			float attack = (Fighter.sChargeValue[mStatus.level - 1] * rate) * 1.0f * mStatus.atkAppend;
			int attribute = (mStatus.level - 1) / 2;
			eList[target].knockDamage(attack, 0, attribute);	// 斬撃ダメージ
			// 攻撃エフェクト
			new EffSlash(eList[target], 1, 64, 64, 0, false);
			MySE.play(R.raw.se_11);
		}
	}
	
	// 飛ぶ斬撃
	public void waveSlash() {
		float rate = (float)Math.random() * Fighter.sChargeDamagePlus[mStatus.level - 1] + Fighter.sChargeDamageMin[mStatus.level - 1];
		float attack = (Fighter.sChargeValue[mStatus.level - 1] * rate) * 1.0f * mStatus.atkAppend;
		// The wave starts 32 units above the unit and carries the damage roll with it (level 5:
		// 148 × [0.9, 1.1) × atkAppend); it is kept in mBullet so that update can release it.
		mBullet = new SlashWave(mInfo.pos.x + DIFF_MOMENT_X, mInfo.pos.y - 32.0f, attack);
		ActorTask.add(mBullet);
		// 攻撃エフェクト
		new EffMomentum(mInfo.pos.x + DIFF_MOMENT_X + 25.6f, mInfo.pos.y + DIFF_MOMENT_Y, 64, 64, 270);
		new EffMomentum(mInfo.pos.x + DIFF_MOMENT_X - 25.6f, mInfo.pos.y + DIFF_MOMENT_Y, 64, 64, 90);
		MySE.play(R.raw.se_12);
		
	}
	
	// 範囲攻撃
	public void brandish() {
		PlayerManager.getManager();
		Enemy eList[] = PlayerManager.getEnemyList();		// 敵リストを取得
		int loop = eList.length;
		int cnt = 0;
		// 範囲内の敵カウント
		for(int i=0; i<loop; i++) {
			if(eList[i].getInvincible())	continue;
			if(eList[i].getIsDeath())		continue;									// 透明or死んでいる場合処理なし
			if(eList[i].getFlight())		continue;
			if((eList[i].getStatus().ability & 8) > 0)	continue;	// ステルス
			// X軸方向チェック
			Enemy.EnemyInfo eInfo	= eList[i].getInfo();						// 敵のステータス
			float x0 = eInfo.x;
			float x1 = eInfo.x + eInfo.bwidth;
			// The column test uses the base position's X, not the current one, and accepts enemies
			// drawn at or above the unit's current centre Y.
			float x	 = mInfo.basePos.x + UNIT_HALF_WIDTH;						// 中心X座標
			float y	 = eList[i].getDrawPos().y;		// 描画Y座標
			if((x0 <= x && x < x1) && (y <= (mInfo.pos.y + UNIT_HALF_HEIGHT))) {					// 攻撃範囲チェック
				cnt++;
			}
		}
		// A floor of 1 keeps the division below from dividing by zero when no enemy is counted.
		if(cnt == 0) {
			cnt = 1;
		}
		for(int i=0; i<loop; i++) {
			if(eList[i].getInvincible())	continue;
			if(eList[i].getIsDeath())		continue;									// 透明or死んでいる場合処理なし
			if(eList[i].getFlight())		continue;
			if((eList[i].getStatus().ability & 8) > 0)	continue;	// ステルス
			// X軸方向チェック
			Enemy.EnemyInfo eInfo	= eList[i].getInfo();						// 敵のステータス
			float x0 = eInfo.x;
			float x1 = eInfo.x + eInfo.bwidth;
			float x	 = mInfo.basePos.x + UNIT_HALF_WIDTH;						// 中心X座標
			float y	 = eList[i].getDrawPos().y;		// 描画Y座標
			if((x0 <= x && x < x1) && (y <= (mInfo.pos.y + UNIT_HALF_HEIGHT))) {					// 攻撃範囲チェック
				// 攻撃処理
				float rate = (float)Math.random() * Fighter.sChargeDamagePlus[mStatus.level - 1] + Fighter.sChargeDamageMin[mStatus.level - 1];
				// The level's charge value is shared among all hit enemies: at level 7, three
				// targets each take 1314 / 3 = 438 times the roll times atkAppend.
				float attack = (Fighter.sChargeValue[mStatus.level - 1] / cnt * rate) * mStatus.atkAppend;
				// 攻撃エフェクト
				eList[i].knockDamage(attack, 0, mStatus.level - 1);
				new EffFlashFilter(4, 10);
				new EffSlash(eList[i], 0, 64, 64, 45, false);
				new EffBlandishFlash(mInfo.pos.x + DIFF_MOMENT_X, 416.0f, 30);
				new EffMomentum(mInfo.pos.x + DIFF_MOMENT_X + 25.6f, mInfo.pos.y + DIFF_MOMENT_Y, 64, 64, 270);
				new EffMomentum(mInfo.pos.x + DIFF_MOMENT_X - 25.6f, mInfo.pos.y + DIFF_MOMENT_Y, 64, 64, 90);
			}
		}
				
		// The sound plays even when no enemy was in range.
		MySE.play(R.raw.se_13);
	}
	
	// 敵に対して攻撃が可能かの検査
	public boolean checkStruggle() {
		// True only in auto-battle when at least one battle target has ability bit 8 clear and is
		// not flying; an empty target list gives false.
		if(mInfo.isAutoBattle) {
			int loop = mInfo.battleTarget.size();
			for(int i=0; i<loop; i++) {
				if((mInfo.battleTarget.get(i).getStatus().ability & 8) == 0 && mInfo.battleTarget.get(i).getFlight() == false) {
					return true;
				}
			}
			return false;
		}
		return false;
	}
	
	/*================
	　自動戦闘処理
	================*/
	// 待機アニメーション
	public void struggle() {
		if(mStatus.isLive && !mExchange.isAction) {
			// アニメの設定
			mSpriteNum	= sBattleAnimation[mAnimeNum];
			mSpeed		= sBattleMove[mAnimeNum];
			// フレームカウンタを増加
			if(++mTimer >= sBattleWait[Global.mDifficulty][mAnimeNum]) {
				mAnimeNum++;
				if(mAnimeNum==2) {			// ストラグル

					int loop = mInfo.battleTarget.size();
					for(int i=0; i<loop; i++) {
						Enemy enemy = mInfo.battleTarget.get(i);
						// Each battle target gets its own roll of atk × [0.9, 1.1) × atkAppend.
						float attack	=  mStatus.atk * ((float)(Math.random() * 0.2) + 0.9f) * mStatus.atkAppend;
						// The collision effect is placed halfway between the enemy's Y and the
						// unit's Y.
						float centerY = (enemy.getInfo().y + (mInfo.pos.y - enemy.getInfo().y)/2);
						mInfo.battleTarget.get(i).knockDamage(attack, 0, mStatus.level - 1);		// ダメージ、状態異常ナンバ、攻撃属性
						new EffCollision(mInfo.pos.x, centerY, mStatus.attribute);
					}
				}
				// Wraps the animation back to the first frame after the last one.
				if(mAnimeNum >= BATTLE_ANIMATIONS)	mAnimeNum = 0;

				mTimer = 0;
			}
		}
	}
	
	// 自動戦闘時のアニメーション補正（アニメ単位での移動）
	public void struggleMove() {
		if(!mExchange.isAction) {
			// Frame 0 adds 0.5 and then also 1.5, for 2.0 in all; frame 1 adds 1.5; other frames
			// add nothing.
			switch(mAnimeNum) {
				case 0:
					this.mDiffY += 0.5f;
					// case 1 の移動量も続けて加算
				case 1:
					this.mDiffY += 1.5f;
					break;
			}
		}
	}

	// チャージ情報
	class ChargeParam {
		/**
		 * Per-charge state, replaced by doCharge at each new charge; v is the per-frame move that
		 * attack adds to the position.
		 */
		PointF v		 = new PointF(0, 0);	// 移動ベクトル
		/**
		 * Set at the end of the crouch to base position minus current position, then used as the
		 * total move spread over the return frames.
		 */
		PointF d		 = new PointF(0, 0);	// ベースポジからこちらの位置ベクトル
		/**
		 * Held as an int, so fractional per-frame angle steps are truncated when added.
		 */
		int theta  = 0;					// 移動角度
		int timer  = 0;
		/**
		 * Holds one of the MODE_ constants; 0 is MODE_POSTURE.
		 */
		int mode   = 0;
		boolean isReduce	= false;		// 縮小フラグ
		Enemy target = null;
	}
}
