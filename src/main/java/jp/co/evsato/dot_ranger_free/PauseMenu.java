/*
 * Draws and runs the in-game pause overlay: a dimmed screen with stage and level labels, a
 * scrolling flash label, six buttons, a swipeable carousel of wave-group logs, and a purchase shop
 * that takes over the overlay while it is open. touched() and changeState() only record a request
 * in mInput or mScrollStack. The per-frame stateCheck() updates the buttons, the exit dialog, the
 * shop, the flash label, the carousel and the ad timer, and then applies any pending request
 * through pause() or resume(). draw() renders only while paused and reads the same fields. The
 * static createDinamicText() must have run before the first paused draw(), because draw() indexes
 * sDTInterface for each visible carousel slot.
 */
package jp.co.evsato.dot_ranger_free;

import android.os.Handler;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MyBGM;
import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Dialog.DialogUtil;
import jp.co.evsato.dot_ranger_free.Dialog.ExitAlertDialog;
import jp.co.evsato.dot_ranger_free.Item.billingItem;
import jp.co.evsato.dot_ranger_free.Text.DinamicText;
import jp.co.evsato.dot_ranger_free.Wave.GroupPattern;
import jp.co.evsato.dot_ranger_free.Wave.WavePattern;

/**
 * ポーズメニュークラス
 */
public class PauseMenu {
	// テクスチャUV等まとめ
	// 背景
	private static final float BG_TEX_U = 0.0f ;
	private static final float BG_TEX_V = 0.0f ;
	private static final float BG_TEX_W = 0.625f ;
	private static final float BG_TEX_H = 0.9375f ;
	// バー
	private static final float BAR_TEX_U = 0.0f ;
	private static final float BAR_TEX_V = 0.0f ;
	private static final float BAR_TEX_W = 0.625f ;
	private static final float BAR_TEX_H = 0.125f ;
	// フラッシュ
	private static final float FLASH_TEX_U = 0.296875f ;							// テクスチャフラッシュU
	private static final float FLASH_TEX_V = 1.0f/2.0f ;							// テクスチャフラッシュV
	/**
	 * 84/256 = 0.328125 of the texture width.
	 */
	private static final float FLASH_TEX_W = PauseMenu.FLASH_IMAGE_W/256.0f ;		// テクスチャフラッシュW(84/256)
	private static final float FLASH_TEX_H = PauseMenu.FLASH_IMAGE_H/256.0f ;		// テクスチャフラッシュH(32/256)
	// レベル文字
	private static final float LEVEL_TEX_U = 0.625f ;								// テクスチャレベルU
	private static final float LEVEL_TEX_V = 1.0f/8.0f ;							// テクスチャレベルV
	private static final float LEVEL_TEX_W = 72.0f/256.0f ;							// テクスチャレベルW
	private static final float LEVEL_TEX_H = 0.09375f ;								// テクスチャレベルH
	// ステージ
	private static final float STAGE_TEX_U = 0.0f ;									// テクスチャステージU
	private static final float STAGE_TEX_V = 1.0f/8.0f ;							// テクスチャステージV
	private static final float STAGE_TEX_W = 160.0f/256.0f ;						// テクスチャステージW(160/256)
	private static final float STAGE_TEX_H = 0.09375f ;								// テクスチャステージH(24/256)
	// 再開
	private static final float RESUME_TEX_U = PauseMenu.RESUME_IMAGE_X/256.0f ;		// テクスチャ再開U
	private static final float RESUME_TEX_V = PauseMenu.RESUME_IMAGE_Y/256.0f ;		// テクスチャ再開V
	private static final float RESUME_TEX_W = PauseMenu.RESUME_IMAGE_W/256.0f ;		// テクスチャ再開W(56/256)
	private static final float RESUME_TEX_H = PauseMenu.RESUME_IMAGE_H/256.0f ;		// テクスチャ再開H(40/256)
	// BGM
	private static final float BGM_TEX_U = PauseMenu.BGM_IMAGE_X/256.0f ;
	private static final float BGM_TEX_V = PauseMenu.BGM_IMAGE_Y/256.0f ;
	private static final float BGM_TEX_W = PauseMenu.BGM_IMAGE_W/256.0f ;
	private static final float BGM_TEX_H = PauseMenu.BGM_IMAGE_H/256.0f ;
	// SE
	private static final float SE_TEX_U = PauseMenu.SE_IMAGE_X/256.0f ;
	private static final float SE_TEX_V = PauseMenu.SE_IMAGE_Y/256.0f ;
	private static final float SE_TEX_W = PauseMenu.SE_IMAGE_W/256.0f ;
	private static final float SE_TEX_H = PauseMenu.SE_IMAGE_H/256.0f ;
	// 振動
	private static final float VIBRATION_TEX_U = PauseMenu.VIBRATION_IMAGE_X/256.0f ;
	private static final float VIBRATION_TEX_V = PauseMenu.VIBRATION_IMAGE_Y/256.0f ;
	private static final float VIBRATION_TEX_W = PauseMenu.VIBRATION_IMAGE_W/256.0f ;
	private static final float VIBRATION_TEX_H = PauseMenu.VIBRATION_IMAGE_H/256.0f ;
	// やめる
	private static final float QUIT_TEX_U = PauseMenu.QUIT_IMAGE_X/256.0f ;
	private static final float QUIT_TEX_V = PauseMenu.QUIT_IMAGE_Y/256.0f ;
	private static final float QUIT_TEX_W = PauseMenu.QUIT_IMAGE_W/256.0f ;
	private static final float QUIT_TEX_H = PauseMenu.QUIT_IMAGE_H/256.0f ;
	// リトライ
	private static final float RETRY_TEX_U = PauseMenu.RETRY_IMAGE_X/256.0f ;
	/**
	 * The retry image lies on a 512-pixel texture, so V, W and H are divided by 512: V = 376/512 =
	 * 0.734375, W = 272/512 = 0.53125, H = 64/512 = 0.125.
	 */
	private static final float RETRY_TEX_V = PauseMenu.RETRY_IMAGE_Y/512.0f ;
	private static final float RETRY_TEX_W = PauseMenu.RETRY_IMAGE_W/512.0f ;
	private static final float RETRY_TEX_H = PauseMenu.RETRY_IMAGE_H/512.0f ;

