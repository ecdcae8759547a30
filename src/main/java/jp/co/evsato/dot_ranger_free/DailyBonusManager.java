/*
 * Decides once per calendar day whether a login bonus applies, tracks a streak of consecutive
 * days, computes the reward, and animates and saves it. checkIsDailyBonus fills the shared static
 * g_ fields and calls getDailyBonusPoint. The reward is either score points (g_bonusType 0) or one
 * special item whose index is stored in g_bonusType. An instance created afterwards copies
 * g_bonusPoint. Each frame stampDraw runs until the stamp phase ends, then wave_proc and wave_draw
 * show the falling text and count-up. scoreAdd finally calls save_dailyBonus to persist the date,
 * the streak and the score.
 */
package jp.co.evsato.dot_ranger_free;

import android.graphics.PointF;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Effect.EffFlashFilter;
import jp.co.evsato.dot_ranger_free.Item.billingItem;

public class DailyBonusManager
{
	///////////////////////////////////////////////////////////
	// Define
	///////////////////////////////////////////////////////////
	private static final float OBJ_1_FILE_W = 256f;
	private static final float OBJ_1_FILE_H = 256f;

	// スコアを表すテクスチャとか
	private static final float SEN_TEX_X = 220f/OBJ_1_FILE_W;
	private static final float SEN_TEX_Y = 0f/OBJ_1_FILE_W;
	private static final float SEN_TEX_W = 4f/OBJ_1_FILE_W;
	private static final float SEN_TEX_H = 12f/OBJ_1_FILE_W;

	private static final float WID_TEX_X = 132f/OBJ_1_FILE_W;
	private static final float WND_TEX_Y = 0f/OBJ_1_FILE_W;
	private static final float WND_TEX_W = 44f/OBJ_1_FILE_W;
	private static final float WND_TEX_H = 52f/OBJ_1_FILE_W;
	private static final float DAY_TEX_X = 12f/OBJ_1_FILE_W;
	private static final float DAY_TEX_Y = 224f/OBJ_1_FILE_W;
	private static final float DAY_TEX_W = 8f/OBJ_1_FILE_W;
	private static final float DAY_TEX_H = 8f/OBJ_1_FILE_W;
	private static final float DAYS_TEX_X = 0f/OBJ_1_FILE_W;
	private static final float DAYS_TEX_Y = 224f/OBJ_1_FILE_W;
	private static final float DAYS_TEX_W = 12f/OBJ_1_FILE_W;
	private static final float DAYS_TEX_H = 8f/OBJ_1_FILE_W;

	// バナーのテクスチャ
	private static final float BANNER_TEX_X = 0f;
	private static final float BANNER_TEX_Y = 160f/OBJ_1_FILE_W;
	private static final float BANNER_TEX_W = 124f/OBJ_1_FILE_W;
	private static final float BANNER_TEX_H = 20f/OBJ_1_FILE_W;

    // テキスト
    private static final float DAILY_BONUS_TEX_X = 0f/OBJ_1_FILE_W;
    private static final float DAILY_BONUS_TEX_Y = 180f/OBJ_1_FILE_W;
    private static final float DAILY_BONUS_TEX_W = 128f/OBJ_1_FILE_W;
    private static final float DAILY_BONUS_TEX_H = 24f/OBJ_1_FILE_W;
    private static final float DAILY_BONUS_IMAGE_W = 256f;
    private static final float DAILY_BONUS_IMAGE_H = 48f;

    // 星
    private static final float BONUS_TEX_X = 0f/OBJ_1_FILE_W;
    private static final float BONUS_TEX_Y = 204f/OBJ_1_FILE_W;
    private static final float BONUS_TEX_W = 20f/OBJ_1_FILE_W;
    private static final float BONUS_TEX_H = 20f/OBJ_1_FILE_W;

