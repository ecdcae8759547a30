package com.ralnevan.android;

import android.app.Activity;
import android.content.Context;
import android.webkit.CookieSyncManager;

import com.ralnevan.android.lang.SDKException;
import com.ralnevan.android.utils.CallbackRegistry;
import com.ralnevan.android.utils.MLog;

import org.json.JSONObject;

/**
 * MobageのSDKのAndroid Platformの初期化を担う。
 * まず {@link #initialize initialize} を呼び出す。
 * <pre>
 * {@code
 * public class MyActivity extends Activity {
 *
 *     @Override
 *     protected void onCreate(Bundle savedInstanceState) {
 *         super.onCreate(savedInstanceState);
 *         setContentView(R.layout.activity_main);
 *         com.ralnevan.android.Ralnevan.initialize(com.ralnevan.android.Ralnevan.Region.US, com.ralnevan.android.Ralnevan.ServerMode.SANDBOX, "{CONSUMER KEY}", "{CONSUMER SECRET}", "{APP ID}", this);
 *     }
 *
 *     // ライフサイクルイベントがあったら知らせる
 *     public void onPause(){
 *         super.onPause();
 *         com.ralnevan.android.Ralnevan.onPause();
 *     }
 *     
 *     public void onResume () {
 *         super.onResume();
 *         com.ralnevan.android.Ralnevan.onResume();
 *     }
 *
 *     public void onRestart () {
 *         super.onRestart();
 *         com.ralnevan.android.Ralnevan.onRestart();
 *     }
 *
 *     public void onStop(){
 *         super.onStop();
 *         com.ralnevan.android.Ralnevan.onStop();
 *     }
 *
 *  }
 *  }
 *  </pre>
 * 
 * イベントループの回し方は以下の2通りである。
 * * 方法1(自動的にイベントループを回す)
 *   {@link #registerTick registerTick} を呼び出すと、SDK内部で {@link #tick tick} が定期的に呼び出される。
 * * 方法2(Gameのイベントループの一部でMobage SDKの関数を呼び出す)
 *   ゲーム側のイベントループの中で {@link #tick tick} を呼び出す。
 *   tickはある程度の間隔（30Hzなど）の頻度で呼び出される事を想定している。
 * 
 */
public class Ralnevan {
	static final private String TAG="Ralnevan";
	
	public enum ServerMode {
		/** Sandbox Environment*/
		SANDBOX,
		/** Production Environment*/
		PRODUCTION,
		UNKNOWN,
		RESERVED0,
		RESERVED1,
		RESERVED2,
		RESERVED3
		;

		public static ServerMode fromInt(int mode){
			ServerMode ret;
			if (mode == SANDBOX.ordinal()){
				ret = SANDBOX; 
			} else if (mode == PRODUCTION.ordinal()){
				ret = PRODUCTION;
			} else if (mode == RESERVED0.ordinal() - 1){
				ret = RESERVED0;
			} else if (mode == RESERVED1.ordinal() - 1){
				ret = RESERVED1;
			} else if (mode == RESERVED2.ordinal() - 1){
				ret = RESERVED2;
			} else if (mode == RESERVED3.ordinal() - 1){
				ret = RESERVED3;
			} else {
				MLog.w(TAG, "unknown server mode:" + Integer.toString(mode));
				ret = UNKNOWN;
			}
			return ret;
		}
		
		/**
		 * Inverse of fromInt for the known modes; UNKNOWN has no code and returns -1.
		 */
		public int toInt(){
			int ret = -1;
			switch(this){
			case SANDBOX:
				ret = 0;
				break;
			case PRODUCTION:
				ret = 1;
				break;
			case RESERVED0:
				ret = 2;
				break;
			case RESERVED1:
				ret = 3;
				break;
			case RESERVED2:
				ret = 4;
				break;
			case RESERVED3:
				ret = 5;
				break;
			}
			return ret;
		}
	}
	
	public enum Region {
		/** United States*/
		US,
		/** Japan*/
		JP,
		/** China*/
		CH
	}
	
