/*
 * Models one player unit standing in one of four lanes, including its per-frame movement, combat,
 * lane exchanges, damage and life, touch handling and drawing. The actor loop calls update and
 * then draw each frame. update runs the behaviour hooks, applies the scroll and kickback to the
 * position, refreshes the derived stats in updateState, and last recomputes the draw rectangle.
 * touched turns taps into level-window toggles and turns drags into lane exchanges through
 * PlayerManager, which then drives doExchange on both units. Static tables hold the
 * difficulty-dependent rates, which setDifficulty copies into shared statics that every unit
 * reads. mAnimeNum and mTimer are shared by the walk, battle and exchange animations.
 */
package jp.co.evsato.dot_ranger_free.Player;

import android.graphics.Paint;
import android.graphics.PointF;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Actor;
import jp.co.evsato.dot_ranger_free.ActorTask;
import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Effect.EffAnnounce;
import jp.co.evsato.dot_ranger_free.Effect.EffAttackRange;
import jp.co.evsato.dot_ranger_free.Effect.EffCollision;
import jp.co.evsato.dot_ranger_free.Effect.EffDamageFilter;
import jp.co.evsato.dot_ranger_free.Effect.EffFlashFilter;
import jp.co.evsato.dot_ranger_free.Effect.EffLevelUpText;
import jp.co.evsato.dot_ranger_free.Effect.EffLvUpFilter;
import jp.co.evsato.dot_ranger_free.Enemy.Enemy;
import jp.co.evsato.dot_ranger_free.GameSystem;
import jp.co.evsato.dot_ranger_free.Global;
import jp.co.evsato.dot_ranger_free.GraphicUtil;
import jp.co.evsato.dot_ranger_free.MyButton;
import jp.co.evsato.dot_ranger_free.R;
import jp.co.evsato.dot_ranger_free.Shake;
import jp.co.evsato.dot_ranger_free.Text.DinamicText;
import jp.co.evsato.dot_ranger_free.Text.TextParameter;
import jp.co.evsato.dot_ranger_free.Trigon;

/**
 * Each subclass is expected to set mTexture to its own sprite sheet, and it can override the empty
 * hooks initBasePos(), motionCheck, regenerate, tapAction, cancelAction and isEnableRevive.
 */
public class Player extends Actor{

	////*** 各種設定値 ***////////////////////////////////////////////////////////////////////////////
	public static final boolean DEVELOP	       	= false;  					//★開発設定
	public static final boolean DAMAGE_EASING   = false;      				//★ダメージの減衰の有無
	/**
	 * Multiplies incoming damage in damage and rateDamage before the defence divisor is applied.
	 */
	public static final float   DAMGE_COEFF     = 1.0f;    					//★ダメージ量補正係数
	/**
	 * Multiplies the value passed to kickBack, so 5 becomes 5 at a coefficient of 1.0.
	 */
	public static final float   KICK_BACK_COEFF = 1.0f;						//★ノックバック量補正係数
	public static final boolean MINIMIZE        = true;                     //★縮小表示
	public static final int     MAX_LEVEL       = 8;                        //★最大レベル

	public static final float   SCALE           = 0.8f;	         			//★全体スケール
	/**
	 * initBasePos(int) moves the base line up by this many units per forward level, so level 3
	 * gives 370.8 - 16.8 = 354.0.
	 */
	public static final float   FORWARD_STEP    = 5.6f;						//★１レベル毎前進ステップ
	/**
	 * Lane n spans x from 80n to 80(n+1), and the unit's x is 80n + 14.4; touch tests and
	 * target-lane picking both divide by this width.
	 */
	public static final float   LINE_WIDTH      = 80;						//□レーンの幅
	public static final float   LINE_MARGIN_X   = 14.4f;					//□レーンのマージンX
	public static final float   MARGIN_Y        = 2;						//□ラインのマージンY

	public static final float   LINE_OF_DEFENCE = 452;						//□防衛ライン
	/**
	 * initBasePos(int) measures its forward steps from this y, and an exchange jump lands pos.y on
	 * it.
	 */
	public static final float   BASE_Y          = 370.8f;					//□ラインY
	public static final float   STATUS_TOP      = 56;                       //□ステ表上端位置

	/**
	 * Works out to 80 * 0.8 * 0.8 = 51.2, so the half size is 25.6. The width and height are
	 * equal, so checkTouchEnemy uses the half width for both axes.
	 */
	public static final float   UNIT_WIDTH      =  80*640.0f/800.0f*SCALE;	//画像幅
	public static final float   UNIT_HEIGHT     =  80*640.0f/800.0f*SCALE;	//画像高さ
	public static final float   UNIT_HALF_WIDTH =  UNIT_WIDTH/2;			//画像の半幅
	public static final float   UNIT_HALF_HEIGHT=  UNIT_HEIGHT/2;			//画像の半高さ

	//Jobの種類
	public static final int JOB_FIGHTER  = 0;
	public static final int JOB_MAGE     = 1;
	public static final int JOB_MONK     = 2;
	public static final int JOB_HUNTER   = 3;
	public static final int JOB_ROGUE    = 4;
	public static final int JOB_KNIGHT   = 5;
	public static final int JOB_PRIEST   = 6;
	public static final int JOB_CONJURER = 7;
	public static final int JOB_MAX      = 8;

	//各画像番号 前方
	public static final int IMAGE_F_STAND  = 0;
	public static final int IMAGE_F_POSE   = 1;
	public static final int IMAGE_F_CROUCH = 2;
	//各画像番号 右方
	public static final int IMAGE_R_STAND  = 3;
	public static final int IMAGE_R_WALK1  = 4;
	public static final int IMAGE_R_WALK2  = 5;
	public static final int IMAGE_R_WALK3  = 6;
	public static final int IMAGE_R_WALK4  = 7;
	public static final int IMAGE_R_ATTACK1= 8;
	public static final int IMAGE_R_ATTACK2= 9;
	public static final int IMAGE_R_ATTACK3= 10;
	public static final int IMAGE_R_DAMAGE = 11;
	//各画像番号 固有
	public static final int IMAGE_S_UNIQUE1= 12;
	public static final int IMAGE_S_UNIQUE2= 13;
	public static final int IMAGE_S_UNIQUE3= 14;
	public static final int IMAGE_S_UNIQUE4= 15;

	//攻撃属性
	public static final int[] ATTACK_TYPE = new int[8];
	static {
		// Entries 1, 2, 6 and 7 (the Mage, Monk, Priest and Conjurer job indices) are 1, and all
		// other entries stay 0.
		ATTACK_TYPE[1] = 1;ATTACK_TYPE[2] = 1;ATTACK_TYPE[6] = 1;ATTACK_TYPE[7] = 1;
	}

	//ノックバック最小値
	protected static final float MIN_KICKBACK = 1f;
	//位置補正許容誤差
	protected static final float EPS_POS   = 0.9f;
	/**
	 * Compared against a squared distance in autoFixPos, which avoids a square root: the limit is
	 * 0.81.
	 */
	protected static final float SQ_EPS_POS= EPS_POS*EPS_POS;

	//ダメージパラメータ
	public static final float[][] sAtkRateTable = {//[賞金区分][難易度]
	  { 0.8f, 0.6f, 0.4f },
	  { 1.4f, 1.1f, 0.8f },
	  { 1.8f, 1.4f, 1.0f },
	  { 2.2f, 1.7f, 1.2f }
	};
	/**
	 * Rows of sAtkRateTable are reward tiers and columns are difficulty levels. This table and
	 * sMaxLpTable each have three entries, so Global.mDifficulty must be 0 to 2 wherever they are
	 * indexed.
	 */
	public static final float[]  sDefRateTable = { 0.83333f, 0.71428f, 0.66667f };//[難易度]
	public static final int[]    sMaxLpTable   = { 3, 2, 1 };//[難易度]

	/**
	 * Indexed [job][dispersion level]. PlayerManager.calcSameJobBonus supplies the factor that
	 * updateState multiplies into atkAppend every frame.
	 */
	public static final float[][] sSameJobBonusTable = {
		  {1, 1.5f, 2, 3},//Fighter
		  {1, 2, 4, 6},//Mage
		  {1, 4, 8, 16},//Monk
		  {1, 2, 3, 4},//Hunter
		  {1, 1.5f, 2, 3},//Rogue
		  {1, 2, 4, 6},//Knight
		  {1, 4, 8, 16},//Priest
		  {1, 2, 3, 4},//Conjurer
		};//[JOB][分散度]
	public static final float[] sBlowJobBonusTable  = { 1, 1, 1.5f, 2 };//[分散度]
	public static final float[] sMagicJobBonusTable = { 1, 1, 6, 12 };//[分散度]