    // 印
    private static final float STUMP_TEX_U = 0f/OBJ_1_FILE_W;
    private static final float STUMP_TEX_V = 88f/OBJ_1_FILE_W;
    private static final float STUMP_TEX_W = 96f/OBJ_1_FILE_W;
    private static final float STUMP_TEX_H = 184f/OBJ_1_FILE_W;
    private static final float STUMP_IMAGE_W = 96f;
    private static final float STUMP_IMAGE_H = 184f;
    private static final float STUMP_IMAGE_X = 0f;
    private static final float STUMP_IMAGE_Y = 88f;


    // スピアイテム
    private static final float SPITEM_TEX_X = 0f/OBJ_1_FILE_W;
    private static final float SPITEM_TEX_Y = 232f/OBJ_1_FILE_W;
    private static final float SPITEM_TEX_W = 20f/OBJ_1_FILE_W;
    private static final float SPITEM_TEX_H = 24f/OBJ_1_FILE_W;
    /**
     * Item indices in the order getDailyBonusPoint tries them; the first one still below its
     * charge cap is given.
     */
    private static final int BONUS_SPITEMS[] = {3, 2, 4, 1};

    public static final int BONUS_TYPE_ORB = 0;
    public static final int BONUS_TYPE_SPITEM = 1;

    private static final int WAIT_FRAME = 60;	// 表示時間
    private static final int VANISH_FRAME = 60;	// 消えるまでの時間
    /**
     * Subtracting 1/60 per frame takes an alpha of 1 down to 0 in about 60 frames.
     */
    private static final float VANISH_INC = -1f/VANISH_FRAME;	// 消える速度
    private static final int SHOW_FRAME = 180;	// 表示を続ける時間


	private static final float BONUS_POS_X = 32f;
	private static final float BONUS_POS_Y = 184f;
	private static final float VALUE_POS_X = 96f;
	private static final float VALUE_POS_Y = 236f;


    ///////////////////////////////////////////////////////////

    private static final float GRAVITY = 0.5f;
    /**
     * On landing, vertical speed is flipped and halved.
     */
    private static final float BOUND_COEFF = -0.5f;
    private static final float INITIAL_VELOCITY = -6f;

    /**
     * Indexed by the difficulty read from system slot 3, so that value must be 0 to 2.
     */
    public static final float[] DIFFICULTY_BONUS = {1f, 1.25f, 1.5f};
	public static final int DAILYBONUS_POINT_MIN = 100;
	public static final int DAILYBONUS_POINT_MAX = 1000;
	/**
	 * Streak length that triggers the special-item branch; stampDraw draws DAILYBONUS_DAY_LIMIT +
	 * 1 = 3 day windows.
	 */
	public static final int DAILYBONUS_DAY_LIMIT = 2;
	public static boolean g_isDailyBonus = false;			// ログインボーナスか
	/**
	 * Count of days already stamped in the current streak, from 0 to DAILYBONUS_DAY_LIMIT; it is
	 * also the window where today's stamp lands.
	 */
	public static int g_loginDay = 0;						// 連続ログイン日数
	public static Date g_loginDate = null;					// 最後にログインした日
	public static boolean g_isLoginSuccession = false;		// 連続記録を伸ばしているかどうか
	public static int g_bonusPoint = 0;
	/**
	 * 0 means points; any other value is an item index taken from BONUS_SPITEMS.
	 */
	public static int g_bonusType = 0;				// どう加算するのかの種別
	public static int g_floor = 0;					// 現在の到達階層



