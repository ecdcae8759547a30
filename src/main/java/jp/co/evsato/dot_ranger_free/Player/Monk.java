/*
 * Runs the Monk party member, a healer whose per-frame update() dispatches on mInfo.motion to
 * walking, auto-battle animation, or one of three staged skills: cure, revive and space-time.
 * motionCheck() picks the motion by priority: reviving a fallen ally first, then battle when
 * auto-battle has a target, then cure, then space-time when an enemy is in range, and walking
 * otherwise. Each skill is a step/timer state machine. Its state and its effect objects live in an
 * inner Cure, Revive or SpaceTime object. Calling delete() on that object hides its effects;
 * battle entry, death and cancelAction() all do this. MP refills by one point per REGENERATE_WAIT
 * interval.
 */
package jp.co.evsato.dot_ranger_free.Player;

import android.graphics.Paint;
import android.graphics.PointF;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Effect.EffBarrier;
import jp.co.evsato.dot_ranger_free.Effect.EffBlackFog;
import jp.co.evsato.dot_ranger_free.Effect.EffBrightness;
import jp.co.evsato.dot_ranger_free.Effect.EffCircleRange;
import jp.co.evsato.dot_ranger_free.Effect.EffHealAura;
import jp.co.evsato.dot_ranger_free.Effect.EffHealFilter;
import jp.co.evsato.dot_ranger_free.Effect.EffHealFlash;
import jp.co.evsato.dot_ranger_free.Effect.EffMagicFlashOpp;
import jp.co.evsato.dot_ranger_free.Effect.EffMagicImpact;
import jp.co.evsato.dot_ranger_free.Effect.EffMagicSquare;
import jp.co.evsato.dot_ranger_free.Effect.EffRay;
import jp.co.evsato.dot_ranger_free.Effect.Effect;
import jp.co.evsato.dot_ranger_free.Enemy.Enemy;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.Orb.Particle;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.Text.TextParameter;

/**
*僧侶
*/
public class Monk extends Player{
	//パネル前進レベル
	public final static int FORWARD_LEVEL = 0;
	//成長係数
	public final static float GROW_HP = 1.4f;
	/**
	 * Only passed into GrowCoefficient by the constructor, together with GROW_HP.
	 */
	public final static float GROW_MP = 0.0f;
	public final static float GROW_ATK = 1.0f;
	public final static float GROW_DEF = 1.0f;
	//デフォルトステータス
	public final static float DEFAULT_HP = PlayerSpec.mkHp[0];
	/**
	 * Starting and maximum MP; regenerate() refills mp and clamps it to maxMp.
	 */
	public final static float DEFAULT_MP = 20.0f;
	public final static float DEFAULT_ATK = 1.0f;
	public final static float DEFAULT_DEF = 3.0f;
	public final static float DEFAULT_MAX_HP = PlayerSpec.mkHp[0];
	public final static float DEFAULT_MAX_MP = 20.0f;
	//基本モーション
	public final static int MOTION_CURE = 8;
	public final static int MOTION_REVIVE = 9;
	public final static int MOTION_SPACETIME = 10;
	public final static int MOTION_TALE = 10;
	//ヒールタイミングアニメ位置
	public final static PointF[] sCanePosFront = {
		new PointF(-10.400001f, 0.8f),
		new PointF(-13.6f, -5.6f),
		new PointF(-16.800001f, -12.0f)
	};
	/**
	 * Offsets from mInfo.pos for the two heal flashes. Index 0 is where they spawn, 1 is where
	 * they move when the chant ends, and 2 is where they move on release before vanishing. Cure
	 * and revive use sCanePosFront; space-time uses this rear set. Both sets end at the same
	 * point.
	 */
	public final static PointF[] sCanePosRear = {
		new PointF(15.2f, -21.6f),
		new PointF(-8.8f, -20.0f),
		new PointF(-16.800001f, -12.0f)
	};
	//回復率
	public final static float[] sCureRate = {0.2f, 0.6f, 0.8f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f};
	//状態異常回復
	public final static int CURE_VALUE = 20;
	/**
	 * Frames spent in step 1 of cure() before the spell is released.
	 */
	public final static int CURE_CHANT_FRAME = 60;
	public final static int CURE_CONSUME = 0;
	//自動蘇生基準
	public final static int REVIVE_VALUE = 20;
	/**
	 * Revive chant takes 60 frames in DEV mode and 360 otherwise. The same value is given to the
	 * revive magic square in doRevive().
	 */
	public final static int REVIVE_CHANT_FRAME = Global.ITO == Global.AppMode.DEV ? 60 : 60*6;
	public final static int REVIVE_CONSUME = 0;
	//空間遊離
	//演唱時間
	public final static int[][] SPACETIME_CHANT_FRAME = {
		{63,60,57,54,51,48,45,42},
		{53,50,47,44,41,38,35,32},
		{43,40,37,34,31,28,25,22},
	};
	//演唱後待機
	public final static int[] SPACETIME_WAIT_FRAME = {80, 60, 40};
	//停止時間
	public final static int[] sSpaceTimeFrame = {60*8,60*12,60*15,60*18,60*21,60*24,60*27,60*30};
	//回復基準
	public final static int REGENERATE_WAIT = 60;
	
