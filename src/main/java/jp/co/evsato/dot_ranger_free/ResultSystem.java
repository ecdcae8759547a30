/*
 * Runs the stage result screen as a state machine driven by frames. proc() is called once per
 * frame and steps through the score stages one at a time, and draw() renders every stage reached
 * so far. Most stages move a game quantity (remaining score, escape lives, member HP, member
 * lives) into their own score field a step at a time, draining the source as they go. Others
 * (survivors, continues, bought special items) are scored from counts. Between stages the
 * RESULT_NEXT_WAIT state counts a pause and then enters mNextState, recording it in mBitState.
 * Once the total stage has ranked the run against three stored scores, callers can save the
 * ranking, grant a reward job and build ranking data; proc() returns 2 after the ranking screen is
 * touched.
 */
package jp.co.evsato.dot_ranger_free;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.GraphicUtil.Alignment;
import jp.co.evsato.dot_ranger_free.Item.billingItem;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;

/**
 * リザルトシステムクラス
 * リザルトの表示を行う
 *
 */
public class ResultSystem {
	/**
	 * Each stage constant after RESULT_INIT is a distinct single bit, so mBitState can OR together
	 * the stages already entered and draw() can test them separately, while mState holds only the
	 * current stage.
	 */
	private static final int RESULT_INIT = 0x0000;						//初期化
	private static final int RESULT_OPEN_WINDOW = 0x0001;				//ウィンドウオープン
	private static final int RESULT_SHOW_ORB = 0x0002;					//オーブを表示
	private static final int RESULT_SHOW_ESCAPE = 0x0004;				//生存数表示
	private static final int RESULT_SHOW_PLAYER = 0x0008;				//プレイヤ人数表示
	private static final int RESULT_SHOW_HP = 0x0010;					//残り体力表示
	private static final int RESULT_SHOW_LP = 0x0020;					//残り命表示
	private static final int RESULT_SHOW_RETRY = 0x0040;				//リトライ数表示
	private static final int RESULT_SHOW_SPITEM = 0x0080;				//スペシャルアイテム表示
	private static final int RESULT_SHOW_TOTAL = 0x0100;				//トータル表示
	private static final int RESULT_SHOW_HISCORE = 0x0200;				//ハイスコア表示
	private static final int RESULT_NEXT_WAIT = 0x0400;					//次ステートウェイト
	private static final int RESULT_CLOSE_WINDOW = 0x0800;				//ウィンドウクローズ
	private static final int RESULT_EXIT = 0x1000;						//抜ける

	/**
	 * Per-difficulty multipliers, indexed by the row chosen in the constructor; they are
	 * multiplied with RATE_STAGE in the static block below.
	 */
	private static final float[] RATE_DIFFICULTY = {
		1.2f,	//イージー
		1.4f,	//ノーマル
		1.6f,	//ハード
		1.8f	//レジェンド
	};
	private static final float[] RATE_STAGE = {
		1.25f,	//Open
		1.5f,	//Middle
		1.75f,	//Boss
		2.0f	//EX
	};
	//オーブレート(ステージ1の時の難易度からどれだけ伸びるか
	private static final float[][] RATE_ORB  = new float[4][];
	
	static {
		// Fills the 4x4 orb table with difficulty rate times stage rate, so RATE_ORB[1][2] = 1.4 *
		// 1.75 = 2.45; the constructor picks the row from the free-version flag plus difficulty
		// and the column from the floor.
		for(int i = 0;i < 4;i++) {
			RATE_ORB[i] = new float[4];
			for(int j = 0;j < 4;j++) {
				RATE_ORB[i][j] = RATE_DIFFICULTY[i] * RATE_STAGE[j];
			}
		}
	}
	
	//エスケープレート(1=100点
	private static final int RATE_ESCAPE = 100;
	
	//プレイヤ人数レート(生存しているジョブごとの点数
	private static final int[] RATE_PLAYER = {
		3000,		//マッチョ
		5000,		//メガミスト
		500,		//ロリブルマ
		1500,		//マッチョビタン
		0,			//ｱﾑﾄﾞｯｷｭ
		0,			//ﾊﾟｰｸ
		0,			//ﾌﾞﾟﾁｮﾊﾟﾝｸﾞ
		0			//ｵｰｼｬﾝｵｰｸ
	};
	
	/** HPレート(1=10点 */
	private static final int RATE_HP = 10;
	
	/** LPレート(1=500点 */
	private static final int RATE_LP = 500;
	
	/** リトライレート(1=1500点*/
	private static final int RATE_RETRY = 1500;
	
	/** SPｱｲﾃﾑ個別レート */
	private static final int RATE_MACHOBITAN = 150;
	private static final int RATE_LARGO = 400;
	private static final int RATE_LISALISA = 600;
	private static final int RATE_MEGAFLASH = 240;
	
	/** SPｱｲﾃﾑレート(1=N点 post : {150,400,600,240} 	*/
	private static final int[] RATE_SPITEMS = {RATE_MACHOBITAN, RATE_LARGO, RATE_LISALISA, RATE_MEGAFLASH};
	
	/**
	 * Sheet size in pixels; the *_TEX_* values below divide pixel rectangles by it to get
	 * normalized UVs, e.g. SCORE_TEX_W = 168 / 256 = 0.65625.
	 */
	private static final float OBJ_1_FILE_W = 256;
	private static final float OBJ_1_FILE_H = 256;
	