	// ログインボーナスをチェックする
	// return:ボーナスがある場合=true
	// 
	public static boolean checkIsDailyBonus()
	{
		boolean isDailyBonus = false;

		//現在日時を取得
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		Date date;
		try
		{
			date = new Date(); //ローカル時刻
			date = sdf.parse(sdf.format(date)); //日付だけに丸める
		}
		catch(ParseException e)
		{
			e.printStackTrace();
			date = new Date();
		}

		//最終ログイン日時を取得
		Date lastLogin = Preference.getDailyBonusLoginDate();

		//もし最終ログイン日時が一度もないなら
		if (lastLogin == null)
		{
			isDailyBonus = true;
			g_isLoginSuccession = false;
		}
		else
		{
			//ミリ秒の差分を計算し、日数に変換
			long time1 = date.getTime();
			long time2 = lastLogin.getTime();
			// Integer division in milliseconds: yesterday midnight to today midnight is 86,400,000
			// ms, which gives 1.
			long days = (time1 - time2) / (60 * 60 * 24 * 1000);
			//日数から判定
			if (days >= 1)		//1日
			{
				isDailyBonus = true;

				// Exactly one day keeps the streak going; two or more restarts it at day 0.
				if (days >= 2)		// 2日以上
				{
					g_isLoginSuccession = false;
				}
				else
				{
					g_isLoginSuccession = true;
				}
			}
		}
		if (isDailyBonus)
		{
			//日付を更新
			g_loginDate = date;
			// ログインボーナスを呼ぶ
			g_isDailyBonus = true;
			// These are reset before being recounted so that a broken streak starts from the first
			// window.
			g_loginDay = 0;
			g_bonusType = 0;
			g_floor = 0;
			if(g_isLoginSuccession)
			{
				// ログインした日数をチェックしてどの種類のアイテムを配るか判定する
				int[] bonusFlag = Preference.getDailyBonusPoint();
				// Counts the leading positive entries of the saved bonus array, up to the limit.
				// For example, {500, 0} gives 1 and {500, 300} gives 2, which selects the item
				// branch. The array needs at least DAILYBONUS_DAY_LIMIT entries.
				for(g_loginDay = 0; g_loginDay < DAILYBONUS_DAY_LIMIT; g_loginDay ++){
					if(bonusFlag[g_loginDay] <= 0) break;
				}
			}
			// ボーナスポイントを計算
			getDailyBonusPoint();
		}

		return isDailyBonus;
	}