	private EffBlackFog mFog;
	//state
	private int mDebugAction;
	/**
	 * Current skill sequences. They are null until first started, and delete() hides their effects
	 * but leaves the object in place. update() dereferences them, so the matching motion may only
	 * be set after the object is created.
	 */
	private Cure mCure;
	private Revive mRevive;
	private SpaceTime mSpaceTime;
	//pos
	private PointF mVelocity;
	/**
	*コンストラクタ
	*/
	public Monk(int line, float hp, int level, int lp, boolean isLive){
		// level must be at least 1, because every table below is indexed by level-1. hp is taken
		// as given, while maxHp comes from the level table.
		super(line);
		mInfo.forwardLv = FORWARD_LEVEL;
		initBasePos();
		mDebugAction = 0;
		//状態異常回復
		mCure = null;
		mRevive = null;
		mSpaceTime = null;
		//ステータス更新
		mStatus.job = JOB_MONK;			//ジョブ
		mStatus.subClass = 0;
		mStatus.attribute = Enemy.MAGIC_DAMAGE;	//属性
		mStatus.toFlightRate = 0.5f;
		mStatus.level = level;			//レベル
		mStatus.lp = lp;				//lp
		mStatus.maxLp = sMaxLp;
		mStatus.hp = hp;				//hp
		mStatus.maxHp = PlayerSpec.mkHp[mStatus.level-1];
		mStatus.mp = DEFAULT_MP;				//mp
		mStatus.maxMp = DEFAULT_MAX_MP;
		mStatus.atk = PlayerSpec.mkAtk[mStatus.level-1];
		mStatus.def = DEFAULT_DEF;
		mStatus.range = PlayerSpec.mkRange[Global.mDifficulty][mStatus.level-1];
		mStatus.isLive = isLive;
		mCoeff = new GrowCoefficient(GROW_HP, GROW_MP, GROW_ATK, GROW_DEF);
		mVelocity = new PointF(0,0);
		//死亡状態で開始
		if(!isLive){
			die();
		}
		
	}
	/**
	 * Fresh level-1 Monk with full LP and DEFAULT_HP.
	 */
	public Monk(int line){
		this(line, DEFAULT_HP, 1, sMaxLp, true);
	}
	/**
	*生成時の個別初期化
	*/
	@Override
	public void init(){
		
	}
	/**
	*更新処理
	*/
	@Override
	public void update(){
		super.update();
		// Motions with no case here get no per-frame motion logic.
		switch(mInfo.motion){
		case MOTION_WALK:
			walk();
			break;
			
		case MOTION_BATTLE:
			autoBattleAnimation();
			break;
		case MOTION_CURE:
			cure();
			break;
		case MOTION_REVIVE:
			revive();
			break;
		case MOTION_SPACETIME:
			spaceTime();
			break;
		}
		// The debug button text is reset every frame.
		mDebugButton.setTextParam(new TextParameter("false", 10, -1, Paint.Style.FILL));
	}
	/**
	*タップ処理
	*/
	@Override
	public void tapAction(){
		// Debug tap: only acts when the button is drawn and toggled, and clears the toggle so that
		// one tap triggers once. The old sequence is deleted first so its effects disappear before
		// the new one is built.
		if(mDebugButton.getIsDraw() && mDebugButton.getToggle()){
			switch(mDebugAction){
			case 0:
				if(mRevive != null){ mRevive.delete();}	//蘇生もどき
				mRevive = new Revive();
				mInfo.motion = MOTION_REVIVE;
				doRevive();
				break;
			case 1:
				if(mCure != null){
					mCure.delete();}	//他人回復
				mCure = new Cure();
				mInfo.motion = MOTION_CURE;
				break;
			default:
				break;
			}
			mDebugButton.setToggle(false);
		}
	}
	/**
	*描画処理
	*/
	@Override
	public void draw(GL10 gl, int[] textures){
		super.draw(gl, textures);
	}
	/**
	*リセット
	*/
	@Override
	public void reset(){
		// Brings the unit back to level 1 with zero exp and full LP, HP and MP. It also rebuilds
		// the interface and range view, which the constructor does not create.
		super.reset();
		mTexture = 46;
		mStatus.job = JOB_MONK;			//ジョブ
		mStatus.subClass = 0;
		mIsDraw = true;
		mStatus.attribute = Enemy.MAGIC_DAMAGE;	//属性
		mStatus.toFlightRate = 0.5f;
		mStatus.level = 1;
		mStatus.exp = 0;
		mStatus.lp = sMaxLp;				//lp
		mStatus.maxLp = sMaxLp;
		mStatus.hp = DEFAULT_HP;				//hp
		mStatus.maxHp = DEFAULT_MAX_HP;
		mStatus.mp = DEFAULT_MP;				//mp
		mStatus.maxMp = DEFAULT_MAX_MP;
		mStatus.atk = DEFAULT_ATK;
		mStatus.def = DEFAULT_DEF;
		// Column 0 of the range table is the level-1 range.
		mStatus.range = PlayerSpec.mkRange[Global.mDifficulty][0];
		mVelocity = new PointF(0,0);
		mInterface = new UnitInterface(this);
		mInterface.doUpdate();
		mRangeView = new EffCircleRange(this);
	}
	/*****************************************************
	*元素回復
	******************************************************/
	/**
	*MP回復
	*/
	@Override
	public void regenerate(){
		// Counts only while alive and regeneration is on. The timer must exceed 60, so one MP
		// point arrives every 61 calls. For example, mp 19.5 becomes 20.5 and is clamped to 20.
		if(mStatus.isLive && mInfo.isRegenerate){
			mRegenerateTimer++;
			if(mRegenerateTimer > REGENERATE_WAIT){
				mRegenerateTimer = 0;
				mStatus.mp += 1.0f;
				if(mStatus.mp > mStatus.maxMp){
					mStatus.mp = mStatus.maxMp;
				}
			}
			
		}
	}
	/********************************************
	*座標関係
	********************************************/
	@Override
	public void initBasePos(){
		mInfo.basePos.set(LINE_WIDTH*mInfo.line + LINE_MARGIN_X, BASE_Y);
	}
	