	/**
	 * Values of mInput. stateCheck() applies a request and then resets it to INPUT_NONE. The
	 * INPUT_RESUME value is also what stateCheck() returns when the exit dialog reports a choice.
	 */
	public static final int INPUT_NONE = 0 ;						// 入力無し
	public static final int INPUT_PAUSE = 1 ;						// ポーズ
	public static final int INPUT_RESUME = 2 ;						// 再開

	/**
	 * Number of carousel slots built around the target log. The centre slot is (5-1)/2 = 2, so
	 * slots show target-2 through target+2.
	 */
	public static final int STANDBY_LOG_NUM = 5 ;

	// 広告表示関連
	private static final int AD_SHOW_FRAME = 60 ;							// 広告表示に切り替えるフレーム
	/**
	 * 60 * 3 = 180 frames. This is the ad countdown after pausing and the frame at which the flash
	 * label starts to move.
	 */
	private static final int AD_OVERLAP_FRAME = AD_SHOW_FRAME * 3 ;		// 広告位置を戻すまでのフレーム

	// フリック関連
	private static final float FLICK_MPF = 5.0f ;						// フリック発生境界
	private static final int FLICK_QUEUE = 5 ;							// フリック発生キュー

	// サイズ関連
	private static final float OBJ_FILE_W = 256 ;						// データファイルの常時画像サイズ
	private static final float OBJ_FILE_H = 256 ;						// データファイルの常時画像サイズ
	private static final float OBJ_ICON_FILE_W = 256 ;					// データファイルの項目画像サイズ
	private static final float OBJ_ICON_FILE_H = 256 ;					// データファイルの項目画像サイズ
	private static final float OBJ_GAMEOVER_FILE_W = 512 ;				// データファイルのゲームオーバー文字画像サイズ
	private static final float OBJ_GAMEOVER_FILE_H = 512 ;				// データファイルのゲームオーバー文字画像サイズ
	private static final float BG_FILE_W = 512 ;						// データファイルの背景画像サイズ
	private static final float BG_FILE_H = 512 ;						// データファイルの背景画像サイズ

	// 座標関連
	private static final float RETRY_POS_X = 32.0f ;					// リトライボタンX座標
	private static final float RETRY_POS_Y = 372.0f ;					// リトライボタンY座標
	private static final float QUIT_POS_X = 0.0f ;						// やめるボタンX座標
	private static final float QUIT_POS_Y = 21.0f ;						// やめるボタンY座標
	private static final float RESUME_POS_X = 262.0f ;					// 再開ボタンX座標
	private static final float RESUME_POS_Y = 34.0f ;					// 再開ボタンY座標
	private static final float LEVEL_POS_X = 76.0f ;					// レベル文字完全固定X座標
	private static final float LEVEL_POS_Y = 83.0f ;					// レベル文字完全固定Y座標
	private static final float STAGE_POS_X = 76.0f ;					// ステージ文字完全固定X座標
	private static final float STAGE_POS_Y = 83.0f ;					// ステージ文字完全固定Y座標
	private static final float FLASH_POS_X = -84.0f ;					// フラッシュ文字初期X座標
	private static final float FLASH_POS_Y = 79.0f ;					// フラッシュ文字Y座標
	private static final float BAR_POS_X = 0.0f ;						// バーの座標
	private static final float BAR_POS_Y = 79.0f ;						// バーの座標
	private static final float BG_POS_X = 0.0f ;						// 背景の座標
	private static final float BG_POS_Y = 0.0f ;						// 背景の座標
	/**
	 * A touch-down with Y from 120 up to, but not including, 368 starts a carousel drag.
	 */
	private static final float SPEC_AREA_TOP = 120.0f ;					// 各種データの表示エリア上端Y座標
	private static final float SPEC_AREA_BOTTOM = 368.0f ;				// 各種データの表示エリア下端Y座標
	private static final float BGM_POS_X = 79.0f ;						// BGMボタンX座標
	private static final float BGM_POS_Y = 34.0f ;						// BGMボタンY座標
	private static final float SE_POS_X = 191.0f ;						// SEボタンX座標
	private static final float SE_POS_Y = 34.0f ;						// SEボタンY座標
	private static final float VIBRATION_POS_X = 137.0f ;				// 振動ボタンX座標
	private static final float VIBRATION_POS_Y = 34.0f ;				// 振動ボタンY座標
	private static final float REST_NUM_POS_X = 198.0f ;				// 残機数字X座標
	private static final float REST_NUM_POS_Y = 382.0f ;				// 残機数字Y座標
	/**
	 * Horizontal spacing between carousel pages. It is also the amount by which mDragMoveX is
	 * shifted when the target page changes.
	 */
	private static final float SPEC_PAGE_WIDTH = 241.0f ;				// 対象ログのページ幅