	/**
	 * ゲームからMobage SDKのSDKイベントを受け取るためのリスナーです。
	 */
	public interface PlatformListener {
		/** ログインが完了した場合に呼び出されます。*/
		void onLoginComplete(String userId);
		/** ログインが必要な場合に呼び出されます。*/
		void onLoginRequired();
		/** ログインでエラーがあった場合に呼び出されます。*/
		void onLoginError(Error e);
		/** Ralnevan SplashActivityが終わった場合に呼び出されます。*/
		void onSplashComplete();
	};
	
	static public interface OnLogoutComplete {
		void onSuccess();
		void onCancel();
	}
	
	/**
	 * このSDKのバージョンを取得します。
	 * @return バージョン番号。
	 */
	static public String getSdkVersion() {
		return Platform.getInstance().getSdkVersion();
	}
	
	static public void loginWithUsernameAndPassword(String userName, String password) {
		try {
			JSONObject root = new JSONObject();
			// The method field is the enum ordinal, so reordering NativeFunctions changes every
			// value sent to native code.
			root.put("method", JNIProxy.NativeFunctions.LOGIN_WITH_USERNAME_AND_PASSWORD.ordinal());
			root.put("username", userName);
			root.put("password", password);
			JNIProxy.callNative(root.toString());
		} catch (Exception e){
			MLog.e(TAG,"json serialize error:", e);
		}
	}
	
	static public void pushActivity(Activity activity){
		ActivityStack.getInstance().push(activity);
	}
	
	static public void popActivity(Activity activity){
		ActivityStack.getInstance().popIfMe(activity);
	}
	
	/**
	 * Ralnevan SDKは一部のリソースをゲームと共有します。
	 * このメソッドはSplashActivityのスプラッシュレイアウト、クローズボタン、コイン画像のリソースIDを登録するメソッドです。
	 * Eclipseの自動生成するクラスRを利用し、以下のようにリソースIDを登録する。
	 * <pre>
	 * {@code
	 * com.ralnevan.android.Ralnevan.registerResources(R.layout.ralnevan_sdk_splash_activity, R.drawable.ralnevan_sdk_btn_close, R.drawable.ralnevan_sdk_coin_blue,  R.drawable.ralnevan_sdk_coin_white);
	 * }
	 * </pre>
	 * 
	 * @param splashLayoutId スプラッシュレイアウトのリソースID 
	 * @param closeButtonId クローズボタンのリソースID
	 * @param coinBlueId コイン画像(青)のリソースID
	 * @param coinWhiteId コイン画像(白)のリソースID
	 */
	static public void registerResources(int splashLayoutId, int closeButtonId, int coinBlueId, int coinWhiteId) {
		Platform.getInstance().registerResources(splashLayoutId, closeButtonId, coinBlueId, coinWhiteId);
	}
	
	/**
	 * Ralnevan SDK のネイティブ部分の初期化とConsumerからのイベントの受け取りの準備を行います。
	 * 必ず何か実行を開始する前にこのメソッドを呼び出してください。
	 * @param region UserServiceのリージョン
	 * @param serverMode ServerModeを設定します。
	 * @param consumerKey Consumer Key
	 * @param consumerSecret Consumer Secret
	 * @param appId アプリケーションID
	 * @param rootActivity ルートアクティビティ
	 */
	static public void initialize(Region region, ServerMode serverMode, String consumerKey, String consumerSecret, String appId, Activity rootActivity) {
		// The root activity is pushed before Platform setup, and the cookie sync manager must
		// exist before any web view use.
		pushActivity(rootActivity);
		Context context = rootActivity.getApplication().getApplicationContext();
		CookieSyncManager.createInstance(context);
		// Platform must be initialized first because getCarrier below reads the value computed
		// there.
		Platform.getInstance().initialize(rootActivity, appId, region);
		
		try {
			JSONObject root = new JSONObject();
			root.put("method", JNIProxy.NativeFunctions.REQUEST_INITIALIZE.ordinal());
			// Region is sent by ordinal, so US, JP and CH must keep their order.
			root.put("region",region.ordinal());
			root.put("server_mode",serverMode.toInt());
			root.put("consumer_key",consumerKey);
			root.put("consumer_secret",consumerSecret);
			root.put("app_id",appId);
			root.put("carrier",Platform.getInstance().getCarrier());
			JNIProxy.callNative(root.toString());
		} catch (Exception e){
			MLog.e(TAG,"json serialize error:", e);
		}
	}
	