	/**
	 * ログインボーナスポイントを計算する
	 * @return	ボーナス種別
	 */
	public static int getDailyBonusPoint()
	{
		// Slots of hp, level and alive flag for four members, six slots apart in the player save.
		// Only members that are alive with hp above 0 add level - 1.
		final int pdHps[] = {2, 8, 14, 20};
		final int pdLevels[] = {3, 9, 15, 21};
		final int pdLives[] = {5, 11, 17, 23};
		int bonusType = 0;
		float hp;
		int level;
		int playerLevel = 0;
		int allLv = 0;
		int diff = 0;
		int gameWave = 0;
		int gameScore = 0;
		boolean life;
		g_floor = 0;
		PrefData[] pd = Preference.prefPlayerLoad();
		if(pd != null){
			for(int ii = 0; ii < pdHps.length; ii ++)
			{
				hp = pd[pdHps[ii]].mFValue;
				level = pd[pdLevels[ii]].mIValue;
				life = pd[pdLives[ii]].mBValue;
				if(life == true && hp > 0)
				{
					allLv += level - 1;
				}
			}
		}

		// Denominator of the level ratio. For example, allLv 14 gives 900 * 14/28 + 100 = 550,
		// allLv 0 gives 100, and allLv 28 gives 1000.
		final int ALLLVMAX = 28;
		pd = Preference.prefSystemLoad();
		if(pd != null){
			// System save slots: 0 wave, 1 floor, 2 score, 3 difficulty.
			gameScore = pd[2].mIValue;
			gameWave = pd[0].mIValue;
			diff = pd[3].mIValue;
			g_floor = pd[1].mIValue;
		}
		// 生存メンバーのレベル合計に応じたポイント
		playerLevel = (int)( (DAILYBONUS_POINT_MAX - DAILYBONUS_POINT_MIN) * ((float)allLv/(float)ALLLVMAX) + DAILYBONUS_POINT_MIN);

		// 3日目はspアイテムをあたえる
		if(g_loginDay >= DAILYBONUS_DAY_LIMIT)
		{
			// The user item list is loaded on demand before any lookup.
			if(billingItem.getPosiBillingItems() == null){
				billingItem.loadDB_UserBillingItems();
			}
			billingItem tmpItem;

			boolean isEnter = false;
			for(int ii = 0; ii < BONUS_SPITEMS.length; ii ++)
			{
				int idx = BONUS_SPITEMS[ii];
				tmpItem = billingItem.getPosiBillingItem(idx);
				// The cap array is zero-based while item indices start at 1, hence idx-1. A hit
				// grants a single item, so g_bonusPoint is 1.
				if((tmpItem != null) && ( tmpItem.getNumber() <  billingShop.BILLING_ITEM_CHARGE_NUMBER[idx-1])){
					bonusType = idx;
					g_bonusPoint = 1;
					isEnter = true;
					break;
				}
			}
			Global.Log("DataData","bonustype:" + bonusType);
			// coinを払う
			if(isEnter == false)
			{
				float coinBonus = DIFFICULTY_BONUS[diff];	// difficuに応じて倍率を変える
				int gameBase = (gameWave * gameWave);
				// 連続記録ボーナスを用意して点数計算する
				int[] bonusPoints = Preference.getDailyBonusPoint();
				int dailyBonus1 = bonusPoints[0];
				int dailyBonus2 = bonusPoints[1];
				//与えるポイントを計算
				g_bonusPoint = (int)((float)((gameScore/10) + dailyBonus1 + dailyBonus2) * coinBonus * gameBase/100f);
				//ボーナス点上限値設定
				g_bonusPoint = Math.min(DAILYBONUS_POINT_MAX, g_bonusPoint);

		
				//ボーナス点下限値設定
				g_bonusPoint = Math.max(g_bonusPoint, DAILYBONUS_POINT_MIN);
				g_bonusPoint = playerLevel;		// temp
			}
		}
		else
		{
			float coinBonus = DIFFICULTY_BONUS[diff];	// difficuに応じて倍率を変える
			int gameBase = (gameWave * gameWave);

			//与えるポイントを計算
			g_bonusPoint = (int)((float)(gameScore/10) * coinBonus * gameBase/100f);
			//ボーナス点上限値設定
			g_bonusPoint = Math.min(DAILYBONUS_POINT_MAX, g_bonusPoint);

			//ボーナス点下限値設定
			g_bonusPoint = Math.max(g_bonusPoint, DAILYBONUS_POINT_MIN);
			g_bonusPoint = playerLevel;		// temp

		}	

		// Published so that scoreAdd and wave_draw can choose between points and items.
		g_bonusType = bonusType;
		return bonusType;
	}

	/*
	*	セーブ(ボーナススコアを入れてSystemをセーブ)
	*/
	public static void save_dailyBonus()
	{
		// セーブと同時に、プレイスコアを保存する
		boolean isClear = true;
		// isClear stays true unless a streak is running and has not yet reached the limit. With a
		// streak at day 1 it is false; at day 2, or after a break, it is true.
		if(g_isLoginSuccession == true){
			if(g_loginDay != DAILYBONUS_DAY_LIMIT){
				isClear = false;	// 連続記録が続いている間はclearさせない
			}
		}
		Preference.prefDailyBonusSave(g_loginDate, g_loginDay, g_bonusPoint, isClear);		//セーブ
		// Saves the score that scoreAdd has just raised through GameSystem.addScore.
		Preference.prefScoreSave(GameSystem.getScore());				// 現在のスコアで保存する
		// From here on, isDailyBonus reports false.
		g_isDailyBonus = false;
	}

	// スタンプ演出が終わったかどうか
	private boolean mIsStampAnim;
	// 揺れによる表示位置のずれ
	private PointF mShakePos;
	private int mDrawValue;
	// 演出の状態
	private int mState;
	/**
	 * Alpha of the bonus text, seeded from the constructor argument and faded in wave_proc state
	 * 2.
	 */
	private float mAlpha;
	// タイマー
	private int mTimer, mStampTimer;
	private float mStampAlpha;