	// ボタン画像の座標
	// ステージとレベルのボタン画像
	private static final float STAGE_IMAGE_X = 0.0f ;
	private static final float STAGE_IMAGE_Y = 32.0f ;
	private static final float STAGE_IMAGE_W = 160.0f ;
	private static final float STAGE_IMAGE_H = 24.0f ;
	private static final float STAGE_LEVEL_IMAGE_W = 144.0f ;
	private static final float STAGE_LEVEL_IAMGE_Y = 64.0f ;
	private static final float STAGE_LEVEL_IAMGE_X = 320.0f ;
	private static final float STAGE_LEVEL_IAMGE_H = 48.0f ;
	// バー画像
	private static final float BAR_IMAGE_X = 0.0f ;
	private static final float BAR_IMAGE_Y = 0.0f ;
	private static final float BAR_IMAGE_W = 160.0f ;
	private static final float BAR_IMAGE_H = 32.0f ;
	// 再開ボタン画像
	private static final float RESUME_IMAGE_X = 0.0f ;
	private static final float RESUME_IMAGE_Y = 0.0f ;
	private static final float RESUME_IMAGE_W = 56.0f ;
	private static final float RESUME_IMAGE_H = 40.0f ;
	// フラッシュ画像
	private static final float FLASH_IMAGE_X = 76.0f ;
	private static final float FLASH_IMAGE_Y = 128.0f ;
	private static final float FLASH_IMAGE_W = 84.0f ;
	private static final float FLASH_IMAGE_H = 32.0f ;
	// BGMボタン画像
	private static final float BGM_IMAGE_X = 112.0f ;
	private static final float BGM_IMAGE_Y = 0.0f ;
	private static final float BGM_IMAGE_W = 48.0f ;
	private static final float BGM_IMAGE_H = 40.0f ;
	// SEボタン画像
	private static final float SE_IMAGE_X = 56.0f ;
	private static final float SE_IMAGE_Y = 0.0f ;
	private static final float SE_IMAGE_W = 56.0f ;
	private static final float SE_IMAGE_H = 40.0f ;
	// 振動ボタン画像
	private static final float VIBRATION_IMAGE_X = 160.0f ;
	private static final float VIBRATION_IMAGE_Y = 0.0f ;
	private static final float VIBRATION_IMAGE_W = 48.0f ;
	private static final float VIBRATION_IMAGE_H = 40.0f ;
	// やめるボタン画像
	private static final float QUIT_IMAGE_X = 128.0f ;
	private static final float QUIT_IMAGE_Y = 80.0f ;
	private static final float QUIT_IMAGE_W = 64.0f ;
	private static final float QUIT_IMAGE_H = 56.0f ;
	// リトライボタン画像
	private static final float RETRY_IMAGE_X = 0.0f ;
	private static final float RETRY_IMAGE_Y = 376.0f ;
	private static final float RETRY_IMAGE_W = 272.0f ;
	private static final float RETRY_IMAGE_H = 64.0f ;
	// 背景画像
	private static final float BG_IMAGE_X = 0.0f ;
	private static final float BG_IMAGE_Y = 0.0f ;
	private static final float BG_IMAGE_W = 320.0f ;
	private static final float BG_IMAGE_H = 480.0f ;

	// インスタンス群
	private int mInput ;								// 入力
	private boolean mIsPause ;							// ポーズ中フラグ
	private boolean mIsQuit ;							// やめるフラグ
	private float mFlashX ;								// フラッシュボタンX座標
	private int mFlashTimer ;							// フラッシュアクションタイマー
	private billingShop mBillingShop ;					// リトライボタン課金ショップ
	private int mContinues ;							// コンティニュー数
	/**
	 * Static, so it is shared by every PauseMenu. There is one row per carousel slot and three
	 * texts per row, created by createDinamicText().
	 */
	private static DinamicText[][] sDTInterface ;		// ダイナミックテキスト群のインターフェース
	/**
	 * Holds the Java default of 0 until pause() or actionSpNavi() sets it to 180. The countdown in
	 * stateCheck() only runs while it is positive.
	 */
	private int mAdTimer ;								// 広告表示用タイマー

