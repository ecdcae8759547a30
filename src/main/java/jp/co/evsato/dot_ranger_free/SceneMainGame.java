/*
 * Runs one floor of play as a scene: the constructor sets up players, backgrounds, buttons and
 * stage music, and init, proc, draw, touched and release are the per-frame entry points. Each proc
 * advances the actors and game systems, often several times per frame, then moves through a state
 * machine kept in mState: start, exploration, floor clear, result or game over, plus a sub-stepped
 * prompt to open the market. The result phase has its own sub-machine in mResultState, which fades
 * out, submits the score, saves progress and picks the next scene. Secondary music on channel 1 is
 * switched for boss fights and for crowded screens.
 */
package jp.co.evsato.dot_ranger_free;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.obtarel.googleplay.services.game.helper.impl.AchievementInfo;
import com.obtarel.googleplay.services.game.helper.impl.OnAchievementLoadedListener;

import java.util.LinkedHashMap;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.Audio.MyBGM;
import jp.co.evsato.dot_ranger_free.Debugger.Debugger;
import jp.co.evsato.dot_ranger_free.Dialog.AsyncProcessingDialog;
import jp.co.evsato.dot_ranger_free.Dialog.DialogUtil;
import jp.co.evsato.dot_ranger_free.Dialog.NormalMessageDialog;
import jp.co.evsato.dot_ranger_free.Dialog.RankingTransmitDialog;
import jp.co.evsato.dot_ranger_free.Effect.EffectManager;
import jp.co.evsato.dot_ranger_free.Item.ItemSystem;
import jp.co.evsato.dot_ranger_free.Item.billingItem;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import jp.co.evsato.dot_ranger_free.Text.DinamicText;
import jp.co.evsato.dot_ranger_free.Text.TextParameter;
import jp.co.evsato.dot_ranger_free.myWindow.windowManager;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneMainGame extends Scene{
	/**
	 * Static so other code can read whether the crisis track is playing; the constructor resets it
	 * to false at the start of each floor.
	 */
	static public boolean 				mIsCrisis;
	private windowManager				mWindowManager;
	private Bg 							mBg;
	private Bg 							mBgSecond;

	private PauseMenu					mPause;
	private GameSystem					mGSystem;
	private ItemSystem					mISystem;
	private GameOverSystem				mGOSystem;
	private ResultSystem				mRSystem;
	/**
	 * Holds a STATE_* value, or during the market prompt one of the sub-steps 71 to 73, so readers
	 * compare against mState / 10 * 10.
	 */
	private int							mState;

	/**
	 * Holds a RESULT_* value; it is never assigned before the result phase, so it starts at 0,
	 * which is RESULT_INIT.
	 */
	private int 						mResultState;

	private int							mFrame;
	/**
	 * When true, direction draws a full-screen black rectangle with alpha mFilterAlpha over the
	 * scene.
	 */
	private boolean						mIsFilter;
	private float						mFilterAlpha;
	private int							mFloor;
									// 閾値
	static public final int 			CRISIS_BORDER = 8;
	/**
	 * 30 * 60 gives 1800 frames, and FLOOR_CLER_GAIN below is half of it, 900.0f.
	 */
	static public final int				FLOOR_CLER_FRAME = 30 * 60;
	static public final float			FLOOR_CLER_GAIN = FLOOR_CLER_FRAME / 2.0f; 
	public static final int				FLOOR_CLER_SECOND = 30;

	static public final int				RESULT_INIT = 0;			// 処理に入る前の呼び出し
	static public final int				RESULT_PROC = 1;			// ちゃんとした処理
	static public final int				RESULT_RELEASE = 2;
	static public final int				RESULT_TRANSMIT = 3;
	static public final int				RESULT_SAVE = 4;
	static public final int				RESULT_END = 5;

	// シーンの状態
	static public final int				STATE_START = 10;
	static public final int				STATE_EXPLORATION = 20;
	static public final int				STATE_FLOOR_CLEAR = 30;
	static public final int				STATE_RESULT = 40;
	static public final int				STATE_SIMPLE_RESULT = 50;
	static public final int				STATE_GAME_OVER = 60;
	static public final int				STATE_TO_MARKET = 70;
	
	private boolean						mIsDrawGameOver;
	
	public static final int				BUTTON_MAX = 4;
	private Button[]					mButton;

	private MyButton					mPauseButton;
	private boolean 					mIsPause;
	private boolean 					mIsBossBattle;

	private static DinamicText			mDtDescription;
	private static DinamicText			mDtYes;
	private static DinamicText			mDtNo;

	private MyButton					mYesButton;
	private MyButton					mNoButton;
	private boolean						mIsDrawSelector;

	/**
	 * コンストラクタ
	 */
	public SceneMainGame() {
		// プレイヤーの待機モーション
		PlayerManager pMng = PlayerManager.getManager();
		// The negative team speed matches the -2.0f set on each member in stateFloorClear;
		// stateStart later lowers it to -0.5f once the leader reaches its line.
		pMng.setStartWait();
		pMng.setTeamSpeed(-2.0f);
		// ライフのダメージをリセット
		PlayerManager.setWaveLifeDamage(0);

		// ウィンドウの初期化
		mWindowManager = windowManager.getManager();
		mWindowManager.clearWindows(true);

		// ゲームシステムの初期化 
		mGSystem = new GameSystem();
		mISystem = new ItemSystem();

		// 背景の設定 画像によってはここをいじる
		mBg = new Bg(0);		// インデックス0
		mBgSecond = new Bg(1);

		mPause = new PauseMenu();
		mGOSystem = new GameOverSystem();

		// 展開状態の指定
		mState = STATE_START;
		// フィルターの初期化
		mIsFilter = true;
		mFilterAlpha = 1.0f;
		mFloor = GameSystem.getFloor();
		
		// ボタンの設定
		mButton = new Button[BUTTON_MAX];
		// ポーズ
		mButton[0] = new Button(288.0f, 72.0f, 32.0f, 32.0f, 1.0f, 0.5f, 0.0f, 1.0f, "");
		// Array slots follow the INDEX_* constants: 0 pause, 1 end, 2 retry, 3 debug. All start
		// hidden, and Button leaves isEnable false, so touches on them are ignored unless enabled.
		mButton[0].isDraw = false;
		// リトライ
		mButton[2] = new Button(96.0f, 160.0f, 128.0f, 48.0f, 1.0f, 0.0f, 0.0f, 1.0f, "RETRY");
		mButton[2].isDraw = false;
		// 終了
		mButton[1] = new Button(96.0f, 220.0f, 128.0f, 48.0f, 0.0f, 1.0f, 0.0f, 1.0f, "END");
		mButton[1].isDraw = false;

		// デバッグ
		mButton[3] = new Button(0.0f, 72.0f, 32.0f, 32.0f, 0.0f, 0.0f, 1.0f, 1.0f, "");
		mButton[3].isDraw = false;
		
		// ポーズボタン
		mPauseButton = new MyButton(
				256.0f, 24.0f, 64.0f, 56.0f,
				149,
				new float[]{0.0f, 0.0f, 0.0f},
				new float[]{0.53125f, 0.3125f, 0.53125f},
				1.0f / 4.0f,
				0.21875f,
				1.0f, 1.0f, 1.0f, 1.0f
				);
		mPauseButton.setIsDraw(true);

		// ポーズモード
		mIsPause = false;
		mIsCrisis = false;
		mIsBossBattle = false;
		
		// Starts at the unpaused value; proc sets it to 0.3125f while paused and 0.53125f
		// otherwise, the same values as the v coordinates given to mPauseButton.
		mPause_v = 0.53125f;

		// BGMの開始
		MyBGM.set(MyBGM.getStageBGMId(), 0);
		// Channel 0 carries the stage track; channel 1 is left for the boss and crisis tracks that
		// updateSubBGM starts.
		MyBGM.reset(0);
		MyBGM.play(0);
		
		// デバッグ
		if( Global.APP_MODE == Global.AppMode.DEV ){
			mButton[3].isDraw = true;
			mButton[3].isEnable = true;
		}
		mIsDrawSelector = false;
	}
	
	@Override
	public int init(int scene) {
		ActorTask.init();
		PlayerManager.getManager().action();
		// ウェーブのセット
		mGSystem.setWave();
	    // チュートリアルかどうかを表示
	    Log.d("SceneMainGame", "IsTutorial -> " + Global.mIsTutorial);
		// Always returns 1; the wave has to be set here, before the first proc calls
		// mGSystem.update.
		return 1;
	}

	@Override
	public int proc(int scene) {
		ActorTask.startProc();
		int result = 1;
		if( this.mWindowManager != null ){
			mWindowManager.update();
		}

		// ポーズ状態の確認
		if( mState != STATE_RESULT ) {
			// The pause menu's return value is the default result, and it is used while paused;
			// when not paused the state handler below replaces it.
			result = mPause.stateCheck();

			mGSystem.setButtonVisible(!mPause.getIsPause());
			mPauseButton.setIsDraw(mPause.getIsPause() ? false : true);
		}

		// ポーズ中でなければ更新
		if(!mPause.getIsPause()) {
			EffectManager.update();

			//画面シェイク
			Shake.update();
			// The whole simulation step runs getGameSpeed times per frame, so a speed of 2 moves
			// players, actors and waves twice per drawn frame, while effects, shake and
			// backgrounds update once.
			for(int i=0; i<mGSystem.getGameSpeed(); ++i) {
				// プレイヤー部隊
				PlayerManager.getManager().manage();
				ActorTask.update();
				mGSystem.update();
			}

			mPauseButton.update();

			if (mGSystem.checkSpNaviAction()) {
				mPause.actionSpNavi( mGSystem.getSpNaviActiveIndex() );
			}

			// Rounding down to a multiple of 10 sends the market sub-steps to one handler: 71 / 10
			// * 10 is 70, which is STATE_TO_MARKET.
			switch(mState / 10 * 10) {
			case STATE_START:result = stateStart(); break;
			case STATE_EXPLORATION: result = stateExploration(); break;
			case STATE_FLOOR_CLEAR: result = stateFloorClear(); break;
			case STATE_RESULT:result = stateResult(); break;
			case STATE_GAME_OVER:result = stateGameOver(); break;
			case STATE_TO_MARKET:result = stateToMarket(); break;
			}
		
			updateSubBGM();
			ActorTask.listCheck();
		} else {
			// When the game is paused with no enemies left, each member's level and append windows
			// are hidden and play resumes on its own.
			if(mGSystem.getEnemyRest() == 0) {
				PlayerManager pM = PlayerManager.getManager();
				for (int i = 0; i < 4; i++) {
					Player p = pM.getMember(i);
					p.getWndAppend().setIsShow(false);
					p.getWndLevel().setIsShow(false);
				}
				mPause.resume();
			}
		}

		if (mPauseButton.checkAction()) {
			mPause.changeState();
		}

		// ポーズ状態に応じたボタン画像の切り替え
		mPause_v = mPause.getIsPause() ? 0.3125f: 0.53125f;
		
		// 広告制御
		if(   Global.mIsEnableAdvertising 
		   && Global.mIsEnableAdTimer 
		   && Global.mAdShowTimer > 0 ){
			// The timer counts down one per frame while positive, and the ad is hidden on the
			// frame it reaches 0.
			if( --Global.mAdShowTimer <= 0 ){
				// 広告の非表示
				MainActivity.setAdVisibility(false);
			}
		}
		
		if( Global.APP_MODE == Global.AppMode.DEV ){

			// The debug buttons set isTouche in touched; it is cleared here after the action runs,
			// so each tap acts only once.
			if( mButton[0].isTouche ){
				mPause.changeState();
				mButton[0].isTouche = false;
			}
			if( mButton[3].isTouche ){
				this.pushDebugButton();
				mButton[3].isTouche = false;
			}
			
		}
		
		return result;
	}

	@Override
	public int release(int scene) {
		EffectManager.clear();
		ActorTask.clear();
		MainActivity.setAdVisibility(false);

		if ( MyGameThread.SCENE == MyGameThread.S_IDLING ) {
			MyGameThread.SCENE = MyGameThread.S_TITLE;
		}

		Debugger.clear();
		MyBGM.clear();
		MyRenderer.setReleaseTextureMonster(GameSystem.getFloor());
		// ウィンドウの開放
		if ( this.mWindowManager != null ) {
			mWindowManager.clearWindows(true);
		}

		// Always returns 2, after clearing effects, actors, music, monster textures and windows.
		return 2;
	}

	@Override
	public void draw(GL10 gl, int[] texture) {
		ActorTask.startDraw();
		// The order sets the layering: first background, then actors, then the second background
		// on top of them, then result and interface layers, and last the windows.
		mBg.draw(gl, texture);
		ActorTask.draw(gl, texture);
		mBgSecond.draw(gl, texture);
		
		if( mResultState == RESULT_PROC || mResultState == RESULT_RELEASE ||
			mState / 10 * 10 == STATE_TO_MARKET) {
			mRSystem.draw(gl, texture);
		}

		mGSystem.outputLog(gl, texture);
		
		mGSystem.drawInterface(gl, texture);
		
		PlayerManager.getManager().drawInterface(gl, texture);

		// ポーズボタン
		if(!mPause.getIsPause()) {
			// Blending is turned on only around the pause button and turned off again, so later
			// draws start without blending.
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			mPauseButton.draw(gl, texture);
			gl.glDisable(GL10.GL_BLEND);
		} else {
			mPause.draw(gl, texture);
			mGSystem.drawPauseLog(gl, texture);
		}
		if( mIsDrawSelector ){
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			GraphicUtil.drawRectangle(gl, 50.0f, 200.0f, 220.0f, 112.5f, 0.0f, 0.0f, 0.0f, 0.8f);
			mDtDescription.draw(gl, 
					60.0f, 210.0f, 200.0f, 50.0f, 
					"完全版を購入しませんか？", 
					16, Color.WHITE, Paint.Style.FILL);
			mYesButton.draw(gl);
			mNoButton.draw(gl);
			gl.glDisable(GL10.GL_BLEND);
		}
		// ボタン
		mButton[3].draw(gl);
		mButton[2].draw(gl);
		mButton[1].draw(gl);
		
		// 演出系
		direction(gl, texture);
		
		// UIすべて
		if( this.mWindowManager != null ){
			mWindowManager.draw(gl, texture);
		}
	}

	/**
	 * Once every wave is cleared, the floor is closed out and progress is saved unless this is
	 * demo play. The defeat check runs after that, so an annihilation or game over in the same
	 * frame overrides STATE_FLOOR_CLEAR with STATE_GAME_OVER.
	 */
	private int stateExploration() {
		mBg.update();
		mBgSecond.update();
		if(mGSystem.getIsAllWaveClear()) {
			PlayerManager pMng = PlayerManager.getManager();
			PlayerManager.controlLevelupWindow(-1);
			PlayerManager.controlAppendWindow(-1);
			mBg.changeScrollSpeed(0.0f);
			mBgSecond.changeScrollSpeed(0.0f);
			pMng.goNextFloor();
			mISystem.allDelete();
			if(!(mGSystem.isDemoPlay())) {
				Preference.prefPlayerSave(pMng.getMember());
				Preference.prefSystemSave(
						GameSystem.getFloor(),
						GameSystem.getWave(),
						GameSystem.getScore(),
						Global.mDifficulty,
						GameSystem.getContinues(),
						Global.mIsTutorial,
						Global.mIsTrial,
						GameSystem.getLife()
						);
				Preference.prefStageStatusSave( GameSystem.getIsWaveSpaceTime() );
				billingItem.savePosiBillingItems();
			}
			mState = STATE_FLOOR_CLEAR;
		}
		if( PlayerManager.getManager().checkAnnihilated() || mGSystem.isGameOver()) {
			mGSystem.setDemoPlay(3);
			mState = STATE_GAME_OVER;
			mIsFilter = true;
		}

		return 1;
	}

	/**
	 * Counts the four members whose y + 51.2 is below 10, that is y below -41.2. With speed -2.0f
	 * they move up each frame, and once all four pass that line (and this is not demo play) the
	 * scene enters the result phase with the filter on.
	 */
	private int stateFloorClear() {
		PlayerManager pMng = PlayerManager.getManager();
		
		int cnt = 0;
		for(int i=0; i<4; ++i) {
			Player ply = pMng.getMember(i);
			if(ply.getInfo().pos.y + 51.2f < 0.0f + 10.0f) {
				++cnt;
			}
			ply.setIsSelectable(false);
			ply.setSpeed(-2.0f);
			ply.getWndAppend().setIsShow(false);
			ply.getWndLevel().setIsShow(false);
		}
		// Resumes every frame and turns off the special navigation, so the floor-clear run cannot
		// stay paused.
		mPause.resume();
		mGSystem.setIsSpNaviActive(false);
		if(cnt >= 4) {
			if(!(mGSystem.isDemoPlay())) {
				mFrame = 0;
				mIsFilter = true;
				mState = STATE_RESULT;
			}
		}
		return 1;
	}

	/**
	 * Returns 1 until RESULT_END, then 2.
	 */
	private int stateResult() {
		int result = 1;
		switch(mResultState) {
		case RESULT_INIT:
			mPauseButton.setIsDraw(false);
			mPauseButton.setIsTouchable(false);
			mGSystem.setButtonVisible(false);
			mGSystem.setGameSpeed(1);
			// ResultSystem receives this scene; its proc then returns the next result state each
			// frame.
			mRSystem = new ResultSystem(this);
			mResultState = RESULT_PROC;
			break;
		case RESULT_PROC:
			mResultState = mRSystem.proc();
			break;
		case RESULT_RELEASE:
			mRSystem.proc();
			// Raising alpha by 0.025 per frame takes 40 frames to go from 0 to 1; at full black
			// the ranking data is built and the state moves to RESULT_SAVE.
			mFilterAlpha += 0.025f;
			if(mFilterAlpha >= 1.0f) {
				RankingData data = mRSystem.createRankingData();
				mResultState = RESULT_SAVE;
				// リーダーボードへスコアを送信
				if( Global.gameClientHelper.isConnected() ){
					String leaderboardId = Global.mainActivity.getResources().getString(
							LEADERDOARD_IDS[Global.mDifficulty][GameSystem.getFloor()]);
					long score = data.score;
					Global.gameClientHelper.submitScore(leaderboardId, score);
					AchievementManager.checkAchievement_HighScore(
							Global.mDifficulty, GameSystem.getFloor(), score);
				}
			}
			break;
		case RESULT_TRANSMIT:
			if (	RankingTransmitDialog.isOpen() && 
					RankingTransmitDialog.getInput() == 1 ){
				// Messages 1, 2 and 3 go to the async dialog handler in turn: one when the
				// transmit dialog is confirmed, one each frame the async dialog is open, and one
				// when sending is complete.
				mAsyncdialogHandler = DialogUtil.getHandler(1);
				mAsyncdialogHandler.sendMessage(
					DialogUtil.createMessage(
						1, null
					)
				);
			}
			if( AsyncProcessingDialog.isOpen() ){
				if( mAsyncdialogHandler != null ){
					mAsyncdialogHandler.sendMessage(
						DialogUtil.createMessage(
							2, null
						)
					);
				}
			}
			
			if (RankingTransmitDialog.isComplete()) {
				mAsyncdialogHandler.sendMessage(
					DialogUtil.createMessage(
						3, null
					)
				);
				if(RankingTransmitDialog.getGetDataFlag()) {
					try {
						// The response is parsed as JSON and its id field is saved as the user id;
						// on a parse error the trace is printed and the ranking caches are still
						// cleared.
						JSONObject js = new JSONObject(RankingTransmitDialog.getResponse());
						String uiid = js.getString("id");
						Global.Log("DataData", "チェック：" + uiid);
						Preference.prefUserDataSave(uiid);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Preference.prefVoidRankingCache(0, Global.mDifficulty, GameSystem.getFloor() - 1);
					Preference.prefVoidRankingCache(1, Global.mDifficulty, GameSystem.getFloor() - 1);
					mResultState = RESULT_END;
				}
				// When sending completed but no data came back, message 1 goes to dialog handler
				// 3, and the state waits for a NormalMessageDialog input of 1 to finish.
				if( mResultState != RESULT_END ){
					final Handler handler = DialogUtil.getHandler(
												3
											);
					handler.sendMessage(
						DialogUtil.createMessage(
							1,
							null
						)
					);
				}
			}
			if (NormalMessageDialog.isOpen()) {
				int input = NormalMessageDialog.getInput();
				if(input == 1){
					mResultState = RESULT_END;
				}
			}
			break;
		case RESULT_SAVE:
			// ステージクリア情報をセーブする
			mResultState = RESULT_END;
			if(Global.mIsFreeVersion) {
				stageClear();
				Preference.prefPlayerClear();
				Preference.prefSystemClear();
				MyGameThread.SCENE = 1;
			} else {
				stageClear();
				if(Global.mIsTrial) {
					Preference.prefPlayerClear();
					Preference.prefSystemClear();
					SceneRanking.setTrialClear(GameSystem.getFloor() - 1, Global.mDifficulty);
					MyGameThread.SCENE = 9;
				} else {
					if(GameSystem.getFloor() < 4) {
						MyGameThread.SCENE = 7;
					} else {
						Preference.prefPlayerClear();
						Preference.prefSystemClear();
						MyGameThread.SCENE = 1;
					}
				}
			}
			break;
		case RESULT_END:
			result = 2;
			break;
		}
		return result;
	}
	private int stateStart() {
		PlayerManager pMng = PlayerManager.getManager();
		// Fades the filter by 0.025 per frame and clamps it at 0; from 1.0 that takes 40 frames
		// unless the leader arrives first.
		mFilterAlpha = mFilterAlpha - 0.025f;
		if(mFilterAlpha < 0.0f) {
			mFilterAlpha = 0.0f;
		}
		// Once the first member's y drops below 380.8, scrolling starts, all four members are
		// slowed to -0.5f and become selectable, and exploration begins with the filter off.
		if(pMng.getMember(0).getInfo().pos.y < 380.8f) {
			mBg.changeScrollSpeed(0.5f);
			mBgSecond.changeScrollSpeed(0.5f);
			for(int i=0; i<4; ++i) {
				Player ply = pMng.getMember(i);
				ply.setSpeed(-0.5f);
				ply.setIsRegenerate(true);
				ply.setIsAutoFix(true);
				ply.setIsSelectable(true);
			}
			mIsFilter = false;
			mFilterAlpha = 0.0f;
			mState = STATE_EXPLORATION;
		}
		return 1;
	}

	private int stateGameOver() {
		int result = 1;
		// The first call refreshes and destroys the team and sets mIsDrawGameOver. Later calls end
		// demo play and return GameOverSystem.update's value.
		if(!mIsDrawGameOver) {
			PlayerManager pMng = PlayerManager.getManager();
			pMng.refreshStatus();
			PlayerManager.allDestroy();
			mIsDrawGameOver = true;
		} else {
			mGSystem.EndDemoPlay();
			result = mGOSystem.update(); 
		}
		return result;
	}
	
	public void direction(GL10 gl, int[] texture){
		
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// The rectangle covers 320 by 480, the whole screen, with the current filter alpha.
		if(mIsFilter) {
			GraphicUtil.drawRectangle(gl, 0.0f, 0.0f, 320.0f, 480.0f, 0.0f, 0.0f, 0.0f, mFilterAlpha);
		}
		if(mIsDrawGameOver) {
			mGOSystem.draw(gl, texture);
		}
		gl.glDisable(GL10.GL_BLEND);
	
	}
	
	/**
	 * The boss and crisis tracks both use channel 1. The crisis check runs after the boss check,
	 * so if both start in the same frame the crisis track is the one left set.
	 */
	private void updateSubBGM() {
		if( !mIsBossBattle ){
			// BGMを起動していなければ
			if( mGSystem.isBossBattle() ){
				// The boss track starts only in the battle wave state. It stops with a 300 fade
				// once the enemy array is empty and the wave is in the interval state.
				if( mGSystem.getWaveState() == GameSystem.WAVE_STATE_BATTLE ){
					// BGMの設定
					MyBGM.set(
							R.raw.bgm_11_boss_1,
							1
					);
					MyBGM.reset(1);
					MyBGM.play(1);
					mIsBossBattle = true;
				}
			}
		} else {
			// BGMをストップしなければ
			if( ActorTask.getEnemyArray().length <= 0 ){
				if( mGSystem.getWaveState() == GameSystem.WAVE_STATE_INTERVAL ){
					MyBGM.fadeout(1, 300);
					mIsBossBattle = false;
				}
			}
		}
		
		if( !mIsCrisis ){
			// BGMを起動していなければ
			if( ActorTask.getEnemyArray().length >= CRISIS_BORDER ){
				// BGMの設定
				MyBGM.set(
						R.raw.bgm_09_pinch_1, 
						1
				);
				MyBGM.reset(1);
				MyBGM.play(1);
				mIsCrisis = true;
			}
		} else {
			// BGMをストップしなければ
			if( ActorTask.getEnemyArray().length <= 0 ){
				MyBGM.fadeout(1, 300);
				mIsCrisis = false;
			}
		}
	
	}
	
	/**
	 * These static copies are read by the asynchronous achievement callback in stageClear. It can
	 * finish after mFloor has been incremented, so it uses the floor and difficulty from when the
	 * stage was cleared.
	 */
	private static int					mSaveFloor = 0;
	private static int					mSaveDifficulty = 0;
	
	private static final int[][] LEADERDOARD_IDS = {
		{
			R.string.lb_e_st1,
			R.string.lb_e_st2,
			R.string.lb_e_st3,
			R.string.lb_e_st4,
		},
		{
			R.string.lb_n_st1,
			R.string.lb_n_st2,
			R.string.lb_n_st3,
			R.string.lb_n_st4,
		},
		{
			R.string.lb_h_st1,
			R.string.lb_h_st2,
			R.string.lb_h_st3,
			R.string.lb_h_st4,
		}
	};

	private Handler						mAsyncdialogHandler;
	
	/**
	 * Reports clear achievements, then moves the saved run to the next floor: mFloor + 1, life
	 * refilled to LIFE_MAX for the difficulty, and wave and score reset to 0, all saved. The
	 * ranking from mRSystem is saved here, so this runs only after the result system exists.
	 */
	private void stageClear() {
		PlayerManager pMng = PlayerManager.getManager();
		mSaveFloor    = mFloor;
		mSaveDifficulty = Global.mDifficulty;
		
		// アチーブメントマネージャーの接続チェック
		if( Global.gameClientHelper.isConnected() ){
	        Global.gameClientHelper.loadAchivements(new OnAchievementLoadedListener() {
				@Override
				public void loadComplete(LinkedHashMap<String, AchievementInfo> achievements) {
					if( Global.APP_MODE == Global.AppMode.DEV ){
						Log.d("DataData", "データを読み込み終わったので出力します");
				        for( AchievementInfo value:achievements.values()){
				        	Log.d("DataData", value.toString());
				        }
					}
					
					String avid = AchievementManager.AVID_CLEAR_LEVEL_LIST[mSaveDifficulty];
					AchievementInfo ac = achievements.get(avid);
					int tmp = ac.getCurrentSteps();
					// The increment brings the achievement to mSaveFloor + 1 steps: with floor 2
					// and 1 current step, diff is 1 and the increment is 2, giving 3. If the steps
					// are already past the floor, diff is negative and nothing is sent.
					int diff = mSaveFloor - tmp;
					if( diff >= 0 ){
						Global.gameClientHelper.incrementAchievement(avid, diff+1);
						
						// Difficulty 0 also counts toward the easy-and-normal achievement, 1
						// toward both combined ones, and 2 toward normal-and-hard; the all-levels
						// achievement is always incremented.
						switch( mSaveDifficulty ){
						case 0:
							Global.gameClientHelper.incrementAchievement(
									AchievementManager.AVID_CLEAR_LEVEL_EASY_AND_NORMAL,
									diff+1);
							break;
						case 1:
							Global.gameClientHelper.incrementAchievement(
									AchievementManager.AVID_CLEAR_LEVEL_EASY_AND_NORMAL,
									diff+1);
							Global.gameClientHelper.incrementAchievement(
									AchievementManager.AVID_CLEAR_LEVEL_NORMAL_AND_HARD,
									diff+1);
							break;
						case 2:
							Global.gameClientHelper.incrementAchievement(
									AchievementManager.AVID_CLEAR_LEVEL_NORMAL_AND_HARD,
									diff+1);
							break;
						}
						
						Global.gameClientHelper.incrementAchievement(
								AchievementManager.AVID_CLEAR_LEVEL_ALL,
								diff+1);
					}
				}
			});
		}

		pMng.resetStatus();
		pMng.setStartWait();
		mFloor = mFloor + 1;
		if(!Global.mIsTutorial) {
			Preference.prefStageClearSave(Global.mDifficulty, GameSystem.getFloor(), true);
			mRSystem.saveHighScoreRanking();
		}
		GameSystem.setLife(GameSystem.LIFE_MAX[Global.mDifficulty]);
		GameSystem.setWave(0);
		GameSystem.setScore(0);
		GameSystem.setFloor(mFloor);
		pMng.resetStatus();
		Preference.prefPlayerSave(pMng.getMember());
		Preference.prefSystemSave(
				GameSystem.getFloor(),
				GameSystem.getWave(),
				GameSystem.getScore(),
				Global.mDifficulty,
				GameSystem.getContinues(),
				Global.mIsTutorial,
				Global.mIsTrial,
				GameSystem.getLife()
				);
		billingItem.savePosiBillingItems();
		Preference.prefStageStatusSave( GameSystem.getIsWaveSpaceTime() );
		
		mIsDrawGameOver = false;
	}

	/**
	 * These indexes match the slots filled in mButton in the constructor.
	 */
	public static final int INDEX_PAUSE = 0;
	public static final int INDEX_GO_TITLE = 1;
	public static final int INDEX_GO_RESTART = 2;
	public static final int INDEX_DEBUG = 3;
	
	/**
	 * ボタンを管理するクラス
	 */
	class Button{
		float		x;
		float		y;
		float		width;
		float		height;
		float 		r;
		float 		g;
		float 		b;
		float 		a;
		String		str;
		
		int			size;
		DinamicText	text;
		
		boolean		isEnable;
		boolean		isTouche;
		boolean		isDraw;
		

		/**
		 * The text size is set to 32 only when the label is non-empty; otherwise it keeps the int
		 * default of 0.
		 */
		Button(float x, float y, float width, float height, 
			  float r, float g, float b, float a, String str){
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			this.r = r;
			this.g = g;
			this.b = b;
			this.a = a;
			this.str = str;
			isTouche = false;
			isEnable = false;
			
			if( str.length() != 0 ){
				size = 16 * 2;
			}
			
			text = new DinamicText(0);
		}
		
		void draw(GL10 gl){
			if( !isDraw ){ return; }
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			GraphicUtil.drawRectangle(
					gl, 
					x, y, 
					width, height,
					r, g, b, a);
			// The inner rectangle is inset 3 on every side and darkened to 80% of the border
			// color, so a 128 by 48 button gets a 122 by 42 face.
			GraphicUtil.drawRectangle(
					gl, 
					x+3.0f, y+3.0f, 
					width-6.0f, height-6.0f,
					r * 0.8f, g * 0.8f, b * 0.8f, a);
			text.draw(gl, 
					x + 5.0f, y + 5.0f, 
					str, 
					size, 
					Color.WHITE, Paint.Style.FILL);
			gl.glDisable(GL10.GL_BLEND);
		}
	}

	/**
	 * Static and separate from the constructor. It must run before the purchase prompt is created
	 * or drawn, because createSelector passes mDtYes and mDtNo and draw uses mDtDescription.
	 */
	public static void createDinamicText(){
		// 文章
		mDtDescription = new DinamicText(310);
		mDtDescription.setAutoSize(DinamicText.DinamicTextAutoSize.CENTER);
		// 文章
		mDtYes = new DinamicText(311);
		mDtYes.setAutoSize(DinamicText.DinamicTextAutoSize.CENTER);
		// 文章
		mDtNo = new DinamicText(312);
		mDtNo.setAutoSize(DinamicText.DinamicTextAutoSize.CENTER);
	}
	
	private int stateToMarket() {
		int result = 1;

		// Switches on the raw mState through the sub-steps: 70 builds the prompt, 71 waits, Yes
		// adds 1 and No adds 2. Step 72 opens the market and falls through into 73, so both
		// answers end with scene 1 and a result of 2.
		switch (mState) {
		case STATE_TO_MARKET:
				createSelector();
				mIsDrawSelector = true;
				mState++;
			break;
		case STATE_TO_MARKET+1:
				mYesButton.update();
				mNoButton.update();
				if (mYesButton.checkAction()) {
					mState++;
				}
				if (mNoButton.checkAction()) {
					mState+=2;
				}
			break;
		case STATE_TO_MARKET+2:
				MarketLink.access(MarketLink.SEARCH_PAY_APP_ID);
				mState++;
		case STATE_TO_MARKET+3:
				MyGameThread.SCENE = 1;
				result = 2;
			break;
		default:
			break;
		}

		return result;
	}

	private void createSelector() {

		mYesButton = new MyButton(
				60.0f, 260.0f, 
				90.0f, 42.5f, 
				0.4f, 0.8f, 0.6f, 0.5f,
				mDtYes
		);
		mYesButton.setTextParam(new TextParameter("購入する", 12, Color.BLACK, Paint.Style.FILL));
		mYesButton.setIsDraw(true);

		mNoButton = new MyButton(
				170.0f, 260.0f, 
				90.0f, 42.5f, 
				0.4f, 0.8f, 0.6f, 0.5f,
				mDtNo
		);
		mNoButton.setTextParam(new TextParameter("後で", 14, Color.BLACK, Paint.Style.FILL));
		mNoButton.setIsDraw(true);
	}
	
	@Override
	public void touched(MotionEvent event, float tx, float ty) {
		if( this.mWindowManager != null ){
			mWindowManager.touched(event, tx, ty);
		}
		
		// ACTION_MASK strips the pointer index, so a multi-touch down or up still matches these
		// cases.
		switch(event.getAction()&MotionEvent.ACTION_MASK){
		case MotionEvent.ACTION_DOWN:
			for(int i = 0; i < mButton.length; ++i){
				// A press hits a button when an 8 by 8 box at the touch point overlaps its
				// rectangle; only enabled buttons are tested.
				if( mButton[i].isEnable )	
				if ( Collision.isPointInside(
						tx, ty, 
						8.0f, 8.0f,
						mButton[i].x, mButton[i].y, 
						mButton[i].width, mButton[i].height) ){
					// テストボタンの実施
					mButton[i].isTouche = true;
				}	
			}
			break;
		case MotionEvent.ACTION_UP:
			// リザルトの処理
			if( mResultState == RESULT_PROC ){
				mRSystem.touchUp();
			}
			break;
		}

		int state = mState / 10 * 10;
		// The game-over screen takes all further input. Otherwise input goes to play objects only
		// outside floor clear and result and while enemies remain, and to the pause menu instead
		// while paused.
		if(mIsDrawGameOver) {
			mGOSystem.touched(event, tx, ty);
		} else if(state != STATE_FLOOR_CLEAR && state != STATE_RESULT && mGSystem.getEnemyRest() != 0) {
			if(!(mPause.getIsPause())) {
				ActorTask.touched(event, tx, ty);
				mGSystem.touched(event, tx, ty);
				mPauseButton.touched(event, tx, ty);
			} else {
				mPause.touched(event, tx, ty);
			}
		}
		if( mIsDrawSelector ){
			mYesButton.touched(event, tx, ty);
			mNoButton.touched(event, tx, ty);
		}
	}

	@Override
	public void onPause() {
		// changeState toggles the pause, so the check stops going to the background from unpausing
		// a game that was already paused.
		if(!mPause.getIsPause()) {
			if(mState == STATE_EXPLORATION || mState == STATE_FLOOR_CLEAR || mState == STATE_START) {
				mPause.changeState();
			}
		}
	}
	
	@Override
	public void onResume() {
	}
	
	@Override
	public void onKeyDown(int keyCode)
	{
		// バックボタン
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Unlike onPause there is no pause check, so back both opens and closes the pause menu
			// during play states.
			if(mState == STATE_EXPLORATION || mState == STATE_FLOOR_CLEAR || mState == STATE_START) {
				mPause.changeState();
			}
		}
		// メニュー
		if(keyCode == KeyEvent.KEYCODE_MENU){
			if( Global.ITO == Global.AppMode.DEV ){
				PlayerManager pMng = PlayerManager.getManager();
				for(int i=0; i<4; ++i) {
					pMng.getMember(i).rateDamage(1.0f);
				}
			}
		}		
	
	}

	private float						mPause_v;
	
	/**
	 * Does nothing outside DEV mode; in DEV it clears the current wave at once.
	 */
	public void pushDebugButton(){
		if( Global.APP_MODE == Global.AppMode.DEV ){

			this.mGSystem.waveClear();
	
		}
	}
}