	private static final float SCORE_IMAGE_X = 0;
	private static final float SCORE_IMAGE_Y = 0;
	private static final float SCORE_IMAGE_W = 168;
	private static final float SCORE_IMAGE_H = 88;
	
	private static final float SCORE_POS_X = 128;
	private static final float SCORE_POS_Y = 328;
	private static final float SCORE_TEX_U = 0;
	private static final float SCORE_TEX_V = 0;
	private static final float SCORE_TEX_W = SCORE_IMAGE_W / OBJ_1_FILE_W;
	private static final float SCORE_TEX_H = SCORE_IMAGE_H / OBJ_1_FILE_H;
	
	/**
	 * Score rows sit 24 pixels apart, the same spacing draw() uses for the three ranking rows (344
	 * + 24 * i).
	 */
	private static final float SCORE_ORB_Y = 93;
	private static final float SCORE_ESCAPE_Y = 117;
	private static final float SCORE_PLAYERS_Y = 141;
	private static final float SCORE_HP_Y = 165;
	private static final float SCORE_LP_Y = 189;
	private static final float SCORE_RETRY_Y = 213;
	private static final float SCORE_SPITEM_X = 204;
	private static final float SCORE_SPITEM_Y = 237;
	private static final float SCORE_FACTOR_X = 208;	//少し後ろへ
	
	private static final float STUMP_POS_X = 24;
	private static final float STUMP_POS_Y = 325;
	private static final float STUMP_IMAGE_X = 0;
	private static final float STUMP_IMAGE_Y = 88;
	private static final float STUMP_IMAGE_W = 96;
	private static final float STUMP_IMAGE_H = 184;
	private static final float STUMP_TEX_U = 0;
	/**
	 * The stump image starts directly under the score image on the same sheet: its V equals
	 * SCORE_TEX_H (88 / 256), matching STUMP_IMAGE_Y = 88.
	 */
	private static final float STUMP_TEX_V = SCORE_TEX_H;
	private static final float STUMP_TEX_W = STUMP_IMAGE_W / OBJ_1_FILE_W;
	private static final float STUMP_TEX_H = STUMP_IMAGE_H / OBJ_1_FILE_H;
	
	/**
	 * The background sheet is 512 square, so the 320x480 image maps to UV width 0.625 and height
	 * 0.9375.
	 */
	private static final float CLEAR_BG_FILE_W = 512;
	private static final float CLEAR_BG_FILE_H = 512;

	private static final float CLEAR_BG_IMAGE_X = 0f;			//背景画像x
	private static final float CLEAR_BG_IMAGE_Y = 0f;			//背景画像y
	private static final float CLEAR_BG_IMAGE_W = 320;		//背景画像width
	private static final float CLEAR_BG_IMAGE_H = 480;		//背景画像height
	
	private static final float CLEAR_BG_POS_X = 0f;			//背景画像x
	private static final float CLEAR_BG_POS_Y = 0f;			//背景画像y
	
	private static final float CLEAR_BG_TEX_U = 0f;			//背景テクスチャu
	private static final float CLEAR_BG_TEX_V = 0f;			//背景テクスチャv
	private static final float CLEAR_BG_TEX_W = CLEAR_BG_IMAGE_W / CLEAR_BG_FILE_W;	//背景テクスチャwidth
	private static final float CLEAR_BG_TEX_H = CLEAR_BG_IMAGE_H / CLEAR_BG_FILE_H;	//背景テクスチャheight
	
	/** 切替え間隔 */
	private static final int SWITCHING_INTERVAL = 30;

	/**
	 * Count of stored ranking entries; it is also the starting mRank, meaning "below the top
	 * three" until resultShowTotal finds a place.
	 */
	private static final int HISCORE_SLOT = 3;			//ハイスコア並び順スロット

	private Window mWindow;			//ウィンドウ
	private int mState;				//ステート
	/**	ビットステート	*/
	private byte mBitState;
	
	/**
	 * Stage that RESULT_NEXT_WAIT switches to, and the number of frames it waits before doing so.
	 */
	private int mNextState;			//次ステート
	private int mNextWaitFrame;		//次ステートへの待ち時間フレーム
	/**
	 * Frames spent in the current stage; it is reset to 0 on each stage change, and the stage
	 * methods compare it with SWITCHING_INTERVAL to delay their first step.
	 */
	private int mProcFrame;			//プロセス経過フレーム
	private int mWaitFrame;			//ウェイトフレーム
	private int mShowScore;			//表示中スコア
	private float mAlpha;			//透明度
	/**
	 * Set by touchUp() and cleared at the end of every proc() call that does not exit, so a touch
	 * counts for one frame only.
	 */
	private boolean mIsTouch;		//タッチ

	//各スコア
	private int mOrbScore;			//オーブスコア
	private int mEscapeScore;		//エスケープスコア
	private int mPlayerScore;		//プレイヤー人数スコア
	private int mHpScore;			//HPスコア
	private int mLpScore;			//LPスコア
	private int mRetryScore;		//リトライスコア
	private int mTotalScore;		//トータルスコア
	private int mSPItemScore;		//SPアイテムスコア
	private int mSpItemCnt;			//sp表示カウント