	// ゲーム要素インスタンス群
	private MyButton mResumeBtn ;						// 再開ボタン
	private MyButton mRetryBtn ;						// リトライボタン
	private MyButton mQuitBtn ;							// やめるボタン
	private MyButton mBGMBtn ;							// BGMボタン
	private MyButton mSEBtn ;							// SEボタン
	private MyButton mVibBtn ;							// 振動ボタン
	/**
	 * One flag per wave group, read from Preference when the logs are built.
	 */
	private boolean[] mIsEncounterList ;				// 敵クラスエンカウントリスト
	private int mLogLength ;							// ログの大きさ
	/**
	 * One Log per wave group of the current floor. mLog is the five-slot window into this list,
	 * rebuilt by updateLog().
	 */
	private Log[] mLogList ;							// ログリスト
	private Log[] mLog ;								// 表示対象のログ
	private boolean[] mIsEncounter ;					// エンカウント時処理フラグ
	/**
	 * Index in mLogList of the log shown in the centre slot.
	 */
	private int mLogTarget ;							// ログターゲット
	private float mDragStartX ;							// ドラッグ開始X座標
	/**
	 * Pixel offset added to every page's X. It follows the finger while dragging and otherwise
	 * eases back to 0 in updateLog().
	 */
	private float mDragMoveX ;							// ドラッグ変化X座標
	private boolean mIsSpecDrag ;						// スペックウィンドウドラッグフラグ
	/**
	 * mPrevX and mLastX are the last two X samples of a drag. Their difference at release is the
	 * flick speed.
	 */
	private float mPrevX ;								// 直前のX座標記録
	private float mLastX ;								// 前回のX座標記録
	/**
	 * Pending page step: +1 for the next log, -1 for the previous one, 0 for none. updateLog()
	 * consumes it.
	 */
	private int mScrollStack ;							// スクロールのスタック

	/**
	 * constructor
	 */
	public PauseMenu() {
		mInput = INPUT_NONE ;
		mIsPause = false ;
		mIsQuit = false ;
		mFlashX = 0.0f ;
		// Starting at 70, the first flash sweep begins after 110 paused frames, when the timer
		// reaches 180, rather than after a full cycle.
		mFlashTimer = 70 ;
		mBillingShop = null ;
		mContinues = GameSystem.getContinues() ;
		// Buttons and logs are built here, but mLog stays all null until pause() calls
		// updateLog().
		createButton() ;
		mLog = new Log[STANDBY_LOG_NUM] ;
		mIsEncounter = new boolean[STANDBY_LOG_NUM] ;
		createLog() ;
		mLogTarget = 0 ;
		mIsSpecDrag = false ;
		mPrevX = 0.0f ;
		mLastX = 0.0f ;
		mScrollStack = 0 ;
	}

	/**
	 * draw
	 */
	public void draw( GL10 gl , int[] textures ) {
		// Nothing is drawn while the game is not paused.
		if( mIsPause ) {
			// Alpha_Blend
			gl.glEnable( GL10.GL_BLEND ) ;
			gl.glBlendFunc( GL10.GL_SRC_ALPHA , GL10.GL_ONE_MINUS_SRC_ALPHA ) ;
			// While a shop is open, it is drawn instead of the whole menu.
			if( mBillingShop == null ) {
				// 背景を薄黒くする
				GraphicUtil.drawTexture( gl , BG_POS_X , BG_POS_Y , BG_IMAGE_W , BG_IMAGE_H , textures[147] , BG_IMAGE_X/OBJ_FILE_W , BG_IMAGE_Y/OBJ_FILE_H , BG_TEX_W , BG_TEX_H , 1.0f , 1.0f , 1.0f , 0.8f ) ;
				// UIバー
				GraphicUtil.drawTexture( gl , BAR_POS_X , BAR_POS_Y , 320.0f , BAR_IMAGE_H , textures[148] , BAR_IMAGE_X/OBJ_FILE_W , BAR_IMAGE_Y/OBJ_FILE_H , BAR_TEX_W , BAR_TEX_H , 1.0f , 1.0f , 1.0f , 1.0f ) ;
				// ステージテキスト
				float textX = 116.0f ;
				// Each floor takes the next 24-pixel row of stage labels. For floor 2, V = 0.09375
				// * 2 + 0.125 = 0.3125.
				GraphicUtil.drawTexture( gl , textX , STAGE_POS_Y , STAGE_IMAGE_W , STAGE_IMAGE_H , textures[148] , STAGE_TEX_U , STAGE_TEX_H * GameSystem.getFloor() + STAGE_TEX_V , STAGE_TEX_W , STAGE_TEX_H , 1.0f , 1.0f , 1.0f , 1.0f ) ;
				// レベルテキスト（ステージテキストの左隣）
				textX -= 72.0f ;
				GraphicUtil.drawTexture( gl , textX , LEVEL_POS_Y , 72.0f , STAGE_IMAGE_H , textures[148] , LEVEL_TEX_U , LEVEL_TEX_H * Global.mDifficulty + LEVEL_TEX_V , LEVEL_TEX_W , LEVEL_TEX_H , 1.0f , 1.0f , 1.0f , 1.0f ) ;
				// フラッシュテキスト
				GraphicUtil.drawTexture( gl , FLASH_POS_X + mFlashX , FLASH_POS_Y , FLASH_IMAGE_W , FLASH_IMAGE_H , textures[148] , FLASH_IMAGE_X/OBJ_FILE_W , FLASH_TEX_V , FLASH_TEX_W , FLASH_TEX_H , 1.0f , 1.0f , 1.0f , 1.0f ) ;
				// ボタン関係
				mResumeBtn.draw( gl , textures ) ;
				mQuitBtn.draw( gl , textures ) ;
				mBGMBtn.draw( gl , textures ) ;
				mSEBtn.draw( gl , textures ) ;
				mVibBtn.draw( gl , textures ) ;
				mRetryBtn.draw( gl , textures ) ;
				// 各種データ
				for( int i = 0 ; i < STANDBY_LOG_NUM ; i++ ) {
					if( mLog[i] != null ) {
						// Slot i is placed relative to the centre slot, which sits at 56. With no
						// drag, slot 3 is at 297, slot 1 at -185 and slot 0 at -426.
						final float PAGE_DIST = 56.0f + SPEC_PAGE_WIDTH * ( i - ( STANDBY_LOG_NUM - 1 )/2 ) + mDragMoveX ;
						// 枠外なら描画しない
						if( PAGE_DIST >= 320.0f || PAGE_DIST + ( SPEC_PAGE_WIDTH - 32.0f ) < 0.0f ) continue ;
						// Each slot uses its own row of dynamic texts, so sDTInterface must
						// already exist.
						mLog[i].drawGroupLog( gl , textures , sDTInterface[i] , PAGE_DIST , SPEC_AREA_TOP , mIsEncounter[i] ) ;
					}
				}
				gl.glDisable( GL10.GL_BLEND ) ;
			} else {
				mBillingShop.draw( gl , textures ) ;
				gl.glDisable( GL10.GL_BLEND ) ;
			}
		}
	}