	//賞金ロジック
	public static final int[] sRewardMaxTable      = {3,3,1,3,1,1,1,1};//[JOB] 最大取得頭数
	/**
	 * A sRewardMaxTable entry is indexed by the job constants 0 to 7.
	 */
	public static final int[] sRewardJobTypeTable  = {3,0,1};//[M賞金区分]
	public static final float[] sAttackColor  = { 1.0f, 0.0f, 0.0f, 1.0f };
	public static final float[] sDefenceColor = { 1.0f, 0.0f, 0.0f, 1.0f };
	public static final float[] sLvupColor    = { 1.0f, 1.0f, 0.0f, 1.0f };

	//画像設定
	public static final PointF[] sSpritePos = {//★スプライト原点座標配列[16]
		new PointF(0,0), new PointF(0.25f,0), new PointF(0.5f,0), new PointF(0.75f,0),
		new PointF(0,0.25f), new PointF(0.25f,0.25f), new PointF(0.5f,0.25f), new PointF(0.75f,0.25f),
		new PointF(0,0.5f), new PointF(0.25f,0.5f), new PointF(0.5f,0.5f), new PointF(0.75f,0.5f),
		new PointF(0,0.75f), new PointF(0.25f,0.75f), new PointF(0.5f,0.75f), new PointF(0.75f,0.75f)
	};
	/**
	 * Alignment factors for mAlignX and mAlignY. The draw position shifts by (1 - scale) * size *
	 * align, so a shrinking sprite stays anchored at the left or top edge (0), the centre (0.5) or
	 * the right or bottom edge (1). sSpritePos maps a sprite number n to the cell ((n % 4) * 0.25,
	 * (n / 4) * 0.25) of a 4x4 atlas; for example, sprite 9 maps to (0.25, 0.5).
	 */
	public static final float ALIGN_LEFT   = 0.0f;  //★配置座標指定（左上原点）
	public static final float ALIGN_RIGHT  = 1.0f;
	public static final float ALIGN_TOP    = 0.0f;
	public static final float ALIGN_BOTTOM = 1.0f;
	public static final float ALIGN_CENTER = 0.5f;

    //アニメーション設定
	protected static final int[] sWalkAnimation = {3,4,5,4,3,6,7,6};//歩行アニメーション値
	protected static final int[] sWalkWait      = {8,8,8,8,8,8,8,8};//アニメーション遷移待機フレーム
	/**
	 * walk shows each of the 8 walk sprites for 8 frames, so one full step cycle lasts 64 frames.
	 */
	protected static final int   WALK_ANIMATIONS= sWalkAnimation.length;

	//戦闘アニメーション
	protected static final int[] sBattleAnimation = {8,9,10,9};//戦闘アニメーション値
	//難易度毎の戦闘アニメーション待機フレーム
	protected static final int[][] sBattleWait = {{12,4,12,4},//EASY
        {9,3,9,3},//NORMAL
        {6,2,6,2}};//HARD
	/**
	 * autoBattleAnimation uses this value as mSpeed for the current battle frame. sBattleWait is
	 * indexed by difficulty; for example, NORMAL holds the four battle poses for 9+3+9+3 = 24
	 * frames per swing.
	 */
	protected static final float[] sBattleMove  = {-0.5f,-0.5f,-0.5f,-0.5f};
	protected static final int   BATTLE_ANIMATIONS  = sBattleAnimation.length;

	//戦闘モーション
	public static final int MOTION_DEAD    = 0;
	public static final int MOTION_WALK    = 1;
	public static final int MOTION_BATTLE  = 2;

	//ダメージ画像番号
	protected static final int DAMAGE_MOTION = 2;

	//交換アニメーション
	protected static final int[] sExchangeAnimation = {2,1,1,2};//交換アニメーション値(24fで１ループ)
	/**
	 * sExchangeWait also sets how long exchange stays in each of its modes 0 to 3.
	 */
	protected static final int[] sExchangeWait      = {4,8,8,4};//交換アニメーション待機フレーム
	protected static final int EXCHANGE_ANIMATIONS  = sExchangeAnimation.length;
	/**
	 * 4+8+8+4 = 24 frames for a whole exchange.
	 */
	protected static final int EXCHANGE_FRAME       = (sExchangeWait[0]+sExchangeWait[1]+sExchangeWait[2]+sExchangeWait[3]);
	/**
	 * 24 - 4 - 4 = 16 frames of jump: the sideways slide and the arc of modes 1 and 2 are both
	 * spread over this count.
	 */
	protected static final int EXCHANGE_JUMP_FRAME  = EXCHANGE_FRAME - sExchangeWait[0] - sExchangeWait[3];

	//タイミング定数
	public static final int DOUBLE_TAP_FRAME = 30;//ダブルタップ可能時間
	/**
	 * A release within 20 frames of the press counts as a tap. A second tap within 30 frames of
	 * the first counts as a double tap.
	 */
	public static final int TAP_FRAME        = 60/3;//タップ可能時間
	protected static final int STAMP_TIMING  = 40/2;

	//追加値状態
	public static final int EX_NONE    = 0;
	/**
	 * These values are single bits in ExFactor and are tested with a bitwise AND. waveClear
	 * removes only the attack and defence bits.
	 */
	public static final int EX_INVINCIBLE  = 1;//攻撃無敵
	public static final int EX_ATTACK_ITEM = 2;//攻撃強化
	public static final int EX_DEFENCE_ITEM= 4;//防御強化

	//計算用PointFプール
	private static Hashtable<Integer,PointF> pointPool = new Hashtable<Integer,PointF>();

	//プールから取得
	public static PointF getPoint(int key){
		// Returns the same PointF instance for the same key, creating and caching it the first
		// time. Callers that reuse a key share and overwrite one object; checkEnemyInCircle, for
		// example, rewrites the points at keys 0 and 1 on every call.
		PointF pt;
		if(pointPool.containsKey(key)){
			pt = pointPool.get(key);
		}else{
			pt = new PointF();
			pointPool.put(key,pt);;
		}
		return pt;
	}

	//タッチエリア
	private static DinamicText[] dtPlayer = new DinamicText[4];
	static{
		// One DinamicText per lane, indexed by line in the constructor for that lane's debug
		// button, so line must be 0 to 3.
		for(int i=0;i<4;i++){
			dtPlayer[i] = new DinamicText(351+i);
			dtPlayer[i].setAutoSize(DinamicText.DinamicTextAutoSize.CENTER);
		}
	}

	//共通難易度
	protected static float sBaseAtkRate=1.0f;
	/**
	 * These statics are shared by every unit and are written only by setDifficulty. updateState
	 * rebuilds each unit's atkAppend and defAppend from them every frame, and lifeGain caps lives
	 * at sMaxLp.
	 */
	protected static float sBaseDefRate=1.0f;
	public  static int     sMaxLp      =2;

	//難易度設定
	public static void setDifficulty(){
		// The reward tier is clamped to the last row, so a tier of 5 reads row 3. Difficulty is
		// not clamped. For example, reward 1 with difficulty 2 gives an attack rate of 0.8, a
		// defence rate of 0.66667 and 1 life.
		int diff = Global.mDifficulty;
		int reward = GameSystem.getMaskDifficulty();
		if(reward>=sAtkRateTable.length){
			reward = sAtkRateTable.length-1;
		}
		sBaseAtkRate = sAtkRateTable[reward][diff];
		sBaseDefRate = sDefRateTable[diff];
		sMaxLp       = sMaxLpTable[diff];
	}

	//★セットパラメータ
	protected PlayerInfo   mInfo;
	protected PlayerStatus mStatus;
	protected GrowCoefficient mCoeff;

	//★テクスチャ番号 ＜サブクラスは指定直すこと
	protected int mTexture;

	////*** その他オリジナルクラス ******************************************************************//
	protected ExchangeParam mExchange;
	/**
	 * Holds the state of one lane exchange, from doExchange, doSimpleExchange or
	 * doNoManageExchange until exchange finishes it. timer counts total frames and animeTimer
	 * counts frames within the current mode. hitEnemyIndex records the enemy-list positions
	 * already hit, so each enemy is damaged at most once per exchange.
	 */
	class ExchangeParam{
		public boolean isAction;
		public boolean isAnimation;
		public boolean isMove;
		public float   omega;
		public float   theta;
		public float   diff;
		public float   adjuster;
		public float   shadowAdjuster;
		public float   vX;
		public int     timer;
		public int     animeTimer;//アニメーションタイマ
		public int     mode;

		public ArrayList<Integer> hitEnemyIndex;
		{hitEnemyIndex = new ArrayList<Integer>();}
	}

    //計算用バッファ
    protected float[] mCalcBuf;

    ////*** メンバ ***/////////////////////////////////////////////////////////////////////////////////
    protected int mTimer;//汎用カウンタ

	protected UnitInterface mInterface;
	protected LevelUpWindow mWndLevel;//レベルアップ操作ウィンドウ
	protected AppendWindow  mWndAppend;//追加値表示ウィンドウ
	protected MyButton mDebugButton;
	protected PlayerShadow mShadow;//影