	/**
	 * Float accumulator for the orb score, so fractional products such as 1000 * 1.5 add up
	 * without being truncated at each step; mOrbScore is set to its integer part.
	 */
	private float	mTmpOrb;	//オーブ切り替え用
	private float	mOrbRate;	//オーブレート
	
	/**
	 * Holds the three loaded scores, then a fourth once resultShowTotal adds this run and sorts
	 * the list descending.
	 */
	private ArrayList<Integer> mHiScore;	//ハイスコアランキング
	private int mRank;						//ランク
	
	/**
	 * Counts 0 to 59 and wraps; draw() shows the ranked row for the first 30 counts and hides it
	 * for the next 30, so the row blinks.
	 */
	private int mSwitcher;					//ランク切替え用カウンタ
	
	private int mRewardJob;					//報酬ジョブ
	
	/**
	 * コンストラクタ
	 * @param SMGame
	 */
	public ResultSystem(SceneMainGame SMGame) {
		mWindow = new Window();

		// Starts directly in the window-opening stage and marks its bit, so draw() shows the
		// window from the first frame.
		mState = RESULT_OPEN_WINDOW;
		mBitState |= RESULT_OPEN_WINDOW;
		mAlpha = 0;
		mIsTouch = false;
		mOrbScore = 0;
		mEscapeScore = 0;
		mPlayerScore = 0;
		mHpScore = 0;
		mLpScore = 0;
		mRetryScore = 0;
		mTotalScore = 0;
		mSPItemScore = 0;
		mSpItemCnt = 0;
		mTmpOrb = 0;
		// For example, a non-free game on difficulty 0 at floor 1 uses RATE_ORB[1][1] = 1.4 * 1.5
		// = 2.1.
		mOrbRate = RATE_ORB[ (Global.mIsFreeVersion ? 0 : 1) + Global.mDifficulty ]
		                   [ GameSystem.getFloor() ];
		
		mHiScore = new ArrayList<Integer>();
		
		// Only the first HISCORE_SLOT entries of the loaded array are copied into the ranking
		// list.
		int[] iScores = Preference.prefHighScoreLoad( Global.mDifficulty, GameSystem.getFloor() );

		for(int i = 0;i < HISCORE_SLOT;i++) {
			mHiScore.add( iScores[i] );
		}
		
		mRank = HISCORE_SLOT;
		mSwitcher = 0;

		MySE.play(R.raw.se_41);
	}
	

	/**
	 * プロセス
	 * @return	退出時は2,それ以外は1
	 */
	public int proc() {
		// A display stage returns true when it is finished; proc then queues the next stage behind
		// a RESULT_NEXT_WAIT pause. The order is open window, orb, escape, players, HP, LP, retry,
		// special items, total, high score, exit.
		switch(mState) {
		//各種表示
		case RESULT_OPEN_WINDOW:		//ウィンドウ開く
			if (mWindow.openWindow()) {
				mNextState = RESULT_SHOW_ORB;
				mNextWaitFrame = SWITCHING_INTERVAL;
				mState = RESULT_NEXT_WAIT;
			}
			break;
		case RESULT_SHOW_ORB:			//オーブ表示
			if (resultShowOrb()) {
				mNextState = RESULT_SHOW_ESCAPE;
				mNextWaitFrame = SWITCHING_INTERVAL;
				mState = RESULT_NEXT_WAIT;
			}
			break;
		case RESULT_SHOW_ESCAPE:		//生存数表示
			if (resultShowEscape()) {
				mNextState = RESULT_SHOW_PLAYER;
				mNextWaitFrame = SWITCHING_INTERVAL;
				mState = RESULT_NEXT_WAIT;
			}			
			break;			
		case RESULT_SHOW_PLAYER:		//プレイヤ人数
			if (resultShowPlayer()) {
				mNextState = RESULT_SHOW_HP;
				mNextWaitFrame = SWITCHING_INTERVAL;
				mState = RESULT_NEXT_WAIT;				
			}
			break;
		case RESULT_SHOW_HP:			//残り体力表示
			if (resultShowHp()) {
				mNextState = RESULT_SHOW_LP;
				mNextWaitFrame = SWITCHING_INTERVAL;
				mState = RESULT_NEXT_WAIT;				
			}
			break;
		case RESULT_SHOW_LP:			//残り命表示
			if(resultShowLp()) {
				mNextState = RESULT_SHOW_RETRY;
				mNextWaitFrame = SWITCHING_INTERVAL;
				mState = RESULT_NEXT_WAIT;				
			}
			break;
		case RESULT_SHOW_RETRY:			//リトライ表示
			if(resultShowRetry()) {
				mNextState = RESULT_SHOW_SPITEM;
				mNextWaitFrame = SWITCHING_INTERVAL;
				mState = RESULT_NEXT_WAIT;				
			}
			break;
		case RESULT_SHOW_SPITEM:		//スペシャルアイテム表示
			if(resultShowSpItem()) {
				mNextState = RESULT_SHOW_TOTAL;
				mNextWaitFrame = SWITCHING_INTERVAL;
				mState = RESULT_NEXT_WAIT;				
			}
			break;
		case RESULT_SHOW_TOTAL:			//トータル表示
			if(resultShowTotal()) {
				mNextState = RESULT_SHOW_HISCORE;
				// A wait of zero makes RESULT_NEXT_WAIT switch on its first frame, so the ranking
				// starts right after the total is ranked.
				mNextWaitFrame = 0;
				mState = RESULT_NEXT_WAIT;				
			}			
			break;
		case RESULT_SHOW_HISCORE:		//ハイスコア表示
			if(resultShowHiScore()) {
				mState = RESULT_EXIT;
			}			
			break;
			
		//フェイジング等
		case RESULT_NEXT_WAIT:			//次ステート待ち
			// The test is strictly greater, so with a wait of 30 the switch happens on the 31st
			// waiting frame; a touch skips the rest of the wait.
			mWaitFrame++;
			if ((mWaitFrame > mNextWaitFrame) || mIsTouch) {
				mWaitFrame = 0;
				// mProcFrame restarts so the next stage gets its own initial delay; mBitState
				// keeps every stage entered so far for draw().
				mProcFrame = 0;
				mNextWaitFrame = 100;
				mState = mNextState;
				mBitState |= mNextState;
			}
			break;
		case RESULT_CLOSE_WINDOW:		//ウィンドウクローズ
			if (mWindow.closeWindow()) {
				mNextState = RESULT_EXIT;
				mNextWaitFrame = 100;
				mState = RESULT_NEXT_WAIT;
			}
			break;	
		case RESULT_EXIT:				//退出
			// In the exit state proc returns 2 before the total recalculation and the touch reset
			// below, but it keeps cycling mSwitcher so the ranked row still blinks.
			mSwitcher++;
			if (mSwitcher >= (SWITCHING_INTERVAL * 2)) {
				mSwitcher = 0;
			}
			return 2;
		}
		
		// The total is rebuilt from the parts every frame, so it rises as the stages add points;
		// resultShowTotal ranks the value computed here at the end of the previous frame.
		mTotalScore = mOrbScore + mEscapeScore + mPlayerScore + mHpScore + mLpScore + mRetryScore + mSPItemScore;
		mIsTouch = false;
		
		return 1;
	}