	/**
	 * ゲッター
	 */
	public boolean getIsPause() {return mIsPause;}

	/**
	 * ダイナミックテキスト群生成
	 */
	public static void createDinamicText() {
		sDTInterface = new DinamicText[STANDBY_LOG_NUM][3] ;
		for( int i = 0 ; i < STANDBY_LOG_NUM ; i++ ) {
			for( int k = 0 ; k < 3 ; k++ ) {
				// The ids run in a block of 15: slot 0 uses 207 to 209, and slot 4 uses 219 to
				// 221.
				sDTInterface[i][k] = new DinamicText( i*3 + 207 + k ) ;
				sDTInterface[i][k].setAutoSize( DinamicText.DinamicTextAutoSize.CENTER ) ;
			}
		}
	}

	/**
	 * ボタン生成
	 */
	public void createButton() {
		// All five menu buttons use texture 149 and three V entries. The first entry is one image
		// height below the other two, so that state takes the row beneath.
		mQuitBtn = new MyButton( QUIT_POS_X , QUIT_POS_Y , QUIT_IMAGE_W , QUIT_IMAGE_H , 149 , new float[]{ QUIT_TEX_U , QUIT_TEX_U , QUIT_TEX_U } , new float[]{ QUIT_TEX_V + QUIT_TEX_H , QUIT_TEX_V , QUIT_TEX_V } , QUIT_TEX_W , QUIT_TEX_H , 1.0f , 1.0f , 1.0f , 1.0f ) ;
		mQuitBtn.setIsDraw( true ) ;
		mQuitBtn.setIsSwing( true ) ;
		// Every menu button gets a wait of 180 frames. The timers are staggered: Quit 60, BGM 45,
		// Vibration 30, SE 15 and Resume 0.
		mQuitBtn.setEffectiveWait( AD_OVERLAP_FRAME ) ;
		mQuitBtn.setEffectiveTimer( AD_SHOW_FRAME ) ;

		mBGMBtn = new MyButton( BGM_POS_X , BGM_POS_Y , BGM_IMAGE_W , BGM_IMAGE_H , 149 , new float[]{ BGM_TEX_U , BGM_TEX_U , BGM_TEX_U } , new float[]{ BGM_TEX_V + BGM_TEX_H , BGM_TEX_V , BGM_TEX_V } , BGM_TEX_W , BGM_TEX_H , 1.0f , 1.0f , 1.0f , 1.0f ) ;
		mBGMBtn.setIsDraw( true ) ;
		mBGMBtn.setIsSwing( true ) ;
		mBGMBtn.setEffectiveWait( AD_OVERLAP_FRAME ) ;
		mBGMBtn.setEffectiveTimer( AD_SHOW_FRAME*3/4 ) ;
		// The toggle starts from the current BGM enabled state, so the button matches the audio
		// setting on opening.
		mBGMBtn.setToggle( MyBGM.getIsEnable() ) ;
		mBGMBtn.setButtonType( MyButton.BUTTON_TOGGLE ) ;

		mVibBtn = new MyButton( VIBRATION_POS_X , VIBRATION_POS_Y , VIBRATION_IMAGE_W , VIBRATION_IMAGE_H , 149 , new float[]{ VIBRATION_TEX_U , VIBRATION_TEX_U , VIBRATION_TEX_U } , new float[]{ VIBRATION_TEX_V + VIBRATION_TEX_H , VIBRATION_TEX_V , VIBRATION_TEX_V } , VIBRATION_TEX_W , VIBRATION_TEX_H , 1.0f , 1.0f , 1.0f , 1.0f ) ;
		mVibBtn.setIsDraw( true ) ;
		mVibBtn.setIsSwing( true ) ;
		mVibBtn.setEffectiveWait( AD_OVERLAP_FRAME ) ;
		mVibBtn.setEffectiveTimer( AD_SHOW_FRAME/2 ) ;
		mVibBtn.setToggle( Global.mIsVibrate ) ;
		mVibBtn.setButtonType( MyButton.BUTTON_TOGGLE ) ;

		mSEBtn = new MyButton( SE_POS_X , SE_POS_Y , SE_IMAGE_W , SE_IMAGE_H , 149 , new float[]{ SE_TEX_U , SE_TEX_U , SE_TEX_U } , new float[]{ SE_TEX_V + SE_TEX_H , SE_TEX_V , SE_TEX_V } , SE_TEX_W , SE_TEX_H , 1.0f , 1.0f , 1.0f , 1.0f ) ;
		mSEBtn.setIsDraw( true ) ;
		mSEBtn.setIsSwing( true ) ;
		mSEBtn.setEffectiveWait( AD_OVERLAP_FRAME ) ;
		mSEBtn.setEffectiveTimer( AD_SHOW_FRAME/4 ) ;
		mSEBtn.setToggle( MySE.getIsEnable() ) ;
		mSEBtn.setButtonType( MyButton.BUTTON_TOGGLE ) ;

		mResumeBtn = new MyButton( RESUME_POS_X , RESUME_POS_Y , RESUME_IMAGE_W , RESUME_IMAGE_H , 149 , new float[]{ RESUME_TEX_U , RESUME_TEX_U , RESUME_TEX_U } , new float[]{ RESUME_TEX_V + RESUME_TEX_H , RESUME_TEX_V , RESUME_TEX_V } , RESUME_TEX_W , RESUME_TEX_H , 1.0f , 1.0f , 1.0f , 1.0f ) ;
		mResumeBtn.setIsDraw( true ) ;
		mResumeBtn.setIsSwing( true ) ;
		mResumeBtn.setEffectiveWait( AD_OVERLAP_FRAME ) ;
		mResumeBtn.setEffectiveTimer( 0 ) ;

		// Retry uses texture 28 and puts its lower row in the second V entry instead of the first.
		// It gets no swing or timer settings.
		mRetryBtn = new MyButton( RETRY_POS_X , RETRY_POS_Y , RETRY_IMAGE_W , RETRY_IMAGE_H , 28 , new float[]{ RETRY_TEX_U , RETRY_TEX_U , RETRY_TEX_U } , new float[]{ RETRY_TEX_V, RETRY_TEX_V + RETRY_TEX_H , RETRY_TEX_V } , RETRY_TEX_W , RETRY_TEX_H , 1.0f , 1.0f , 1.0f , 1.0f ) ;
		mRetryBtn.setIsDraw( true ) ;
	}