	private int mBounds;
	private float mTextY;
	private float mVeloY;
	private float mScale;
	private boolean mIsFall;
	private boolean mIsCountUp;		// 点数を加算中かどうか
	private int mBonusValue;
	private int mInc;
	
	public static boolean isDailyBonus() {
		return g_isDailyBonus;
	}


	/**
	 * ログインボーナスを表示させるクラス
	 * 
	 * @param z
	 */
	public DailyBonusManager(float z)
	{
		mAlpha = z;
		mIsStampAnim = false;
		mShakePos = new PointF(0,0);
		Shake.set(mShakePos);

		// Starting at -100, the stamp begins when the counter reaches 5 (105 frames), and the
		// phase ends once the old value reaches SHOW_FRAME (281 calls).
		mStampTimer = -100;
		mStampAlpha = 0.0f;
		mDrawValue = 0;		// 表示するポイント
		mTimer = 0;	// シーンタイマー

		mState = 0;	// syokitaizyou
		mIsCountUp = false;
		mIsFall = true;
		mScale = 1f;
		mTextY = -DAILY_BONUS_IMAGE_H;
		mVeloY = 0f;
		mBounds = 0;
		// Step size of the count-up. For example, 550 points take 55 steps of 10, while 1000 takes
		// 10 steps of 100.
		mInc = DailyBonusManager.g_bonusPoint >= 1000 ? 100 : 10;
		mBonusValue = DailyBonusManager.g_bonusPoint;
			
	}
	
	/**
	 * スタンプアニメーション中の報知
	 * @return
	 */
	public boolean isStampAnim(){
		return mIsStampAnim;
	}

	/**
	 * アルファを設定する
	 * @param al
	 */
	public void setStampAlpha(float al){
		mStampAlpha =  al;
	}