	/**
	 * クリア表示
	 * @return	完了したらtrue,そうでなければfalse
	 */
	private boolean resultShowClear() {
		mProcFrame++;

		return true;
	}
	

	/**
	 * スコア表示
	 * @return	完了したらtrue,そうでなければfalse
	 */
	private boolean resultShowScore() {
		mProcFrame++;

		if (mProcFrame > 100) {
			mShowScore += 10;

			if (mShowScore > GameSystem.getScore()) {
				mShowScore = GameSystem.getScore();
				return true;
			}
		}

		return false;
	}
	
	
	/**
	 *	オーブスコア表示
	 *	オーブを表示させる
	 */
	private boolean resultShowOrb() {
		// Moves the remaining game score into the orb score, one place value per frame, starting
		// from the highest digit.
		int tmp = GameSystem.getScore();
		
		mProcFrame++;
		
		if (mIsTouch) {
			mOrbScore += ((tmp * mOrbRate));
			GameSystem.subScore(tmp);
		}
		
		if (mProcFrame > SWITCHING_INTERVAL) {
			if (tmp != 0) {
				// After the delay, each frame takes the largest power of ten (at most 10000) that
				// fits the remaining score, adds it times mOrbRate and subtracts it. With 12345
				// left and a rate of 1.5, one frame adds 15000 and leaves 2345; later frames take
				// steps of 1000, then 100 and so on. The stage ends on the frame that finds zero.
				int divi = 10000;
				int dig = 5;
				
				//最上位の桁から順に加算する
				while((tmp / divi) == 0) {
					dig--;
					divi /= 10;
				}
				
				mTmpOrb += (divi * mOrbRate);
				mOrbScore = (int)mTmpOrb;
				GameSystem.subScore(divi);
				MySE.play(R.raw.se_36);
			}
			else {		//スコアゼロ
				return true;
			}
		}
		
		return false;
	}
	
	
	/**
	 *	エスケープカウンタ表示
	 *	ライフを表示させる
	 */
	private boolean resultShowEscape() {
		// After the delay, each frame turns one remaining life into 100 points, so 3 lives take
		// three frames for 300 points; the frame after that reports completion.
		int tmp = GameSystem.getLife();
		boolean result = false;
		
		mProcFrame++;
		
		if (mIsTouch) {
			mEscapeScore += ( tmp * RATE_ESCAPE);	//一括でスコア表示
			GameSystem.setLife(0);
		}
		
		if (mProcFrame > SWITCHING_INTERVAL) {
			if (tmp != 0) {
				mEscapeScore += RATE_ESCAPE;		//1づつ追加
				GameSystem.setLife( tmp - 1 );
				MySE.play(R.raw.se_36);
			}
			else {
				result = true;
			}
		}
		return result;
	}	
	
	
	/**
	 *	プレイヤ人数表示
	 *	人数を表示させる
	 *	
	 */
	private boolean resultShowPlayer() {
		boolean result = false;
		
		mProcFrame++;
		
		// One step only: it sums RATE_PLAYER for the job of every surviving member in the four
		// slots. For example, survivors with jobs 0 and 2 give 3000 + 500 = 3500.
		if ( (mProcFrame > SWITCHING_INTERVAL) || mIsTouch) {
			int tmp = 0;
			PlayerManager pMng = PlayerManager.getManager();
			
			for(int i = 0;i < 4;i++) {
				Player ply = pMng.getMember(i);
				tmp += ( ply.isSurvive() ? RATE_PLAYER[ ply.getStatus().job ] : 0);
			}				
			
			mPlayerScore += tmp;
			
			//SE再生
			MySE.play(R.raw.se_37);
			result = true;		
		}
		
		return result;
	}
	
	
	/**
	 *	残り体力表示
	 *	各プレイヤーのＨＰの少数点以下切り上げ分を表示させる
	 */
	private boolean resultShowHp() {
		boolean result = false;
		PlayerManager mng = PlayerManager.getManager();
		
		mProcFrame++;
		
		if (mIsTouch) {
			int tmp;
			for(int i = 0;i < 4;i++) {
				tmp = (int)Math.ceil( mng.getMember(i).getStatus().hp );
				mHpScore += (tmp * RATE_HP);
				mng.getMember(i).valueHeal(-tmp);
			}
		}
		
		// Members are drained in slot order, one step per frame. A step takes the first member
		// whose rounded-up HP is positive, removes the largest of 100, 10 or 1 that fits and
		// scores it at 10 points per HP. HP 123.4 rounds to 124, gives 1000 points and leaves
		// 23.4. The stage ends on the first frame where no member has HP left.
		if (mProcFrame > SWITCHING_INTERVAL) {
			for(int i = 0;i < 4;i++) {
				int tmp = (int)Math.ceil( mng.getMember(i).getStatus().hp );
				if ( tmp > 0) {
					int divi = 100;
					int dig = 3;

					while( (tmp / divi) == 0 ) {
						dig--;
						divi /= 10;
					}
					
					mHpScore += divi * RATE_HP;
					mng.getMember(i).valueHeal(-divi);
					MySE.play(R.raw.se_37);
					return result;
				}
			}
			
			return true;
		}

		return result;
	}
	

