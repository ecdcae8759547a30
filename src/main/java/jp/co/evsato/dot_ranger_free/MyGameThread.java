/*
 * Background loop that advances the current Scene at a fixed 17 ms step while active, replaces the
 * scene when one asks for a change, and passes touches and key presses straight to it. The loop
 * only does work after setDataComplete(true) followed by resumeGameThread(); pausing keeps the
 * thread alive but idle. A scene requests a change by setting the static SCENE and returning
 * something other than -1 from active(). SceneChange then builds the matching scene and sets SCENE
 * back to idle.
 */
package jp.co.evsato.dot_ranger_free;

import android.os.Debug;
import android.util.Log;
import android.view.MotionEvent;

import jp.co.evsato.dot_ranger_free.Audio.SoundManager;

public class MyGameThread extends Thread {
	// 定数定義

	// シーン定数
	public static final int S_IPL				= 0;
	public static final int S_TITLE				= 1;
	public static final int S_SETUP				= 2;
	public static final int S_RESULT			= 3;
	public static final int S_MAINGAME			= 4;
	public static final int S_DIFFICULTY		= 5;
	public static final int S_ENDING			= 6;
	public static final int S_LOAD				= 7;
	public static final int S_NOTICE			= 8;
	public static final int S_RANKING			= 9;
	public static final int S_INFORMATION		= 10;
	public static final int S_REWARD			= 11;
	public static final int S_STAGE_SELECT		= 12;
	public static final int S_IDLING			= -1;


	// 変数定義
	public Scene mScene;

	/**
	 * Target scene for the next SceneChange; S_IDLING means no change is pending.
	 */
	public static int SCENE;
	public static int PREV_SCENE;

	private boolean mIsActive;

	private boolean mIsDataComplete;

	// 初期化メソッド
	public MyGameThread() {
		super();

		GameInit();			// ゲーム内データを初期化

		Trigon.init();		// 三角関数テーブル初期化
	}

	// ゲーム内データを初期化
	public void GameInit() {

		// 起動初期シーンをセット
		SCENE = S_IDLING;

		mIsDataComplete = false;

		// 画面の向きにより処理を分岐。
		if (Global.mOrientation == 1) {
			// 通常起動
			if(Global.ITO==Global.AppMode.DEV){
				mScene = new SceneIPL();
			}
			else{
				mScene = new SceneIPL();
			}
		} else {
			// 想定外の向きの場合、Noticeシーンへ移行
			mScene = new SceneNotice();
		}
	}

	// 定期実行のメイン処理をする関数
	private void update() {
		// Holds this object's lock during the scene step and the sound update.
		synchronized (this) {
			if (-1 != mScene.active()) {
				SceneChange();
			}
			// サウンドについても処理をする
			SoundManager.update();
		}
	}

	// シーン遷移のメソッド
	public void SceneChange() {
		// Heap figures are integer megabytes and are only logged.
		final long heep_limit = Debug.getNativeHeapSize()/1024/1024;
		final long heep_using = Debug.getNativeHeapAllocatedSize()/1024/1024;
		final long heep_remain = Debug.getNativeHeapFreeSize()/1024/1024;

		Log.d("Heep","memory -> "+heep_using+"/"+heep_limit+" ( "+heep_remain+" )");

		// A SCENE value with no case, including S_IDLING, keeps the current scene, yet SCENE is
		// still reset below.
		switch (SCENE) {
			case S_TITLE: {
				mScene = new SceneTitle();
			} break;
			case S_MAINGAME: {
				mScene = new SceneMainGame();
			} break;
			case S_RESULT: {
				mScene = new SceneResult();
			} break;
			case S_SETUP: {
				mScene = new SceneSetup();
			} break;
			case S_IPL: {
				mScene = new SceneIPL();
			} break;
			case S_DIFFICULTY: {
				mScene = new SceneDifficultySelect();
			} break;
			case S_ENDING: {
				mScene = new SceneEnding();
			} break;
			case S_LOAD: {
				mScene = new SceneLoad();
			} break;
			case S_NOTICE: {
				mScene = new SceneNotice();
			} break;
			case S_RANKING: {
				mScene = new SceneRanking();
			} break;
			case S_INFORMATION: {
				mScene = new SceneInformation();
			} break;
			case S_REWARD: {
				mScene = new SceneReward();
			} break;
			case S_STAGE_SELECT: {
				mScene = new SceneStageSelect();
			} break;
		}

		SCENE = S_IDLING; // idling(待機中)
	}

	// 起動するとずっとループし続ける関数
	@Override
	public void run() {
		long now_time = 0;
		long diff_time = 0;

		// update用計測開始
		long update_time = System.currentTimeMillis();

		while (true) {
			try {
				// 10ミリ秒休む
				Thread.sleep(10L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// フラグがfalseの時は処理しない
			if (!mIsActive) {
				// 処理停止中は経過時間を常に0にしておく。
				update_time = System.currentTimeMillis();
				// Resetting the reference time while paused stops a resume from replaying the
				// paused time as a burst of updates.
				continue;
			}
			now_time = System.currentTimeMillis();
			diff_time = now_time - update_time;
			// 17ミリ秒ごとに1回更新する（遅延分は最大1回まで追いつく）
			while (diff_time>=17L) {
				diff_time -= 17L;
				update();
				if(diff_time>17L){
					diff_time = 17L;
				}
			}
			update_time = now_time-diff_time;
		}
	}

	// MyGLSurfaceViewからのタッチ通知を受け取る
	public void touched(MotionEvent event, float x, float y) {
		mScene.touched(event, x, y);
	}

	// MainからのonKeyDown通知を受け取る
	public void onKeyDown(int keyCode) {
		mScene.onKeyDown(keyCode);
	}


	// ゲーム中に電話などで処理が中断された時はこの関数が呼ばれる
	public void onPause() {
		// シーンのpause通知を実行する
		mScene.onPause();
		// ゲームスレッドを停止する
		pauseGameThread();
	}
	// 再開時はこの関数を呼ぶ
	public void onResume() {
		// Any orientation other than 1 sends the game to the notice scene on resume.
		if(Global.mOrientation!=1){
			SCENE = S_IDLING;
			mScene = new SceneNotice();
		}
		// スレッドの動作フラグを立てる
		resumeGameThread();
	}

	public void resumeGameThread() {
		// データがセットされていれば再開する。
		if (mIsDataComplete){
			Log.d("MyGameThread", "resumeGameThread()");
			mIsActive = true;
		}
	}
	public void pauseGameThread() {
		mIsActive = false;
	}

	public void setDataComplete(boolean is_complete) {
		Log.d("MyGameThread", "setDataComplete() -> flag : " + is_complete);
		mIsDataComplete = is_complete;
	}

	public boolean isDataComplete() {
		return mIsDataComplete;
	}
}