	/**
	 * 状態チェック
	 */
	public int stateCheck() {
		// Every path returns 1 except the exit-dialog choices. Any early return skips the mInput
		// switch at the end, so a pending request waits for a later call.
		if( mIsPause ) {
			if( mBillingShop != null ) {
				mBillingShop.update() ;				// ビリングショップの更新
				// When the shop closes, the game resumes only if an item was used. The shop is
				// then released, and the menu shows again on the next frame.
				if( mBillingShop.mIsClose ) {
					if( mBillingShop.mIsItemUseAction ) {
						resume() ;
					}
					mBillingShop.release() ;
					mBillingShop = null ;
				}
				return 1 ;
			} else {
				// 各ボタンの更新
				mResumeBtn.update() ;
				mQuitBtn.update() ;
				mBGMBtn.update() ;
				mSEBtn.update() ;
				mVibBtn.update() ;
				mRetryBtn.update() ;
				// 終了確認ダイアログ
				if( ExitAlertDialog.isOpen() ) {
					switch( ExitAlertDialog.getInput() ) {
						case 1:
							return PauseMenu.INPUT_RESUME ;
						case 2:
							billingItem.allPosiBillingItemDownGrade() ;	// 全有効アイテム降格
							return PauseMenu.INPUT_RESUME ;
					}
				} else {
					// やめる
					if( mQuitBtn.checkAction() ) {
						MySE.play( R.raw.se_00 ) ;
						// ハンドラからダイアログ表示のメッセージを送る
						Handler handler = DialogUtil.getHandler( 0 ) ;
						handler.sendMessage( DialogUtil.createMessage( 1 , null ) ) ;
					}
					if( mRetryBtn.checkAction() ) {
						MySE.play( R.raw.se_00 ) ;
						// Opening the shop ends this frame early. From the next call, the shop
						// receives updates and touches.
						mBillingShop = new billingShop() ;
						return 1 ;
					}
					// BGM
					if( mBGMBtn.checkAction() ) {
						// A toggle turned off means muted.
						MyBGM.setMute( mBGMBtn.getToggle() == false ) ;
					}
					// SE
					if( mSEBtn.checkAction() ) {
						MySE.setMute( mSEBtn.getToggle() == false ) ;
					}
					// 振動
					Global.mIsVibrate = mVibBtn.getToggle() ;
				}
				// 説明文字等を流す（18フレームで画面幅＋文字幅を移動）
				mFlashTimer++ ;
				if( mFlashTimer >= AD_OVERLAP_FRAME ) {
					mFlashX += 22.444445f ;
					if( mFlashTimer >= 198 ) {
						mFlashX = 0.0f ;
						mFlashTimer = 0 ;
					}
				}
				// ログの更新
				updateLog() ;
				// 切り替えの為広告フレームを更新
				if( Global.mIsEnableAdvertising && mAdTimer > 0 ) {
					mAdTimer-- ;
					if( mAdTimer <= 0 ) {
						final int DEFAULT_POS = (int)( 440 * ( Global.mainActivity.getDeviceHeight()/480.0f ) ) ;
						Global.Log( "DataData" , "広告高さ：" + Global.mAdMobSizeH ) ;
						MainActivity.setAdPos( DEFAULT_POS ) ;
					}
				}
			}
		}
		// Requests from touched() or changeState() take effect here, after the frame's updates,
		// and each plays its own sound.
		switch( mInput ) {
			case PauseMenu.INPUT_PAUSE:
				MySE.play( R.raw.se_00 ) ;
				pause() ;
				break ;
			case PauseMenu.INPUT_RESUME:
				MySE.play( R.raw.se_01 ) ;
				resume() ;
				break ;
		}
		mInput = PauseMenu.INPUT_NONE ;
		return 1 ;
	}