	/**
	 *	残り命表示
	 *	各プレイヤーのライフ数分表示させる
	 */
	private boolean resultShowLp() {
		boolean result = false;
		PlayerManager mng = PlayerManager.getManager();
		
		mProcFrame++;
		
		if (mIsTouch) {
			for(int i = 0;i < 4;i++) {
				int tmp = mng.getMember(i).getStatus().lp;
				mLpScore += (tmp * RATE_LP);
				for(int j = 0;j < tmp;j++) {
					mng.getMember(i).lifeDamage();
				}
			}
		}
		
		// Each step takes one life from the first member that has any and adds 500. It also sets
		// mProcFrame back to 10, so the next step comes 21 frames later instead of on the next
		// frame.
		if (mProcFrame > SWITCHING_INTERVAL) {
			for(int i = 0;i < 4;i++) {
				int tmp = mng.getMember(i).getStatus().lp;
				if ( tmp > 0) {
					mLpScore += RATE_LP;
					mng.getMember(i).lifeDamage();
					mProcFrame = SWITCHING_INTERVAL / 3;
					MySE.play(R.raw.se_37);
					return result;
				}
			}
			
			return true;
		}
		
		return result;
	}	
	

	/**
	 *	リトライ表示
	 *	リトライ数1につき1500点になる
	 */
	private boolean resultShowRetry() {
		boolean result;

		mProcFrame++;
		
		if ( (mProcFrame > SWITCHING_INTERVAL) || mIsTouch) {
			// Continues times 1500, floored at zero so a negative count cannot lower the total; 2
			// continues give 3000.
			int tmp = (GameSystem.getContinues() * RATE_RETRY);
			
			if (tmp < 0) {
				tmp = 0;
			}

			mRetryScore += tmp;

			//SE再生
			MySE.play(R.raw.se_37);
			result = true;		
		}
		else result = false;
		
		return result;
	}
	

	/**
	 * スペシャルアイテム表示
	 * 購入個数分点数が加算される
	 */
	private boolean resultShowSpItem()
	{
		/**	アイテムの在庫を確認	*/
		if( billingItem.getPosiBillingItems() == null )
			billingItem.loadDB_UserBillingItems();
		
		// mProcFrame counts toward the per-item delay; the item list is loaded above whenever
		// getPosiBillingItems() returns null.
		mProcFrame++;
		
		if( mIsTouch )
		{
			for( int i = 0;i < 4;i++ )
			{
				billingItem bi = billingItem.getPosiBillingItem(i+1);

				//スコアを加算します
				mSPItemScore += (bi.getNumber() * RATE_SPITEMS[i]);
			}
			
			return true;
		}
		
		if( mProcFrame > SWITCHING_INTERVAL )
		{
			// Each step scores one item: the count of item mSpItemCnt + 1 times its rate (150,
			// 400, 600, 240), so 3 of item 2 add 1200. Resetting the delay to 10 spaces the steps
			// 21 frames apart, and the stage ends after the fourth item.
			mProcFrame = SWITCHING_INTERVAL / 3;
			
			billingItem bi = billingItem.getPosiBillingItem( mSpItemCnt + 1 );
			
			//スコアを加算します
			mSPItemScore += (bi.getNumber() * RATE_SPITEMS[ mSpItemCnt ]);
			
			//次のアイテムへ
			mSpItemCnt++;
			
			if( mSpItemCnt >= 4 )
				return true;
		}
		
		return false;
	}