	protected int mAnimeNum;//アニメ位置
	protected int mPrevMotion;
	/**
	 * Holds the idle pulsing scale that undulate advances. It is multiplied into the width, height
	 * and draw offset every frame.
	 */
	protected Undulator mUndulator;

	protected int mRegenerateTimer;

    protected int mDoubleTapTimer;
    protected int mDragTimer;
    protected boolean mIsAnnounced;

	protected float mSpeed;
	/**
	 * Vertical push added to pos.y each frame while it is at least 1. It decays by 0.7 per frame,
	 * and while it exceeds 1 autoFixPos does not correct the position.
	 */
	protected float mKickBackV;
	protected float mDiffX;
	protected float mDiffY;

	protected int mSpriteNum;
	/**
	 * Handed to Shake in the constructor, and added to the draw position in every layout pass.
	 */
	protected PointF mShakePos;//揺れ位置

    ////*** セッター ***///////////////////////////////////////////////////////////////////
	public void setLine(int line){ mInfo.line = line; mPosZ =-line; }
	public void setPos(PointF p){ mInfo.pos.set(p); }
    public void setIsRegenerate(boolean i){ mInfo.isRegenerate = i;}
	public void setIsAutoFix(boolean i){ mInfo.isAutoFix = i;}
	public void setIsAutoBattle(boolean i){ mInfo.isAutoBattle = i;}
	public void setIsSelectable(boolean i){ mInfo.isSelectable = i;}
	public void setIsLighting(boolean i){ mInfo.isLighting = i;}
	public void setSpriteNum(int sprite){mSpriteNum = sprite;}
	public void setMotion(int motion){mInfo.motion = motion;}
	public void setSpeed(float fY){mSpeed = fY;}
	public void setColor(float r,float g,float b,float a){mColor[0]=r;mColor[1]=g;mColor[2]=b;mColor[3]=a;}
	public void setBasePos(float x,float y){mInfo.basePos.x = x;mInfo.basePos.y = y;}

	/**
	 * Adds the given factor to ExFactor arithmetically rather than setting a bit.
	 */
	public void setExFactor(int factor){mStatus.ExFactor+=factor;}
	public void setIsAnnounced(boolean flag){mIsAnnounced = flag;}
	public void setIsDraw(boolean i){ mIsDraw = i; }

	/**
	 * Each enemy in battleTarget takes damage on every swing of autoBattleAnimation, and its own
	 * autoBattle is driven from autoBattle.
	 */
	public final void pushBattleTarget(Enemy target){ mInfo.battleTarget.add(target); }
	public final void clearBattleTarget(){ mInfo.battleTarget.clear(); }

    ////*** ゲッター ***/////////////////////////////////////////////////////////////////////////////////
    public PlayerInfo getInfo(){ return mInfo;}
    public PlayerStatus getStatus(){ return mStatus;}
	public int getMotion(){ return mInfo.motion;}
    public PointF getPos(){ return mInfo.pos;}
    public boolean getIsExchange(){
    	return mExchange.isAction;
    }

    public boolean getIsDraw(){ return mIsDraw;}

	public LevelUpWindow getWndLevel(){ return mWndLevel;}
	public AppendWindow  getWndAppend(){ return mWndAppend;}
    public boolean getIsExchanging(){ return mExchange.isAction;}

    ////*** コンストラクタ ***/////////////////////////////////////////////////////////////////////////////////
    public Player(int line){
    	// mColor and the windows are created before reset() and fixPos run, because both of those
    	// write to mColor or call mShadow. The layout at the end repeats update's calculation so
    	// that the first draw has a valid rectangle.
    	mActive   = true;
    	mPriority = 12288;
    	mTypeID   = "PLAYER";
    	mInfo = new PlayerInfo();
    	mInfo.line    = line;
    	mInfo.basePos = new PointF(LINE_WIDTH*mInfo.line + LINE_MARGIN_X, 359.59998f);
    	mInfo.pos     = new PointF(LINE_WIDTH*mInfo.line + LINE_MARGIN_X, 359.59998f);
    	mInfo.scaleX  = 1;
    	mInfo.scaleY  = 1;
    	mInfo.width   = UNIT_WIDTH;
    	mInfo.height  = UNIT_HEIGHT;
    	mInfo.motion  = MOTION_WALK;
    	mInfo.battleTarget = new ArrayList<Enemy>();
    	mInfo.flagReset();
    	mStatus    = new PlayerStatus();
    	mWndLevel  = new LevelUpWindow(this);
    	mWndAppend = new AppendWindow(this);
    	mShadow    = new PlayerShadow(this);
    	mExchange  = new ExchangeParam();
    	mColor         = new float[]{1.0f, 1.0f, 1.0f, 1.0f};
    	mLvupableColor = new float[]{1.0f, 1.0f, 0.0f, 1.0f};
    	mLvupableAngle = 0;
    	mLvupableScale = 1.0f;
    	initBasePos();
    	fixPos();
    	reset();
    	mIsDraw  = true;
    	mDrawPos = new PointF(0,0);
    	mAlignX  = ALIGN_CENTER;
    	mAlignY  = ALIGN_BOTTOM;
    	mTimer   = 0;
    	mSpeed   = -0.5f;
    	mKickBackV = 0;
    	mDragTimer = 0;
    	mIsAnnounced = false;
    	mCalcBuf   = new float[5];
    	mSpriteNum = 3;
    	mShakePos  = new PointF();
    	Shake.set(mShakePos);
    	mUndulator = new Undulator();
    	// The debug button for lane n sits at x = 80n + 24. It starts hidden.
    	mDebugButton = new MyButton(LINE_WIDTH*line+24, 215f, 32f, 32f, 1f, 1f, 1f, 0.2f, dtPlayer[line]);
    	mDebugButton.setTextParam(new TextParameter("", 1, 0xFF000000, Paint.Style.FILL));
    	mDebugButton.setIsDraw(false);
    	mInfo.width  = mInfo.scaleX * UNIT_WIDTH  * mUndulator.scaleX;
    	mInfo.height = mInfo.scaleY * UNIT_HEIGHT * mUndulator.scaleY;
    	mDrawPos.x   = mInfo.pos.x+(1-mInfo.scaleX*mUndulator.scaleX)*UNIT_WIDTH*mAlignX  + mDiffX + mShakePos.x;
    	mDrawPos.y   = mInfo.pos.y+(1-mInfo.scaleY*mUndulator.scaleY)*UNIT_HEIGHT*mAlignY + mDiffY + mShakePos.y;
    	Log.d("Player","PlayerClass constructor");
    }

    ////*** スーパークラスオーバーライド ***/////////////////////////////////////////////////////////////////////////////////
    @Override public void init(){}