	/**
	 * 実際に表示させる手順
	 * @param gl
	 * @param textures
	 */
	public void stampDraw(GL10 gl, int[] textures)
	{
		//■ログインボーナス表示(スタンプ演出)
		if(mIsStampAnim == false)
		{
			// 一定時間経過したら次の演出へ
			if(mStampTimer++ >= SHOW_FRAME) mIsStampAnim = true;
			// バナー表示
			GraphicUtil.drawTexture(gl, mShakePos.x + 36f, mShakePos.y + 120f, 248f, 40f, textures[22], BANNER_TEX_X, BANNER_TEX_Y, BANNER_TEX_W, BANNER_TEX_H, 1f,1f,1f,1f);

			// ウィンドウ間の線
			float initialPosX = 20f;
			// Two connector lines sit between the three day windows.
			for(int ii = 0; ii < DAILYBONUS_DAY_LIMIT; ii++)
			{
				GraphicUtil.drawTexture(gl, mShakePos.x + (88f + initialPosX + ii*96),	mShakePos.y + 228f, 8f, 24f, textures[22], SEN_TEX_X, SEN_TEX_Y, SEN_TEX_W, SEN_TEX_H, 1f, 1f, 1f, 1f);
			}

			// ダイアログの表示
			for(int i = 0; i < DAILYBONUS_DAY_LIMIT + 1; i++){
				// ウィンドウ表示
				GraphicUtil.drawTexture(gl, initialPosX + mShakePos.x + (i * 96), mShakePos.y + 186f, 88f, 104f, textures[22], WID_TEX_X, WND_TEX_Y, WND_TEX_W, WND_TEX_H, 1f, 1f, 1f, 1f);
				
				GraphicUtil.drawTexture(gl, initialPosX + mShakePos.x + (i * 96) - 4f + 44f, mShakePos.y + 194f, 24f, 16f, textures[22], 0/OBJ_1_FILE_W, 224f/OBJ_1_FILE_W, 12f/OBJ_1_FILE_W, 8f/OBJ_1_FILE_W, 1f, 1f, 1f, 1f);
				GraphicUtil.drawTexture(gl, initialPosX + mShakePos.x + (i * 96) - 4f + 44f - 16f, mShakePos.y + 194f, 16f, 16f, textures[22], (12f + 8f * i)/OBJ_1_FILE_W, 224f/OBJ_1_FILE_W, 8f/OBJ_1_FILE_W, 8f/OBJ_1_FILE_W, 1f, 1f, 1f, 1f);
				// The third window always shows icon cell 4; the others show the cell numbered by
				// g_floor.
				int tex_bonus = i == 2 ? 4: g_floor;
				GraphicUtil.drawTexture(gl, initialPosX + mShakePos.x + (i * 96) - 20f + 44f, mShakePos.y + 212f + 8f, 40f, 40f, textures[22], BONUS_TEX_X + tex_bonus * (BONUS_TEX_W - 0f), BONUS_TEX_Y, BONUS_TEX_W, BONUS_TEX_H, 1f, 1f, 1f, 1f);
				
				//押印済みのスタンプ表示
				if(i < g_loginDay)
				{
					GraphicUtil.drawTexture(gl, initialPosX + mShakePos.x + (i * 96) - 43 + 44f , mShakePos.y + 205, 86f, 142f, textures[26], STUMP_TEX_U, STUMP_TEX_V, STUMP_TEX_W, STUMP_TEX_H, 1f, 1f, 1f, 1f);
				}
			}

			// スタンプを押す
			if(mStampTimer >= 5 && mStampAlpha < 1f)
			{
				mStampAlpha += 0.1f;
				if(mStampAlpha >= 1f)
				{
					mStampAlpha = 1f;
					Shake.play(2.5f, 8, false);
					MySE.play(R.raw.se_31);
				}
			}
			Shake.update();

			//スタンプの拡大率
			float sScale = 4f - 3f * mStampAlpha; 

			int i = g_loginDay ;
			GraphicUtil.drawTexture(gl, 44f + initialPosX - 43f + i * 96f + mShakePos.x - (43f * sScale - 43f), 205f + mShakePos.y - (40f * sScale - 40f), 86f * sScale, 142f * sScale, textures[26], STUMP_TEX_U, STUMP_TEX_V, STUMP_TEX_W, STUMP_TEX_H, 1f, 1f, 1f, mStampAlpha);

			
		}
	}
	
	//-------------------------------------------------------------------------
	/**
	 *	ログインボーナスなど凝ったゲームスタートのウェーブ時処理
	 */
	//-------------------------------------------------------------------------
	public boolean wave_proc()
	{
		// Returns true once every state has finished; until the stamp phase ends nothing advances.
		boolean end = false;

		if(mIsStampAnim)
		{
			mTimer ++;		// タイマー消費は毎回する
									
			switch(mState)
			{
				case 0:
				if(mTimer >= WAIT_FRAME){
					MySE.play(R.raw.se_47);

					// フラッシュを表示させる
					new EffFlashFilter(8, 30);

					// Placing the text a hair past the landing line lets the first fallText call
					// land it at once, which starts the count-up.
					mTextY = BONUS_POS_Y + 0.00002f;
					mTimer = 0;
					mState++;
				}
				break;

				// Counting runs only during these 180 frames. At most 100 steps are needed for
				// values up to 999, so the count completes inside the window.
				case 1:
				fallText();
				scoreAdd();
				if(mTimer >= SHOW_FRAME)
				{
					mState++;
				}

				break;

				// Fades the text from its starting alpha; state 3 ends the sequence.
				case 2:	// フェードアウト

				mAlpha += VANISH_INC;
				if(mAlpha <= 0f)
				{
					mAlpha = 0f;
					mState++;
				}
				break;

				default:
				// 終了
				break;
			}
			if(mState > 2)
			{
				end = true;
			}

		}

		return end;
	}
	