	/**
	 *	トータル表示
	 */
	private boolean resultShowTotal() {
		int i;
		PlayerManager.getManager();
		
		mProcFrame++;
		
		//ハイスコアにする
		mHiScore.add(mTotalScore);
		// Sorting descending places this run among the stored three: with stored 5000, 3000, 1000
		// and a total of 3000 the list becomes 5000, 3000, 3000, 1000.
		Collections.sort(mHiScore, new Comparator<Integer>() {
			@Override
			/**   降順    */
			public int compare(Integer last, Integer now) {
				return now.compareTo(last);
			}			
		});

		// The first index holding the total becomes the rank, so a tie takes the higher place
		// (rank 1 in the example). A total below all three ends at index 3, past the three rows
		// drawn. The Integer is unboxed, so the comparison is by value.
		for(i = 0;i < mHiScore.size();i++){
			if (mHiScore.get(i) == mTotalScore) {
				mRank = i;
				break;				
			}
		}

		//SE再生
		MySE.play(R.raw.se_40);
		
		return true;		
	}

	
	/**
	 *	ハイスコアランキング表示
	 */
	private boolean resultShowHiScore() {
		boolean result = false;

		mSwitcher++;
		if (mSwitcher >= (2 * SWITCHING_INTERVAL)) {
			mSwitcher = 0;
		}
		
		mProcFrame++;
		if (mProcFrame > SWITCHING_INTERVAL) {
			// The fade-in starts after 30 frames and adds 1/60 per frame, so it reaches full
			// opacity 60 frames later.
			mAlpha += (1f / (2 * SWITCHING_INTERVAL));
			if (mAlpha >= 1) {
				mAlpha = 1;
			}
		}
		
		// A touch here moves proc() to the exit state; touchUp() sets the flag only while this
		// stage is current.
		if (mIsTouch) {
			MySE.play(R.raw.se_00);
			result = true;		
		}		
		
		return result;
	}	
	
	
	/**
	 * 描画
	 * @param gl			GL10
	 * @param textures	テクスチャ
	 */
	public void draw(GL10 gl, int[] textures) {
		// Alpha blending lets the ranking layers fade in through mAlpha; it is switched off again
		// at the end of the method.
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		int i;
		
		//ハイスコア表示
		if ((mBitState & RESULT_SHOW_HISCORE) == RESULT_SHOW_HISCORE) {
			// The ranking layers are drawn first, so the window and score rows drawn afterwards
			// appear on top of them.
			GraphicUtil.drawTexture(gl,						//GL10
					CLEAR_BG_POS_X,						//x位置
					CLEAR_BG_POS_Y,						//y位置
					CLEAR_BG_IMAGE_W,						//画像Width
					CLEAR_BG_IMAGE_H,						//画像Height
					textures[25],			//テクスチャ定数
					CLEAR_BG_TEX_U,						//テクスチャu
					CLEAR_BG_TEX_V,						//テクスチャv
					CLEAR_BG_TEX_W,						//テクスチャwidth
					CLEAR_BG_TEX_H,						//テクスチャheight
					1.f, 1.f, 1.f, mAlpha);		//色 rgb + アルファ
			
			GraphicUtil.drawTexture(gl,
					STUMP_POS_X,							//x位置
					STUMP_POS_Y,							//y位置
					STUMP_IMAGE_W,					//画像Width
					STUMP_IMAGE_H,					//画像Height
					textures[26],	//テクスチャ定数
					STUMP_TEX_U,					//テクスチャu
					STUMP_TEX_V,					//テクスチャv
					STUMP_TEX_W,					//テクスチャwidth
					STUMP_TEX_H,					//テクスチャheight
					1.f, 1.f, 1.f, mAlpha);			//色 rgb + アルファ

			GraphicUtil.drawTexture(gl,
					SCORE_POS_X,							//x位置
					SCORE_POS_Y,							//y位置
					SCORE_IMAGE_W,					//画像Width
					SCORE_IMAGE_H,					//画像Height
					textures[26],	//テクスチャ定数
					SCORE_TEX_U,					//テクスチャu
					SCORE_TEX_V,					//テクスチャv
					SCORE_TEX_W,					//テクスチャwidth
					SCORE_TEX_H,					//テクスチャheight
					1.f, 1.f, 1.f, mAlpha);			//色 rgb + アルファ

			float fa;
			int score;
			for (i = 0;i < 3;i++) {
				score = mHiScore.get(i);
				// Clamped so the score fits the six digits drawn.
				if (score > 999999) {
					score = 999999;
				}
				if (i == mRank) {
					// Integer division: mSwitcher from 0 to 29 gives 0 and shows the row at
					// mAlpha, while 30 to 59 hides it.
					fa = (mSwitcher / SWITCHING_INTERVAL == 0) ? mAlpha : 0;
					GraphicUtil.drawNumbers(gl,						//GL
							200,									//X位置
							(344 + (24 * i)),						//Y位置
							16,										//数字Width
							24,										//数字Height
							textures,								//テクスチャ
							score,					//ナンバー
							6,										//総桁数
							Alignment.RIGHT,						//横位置基準(左寄せ、中央寄せ、右寄せ)
							0.f,									//ゼロの埋め方 0.f=半角スペース 0にしたければ９以下の正の整数を設定 
							1.f, 1.f, 1.f, fa, 9);	//色 rgb + アルファ
				}
				else {
					GraphicUtil.drawNumbers(gl,						//GL
							200,									//X位置
							(344 + (24 * i)),						//Y位置
							16,										//数字Width
							24,										//数字Height
							textures,							//テクスチャ
							score,						//ナンバー
							6,										//総桁数
							Alignment.RIGHT,						//横位置基準(左寄せ、中央寄せ、右寄せ)
							0.f,									//ゼロの埋め方 0.f=半角スペース 0にしたければ９以下の正の整数を設定 
							1.f, 1.f, 1.f, mAlpha, 8);	//色 rgb + アルファ		
				
				}
			}
		}
		
		// Each score row is drawn only once its stage bit is in mBitState, so a row stays hidden
		// until its stage starts and then shows its running value.
		if ((mBitState & RESULT_OPEN_WINDOW) == RESULT_OPEN_WINDOW) {
			//ウィンドウ
			mWindow.draw(gl, textures);					
			
			//オーブ表示
			if ((mBitState & RESULT_SHOW_ORB) == RESULT_SHOW_ORB) {
				GraphicUtil.drawNumbers(gl,
						192,									//X位置
						SCORE_ORB_Y,								//Y位置
						16,										//数字Width
						24,										//数字Height
						textures,						//テクスチャ
						mOrbScore,			//ナンバー
						6,										//総桁数
						Alignment.RIGHT,						//横位置基準(左寄せ、中央寄せ、右寄せ)
						0,										//ゼロの埋め方 0=半角スペース 0にしたければ９以下の正の整数を設定 
						1.f, 1.f, 1.f, 1.f, 8);		//色 rgb + アルファ					
			}
			
			//エスケープ表示
			if ((mBitState & RESULT_SHOW_ESCAPE) == RESULT_SHOW_ESCAPE) {
				GraphicUtil.drawNumbers(gl,
						SCORE_FACTOR_X,								//X位置
						SCORE_ESCAPE_Y,								//Y位置
						16,										//数字Width
						24,										//数字Height
						textures,								//テクスチャ
						mEscapeScore,			//ナンバー
						5,										//総桁数
						Alignment.RIGHT,						//横位置基準(左寄せ、中央寄せ、右寄せ)
						0,										//ゼロの埋め方 0=半角スペース 0にしたければ９以下の正の整数を設定 
						1.f, 1.f, 1.f, 1.f, 8);			//色 rgb + アルファ		
			}
			
			//プレイヤ表示
			if ((mBitState & RESULT_SHOW_PLAYER) == RESULT_SHOW_PLAYER) {
				GraphicUtil.drawNumbers(gl,
						SCORE_FACTOR_X,								//X位置
						SCORE_PLAYERS_Y,								//Y位置
						16,										//数字Width
						24,										//数字Height
						textures,								//テクスチャ
						mPlayerScore,			//ナンバー
						5,										//総桁数
						Alignment.RIGHT,						//横位置基準(左寄せ、中央寄せ、右寄せ)
						0,										//ゼロの埋め方 0=半角スペース 0にしたければ９以下の正の整数を設定 
						1.f, 1.f, 1.f, 1.f, 8);			//色 rgb + アルファ					
			}
			
			//HP表示
			if ((mBitState & RESULT_SHOW_HP) == RESULT_SHOW_HP) {
				GraphicUtil.drawNumbers(gl,
						SCORE_FACTOR_X,								//X位置
						SCORE_HP_Y,								//Y位置
						16,										//数字Width
						24,										//数字Height
						textures,								//テクスチャ
						mHpScore,			//ナンバー
						5,										//総桁数
						Alignment.RIGHT,						//横位置基準(左寄せ、中央寄せ、右寄せ)
						0,										//ゼロの埋め方 0=半角スペース 0にしたければ９以下の正の整数を設定 
						1.f, 1.f, 1.f, 1.f, 8);			//色 rgb + アルファ					
			}	
			
			//LP表示
			if ((mBitState & RESULT_SHOW_LP) == RESULT_SHOW_LP) {
				GraphicUtil.drawNumbers(gl,
						SCORE_FACTOR_X,								//X位置
						SCORE_LP_Y,								//Y位置
						16,										//数字Width
						24,										//数字Height
						textures,								//テクスチャ
						mLpScore,			//ナンバー
						5,										//総桁数
						Alignment.RIGHT,						//横位置基準(左寄せ、中央寄せ、右寄せ)
						0,										//ゼロの埋め方 0=半角スペース 0にしたければ９以下の正の整数を設定 
						1.f, 1.f, 1.f, 1.f, 8);			//色 rgb + アルファ					
			}
			
			//RETRY表示
			if ((mBitState & RESULT_SHOW_RETRY) == RESULT_SHOW_RETRY) {
				GraphicUtil.drawNumbers(gl,
						SCORE_FACTOR_X,								//X位置
						SCORE_RETRY_Y,								//Y位置
						16,										//数字Width
						24,										//数字Height
						textures,								//テクスチャ
						mRetryScore,			//ナンバー
						5,										//総桁数
						Alignment.RIGHT,						//横位置基準(左寄せ、中央寄せ、右寄せ)
						0,										//ゼロの埋め方 0=半角スペース 0にしたければ９以下の正の整数を設定 
						1.f, 1.f, 1.f, 1.f, 8);			//色 rgb + アルファ					
			}
			
			//SPアイテム表示
			if ((mBitState & RESULT_SHOW_SPITEM) == RESULT_SHOW_SPITEM) {
				GraphicUtil.drawNumbers(gl,
						SCORE_SPITEM_X,								//X位置
						SCORE_SPITEM_Y,								//Y位置
						16,										//数字Width
						24,										//数字Height
						textures,								//テクスチャ
						mSPItemScore,			//ナンバー
						5,										//総桁数
						Alignment.RIGHT,						//横位置基準(左寄せ、中央寄せ、右寄せ)
						0,										//ゼロの埋め方 0=半角スペース 0にしたければ９以下の正の整数を設定 
						1.f, 1.f, 1.f, 1.f, 8);			//色 rgb + アルファ					
			}
			
			//トータル表示
			if ((mBitState & RESULT_SHOW_ORB) == RESULT_SHOW_ORB) {
				// The total is gated on the orb bit, so it is on screen from the first scoring
				// stage and grows as the later rows fill.
				GraphicUtil.drawNumbers(gl,
						136,									//X位置
						264,								//Y位置
						24,										//数字Width
						40,										//数字Height
						textures,								//テクスチャ
						mTotalScore,			//ナンバー
						6,										//総桁数
						Alignment.RIGHT,						//横位置基準(左寄せ、中央寄せ、右寄せ)
						0,										//ゼロの埋め方 0=半角スペース 0にしたければ９以下の正の整数を設定 
						1.f, 1.f, 1.f, 1.f, 10);			//色 rgb + アルファ					
			}
		}
		
		gl.glDisable(GL10.GL_BLEND);
	}	
	
	
	/**
	 * タッチアップ
	 * ハイスコア表示中のみタッチフラグを立てる
	 */
	public void touchUp() {
		// Touches in any other stage are ignored, so only the ranking screen reacts to taps.
		if (mState == RESULT_SHOW_HISCORE) {
			mIsTouch = true;
		}
	}
	