	/**
	 * タッチイベント
	 */
	public void touched( MotionEvent event , float touchX , float touchY ) {
		// The shop takes all touches while open, so the menu buttons and the carousel ignore them.
		if( mBillingShop != null ) {				// ビリングショップのタッチイベント
			mBillingShop.touched( event , touchX , touchY ) ;
		} else {
			mResumeBtn.touched( event , touchX , touchY ) ;
			mQuitBtn.touched( event , touchX , touchY ) ;
			mBGMBtn.touched( event , touchX , touchY ) ;
			mSEBtn.touched( event , touchX , touchY ) ;
			mVibBtn.touched( event , touchX , touchY ) ;
			mRetryBtn.touched( event , touchX , touchY ) ;
			// Resume reports a press through its toggle. Clearing the toggle stops the same press
			// from requesting a resume again on the next touch.
			if( mResumeBtn.getToggle() ) {
				mInput = INPUT_RESUME ;
				mResumeBtn.setToggle( false ) ;
			}
			switch( event.getAction() & MotionEvent.ACTION_MASK ) {
				case MotionEvent.ACTION_DOWN:
					// スペックエリアに触れている場合
					if( SPEC_AREA_TOP <= touchY && touchY < SPEC_AREA_BOTTOM ) {
						// The current offset is subtracted so that a drag started during easing
						// continues from where the page is. With an offset of 30 and a touch at
						// 100, the start is 70, and moving to 110 gives an offset of 40.
						mDragStartX = touchX - mDragMoveX ;
						mLastX = touchX ;
						mPrevX = touchX ;
						mIsSpecDrag = true ;
					}
					break ;
				case MotionEvent.ACTION_MOVE:
					if( mIsSpecDrag ) {
						mDragMoveX = touchX - mDragStartX ;
						// The previous sample is kept so that ACTION_UP can measure the speed of
						// the last move only.
						mPrevX = mLastX ;
						mLastX = touchX ;
					}
					break ;
				case MotionEvent.ACTION_UP:
					if( mIsSpecDrag ) {
						// A last move of -6 (finger moving left) steps to the next log, and +6
						// steps to the previous one.
						final float MPF = mLastX - mPrevX ;
						if( MPF < -PauseMenu.FLICK_MPF ) mScrollStack = 1 ;
						if( MPF > PauseMenu.FLICK_MPF ) mScrollStack = -1 ;
						// The threshold is 121 pixels. A drag past half a page also turns the
						// page, and because it is checked second, it overrides the flick's
						// direction.
						final float THRESHOLD = SPEC_PAGE_WIDTH/2.0f + 0.5f ;
						if( mDragMoveX < -THRESHOLD ) mScrollStack = 1 ;
						if( mDragMoveX > THRESHOLD ) mScrollStack = -1 ;
						mDragStartX = 0.0f ;
					}
					// Cleared on every release, even when the press began outside the carousel
					// band.
					mIsSpecDrag = false ;
					break ;
			}
		}
	}

	// ************************************************************************
	// *																		*
	// *				ポーズメニュー内部メソッド								*
	// *																		*
	// ************************************************************************
	/**
	 * ログ作成
	 */
	private void createLog() {
		// The wave table is fetched with the same arguments that updateLog() uses, so the list
		// indices match GROUP indices there.
		final GroupPattern[] GROUP = WavePattern.getWaveTable( GameSystem.getFloor() , true ) ;
		mLogLength = GROUP.length ;
		mLogList = new Log[mLogLength] ;
		mIsEncounterList = new boolean[mLogLength] ;
		for( int i = 0 ; i < mLogLength ; i++ ) {
			mLogList[i] = new Log() ;
			mLogList[i].setting( GROUP[i].mType , GROUP[i].mData.length ) ;
			// Encounter records are looked up by a 1-based group number, i + 1.
			mIsEncounterList[i] = Preference.checkEncounter( Global.mDifficulty , GameSystem.getFloor() , i + 1 ) ;
		}
	}