	private void fallText()
	{
		if(mIsFall)
		{
			if(mScale < 1f) mScale += 0.05f;
			else mScale = 1f;
			mTextY += mVeloY;
			mVeloY += GRAVITY;
			// Since mBounds reaches 1 on the first landing, falling stops there and the count-up
			// starts on that same frame.
			if(mTextY >= DailyBonusManager.BONUS_POS_Y)
			{
				mTextY = DailyBonusManager.BONUS_POS_Y;
				mVeloY *= BOUND_COEFF;
				mBounds ++;
				if(mBounds == 1) mIsCountUp = true;		// 着地してから追加させる
				if(mBounds >= 1){
					mIsFall = false;
				}
			}
		}
	}

	private void scoreAdd()
	{
		if(mIsCountUp)		// こっちのフラグが立っていたら
		{
			
			if(DailyBonusManager.g_bonusType == 0){
				int adScore = mInc;

				// 点数を足す
				mDrawValue += adScore;
				// The last step is trimmed. For a bonus of 555, mDrawValue hits 560 and only 10 -
				// 5 = 5 is added, so exactly 555 reaches the score.
				if(mDrawValue >= mBonusValue)
				{
					mIsCountUp = false;
					adScore -= mDrawValue - mBonusValue;
					mDrawValue = mBonusValue;
				}
				GameSystem.addScore(adScore);
			}else {
				// Item reward: the item count and its temporary count both rise by g_bonusPoint
				// and are saved at once. mDrawValue = 1 makes wave_draw show the icon.
				if(billingItem.getPosiBillingItems() == null){
					billingItem.loadDB_UserBillingItems();
				}
				// sp item ボーナス
				billingItem tmpItem = billingItem.getPosiBillingItem(DailyBonusManager.g_bonusType);
				if(tmpItem != null){
					tmpItem.addNumber(DailyBonusManager.g_bonusPoint);
					tmpItem.addTmpNumber(DailyBonusManager.g_bonusPoint);
					tmpItem.saveBillingItem();
				}
			 	mDrawValue = 1;

				mIsCountUp = false;

			}
			// Saves once, on the frame the count-up ends; later calls skip this block because
			// mIsCountUp stays false.
			if(mIsCountUp == false){
				DailyBonusManager.save_dailyBonus();
			}
		}
	}
	
	// ログインボーナスを表示させる
	public void wave_draw(GL10 gl, int[] textures)
	{
		if(mIsStampAnim)
		{
			//ウェーブ情報
			GraphicUtil.drawTexture(gl, BONUS_POS_X, mTextY, DAILY_BONUS_IMAGE_W*mScale, DAILY_BONUS_IMAGE_H*mScale, textures[22], DAILY_BONUS_TEX_X, DAILY_BONUS_TEX_Y, DAILY_BONUS_TEX_W, DAILY_BONUS_TEX_H, 1f, 1f, 1f, mAlpha);
			if(DailyBonusManager.g_bonusType == 0){
				// Draws the running value with 4 digits, centred, skipped while still 0.
				if(mDrawValue > 0) GraphicUtil.drawNumbers(gl, VALUE_POS_X, VALUE_POS_Y, 32f, 48f, textures, mDrawValue, 4, GraphicUtil.Alignment.CENTER, 0f, 1f, 1f, 1f, mAlpha,1);
			}else{
				// sp item のテクスチャを出現させる
				if(mDrawValue > 0)
					GraphicUtil.drawTexture(gl, VALUE_POS_X + 44f, VALUE_POS_Y, 40f*mScale, 48f*mScale, textures[22], SPITEM_TEX_X + SPITEM_TEX_W * (3 -(DailyBonusManager.g_bonusType-1)), SPITEM_TEX_Y, SPITEM_TEX_W, SPITEM_TEX_H, 1f, 1f, 1f, mAlpha);
			}
		}
	}
}