	/**
	 * ハイスコア集計をセーブ
	 * */
	public void saveHighScoreRanking( ) {
		// Writes the top three entries of the sorted list together with mRank. If resultShowTotal
		// has not yet inserted this run, it saves the three loaded scores and the starting rank of
		// 3.
		int[] iScores = new int[HISCORE_SLOT];
		
		for (int i = 0; i < HISCORE_SLOT; i++){
			iScores[i] = mHiScore.get(i);
		}
		
		//ハイスコアセーブ
		Preference.prefHighScoreSave(Global.mDifficulty, GameSystem.getFloor(), iScores, mRank);
	}
	
	/**
	 * 報酬ジョブをセットする
	 * */
	public void rewardJob() {
		// The difficulty picks the reward job. If that job's unlock level is below its cap in
		// sRewardMaxTable, the level is raised by one and saved; otherwise the reward falls back
		// to job index 2 and nothing is saved.
		int rewardjob = Player.sRewardJobTypeTable[ Global.mDifficulty ];
		int[] jobMaxState = Preference.prefJobMaxLoad();

		if ( jobMaxState[rewardjob] < Player.sRewardMaxTable[ rewardjob ]) {
			jobMaxState[rewardjob]++;
			
			//解放ステートセーブ
			Preference.prefJobMaxSave(rewardjob, jobMaxState[rewardjob]);
		}
		else {	//Maxの場合
			rewardjob = 2;
		}

		mRewardJob = rewardjob;
	}