	/**
	 * SDKの処理を進めるために定期的に呼び出します。
	 * registerTickを使わない場合、ゲーム側はこのメソッドを定期的に呼び出さなければいけません。
	 * 推奨は30Hz程度です。
	 */
	static public void tick() {
		JNIProxy.tick();
	}
	
	/**
	 * tickメソッドの定期的な呼び出しを内部で管理するためのメソッドです。
	 */
	static public void registerTick() {
		Platform.getInstance().registerTick();
	}
	
	/**
	 * {@link Ralnevan.PlatformListener PlatformListener}を追加します。
	 * コンシューマーからの利用時はリスナーを消し忘れないように注意が必要
	 * 
	 * @param listener リスナー
	 */
	static public void addPlatformListener(PlatformListener listener) {
		Platform.getInstance().addPlatformListener(listener);
	}
	/**
	 * 設置した{@link Ralnevan.PlatformListener PlatformListener}を取り除きます。
	 * @param listener リスナー
	 */
	static public void removePlatformListener(PlatformListener listener){
		Platform.getInstance().removePlatformListener(listener);
	}
	
	static public void checkLoginStatus(){
		try {
			JSONObject root = new JSONObject();
			root.put("method", JNIProxy.NativeFunctions.CHECK_LOGIN_STATUS.ordinal());
			JNIProxy.callNative(root.toString());
		} catch (Exception e){
			MLog.e(TAG,"json serialize error:", e);
		}
	}
	
	/**
	 * ログインダイアログを表示します。
	 */
	static public void showLoginDialog() {
		try {
			JSONObject root = new JSONObject();
			root.put("method", JNIProxy.NativeFunctions.SHOW_LOGIN_DIALOG.ordinal());
			JNIProxy.callNative(root.toString());
		} catch (Exception e){
			MLog.e(TAG,"json serialize error:", e);
		}
	}
	
	/**
	 * ログアウトダイアログを表示します。
	 * @param cb ログアウト完了・ログアウトしなかった場合に呼び出されるコールバック
	 */
	static public void showLogoutDialog(OnLogoutComplete cb) {
		// The callback is registered before the request is built, so its id travels with the call;
		// if serialization fails the entry stays registered.
		int requestId = CallbackRegistry.getInstance().push(cb);
		try {
			JSONObject root = new JSONObject();
			root.put("request_id", Integer.toString(requestId));
			root.put("method", JNIProxy.NativeFunctions.SHOW_LOGOUT_DIALOG.ordinal());
			JNIProxy.callNative(root.toString());
		} catch (Exception e){
			MLog.e(TAG,"json serialize error:", e);
		}
	}
	
	/**
	 * スプラッシュスクリーンを非表示にします。
	 */
	static public void hideSplashScreen(){
		try {
			LoginController.getInstance().hideSplashScreen();
		} catch (SDKException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Platform pause runs first so the built-in tick stops even when the controllers are not yet
	 * set and throw.
	 */
	static public void onPause(){
		Platform.getInstance().pause();
		try {
			LoginController.getInstance().onPause();
			WebDialogController.getInstance().onPause();
		} catch (SDKException e) {
			e.printStackTrace();
		}
	}
	
	static public void onResume(){
		Platform.getInstance().resume();
	}
	
	static public void onStop(){
		Platform.getInstance().stop();
	}
	
	static public void onRestart(){
		Platform.getInstance().restart();
	}
}