	/*****************************
	*モーション
	*****************************/
	
	@Override
	protected void motionCheck(){
		// A revive in progress is never interrupted here. Otherwise autoRevive() gets first chance
		// and can itself switch the motion to revive.
		super.motionCheck();
		//蘇生ルーチン
		//蘇生中は蘇生モーション固定
		if(mInfo.motion != MOTION_REVIVE){
			//死亡者確認
			if(!autoRevive()){
				//戦闘クラスかチェック
				boolean isBattleMotion =
					//自動戦闘での戦闘モーション
					mInfo.isAutoBattle && mInfo.motion != MOTION_REVIVE &&
					mInfo.motion != MOTION_CURE &&
					mInfo.motion != MOTION_SPACETIME && hasEnableTarget();
				// Entering battle deletes all three skill sequences so their effects vanish
				// mid-cast.
				if(isBattleMotion){
					mInfo.motion = MOTION_BATTLE;
					mInfo.isAutoFix = true;
					if(mCure != null){ mCure.delete(); }
					if(mRevive != null){ mRevive.delete(); }
					if(mSpaceTime != null){ mSpaceTime.delete(); }
				}else{
					// autoCure() always returns false, so unless cure is already running control
					// falls through to the space-time check.
					if(mInfo.motion != MOTION_CURE){
						if(!autoCure()){
							if(mInfo.motion != MOTION_SPACETIME){
								//空間遊離
								if(!autoSpaceTime()){
									//冒険クラスかチェック
									boolean isAdvanceMotion =
										mInfo.motion == MOTION_WALK;
									// Walking is the fallback whenever no skill or battle applies.
									if(!isAdvanceMotion){
										mInfo.motion = MOTION_WALK;
										mInfo.isAutoFix = true;
									}
								}
							}
						}
					}
				}
			}	
		}
		// When the motion changes, cancelAction() runs even if a sequence was just created. That
		// is harmless because a new sequence is still at step 0 with no effects yet; its step-0
		// handler spawns them on the next update.
		if(mInfo.motion != mPrevMotion && !mExchange.isAction){
			mUndulator.reset();
			cancelAction();
			mInfo.isAutoFix = true;
		}
		// Stored so the next check can detect a change of motion.
		mPrevMotion = mInfo.motion;
	}
	/******************************************
	*レベルアップ
	******************************************/
	@Override
	public void levelUp(int value){
		// Stats are reread from the level tables and HP is refilled to the new maximum.
		super.levelUp(value);
		mStatus.atk = PlayerSpec.mkAtk[mStatus.level-1];
		mStatus.maxHp = PlayerSpec.mkHp[mStatus.level-1];
		mStatus.hp = mStatus.maxHp;
		mStatus.range = PlayerSpec.mkRange[Global.mDifficulty][mStatus.level-1];
	}
	