	/**
	 * 報酬ジョブを返す
	 * @return	rewardjob
	 * */
	public int getRewardJob() {
		return mRewardJob;
	}
	
	/**
	 * ハイスコア中かどうかを返す
	 * @return	ハイスコア中ならtrue,そうでなければfalse
	 * */
	public boolean isHighScore() {
		// True only when this run took first place in the ranking.
		return (mRank == 0) ? true : false;
	}

	/**
	 * ランキングデータを作成して返す
	 * @return ランキングデータ
	 * */
	public RankingData createRankingData() {
		// The score sent is the top ranking entry, which is this run's score only when
		// isHighScore() is true. The stage is stored as floor minus one, and the four job fields
		// come from player slots 0 to 3.
		RankingData RD;
		int kokki;
		
		//IDの有無確認
		if ( !Global.mainActivity.checkAllID() ) {
			Global.mainActivity.getAllID();
		}

		RD = new RankingData();
		Player[] ply = PlayerManager.getManager().getMember();
		CountryConvert c = new CountryConvert();

		// The ISO country code is converted to the index stored in the kokki field.
		kokki = c.getKokkiNo( MainActivity.ISO_Country, false );
		
		RD.name = "";
		RD.score = mHiScore.get(0);
		RD.kokki = kokki;
		RD.stage = GameSystem.getFloor() - 1;
		RD.difficulty = Global.mDifficulty;
		RD.first = ply[0].getStatus().job;
		RD.second = ply[1].getStatus().job;
		RD.third = ply[2].getStatus().job;
		RD.fourth = ply[3].getStatus().job;
		
		return RD;
	}
}