    /**
     * The hooks run first so that their position and speed changes feed into the scroll correction
     * below. updateState runs after the movement, so die can react to this frame's damage. Width,
     * height and mDrawPos are recomputed last, from the final scale and position.
     */
    @Override public void update(){
    	motionCheck();
    	autoFixPos();//修復処理
    	exchange();
    	regenerate();
    	autoBattle();

        undulate();

        //GameスクリーンY座標補正
        if(!mInfo.isMoving){
        	// Moves the unit by the scroll plus mSpeed, so a speed of -scroll holds it still on
        	// screen. autoFixPos depends on this when it sets mSpeed to ±1 - scroll.
        	mInfo.pos.y += Global.mScrollSpeed + mSpeed;
        }

        // Starting from a kick of 5, the unit moves 5, 3.5, 2.45, 1.715 and 1.2005 units, about
        // 13.87 in total. The push stops once the next value, 0.84, drops below 1.
        if(mKickBackV>=MIN_KICKBACK){
        	mInfo.pos.y += mKickBackV;
        	mKickBackV *= 0.7f;
        }

        //ドラッグ中タイマカウント
        if(mInfo.isDrag)           mDragTimer++;//ドラッグタイマ

        if(mDoubleTapTimer>0)	   mDoubleTapTimer--;

    	removeFinishedEffect();
    	updateState();

    	mInfo.width  = UNIT_WIDTH  * mInfo.scaleX * mUndulator.scaleX;//★モーション更新
    	mInfo.height = UNIT_HEIGHT * mInfo.scaleY * mUndulator.scaleY;
    	// For example, with align 1 and a total y scale of 0.9, the sprite's top moves down by 0.1
    	// * 51.2 = 5.12, so it shrinks toward its bottom edge.
    	mDrawPos.x   = mInfo.pos.x+(1-mInfo.scaleX*mUndulator.scaleX)*UNIT_WIDTH*mAlignX   + mDiffX + mShakePos.x;
    	mDrawPos.y   = mInfo.pos.y+(1-mInfo.scaleY*mUndulator.scaleY)*UNIT_HEIGHT*mAlignY + mDiffY + mShakePos.y;
    }
    /**
     * The shadow is drawn only while the unit is alive. The sprite is drawn with normal alpha
     * blending from a 0.25 x 0.25 cell of the atlas.
     */
    @Override public void draw(GL10 gl, int[] texture){
    	if(mIsDraw){
	        gl.glEnable(GL10.GL_BLEND);
	        gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);  // 半透明（透過）
	        if(mStatus.isLive) mShadow.draw(gl, texture);
	
	    	//★プレイヤー
	        GraphicUtil.drawTexture(
	        	gl,
	        	mDrawPos.x,
	        	mDrawPos.y,
	        	mInfo.width,
	        	mInfo.height,
	        	texture[mTexture],
	        	sSpritePos[mSpriteNum].x,
	        	sSpritePos[mSpriteNum].y,
	        	0.25f,
	        	0.25f,
	        	mColor[0],
	        	mColor[1],
	        	mColor[2],
	        	mColor[3]
	        );
	        // Additive blending. While isLighting is set, the same sprite is drawn again at full
	        // alpha to brighten it. The normal blend function is restored before blending is
	        // disabled.
	        gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE);
	        if(mInfo.isLighting){//光り状態描画
	            //★プレイヤー
		        GraphicUtil.drawTexture(
		    		  gl,
		        	  mDrawPos.x,
		        	  mDrawPos.y,
		        	  mInfo.width,
		        	  mInfo.height,
		        	  texture[mTexture],
		        	  sSpritePos[mSpriteNum].x,
		        	  sSpritePos[mSpriteNum].y,
		        	  0.25f,
		        	  0.25f,
		        	  mColor[0],
		        	  mColor[1],
		        	  mColor[2],
		        	  1
		        );
	        }
	        gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
	        gl.glDisable(GL10.GL_BLEND);
    	}
    }

    /**
     * Handles one touch event. Every handler below it gets each event whether or not this unit was
     * hit.
     */
    @Override public final void touched(MotionEvent event, float x, float y) {
        switch(event.getAction()&MotionEvent.ACTION_MASK) {
        	case MotionEvent.ACTION_DOWN :
        	{
        		// A press counts only if it is in this lane's 80-wide column and at or below the
        		// unit's top y. Only a selectable unit lights up, and lighting is what allows a
        		// drag to start an exchange.
        		if(checkTouchArea(x,y)){
        			mInfo.isDrag = true;//ドラッグ中
        			if(mInfo.isSelectable) mInfo.isLighting = true;//光る
        		}
        		mWndLevel.toucheDown(event, x, y);


        		mWndAppend.toucheDown(event, x, y);

        		mInterface.touchDown(x,y);
        		mRangeView.toucheDown(x,y);
        		mDebugButton.touch(x,y);
        		//タップ時処理
        		tapAction();
        	}break;
        	case MotionEvent.ACTION_UP :{
        		// A release inside the sprite's 51.2 x 51.2 rectangle within 20 frames of the
        		// press counts as a tap. It closes an open level window, and if it lands within 30
        		// frames of the previous tap and the unit is below level 8, it asks PlayerManager
        		// to toggle the level window.
        		if(mInfo.isDrag){
    				if(checkTouchRect(x,y)){
            				if(mDragTimer<=TAP_FRAME){
	            				if(mWndLevel.getIsShow()){
	            					MySE.play(R.raw.se_01);
	            					mWndLevel.setIsShow(false);
	            				}
	            				if( mDoubleTapTimer > 0 ){
	            					//ダブルタップ検出
	            					if(mStatus.level!=MAX_LEVEL){
	            						PlayerManager.controlLevelupWindow(mInfo.line);
	            					}
	            				}
	            				// Every tap reopens the double-tap window, so a third quick tap
	            				// acts as another double tap.
	            				mDoubleTapTimer = DOUBLE_TAP_FRAME;
            				}
    				}else{
            			// A release outside the sprite while lit is a drop onto another lane. The
            			// target lane is x / 80 clamped to 0 to 3; for example, x = 250 gives lane
            			// 3. The exchange runs only if the unit in that lane is selectable. If it
            			// is not, this unit snaps back with fixPos.
            			if(mInfo.isLighting){
		            		int targetLine = (int) (x/LINE_WIDTH);
							PlayerManager pMng = PlayerManager.getManager();

	            			if(targetLine<0){
			            		targetLine = 0;
							}else if(targetLine>3){
			            		targetLine = 3;
							}
	            			if(targetLine!=mInfo.line){
	            				if(PlayerManager.getManager().getMember(targetLine).getInfo().isSelectable){
	            					pMng.getMember(targetLine).setIsLighting(false);
									pMng.exchangePlayer(mInfo.line,targetLine);
	            				}else{
	            					fixPos();
	            				}
	            			}
                    	}
    				}
                    // The drag state is cleared on every release of a drag, whether it was a tap
                    // or a drop.
                    mDragTimer = 0;
                    mInfo.isDrag     = false;
                    if(mInfo.isLighting)mInfo.isLighting = false;
    			}        			

        		mWndLevel.toucheUp(event, x, y);
        		mWndAppend.toucheUp(event, x, y);
        		mInterface.touchUp(x,y);
        		mRangeView.toucheUp(x,y);

        	}break;
        	case MotionEvent.ACTION_MOVE:{
        		if(mInfo.isDrag){
            		// While a lit unit is dragged outside its own lane, the unit under the finger
            		// lights up if it can accept an exchange. All units other than this one and
            		// that one are then switched off, so at most two units glow.
            		if(mInfo.isLighting){
						PlayerManager pMng = PlayerManager.getManager();
	            		int targetLine = (int) (x/LINE_WIDTH);

	            		if(!checkTouchArea(x,y)){
		            		Player player = pMng.getMember(targetLine);
		            		if(player.getInfo().isSelectable){
		            			player.setIsLighting(true);
		            		}else{
		            			player.setIsLighting(false);
		            		}
	            		}
            			for(int i=0;i<PlayerManager.PLAYER_MAX;i++){
            				if(!(i==mInfo.line||i==targetLine))pMng.getMember(i).setIsLighting(false);
            			}
                	}
        		}
        	}break;
        }
    }

    protected float mAlignX;
    protected float mAlignY;

    ////*** グラフィック操作 ***/////////////////////////////////////////////////////////////////////////////////

	protected   float[] mColor;
	protected float[] mLvupableColor;
	protected int    mLvupableAngle;
	protected float  mLvupableScale;

    protected boolean mIsDraw;

    protected PointF mDrawPos;

    ////*** 固有メソッド ***//////////////////////////////////////////////////////////////////////////////////

	//状態リセット
	public void reset(){
		// Restores a living, walking state and builds fresh windows, shadow and exchange state.
		// Unlike refresh, it leaves HP, MP, lives and stat modifiers untouched.
		mStatus.isLive = true;
		fixPos();
		mInfo.flagReset();
		mWndLevel  = new LevelUpWindow(this);
		mWndAppend = new AppendWindow(this);
		mShadow    = new PlayerShadow(this);
		mExchange  = new ExchangeParam();
		mInfo.motion = MOTION_WALK;
		mSpriteNum = 3;
		mAnimeNum  = 0;
		mColor[0] = mColor[1] = mColor[2] = mColor[3] = 1;
	}

	//状態とステータスのリセット
	public final void refresh(){
		// Also refills HP, MP and lives to their maximums and clears ExFactor. updateState
		// recalculates atkAppend and defAppend every frame while the unit is alive, so the values
		// set here last only until then.
		fixPos();
		mInfo.flagReset();
		mWndLevel  = new LevelUpWindow(this);
		mWndAppend = new AppendWindow(this);
		mShadow    = new PlayerShadow(this);
		mExchange  = new ExchangeParam();
		mInfo.motion = MOTION_WALK;
		mSpriteNum = 3;
		mAnimeNum  = 0;
		mColor[0] = mColor[1] = mColor[2] = mColor[3] = 1;
		mStatus.isLive    = true;
		mStatus.hp        = mStatus.maxHp;
		mStatus.mp        = mStatus.maxMp;
		mStatus.lp        = mStatus.maxLp;
		mStatus.atkAppend = sBaseAtkRate;
		mStatus.defAppend = sBaseDefRate;
		mStatus.ExFactor  = 0;
	}

	//通常状態へ戻す
	public final void setDefaultState(){
		// Skipped while the unit is dead or exchanging, so it cannot cut an exchange short.
		// exchange calls it itself when a stationary unit finishes.
		if(mStatus.isLive&&!mExchange.isAction){
			mInfo.flagReset();
			mInfo.motion = MOTION_WALK;
			mSpriteNum = 3;
			mAnimeNum  = 0;
			mInfo.width  = UNIT_WIDTH;
			mInfo.height = UNIT_HEIGHT;
			mColor[0] = mColor[1] = mColor[2] = mColor[3] = 1;
		}
	}

	//基本座標初期化
	public void initBasePos(){
    	// Does nothing here. Subclasses can override it. updateState calls it every frame while HP
    	// is above 10%.
    	return;
	}
	/**
	 * Places the base at this lane's x and at BASE_Y raised by forwardLv steps. updateState passes
	 * 0 when HP is low, which puts the unit back on BASE_Y.
	 */
	public final void initBasePos(int forwardLv){
    	mInfo.basePos.set(LINE_WIDTH*mInfo.line + LINE_MARGIN_X,BASE_Y-forwardLv*FORWARD_STEP) ;
	}

	protected void motionCheck(){
    	return;

	}
	//位置修正処理
	public final void autoFixPos(){
		// Runs only while isAutoFix is set and the unit is not moving, and is suspended during a
		// kickback above 1. When pos.y is more than 0.9 from basePos.y, it sets mSpeed so that
		// update's step is a net ±1 per frame; for example, pos.y 365 with base 360 moves up 1 per
		// frame. Once the unit is within range, mSpeed cancels the scroll and the flag clears.
		if(mInfo.isAutoFix){
			if(!mInfo.isMoving){
				if(mKickBackV>MIN_KICKBACK)return;
				boolean fixFlag = true;

        		if((mInfo.pos.y-mInfo.basePos.y)*(mInfo.pos.y-mInfo.basePos.y)>SQ_EPS_POS){

					fixFlag = false;
					if(mInfo.pos.y>mInfo.basePos.y) mSpeed = -1 - Global.mScrollSpeed;
					else mSpeed = 1 - Global.mScrollSpeed;
        		}

        		if(fixFlag){//修復後修了
        			mSpeed = -Global.mScrollSpeed;
        			mInfo.isAutoFix = false;
        		}
			}
        }
	}
    //歩行操作
	public final void walk(){
    	// Advances the walk cycle: each sprite holds for sWalkWait frames before the index moves
    	// on, and the index wraps after the eighth entry.
    	if(mStatus.isLive&&!mExchange.isAction){//生きている&交換動作中ではない
    		mSpriteNum = sWalkAnimation[mAnimeNum];//歩行アニメーションセット
	    	mTimer++;
	    	if(mTimer>=sWalkWait[mAnimeNum]){
	    		mAnimeNum++;
	    		mTimer = 0;
	    	}
	    	if(mAnimeNum>=WALK_ANIMATIONS){
	    		mAnimeNum = 0;
	    	}
	    	mShadow.fixUnderfoot(mInfo.pos);
	    }
	}
    //オート戦闘
	public final void autoBattle(){
    	// Asks each target enemy that is still non-null and still in ActorTask.mList to run its
    	// own autoBattle against this unit's attribute. It does nothing while the unit is not
    	// hitable, for example during an exchange.
    	if(mInfo.isHitable){//Hitable
			int loop = mInfo.battleTarget.size();
			for(int i=0;i<loop;i++){
				if(mInfo.battleTarget.get(i)!=null&&ActorTask.mList.contains(mInfo.battleTarget.get(i))){
					mInfo.battleTarget.get(i).autoBattle(this,mStatus.attribute);
				}
			}
	    	mShadow.fixUnderfoot(mInfo.pos);
		}
	}

	//自動戦闘コマンド処理
    public void autoBattleAnimation(){
    	// The strike lands when the swing advances into pose index 2. Each target takes atk, times
    	// toFlightRate if it flies, times a random 0.9 to 1.1, times atkAppend; for example, atk
    	// 10 with atkAppend 1.4 deals 12.6 to 15.4. The hit point is halfway between the enemy's y
    	// and the unit's y.
    	if(mStatus.isLive&&!mExchange.isAction){//生きている&交換動作中ではない
        	try{
	    		mSpriteNum = sBattleAnimation[mAnimeNum];//戦闘アニメーションセット
	    		mSpeed = sBattleMove[mAnimeNum];
        	}catch(ArrayIndexOutOfBoundsException e){
        		outputLog();
        		Global.mainActivity.finish();
        	}
	    	mTimer++;
	    	if(mTimer>=sBattleWait[Global.mDifficulty][mAnimeNum]){
	    		mAnimeNum++;
	    		if(mAnimeNum==2){
					int loop = mInfo.battleTarget.size();
					for(int i=0;i<loop;i++){
						Enemy enemy = mInfo.battleTarget.get(i);
						float coeff = (enemy.getFlight())?mStatus.toFlightRate:1;
						float dmg = mStatus.atk*coeff*(0.9f+(float)(Math.random()*0.2))*mStatus.atkAppend;
						float hitY = enemy.getInfo().y + (mInfo.pos.y-enemy.getInfo().y)/2;
						enemy.kickBackDamage(dmg,mStatus.attribute);
						enemy.hit(dmg,mInfo.pos.x+UNIT_HALF_WIDTH,hitY);
						Log.v("Player","dmg:"+dmg);
						new EffCollision(mInfo.pos.x,hitY,mStatus.attribute);
					}
	    		}
	    		if(mAnimeNum>=BATTLE_ANIMATIONS){
	    			mAnimeNum = 0;
	    		}
	    		mTimer = 0;
	    	}
		}
	}

    //交換動作コマンド処理
	public final void exchange(){
    	// The slide factor (((timer >> 2) + 3) >> 2) % 2 is 0 for timer 1 to 3, 1 for 4 to 19 and
    	// 0 again from 20, so vX is applied on exactly 16 frames and the total slide equals dx.
    	// The shadow is moved by the same amount.
    	if(mExchange.isAction){//アクション動作中
	   		//★共通処理：横移動
	   		mExchange.timer++;
	        float x = mExchange.vX*(((mExchange.timer>>2)+3>>2)%2);
	        mInfo.pos.x += x;
	        mShadow.addPosX(x);

	        if(mExchange.isMove){//移動あり

	   			//カウンター移動処理設定値
	   			float val         = 1/32.0f;
	   			float cos_coeff   = 3/64.0f;
	   			// Over the 24 frames the modes run 0, 1, 2, 3 for 4, 8, 8 and 4 frames. GoReverse
	   			// is 1 in modes 1 and 3, and sin_coeff is 1 only in modes 1 and 2, so the arc, the
	   			// x stretch and the height change happen only during those 16 frames.
	   			float GoReverse   = mExchange.mode%2;
	   			float sin_coeff   = (float)(((mExchange.mode+1>>1)+0)%2);

	   			//★移動
	        	cos_coeff -= 2.0f*GoReverse*cos_coeff;
		          	 if(mStatus.isLive){//****当たり判定****//
				     //エネミープールから探索
				     Enemy[] eList = PlayerManager.getEnemyList();
				     
				     // count is the enemy's position in PlayerManager's list. It is recorded in
				     // hitEnemyIndex, so the same list slot is not hit twice in one exchange.
				     int count=0;
				     for(Enemy enemy:eList){
						if(checkTouchEnemy(enemy,0,0,UNIT_HALF_WIDTH)){
							if(!mExchange.hitEnemyIndex.contains(count)){
								//重複チェック処理

		        	   			float coeff = (enemy.getFlight())?mStatus.toFlightRate:1;
		        	   			float dmg = mStatus.atk*coeff*(0.9f+(float)(Math.random()*0.2))*mStatus.atkAppend;

		        	   			float hitY = enemy.getInfo().y + (mInfo.pos.y-enemy.getInfo().y)/2;
		    					enemy.kickBackDamage(dmg,mStatus.attribute);
		    					enemy.hit(dmg,mInfo.pos.x+UNIT_HALF_WIDTH,hitY);

		        				mExchange.hitEnemyIndex.add(count);//処理済追加
		        	   			Log.v("Player","dmg:"+dmg);
		  	   					new EffCollision(mInfo.pos.x,hitY,mStatus.attribute);
							}
						}
						count++;
			        }

		   			// The per-frame y scale changes are -1/32, +5/64, -5/64 and +1/32 in modes 0
		   			// to 3. Over 4, 8, 8 and 4 frames these sum to zero, and the x changes of
		   			// +3/64 and -3/64 over 8 frames each also cancel. This squash-and-stretch
		   			// happens only while the unit is alive.
		   			mInfo.scaleY -= (val           -val*GoReverse*2);
		        	mInfo.scaleX -= (cos_coeff     *sin_coeff);
		        	mInfo.scaleY -= (cos_coeff     *sin_coeff);
		        }//***************************************//
	   			
	        	mExchange.diff  += (mExchange.adjuster*sin_coeff);
	        	// omega is 180/16 = 11.25, so theta climbs from 0 to 180 across the jump and drops
	        	// back to 0 outside modes 1 and 2. y is offset by 40 times Trigon.sin of the
	        	// rounded angle. Meanwhile diff moves from the start offset to BASE_Y - basePos.y
	        	// in 16 equal steps, so the jump ends on BASE_Y.
	        	mExchange.theta  = (mExchange.theta+mExchange.omega)*sin_coeff%360;
	        	mInfo.pos.y      = mInfo.basePos.y + mExchange.diff - 40*sin_coeff*Trigon.sin((int)(mExchange.theta+0.5));
        	
	        	mShadow.addScaleX(-sin_coeff*Trigon.cos((int)(mExchange.theta+0.5))*0.1f);
	        	mShadow.addScaleY(-sin_coeff*Trigon.cos((int)(mExchange.theta+0.5))*0.1f);
	        	// Mode 3 sets the shadow scale back to exactly 1, so rounding drift from the
	        	// per-frame additions does not build up between exchanges.
	        	if(mExchange.mode==3){
	        		mShadow.setScaleX(1);
	        		mShadow.setScaleY(1);
	        	}
	   			mShadow.addPosY(mExchange.shadowAdjuster*sin_coeff);

	        	try{	
	        		//★アニメーション
		        	if(mExchange.isAnimation){//アニメーション動作中
		        		mSpriteNum = sExchangeAnimation[mAnimeNum];//交換アニメーションセット
		        	}
		    		mExchange.animeTimer++;
		        	// Each mode ends after its entry in sExchangeWait. mAnimeNum advances with the
		        	// mode only when the exchange animates, which keeps the two in step for
		        	// sExchangeAnimation.
		        	if(mExchange.animeTimer>=sExchangeWait[mExchange.mode]){
		        		if(mExchange.isAnimation) mAnimeNum++;
		        		mExchange.animeTimer = 0;
		        		mExchange.mode++;
		        	}
		        }catch(ArrayIndexOutOfBoundsException e){
		        	Log.e("Player","Invalid index -> "+mAnimeNum);
		        	Log.e("Player","Invalid index -> "+mExchange.mode);
		        	outputLog();
		        }
	        }
	
	    	int timer = mExchange.timer;
	        // After 24 frames the exchange ends. A stationary unit also goes back to walking and
	        // auto-fixes toward its base. In every case the unit becomes hitable and selectable
	        // again, and all exchange flags and counters are cleared so the next doExchange can
	        // start.
	        if(mExchange.timer>=EXCHANGE_FRAME){
	        	if(!mInfo.isMoving){
	        		
	            //★強制終戦処理
					mInfo.isAutoFix  = true;
					mInfo.isHitable  = true;
					mAlignY = ALIGN_CENTER;
					setDefaultState();
					mAnimeNum = 0;
					mSpeed     =-0.5f;
				}

	        	//★高さもどる処理
	        	mInfo.isHitable  = true;
	        	mInfo.isSelectable = true;
				mAlignY = ALIGN_CENTER;
	        	
	     	   	//★交換終戦処理
	        	mExchange.mode      = 0;
	        	mExchange.timer     = 0;
	        	mExchange.animeTimer= 0;
	        	mExchange.isAction  = false;
	        	mExchange.isAnimation=false;
	        	mExchange.isMove    = false;
	        }
    	}
	}

    //再生処理
	public void regenerate(){}

	//振動再生コマンド
	public final void undulate(){
    	// Each frame adds 11.25 degrees to the angle, so one pulse takes 32 frames, and the scale
    	// swings by at most the size, 0.0125, times the sine. It pauses during exchanges and while
    	// the unit is moving. The angle keeps growing, but only its rounded value modulo 360 is
    	// looked up.
    	if(mUndulator.isUndulate && !mExchange.isAction && !mInfo.isMoving){
    			mUndulator.angle += 11.25f;
    			float sin = Trigon.sin((int)(mUndulator.angle+0.5f)%360)*mUndulator.size;
    			mUndulator.scaleX = 1.0f + sin;
    			mUndulator.scaleY = 1.0f + sin;
    	}
	}

    //位置修正
	public final void fixPos(){
    	// Snaps x to the lane slot and y to the base, then moves the shadow under the feet.
    	mInfo.pos.set(LINE_WIDTH*mInfo.line + LINE_MARGIN_X,mInfo.basePos.y);
    	mShadow.fixUnderfoot(mInfo.pos);
	}

    //回復
	public final void rateHeal(float rate){
    	// Heals a fraction of max HP, capped at the maximum; for example, rate 0.25 with max 80
    	// and HP 70 gives 90, which is capped to 80.
    	mStatus.hp += mStatus.maxHp*rate;
    	if(mStatus.hp>mStatus.maxHp) mStatus.hp = mStatus.maxHp;
    }
	public final void valueHeal(float value){
    	mStatus.hp += value;
    	if(mStatus.hp>mStatus.maxHp) mStatus.hp = mStatus.maxHp;
    }
	/**
	 * Has no effect on a living unit. The revived HP is maxHp * rate capped at max HP; for
	 * example, 0.5 of 80 gives 40. The unit is made fully opaque and auto-fixes back to its base.
	 */
	public void revive(float rate){
      	if(!mStatus.isLive){
      		mStatus.isLive = true;
      		mStatus.hp = mStatus.maxHp*rate;
          	if(mStatus.hp>mStatus.maxHp) mStatus.hp = mStatus.maxHp;
      		mColor[3] = 1;//透明リセット
      		mInfo.isAutoFix = true;//位置リセット
      		mInfo.isAutoBattle  = false;//自動戦闘リセット
      		mInfo.isHitable = true;
      	}
	}

    //ダメージ
	public final void damage(float value){
    	// The loss is value divided by defAppend, truncated to a whole number; for example, 10
    	// with defAppend 1.25 loses 8. HP stops at 0, and updateState triggers die on the next
    	// frame.
    	if(mStatus.isLive){
    		mStatus.hp -= (int)((value*DAMGE_COEFF)*(1/mStatus.defAppend));
    		if(mStatus.hp<0) mStatus.hp = 0;
    		setDamageEffect();
    		kickBack(5);//ダメージモーション
    		mInterface.shake(5);
    		MySE.play(R.raw.se_04);
    	}
	}
	public final void rateDamage(float rate){
		if(mStatus.isLive){
			// The loss scales with max HP; for example, max 80 at rate 0.1 with defAppend 1.25
			// gives 8 * 0.8 = 6.4, truncated to 6.
			mStatus.hp -= (int)((mStatus.maxHp*rate)*(1/mStatus.defAppend));
			if(mStatus.hp<0) mStatus.hp = 0;
			setDamageEffect();
			kickBack(5);//ダメージモーション
			mInterface.shake(5);
	        MySE.play(R.raw.se_04);
		}
	}
	public final void setDamageEffect(){
        //ダメージフィルター設定
		new EffDamageFilter(this,4);
	}
	
	/**
	 * Replaces any remaining push rather than adding to it, and turns on auto-fix so the unit
	 * returns to its base once the push fades below 1.
	 */
	public final void kickBack(float value){
		mKickBackV = value*KICK_BACK_COEFF;
		mInfo.isAutoFix = true;
	}
    //死亡！
	public void die(){
		// Does nothing once the sprite is entirely above the top of the screen, that is, when its
		// bottom is at y 0 or less. Otherwise the unit crouches, stops hitting and is marked dead.
		// With no lives left it is also hidden and its windows are closed.
		if(mInfo.pos.y+UNIT_HEIGHT<=0){
        }else{
        	Log.d("Player","die!!");
			mStatus.isLive = false;
			mInfo.isHitable = false;
			mInfo.scaleX = 1;
			mInfo.scaleY = 1;
			mSpriteNum = 2;
			mInfo.motion = MOTION_DEAD;
        	mInfo.isAutoFix  = true;
        	mInfo.isAction   = false;
			if(mStatus.lp<=0){
				mIsDraw = false;
				mWndLevel.setIsShow(false);
				mWndAppend.setIsShow(false);

			}else{
				MySE.play(R.raw.se_46);
			}
		}
	}

	//完全死亡（非表示化）
	public final void everDie(){
		// Calls die and then hides the unit and its windows whatever lives remain, with the same
		// off-screen exception as die.
		if(mInfo.pos.y+UNIT_HEIGHT<=0){
        }else{
            this.die();
			mIsDraw = false;
			mWndLevel.setIsShow(false);
			mWndAppend.setIsShow(false);
		}
	}

	/**
	 * A level-up that would pass level 8 is ignored entirely; for example, level 7 plus 2 changes
	 * nothing.
	 */
	public void levelUp(int value){
		if(mStatus.level+value<=MAX_LEVEL){
			mStatus.level+=value;
	        new EffLvUpFilter(this,90);
	        new EffLevelUpText(mInfo.pos);

	        new EffFlashFilter(0,60);
			MySE.play(R.raw.se_23);
		}
	}

	public void tapAction(){}//タップ時処理

	//交換動作
	public final void doExchange(int target){
    	// Ignored while an exchange is already running. dx is measured from the current x to the
    	// target slot, so vX = dx / 16; for example, moving from lane 0 to lane 2 gives 160 / 16 =
    	// 10 per sliding frame. The unit becomes non-selectable and non-hitable until exchange
    	// ends the action.
    	if(!mExchange.isAction){//アクション非動作時
    		float dx = LINE_WIDTH*target+LINE_MARGIN_X - mInfo.pos.x;
    		mExchange.isAction  = true;
    		mExchange.isMove    = true;//横滑り
    		mExchange.isAnimation = (mStatus.isLive&&!mInfo.isAction);//生きている&攻撃モーション中ではない;
    		mExchange.vX        = dx/EXCHANGE_JUMP_FRAME;

			mExchange.theta     = 0;
			mExchange.omega     = 180.0f/EXCHANGE_JUMP_FRAME;
			mExchange.diff      = 0;
			mExchange.diff      = mInfo.pos.y - mInfo.basePos.y;
	        mExchange.adjuster  = (BASE_Y - mInfo.pos.y)/EXCHANGE_JUMP_FRAME;
	   		mExchange.shadowAdjuster  = (BASE_Y - mShadow.getPosY())/EXCHANGE_JUMP_FRAME;

		    mExchange.mode      = 0;
    		mExchange.timer     = 0;
    		mExchange.animeTimer= 0;
    		mExchange.hitEnemyIndex.clear();
    		mInfo.isSelectable  = false;//重複選択無効

    		mInfo.isHitable     = false;//攻撃無効
        	mAlignY = ALIGN_BOTTOM;
	        if(mExchange.isAnimation) mSpriteNum = 2;
    		mAnimeNum=0;
    	}
	}
	public final void doSimpleExchange(int target){
    	if(!mExchange.isAction){//アクション非動作時
    		// dx is taken from the lane numbers rather than from the current x. The sideways slide
    		// in exchange always runs, but the hits and the y motion happen only if the unit was
    		// alive and not moving. With omega at 0 there is no arc.
    		float dx = LINE_WIDTH*(target-mInfo.line);
    		mExchange.isAction  = true;
    		mExchange.isMove    = (!mInfo.isMoving&&mStatus.isLive);//横滑り
    		mExchange.isAnimation = false;//アニメーションなし
    		mExchange.vX        = dx/EXCHANGE_JUMP_FRAME;

			mExchange.theta     = 0;
			mExchange.omega     = 0;
			mExchange.diff      = 0;
	        mExchange.adjuster  = (BASE_Y - mInfo.basePos.y)/EXCHANGE_JUMP_FRAME;
	   		mExchange.shadowAdjuster  = (BASE_Y - mShadow.getPosY())/EXCHANGE_JUMP_FRAME;

		    mExchange.mode      = 0;
    		mExchange.timer     = 0;
    		mExchange.animeTimer= 0;
    		mExchange.hitEnemyIndex.clear();
    		mInfo.isSelectable  = false;//重複選択無効
    		mInfo.isHitable     = false;//攻撃無効
        	mAlignY = ALIGN_BOTTOM;
    	}
	}

	public void doNoManageExchange(int target){
		// Runs the 24-frame exchange timer without any movement or animation. This only keeps the
		// unit non-selectable and non-hitable until exchange ends the action.
		if(!mExchange.isAction){//アクション非動作時
    		mExchange.isAction  = true;
    		mExchange.isMove    = false;
    		mExchange.isAnimation = false;//アニメーションなし
    		mExchange.vX        = 0;
			mExchange.theta     = 0;
			mExchange.omega     = 0;
			mExchange.diff      = 0;
	        mExchange.adjuster  = 0;
	   		mExchange.shadowAdjuster  = 0;

		    mExchange.mode      = 0;
    		mExchange.timer     = 0;
    		mExchange.animeTimer= 0;
    		mExchange.hitEnemyIndex.clear();
    		mInfo.isSelectable  = false;//重複選択無効
    		mInfo.isHitable     = false;//攻撃無効
        	mAlignY = ALIGN_BOTTOM;
    	}
	}

	//自動戦闘ダメージ量取得（仮想）
	public float getAutoBattleDamage(){
		// Returns the raw attack value, without the flight, random or atkAppend factors that the
		// swing code applies.
		return mStatus.atk;
	}

	//アクション停止
	public void cancelAction(){

	}

	//処理完了Effect削除
	private final void removeFinishedEffect(){
		return;
	}
	/**
	 * While the unit is alive, the base moves to BASE_Y at or below 10% HP; for example, 8 of 80
	 * qualifies. If maxHp were 0, the float division would give NaN or infinity and this branch
	 * would be skipped. The attack and defence modifiers are rebuilt from the shared base rates on
	 * every call.
	 */
	private final void updateState(){
		//***ステータス補正***////////////////////////////////////////////////////
		if(mStatus.isLive){
			if(mStatus.hp/mStatus.maxHp<=0.1f){
				initBasePos((0));
			}else{
				initBasePos();		
			}
			mStatus.atkAppend = sBaseAtkRate;
			mStatus.defAppend = sBaseDefRate;
			mStatus.atkAppend*= PlayerManager.calcSameJobBonus(mStatus.job);
			
			//追加値状態によるステータス補正
			if((mStatus.ExFactor&EX_ATTACK_ITEM)!=0){
				mStatus.atkAppend*=1.5f;
			}
			if((mStatus.ExFactor&EX_DEFENCE_ITEM)!=0){
				mStatus.defAppend*=1.5f;
			}

			// mIsAnnounced latches the level-up sound and effect so they play once each time the
			// unit becomes able to level up, and they play again only after it drops out of that
			// state.
			if(isLevelUpable()){
				//LVUPの音とorエフェクトを表示
				if(!mIsAnnounced){
					MySE.play(R.raw.se_34);
					new EffAnnounce(this,60);
					mIsAnnounced=true;
				}
			}else{
				mIsAnnounced=false;
				mLvupableAngle = 0;
			}

			//HP補正
			if(mStatus.hp<=0.00001) {
				mStatus.hp = 0;
				die();
			}
		}
		// The status interface is updated even when the unit is dead.
		mInterface.update();
	}

	//***その他***///////////////////////////////////////////////////////////////////
	public final void addColor(float r,float g,float b,float a){
		// Adds the values to the current tint without clamping. reset, refresh and setDefaultState
		// set all four channels back to 1.
		mColor[0]+=r;
		mColor[1]+=g;
		mColor[2]+=b;
		mColor[3]+=a;
	}
	public final void lifeDamage(){
		// Going below 0 lives clamps to 0 and removes the unit with everDie; for example, 0 lives
		// becomes -1, then 0, and the unit is gone. The wave tally goes up by 1 in every case.
		if((--mStatus.lp)<0){
			mStatus.lp = 0;
			everDie();
		}
		PlayerManager.addWaveLifeDamage(1);
	}
	public final void lifeGain(int value){
		// Capped at the shared difficulty maximum sMaxLp, not at this unit's maxLp.
		if((mStatus.lp+=value)>sMaxLp){
			mStatus.lp=sMaxLp;
		}
	}
	public final void updateRange(){
		int diff = Global.mDifficulty;
		// level is 1-based here, so level 1 reads index 0.
		mStatus.range = PlayerSpec.range[mStatus.job][diff][mStatus.level-1];
		Log.d("Player","range: "+mStatus.range);
	}

	//踏みつけ
	public final void stamp(){
		// Tests a point 25.6 below the unit's centre, with a radius of 1, against each enemy.
		// Every enemy that touches it takes twice the modified attack.
		Enemy[] eList = PlayerManager.getEnemyList();
		int loop = eList.length;
		for(int i=0;i<loop;i++){
			if(!checkTouchEnemy(eList[i],0,UNIT_HALF_WIDTH,1f)) continue;
			eList[i].knockDamage(mStatus.atk*2*mStatus.atkAppend,mStatus.attribute,0);
		}
	}

	//ウェーブクリアで呼び出し
	public final void waveClear(){
		mStatus.ExFactor&=~EX_ATTACK_ITEM;
		mStatus.ExFactor&=~EX_DEFENCE_ITEM;
	}

	//アクションタスク追加
	public final void action(){
    	ActorTask.add(this);
    	ActorTask.add(mRangeView);
	}

	//エネミーとの当たり判定
	public final boolean checkTouchEnemy(Enemy enemy,float dx,float dy,float length){
		// Circle overlap between the unit's centre, offset by dx and dy, and the enemy's centre.
		// It counts as touching when the distance is at most length plus the enemy's hit length,
		// and both sides are squared to avoid a root.
		Enemy.EnemyInfo eInfo = enemy.getInfo();
		PointF pPos = new PointF(mInfo.pos.x+UNIT_HALF_WIDTH+dx,mInfo.pos.y+UNIT_HALF_WIDTH+dy);
		PointF ePos = new PointF(eInfo.x+eInfo.width/2,eInfo.y+eInfo.height/2);

		float dX  = pPos.x-ePos.x;
		float dY  = pPos.y-ePos.y;
		float SqL = dX*dX+dY*dY;
		float AddL= length+enemy.getHitLength();
		if(SqL<=AddL*AddL){
			return true;
		}
		return false;
	}

	//円の内側にいるかどうか判定
	public final boolean checkEnemyInCircle(Enemy enemy,float squareLength){
		
		// squareLength must already be a squared radius. The distance is measured from the top
		// centre of the unit (pos.y with no half-height added), and the test is strict.
		Enemy.EnemyInfo eInfo = enemy.getInfo();

		PointF pe = getPoint(0);
		PointF pd = getPoint(1);
		pe.set(eInfo.x+eInfo.width/2,eInfo.y+eInfo.height/2);
		pd.set(mInfo.pos.x+UNIT_HALF_WIDTH-pe.x,mInfo.pos.y       -pe.y);
		
		if((pd.x*pd.x+pd.y*pd.y)<squareLength){
			return true;
		}
		return false;
	}

	//タッチエリアが適正か判定
	public final boolean checkTouchArea(float x,float y){
		
		// Accepts any point in this lane's column at or below the unit's top edge. There is no
		// bottom limit.
		if(y<mInfo.pos.y) return false;
		if(x<LINE_WIDTH*mInfo.line) return false;
		if(x>=LINE_WIDTH*(mInfo.line+1)) return false;				
		return true;
	}

	//プレイヤーユニット
	public final boolean checkTouchRect(float epX,float epY){
		// Half-open rectangle matching the unit's unscaled 51.2 x 51.2 sprite at pos.
		if(epX<mInfo.pos.x) return false;
		if(epY<mInfo.pos.y) return false;
		if(epX>=mInfo.pos.x+UNIT_WIDTH) return false;
		if(epY>=mInfo.pos.y+UNIT_HEIGHT) return false;

		return true;
	}

	//ホールドしている敵がいないか探索
	protected final boolean hasEnableTarget(){
       	// True when at least one held target is not invincible. An empty list gives false.
       	int loop = mInfo.battleTarget.size();
    	for(int i=0;i<loop;i++){
    		if(!mInfo.battleTarget.get(i).getInvincible()){
    			return true;
    		}
    	}
    	return false;
	}
	
	//レベルアップ可能判定
	public final boolean isLevelUpable(){
		// The cost table is indexed by the 1-based level. A cost of 0 or less never counts as a
		// possible level-up.
		int necessity = LevelUpWindow.sLevelUpCostTable[mStatus.job][mStatus.subClass][mStatus.level-1][0];
		if(necessity>0&&necessity<=GameSystem.getScore()){
			return true;
		}
		return false;
	}

	//DEAD時
	public boolean isEnableRevive(){
		return false;
	}
	
	//生死判定
	public final boolean isSurvive(){
		// A dead unit still counts as surviving while it has at least one life left.
		return mStatus.isLive||mStatus.lp>=1;
	}

    ////*** インナークラス ***//////////////////////////////////////////////////////////////////////////////////
    //インナークラス プレイヤー固有情報
    public class PlayerStatus {
		/**
		 * hp and mp are floats but damage truncates each loss to a whole number. atkAppend and
		 * defAppend are multipliers: attack damage is multiplied by atkAppend and incoming damage
		 * is divided by defAppend.
		 */
		public int job;        //職業
		public int attribute;  //属性
		public int subClass;  //転職先属性
		public boolean isLive; //生死
		public float hp,maxHp;//ヒットポイント
		public float mp,maxMp;//マジックポイント
		public int   lp,maxLp;//残機
		public int   level;    //現在戦闘レベル
		public float exp;      //獲得経験値(累積)
		public float atk;      //攻撃力
		public float def;      //防御力
		public float range;    //射程距離

		public float atkAppend;//攻撃力加算値
		public float defAppend;//防御力加算値

		public int ExFactor;      //加算値状態（無敵など）

		public float toFlightRate;//空飛ぶ敵への攻撃力優位度

    }

	//インナークラス プレイヤー動作情報
	public class PlayerInfo {
		/**
		 * pos is the top-left of the unit's sprite, which the collision and touch tests offset by
		 * half the unit size. basePos is where autoFixPos and fixPos return it. isHitable gates
		 * autoBattle, and isMoving pauses scrolling, auto-fix and the pulsing.
		 */
		public int line;     //現在レーン
		public PointF pos;      //現在座標
		public PointF basePos;      //基本座標

		public float scaleX,scaleY;
		public ArrayList<Enemy> battleTarget;//★エネミー

		public int motion;          //モーション
		public float width,height;  //幅,高さ
		public int forwardLv;

		public boolean isHitable;   //対エネミー攻撃可能判定
		public boolean isDrag;      //ドラッグ中判定
		public boolean isSelectable;//選択判定
		public boolean isLighting;//点灯判定
		public boolean isAction;    //アクションコマンド動作中
		public boolean isAutoFix;   //補正自動アクション
		public boolean isAutoBattle;//自動戦闘行動アクション
		public boolean isMoving;    //移動中判定
		public boolean isRegenerate;

		//フラグリセット
		public void flagReset(){
			// isAction and motion are left as they are. Callers set motion themselves.
			isRegenerate = true;
			isMoving = false;
			isAutoFix = false;
			isAutoBattle = false;
			isDrag = false;
			isHitable = true;//「攻撃可能」フラグ
			isLighting = false;//点灯フラグ
			isSelectable = true;//選択可能フラグ

		}
	}

	//成長係数テーブル
	public class GrowCoefficient {
		public float  hp;
		public float  mp;
		public float atk;
		public float def;

		public GrowCoefficient(float hp,float mp,float atk,float def){
			this.hp = hp;
			this.mp = mp;
			this.atk = atk;
			this.def = def;
		}
	}

	//ユニットの前後振動生成インナークラス
	class Undulator{
		public float scaleY;
		public float scaleX;
		public float dY,dX;
		public float targetY,targetX;
		public int   frames;
		public float size;
		public float angle;
		public boolean isUndulate;

		//★初期値設定
		{
			scaleY = 1; scaleX=1;
			dY=0;dX=0;
			targetY=1;targetX=1;
			frames=0;
			size=5f/400f;
			angle=0;
			isUndulate = true;
		}

		public Undulator(){}

		//設定メソッド
		public void set(float tagX,float tagY,int frames){
			targetX = tagX;
			targetY = tagY;
			dX = (tagX-scaleX)/(float)frames;
			dY = (tagY-scaleY)/(float)frames;
			this.frames = frames;
			isUndulate = true;
		}
		public void reset(){
			scaleY = 1; scaleX=1;
			dY=0;dX=0;
			targetY=1;targetX=1;
			frames=0;
			size=5f/400f;
			angle=0;
			isUndulate = true;
		}
	}

	//インターフェイス(Statusバー)描画
	public final void drawInterface(GL10 gl,int[] texture){
		mInterface.draw(gl, texture);
		mWndLevel.draw(gl, texture);
		mWndAppend.draw(gl, texture);
	}

	//攻撃範囲描画
	protected EffAttackRange mRangeView;

	/**
	 * Same geometry as the main sprite pass in draw, but with a caller-supplied colour and no
	 * blend state changes, so the caller has to set up blending first.
	 */
	public final void drawChild(GL10 gl, int[] texture,float scaleX,float scaleY, float[] color) {
    	GraphicUtil.drawTexture(
        	gl,
        	mDrawPos.x,
        	mDrawPos.y,
        	mInfo.width,
        	mInfo.height,
        	texture[mTexture],
        	sSpritePos[mSpriteNum].x,
        	sSpritePos[mSpriteNum].y,
        	0.25f,
        	0.25f,
        	color[0],
        	color[1],
        	color[2],
        	color[3]
	    );
	}

	/**
	 * Dumps the motion, animation index and behaviour flags. The two index-error handlers call it.
	 */
	public final void outputLog(){
		Log.d("Player","◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆");
		Log.d("PlayerInfo","motion : "+mInfo.motion);
		Log.d("PlayerInfo","animeNum : "+mAnimeNum);
		Log.d("PlayerInfo","isAutoBattle : "+mInfo.isAutoBattle);
		Log.d("PlayerInfo","isAutoFix : "+mInfo.isAutoFix);
		Log.d("PlayerInfo","isDrag : "+mInfo.isDrag);
		Log.d("PlayerInfo","isHitable : "+mInfo.isHitable);
		Log.d("PlayerInfo","isLighting : "+mInfo.isLighting);
		Log.d("PlayerInfo","isMoving : "+mInfo.isMoving);
		Log.d("PlayerInfo","isRegenerate : "+mInfo.isRegenerate);
		Log.d("PlayerInfo","isSelectable : "+mInfo.isSelectable);
		Log.d("Player","◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆◆");
	}
}