	/********************************************
	*死亡
	********************************************/
	@Override
	public void die(){
		// While reviving with LP left, the Monk only falls down: not hittable, still selectable,
		// and the revive sequence keeps running. In every other case the parent die() runs and all
		// sequence effects are hidden.
		if(mInfo.motion == MOTION_REVIVE  && mStatus.lp > 0){
			mStatus.isLive = false;
			mInfo.isHitable = false;
			mInfo.isSelectable = true;
			mInfo.isAutoFix = true;
			mInfo.isMoving = false;
		}else{
			super.die();
			if(mCure != null){ mCure.delete(); }
			if(mRevive != null){ mRevive.delete(); }
			if(mSpaceTime != null){ mSpaceTime.delete(); }
		}
	}
	/**
	*蘇生可能判定
	*/
	@Override
	public boolean isEnableRevive(){
		// A unit is revivable while alive or while any LP remains.
		return mStatus.isLive || mStatus.lp > 0;
	}
	
	/*****************************************
	*状態異常回復
	*****************************************/
	/**
	*オート発動
	*/
	private boolean autoCure(){
		// Never activates, so cure is started only by the debug tap.
		boolean isActivate = false;
		return isActivate;
	}
	/**
	*ダメージ率のチェック
	*/
	public float checkMemberDamage(){
		// Returns the highest (maxHp-hp)/maxHp among living members, or 0 if none is hurt. For
		// example, hp 20 of 50 gives 0.6. Every index up to PLAYER_MAX must hold a member with
		// nonzero maxHp.
		PlayerManager pMng = PlayerManager.getManager();
		float dmgRate = 0;
		float maxDmgRate = 0;
		for(int i = 0; i<PlayerManager.PLAYER_MAX; i++){
			Player ply = pMng.getMember(i);
			if(ply.getStatus().isLive){
				dmgRate = (ply.getStatus().maxHp - ply.getStatus().hp)/ply.getStatus().maxHp;
				if(maxDmgRate < dmgRate){
					maxDmgRate = dmgRate;
				}
			}
		}
		return maxDmgRate;
	}
	/**
	*ダメージ状態のメンバーを取得
	*もっともダメージ率が高い生存者
	*@return 対象のいるライン 該当者がいない場合 0
	*/
	public int checkDamagedMember(){
		// Same scan as checkMemberDamage(), but it returns the index. The strict < keeps the first
		// of equal rates, and the result 0 cannot be told apart from member 0 being the most hurt.
		PlayerManager pMng = PlayerManager.getManager();
		float dmgRate = 0;
		float maxDmgRate = 0;
		int idx = 0;
		for(int i = 0; i<PlayerManager.PLAYER_MAX; i++){
			Player ply = pMng.getMember(i);
			if(ply.getStatus().isLive){
				dmgRate = (ply.getStatus().maxHp - ply.getStatus().hp)/ply.getStatus().maxHp;
				if(maxDmgRate < dmgRate){
					maxDmgRate = dmgRate;
					idx = i;
				}
			}
		}
		return idx;
	}
	/**
	*状態異常回復
	*/
	private void cure(){
 		// Step 0 builds the effects. Step 1 waits CURE_CHANT_FRAME frames. Step 2 waits 4 frames
 		// and then heals. Step 3 runs a 16-frame afterglow and returns to walking.
 		PlayerManager pMng = PlayerManager.getManager();
		switch(mCure.step){
		case 0:
			doCure();
			mCure.step++;
			break;
		case 1:
			mCure.timer++;
			if(mCure.timer >= CURE_CHANT_FRAME){
				mSpriteNum = 0;
				mCure.timer= 0;
				mCure.step++;
				mCure.healFlash[0].moveTo(mInfo.pos.x + sCanePosFront[1].x, mInfo.pos.y + sCanePosFront[1].y, 4);
				mCure.healFlash[1].moveTo(mInfo.pos.x + sCanePosFront[1].x, mInfo.pos.y + sCanePosFront[1].y, 4);
			}
			break;
		case 2:
			mCure.timer++;
			if(mCure.timer >= 4){
				// The heal target is chosen at release, not at chant start, so it is whoever is
				// most hurt at that moment.
				Player ply = pMng.getMember(checkDamagedMember());
				mSpriteNum = 1;
				mCure.timer= 0;
				mCure.step++;
				mCure.healFlash[0].moveTo(mInfo.pos.x + sCanePosFront[2].x, mInfo.pos.y + sCanePosFront[2].y, 4);
				mCure.healFlash[1].moveTo(mInfo.pos.x + sCanePosFront[2].x, mInfo.pos.y + sCanePosFront[2].y, 4);
				mCure.healFlash[0].doVanish();
				mCure.healFlash[1].doVanish();
				mCure.healAura.setIsExist(false);
				mCure.magicImpact = new EffMagicImpact(123, 1, mInfo.pos, 64, 64, 0);
				mCure.magicFlashOpp[0] = new EffMagicFlashOpp(123, 4, 1,
						ply.getPos(), Effect.BLEND_ADD, 0.0f, 1.0f);
				mCure.magicFlashOpp[1] = new EffMagicFlashOpp(123, 4, 1,
						ply.getPos(), Effect.BLEND_ADD, 0.5f, -1.0f);
				// After these effects the target heals by sCureRate for this Monk's level: level 1
				// gives 0.2, level 2 gives 0.6, and level 4 and above give 1.0. The 8 entries
				// cover levels 1 to 8.
				new EffBrightness(ply.getPos(), 3, -12.8f*2.0f, 12.8f*2.0f, -12.8f, 12.8f*2.0f);
				new EffHealFilter(ply, 40);
				//回復
				ply.rateHeal(sCureRate[mStatus.level-1]);
			}
			break;
		case 3:
			// Particles spawn at timer 0, 4, 8 and 12, so there are four before the 16-frame end.
			if(mCure.timer % 4 == 0){
				new Particle(mInfo.pos.x-8.0f, mInfo.pos.y + 32.0f, 80.0f, 32.0f, -1000.0f);
			}
			mCure.timer++;
			if(mCure.timer>=16){
				mVelocity.y = 0.0f;
				mCure.timer= 0;
				mCure.step = 0;
				mInfo.isAction = false;
				mInfo.motion = MOTION_WALK;
				mInfo.isAutoFix = true;
				mVelocity.y = 2.0f;
			}
			break;
		}
		mShadow.fixUnderfoot(mInfo.pos);
	}
	/**
	 * Turns auto-fix off and spawns two flashes at cane position 0 plus an aura. MP cost is
	 * CURE_CONSUME, which is 0.
	 */
	public void doCure(){
		mSpriteNum = 2;
		mStatus.mp -= CURE_CONSUME;
		mInfo.isAction = true;
		mInfo.isAutoFix = false;
		mVelocity.y = 2.0f;
		mCure.healFlash[0] = new EffHealFlash(123, 100, mInfo.pos, sCanePosFront[0].x, sCanePosFront[0].y, 0.0f, 1.0f);
		mCure.healFlash[1] = new EffHealFlash(123, 100, mInfo.pos, sCanePosFront[0].x, sCanePosFront[0].y, 0.5f, -1.0f);
		mCure.healAura = new EffHealAura(123, 100, mInfo.pos);
	}
	/********************************************
	*蘇生もどき
	********************************************/
	/**
	*オート発動
	*/
	private boolean autoRevive(){
		// Needs self alive or LP left, selectable, and mp of at least REVIVE_CONSUME. Starting
		// from battle sets mSpeed to -0.5. Any previous revive sequence is replaced.
		boolean isActivate = false;
		PlayerManager pMng = PlayerManager.getManager();
		if(
		(mStatus.isLive || mStatus.lp > 0) && mInfo.isSelectable &&
		!(mStatus.mp < REVIVE_CONSUME)){
			int target = checkDiedMember();
			if(target != -1){
				//発動確認
				isActivate = true;
				Player ply = pMng.getMember(target);
				if(mInfo.motion == MOTION_BATTLE){ mSpeed = -0.5f; }
				if(mRevive != null){ mRevive.delete(); }
				mRevive = new Revive();
				mInfo.motion = MOTION_REVIVE;
			}
		}
		return isActivate;
	}
	/**
	*死亡状態のメンバーを取得
	*LPが残っている最初の死者
	*@return 死者のいるライン 死者がいない場合 -1
	*/
	public int checkDiedMember(){
		// Returns the first index whose member is non-null, dead and still has LP, or -1.
		PlayerManager pMng = PlayerManager.getManager();
		for(int i = 0; i<PlayerManager.PLAYER_MAX; i++){
			Player ply = pMng.getMember(i);
			if(ply != null && !ply.getStatus().isLive && ply.getStatus().lp > 0){
				return i;
			}
		}
		return -1;
	}
	/**
	*蘇生もどき
	*/
	public void revive(){
		// Same four-step pattern as cure(), with REVIVE_CHANT_FRAME as the chant. The target
		// stored by doRevive() is revived at full rate and then takes lifeDamage().
		switch(mRevive.step){
		case 0:
			doRevive();
			mRevive.step++;
			break;
		case 1:
			mRevive.timer++;
			if(mRevive.timer >= REVIVE_CHANT_FRAME){
				mSpriteNum = 0;
				mRevive.timer= 0;
				mRevive.step++;
				mRevive.healFlash[0].moveTo(mInfo.pos.x + sCanePosFront[1].x, mInfo.pos.y + sCanePosFront[1].y, 4);
				mRevive.healFlash[1].moveTo(mInfo.pos.x + sCanePosFront[1].x, mInfo.pos.y + sCanePosFront[1].y, 4);
			}
			break;
		case 2:
			mRevive.timer++;
			if(mRevive.timer >= 4){
				mSpriteNum = 1;
				mRevive.timer= 0;
				mRevive.step++;
				mRevive.healFlash[0].moveTo(mInfo.pos.x + sCanePosFront[2].x, mInfo.pos.y + sCanePosFront[2].y, 4);
				mRevive.healFlash[1].moveTo(mInfo.pos.x + sCanePosFront[2].x, mInfo.pos.y + sCanePosFront[2].y, 4);
				mRevive.healFlash[0].doVanish();
				mRevive.healFlash[1].doVanish();
				// Barriers and aura are hidden at release; the magic square is left to its own
				// lifetime.
				mRevive.barrierS.setIsExist(false);
				mRevive.barrierD.setIsExist(false);
				mRevive.healAura.setIsExist(false);
				new EffHealFilter(this, 20);
				//蘇生
				new EffRay(mRevive.target.getInfo().pos);
				// Revives the player picked at chant start, even if another member died during the
				// chant.
				mRevive.target.revive(1.0f);
				mRevive.target.lifeDamage();
				MySE.play(R.raw.se_22);
			}
			break;
		case 3:
			if(mRevive.timer % 4 == 0){
				new Particle(mInfo.pos.x-8.0f, mInfo.pos.y + 32.0f, 80.0f, 32.0f, -1000.0f);
			}
			mRevive.timer++;
			if(mRevive.timer>=16){
				mVelocity.y = 0.0f;
				mRevive.timer= 0;
				mRevive.step = 0;
				mInfo.isAction = false;
				mInfo.motion = MOTION_WALK;
				mInfo.isAutoFix = true;
				mVelocity.y = 2.0f;
			}
			break;
		}
		mShadow.fixUnderfoot(mInfo.pos);
	}
	/**
	*蘇生演唱
	*/
	public void doRevive(){
		// With no dead member, index 0 is used, so the effects still have a position to attach to.
		int idx = checkDiedMember();
		if(idx == -1){ idx = 0; }
		Player ply = PlayerManager.getManager().getMember(idx);
		mSpriteNum = 2;
		mStatus.mp -= REVIVE_CONSUME;
		mInfo.isAction = true;
		mVelocity.y = 2.0f;
		mRevive.healFlash[0] = new EffHealFlash(123, 100, mInfo.pos, sCanePosFront[0].x, sCanePosFront[0].y, 0.0f, 1.0f);
		mRevive.healFlash[1] = new EffHealFlash(123, 100, mInfo.pos, sCanePosFront[0].x, sCanePosFront[0].y, 0.5f, -1.0f);
		mRevive.healAura = new EffHealAura(123, 100, mInfo.pos);
		// The square is given the chant length, so it is sized to last as long as the chant.
		mRevive.magicSquare = new EffMagicSquare(1, REVIVE_CHANT_FRAME, ply.getInfo().pos, 14.400001f, false, true);
		mRevive.barrierS = new EffBarrier(72, ply.getInfo().pos, true);
		mRevive.barrierD = new EffBarrier(72, ply.getInfo().pos, false);
		mRevive.target = ply;
		MySE.play(R.raw.se_32);
	}
	/*****************************************************
	*空間遊離
	*****************************************************/
	/**
	*オート発動
	*/
	public boolean autoSpaceTime(){
		// Activates on the first enemy in the list that is not invincible, has ability bit 0x10
		// clear, and lies inside the range circle. Any earlier sequence is replaced.
		boolean isActivate = false;
		if(
		mStatus.isLive && mInfo.isSelectable &&
		!(mStatus.mp < 0.0f)){
			
			Enemy[] eList = PlayerManager.getEnemyList();
			int loop = eList.length;
			// Comparing squared distances avoids a square root; range 100 becomes 10000.
			float sqRange = mStatus.range*mStatus.range;
			for(int i=0; i<loop; i++){
				if(!eList[i].getInvincible()){
					if((eList[i].getStatus().ability & 0x10) <= 0 && checkEnemyInCircle(eList[i], sqRange)){
						if(mSpaceTime != null){ mSpaceTime.delete(); }
						mSpaceTime = new SpaceTime();
						mInfo.motion = MOTION_SPACETIME;
						isActivate = true;
						return isActivate;
					}
				}
			}
		}
		return isActivate;
	}
	/**
	*空間遊離
	*/
	public void spaceTime(){
		// Four steps like cure(), but step 1 waits for chant plus post-chant delay and step 2
		// affects every qualifying enemy.
		switch(mSpaceTime.step){
		case 0:
			doSpaceTime();
			mSpaceTime.step++;
			break;
		case 1:
			// Indexed by difficulty (0 to 2) and level (1 to 8). Difficulty 0 at level 1 waits
			// 80+63=143 frames, and difficulty 2 at level 8 waits 40+22=62.
			int wait = SPACETIME_WAIT_FRAME[Global.mDifficulty]+SPACETIME_CHANT_FRAME[Global.mDifficulty][mStatus.level-1];
			mSpaceTime.timer++;
			if(mSpaceTime.timer >= wait){
				MySE.play(R.raw.se_20);
				mSpriteNum = 9;
				mSpaceTime.timer= 0;
				mSpaceTime.step++;
				mSpaceTime.healFlash[0].moveTo(mInfo.pos.x + sCanePosRear[1].x, mInfo.pos.y + sCanePosRear[1].y, 4);
				mSpaceTime.healFlash[1].moveTo(mInfo.pos.x + sCanePosRear[1].x, mInfo.pos.y + sCanePosRear[1].y, 4);
			}
			break;
		case 2:
			mSpaceTime.timer++;
			if(mSpaceTime.timer >= 4){
				Enemy[] eList = PlayerManager.getEnemyList();
				int loop = eList.length;
				float sqRange = mStatus.range*mStatus.range;
				for(int i=0; i<loop; i++){
					if(!eList[i].getInvincible()){
						// The range filter is reapplied at release, so enemies that moved during
						// the chant are judged by their position now.
						if((eList[i].getStatus().ability & 0x10) <= 0 && checkEnemyInCircle(eList[i], sqRange)){
							Enemy.EnemyInfo info = eList[i].getInfo();
							new EffMagicFlashOpp(124, 5, 1,
								eList[i], Effect.BLEND_TRANSPARENT, 0.0f, 1.0f);
							new EffMagicFlashOpp(124, 5, 1,
								eList[i], Effect.BLEND_TRANSPARENT, 0.5f, -1.0f);
							// Fog is added only to enemies not already in space-time, so recasting
							// does not stack fog.
							if(!eList[i].getSpaceTime()){
								new EffBlackFog(eList[i], 37, -info.size/2.0f, info.size/2.0f,
									-info.size/2.0f+16, info.size/2.0f);
							}
							// Duration comes from sSpaceTimeFrame: 480 frames at level 1, rising
							// to 1800 at level 8.
							eList[i].spaceTime(sSpaceTimeFrame[mStatus.level-1], 0.5f);
						}
					}
				}
				mSpriteNum = 10;
				mSpaceTime.timer= 0;
				mSpaceTime.step++;
				mSpaceTime.healFlash[0].moveTo(mInfo.pos.x + sCanePosRear[2].x, mInfo.pos.y + sCanePosRear[2].y, 4);
				mSpaceTime.healFlash[1].moveTo(mInfo.pos.x + sCanePosRear[2].x, mInfo.pos.y + sCanePosRear[2].y, 4);
				mSpaceTime.healFlash[0].doVanish();
				mSpaceTime.healFlash[1].doVanish();
				mSpaceTime.healAura.setIsExist(false);
			}
			break;
		case 3:
			if(mSpaceTime.timer % 4 == 0){
				new Particle(mInfo.pos.x-8.0f, mInfo.pos.y + 32.0f, 80.0f, 32.0f, -1000.0f);
			}
			mSpaceTime.timer++;
			if(mSpaceTime.timer>=16){
				mVelocity.y = 0.0f;
				mSpaceTime.timer= 0;
				mSpaceTime.step = 0;
				mInfo.isAction = false;
				mInfo.motion = MOTION_WALK;
				mInfo.isAutoFix = true;
				mVelocity.y = 2.0f;
			}
			break;
		}
		mShadow.fixUnderfoot(mInfo.pos);
	}
	/**
	*空間遊離演唱
	*/
	public void doSpaceTime(){
		// Uses the rear cane positions and sprite 8; no MP is spent.
		mSpriteNum = 8;
		mStatus.mp -= 0;
		mInfo.isAction = true;
		mVelocity.y = 2.0f;
		mSpaceTime.healFlash[0] = new EffHealFlash(123, 100, mInfo.pos, sCanePosRear[0].x, sCanePosRear[0].y, 0.0f, 1.0f);
		mSpaceTime.healFlash[1] = new EffHealFlash(123, 100, mInfo.pos, sCanePosRear[0].x, sCanePosRear[0].y, 0.5f, -1.0f);
		mSpaceTime.healAura = new EffHealAura(123, 100, mInfo.pos);
	}
	/*********************************************
	*行動解除
	**********************************************/
	/**
	*行動を解除
	*/
	@Override
	public void cancelAction(){
		//アニメシーケンス削除
		if(mCure != null){ mCure.delete(); }
		// Hides all sequence effects but leaves step and timer as they are. Automatic starts build
		// fresh objects anyway.
		if(mRevive != null){ mRevive.delete(); }
		if(mSpaceTime != null){ mSpaceTime.delete(); }
		// Animation counters restart and the unit leaves the acting state.
		mTimer = 0;
		mAnimeNum=0;
		mInfo.isAction = false;
	}
	/**
	*状態異常回復
	(関連クラス)
	*/
	class Cure{
		//アニメ工程
		public int step;
		public int timer;
		//点滅回復エフェクト
		public EffHealFlash[] healFlash;
		//解呪
		public EffMagicFlashOpp[] magicFlashOpp;
		//破裂
		public EffMagicImpact magicImpact;
		public EffHealAura healAura;
		/**
		*コンストラクタ
		*/
		public Cure(){
			// The effect slots start empty. doCure() fills the flashes and aura, and step 2 fills
			// magicFlashOpp and magicImpact.
			step = 0;
			timer = 0;
			healFlash = new EffHealFlash[2];
			magicFlashOpp = new EffMagicFlashOpp[2];
		}
		/**
		*削除
		*/
		public void delete(){
			// Each slot is null-checked because delete can run before the step that creates that
			// effect has been reached.
			if(healFlash[0] != null){
				healFlash[0].setIsExist(false);
			}
			if(healFlash[1] != null){
				healFlash[1].setIsExist(false);
			}
			if(magicFlashOpp[0] != null){
				magicFlashOpp[0].setIsExist(false);
			}
			if(magicFlashOpp[1] != null){
				magicFlashOpp[1].setIsExist(false);
			}
			if(healAura != null){
				healAura.setIsExist(false);
			}
			if(magicImpact != null){
				magicImpact.setIsExist(false);
			}
		}
	}
	/**
	*蘇生もどき
	(関連クラス)
	*/
	class Revive{
		//蘇生対象
		public Player target;
		//アニメ工程
		public int step;
		public int timer;
		//点滅回復エフェクト
		public EffHealFlash[] healFlash;
		public EffMagicSquare magicSquare;
		public EffBarrier barrierS;
		public EffBarrier barrierD;
		public EffHealAura healAura;
		/**
		*コンストラクタ
		*/
		public Revive(){
			// The target is set later by doRevive().
			step = 0;
			timer = 0;
			healFlash = new EffHealFlash[2];
		}
		/**
		*削除
		*/
		public void delete(){
			if(healFlash[0] != null){
				healFlash[0].setIsExist(false);
			}
			if(healFlash[1] != null){
				healFlash[1].setIsExist(false);
			}
			if(magicSquare != null){
				magicSquare.setIsExist(false);
			}
			if(healAura != null){
				healAura.setIsExist(false);
			}
			if(barrierS != null){
				barrierS.setIsExist(false);
			}
			if(barrierD != null){
				barrierD.setIsExist(false);
			}
			// Drops the reference to the revive target together with the effects.
			target = null;
		}
	}
	/**
	* 空間遊離
	* */
	class SpaceTime{
		//アニメ工程
		public int step;
		public int timer;
		//点滅回復エフェクト
		public EffHealFlash[] healFlash;
		//破裂
		public EffMagicImpact magicImpact;
		public EffHealAura healAura;
		/**
		*コンストラクタ
		*/
		public SpaceTime(){
			// Flashes and aura are created in doSpaceTime(); magicImpact is never assigned in this
			// class.
			step = 0;
			timer = 0;
			healFlash = new EffHealFlash[2];
		}
		/**
		*削除
		*/
		public void delete(){
			// Hides whichever effects exist; null slots are skipped.
			if(healFlash[0] != null){
				healFlash[0].setIsExist(false);
			}
			if(healFlash[1] != null){
				healFlash[1].setIsExist(false);
			}
			if(healAura != null){
				healAura.setIsExist(false);
			}
			if(magicImpact != null){
				magicImpact.setIsExist(false);
			}
		}
	}
}