	/**
	 * ログ更新
	 */
	private void updateLog() {
		// スタックが存在する場合のみ実行後にクリア
		if( mScrollStack != 0 ) {
			// ターゲット変更可能なら変更
			final int NEXT_TARGET = mLogTarget + mScrollStack ;
			// A step past either end is dropped, but the stack is still cleared, so it cannot
			// build up.
			if( NEXT_TARGET >= 0 && NEXT_TARGET < mLogLength ) {
				mLogTarget = NEXT_TARGET ;
				// The offset is shifted by the same amount that the target moved the pages, so the
				// view stays in place and then eases to the new page. A release at -130 with step
				// +1 becomes +111 and slides back to 0.
				mDragMoveX += SPEC_PAGE_WIDTH * mScrollStack ;
			}
			mScrollStack = 0 ;
		}
		// ログ取得
		for( int i = 0 ; i < STANDBY_LOG_NUM ; i++ ) {
			// Slot i shows the log at target + i - 2. Slots that fall outside the list are set to
			// null and skipped by draw().
			final int CURRENT = ( mLogTarget + i - ( STANDBY_LOG_NUM - 1 )/2 ) ;
			if( CURRENT >= 0 && CURRENT < mLogLength ) {
				final GroupPattern[] GROUP = WavePattern.getWaveTable( GameSystem.getFloor() , true ) ;
				final int ENEMY_TYPE = GROUP[CURRENT].mType ;
				// A boss group is checked against the following wave, so it needs one more wave
				// passed than an ordinary group before it counts as passed.
				final int CHECK_WAVE = ( EnemySystem.isBoss( ENEMY_TYPE ) ? CURRENT + 1 : CURRENT ) ;
				final boolean CHECK_WAVE_OVERTAKEN = ( CHECK_WAVE < GameSystem.getWave() ? true : false ) ;
				mLog[i] = mLogList[CURRENT] ;
				// A log shows as encountered if its wave has been passed in this run or a stored
				// record exists.
				mIsEncounter[i] = ( CHECK_WAVE_OVERTAKEN || mIsEncounterList[CURRENT] ) ;
			} else {
				mLog[i] = null ;
			}
		}
		// ドラッグチェック
		if( !mIsSpecDrag ) {
			// While no finger holds the carousel, the offset shrinks by 20% each frame. Once it is
			// under 1 pixel, it snaps to 0; for example, 111 becomes 88.8, then 71.04, and so on.
			if( mDragMoveX <= -1.0f || 1.0f <= mDragMoveX ) {
				mDragMoveX *= 0.8f ;
			} else {
			 mDragMoveX = 0.0f ;
			}
		}
	}

	/**
	 * ポーズ中発動処理
	 */
	private void pause() {
		// 報告部分
		mLogTarget = GameSystem.getWave() - 1 ;
		// Fills mLog before the first paused draw().
		updateLog() ;
		// 広告部分
		if( Global.mIsEnableAdvertising ) {
			// Starts the 180-frame ad countdown that stateCheck() runs.
			mAdTimer = PauseMenu.AD_OVERLAP_FRAME ;
			final int DEFAULT_POS = (int)( 440 * ( Global.mainActivity.getDeviceHeight()/480.0f ) ) ;
			Global.Log( "DataData" , "広告高さ：" + Global.mAdMobSizeH ) ;
			MainActivity.setAdPos( DEFAULT_POS ) ;
			MainActivity.setAdVisibility( true ) ;
			// Holds -1 while paused. resume() sets it back to 60.
			Global.mAdShowTimer = -1 ;
		}
		// ポーズ処理
		mIsPause = true ;
	}

	/**
	 * ポーズ解除処理
	 */
	public void resume() {
		// 広告部分
		if( Global.mIsEnableAdvertising ) {
			final int DEFAULT_POS = (int)( 440 * ( Global.mainActivity.getDeviceHeight()/480.0f ) ) ;
			Global.Log( "DataData" , "広告高さ：" + Global.mAdMobSizeH ) ;
			MainActivity.setAdPos( DEFAULT_POS ) ;
			Global.mAdShowTimer = AD_SHOW_FRAME ;
		}
		// ポーズ解除処理
		mIsPause = false ;
	}

	/**
	 * やめる処理
	 */
	private void quit() {
		mIsQuit = true ;
	}

	// ************************************************************************
	// *																		*
	// *								ポーズ処理								*
	// *																		*
	// ************************************************************************
	/**
	 * ステートの変更
	 */
	public void changeState() {
		// Only requests the change. It takes effect, with its sound, on the next stateCheck() that
		// reaches the mInput switch.
		if( !mIsPause ) {
			mInput = INPUT_PAUSE ;
		} else {
			mInput = INPUT_RESUME ;
		}
	}


	/**
	 * 発動アクション
	 */
	public void actionSpNavi( int actionID ) {
		// Pauses directly without calling pause(): no sound, no carousel recentring and no ad
		// repositioning, and the shop opens straight away on the given action.
		mIsPause = true ;
		// 広告部分
		if( Global.mIsEnableAdvertising ) {
			mAdTimer = PauseMenu.AD_OVERLAP_FRAME ;
			MainActivity.setAdVisibility( true ) ;
			Global.mAdShowTimer = -1 ;
		}
		mBillingShop = new billingShop() ;
		mBillingShop.selectButtonAction( actionID ) ;
		mBillingShop.setIsNaviSupport( true ) ;
	}
}
