/*
 * Hosts the whole game: onCreate builds a fullscreen window with a GL surface view and renderer
 * that share one game thread, adds an optional banner ad and GameFeat controller, sets up in-app
 * billing, and loads sounds on a background task while the game thread is paused. The lifecycle
 * callbacks pause and resume the GL view, game thread, ads and sounds, and restart sound loading
 * when a pause cancelled it. Static setters post messages to handlers created on the UI thread, so
 * game code on other threads can show or move the ad or open the name dialog, then poll static
 * flags. Purchases run launch, then consume, then set mBuyItemNum and mBuyFlowEnd for polling.
 */
package jp.co.evsato.dot_ranger_free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.vending.licensing.LicenseChecker;
import com.android.vending.licensing.LicenseCheckerCallback;
import com.obtarel.googleplay.services.game.helper.GamesClientHelper;
import com.obtarel.googleplay.services.game.helper.impl.GamesClientHelperImpl;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.co.evsato.dot_ranger_free.Audio.SoundManager;
import jp.co.evsato.dot_ranger_free.DataBase.DataBaseManager;
import jp.co.evsato.dot_ranger_free.Debugger.Debugger;
import jp.co.evsato.dot_ranger_free.Dialog.DialogUtil;
import jp.co.evsato.dot_ranger_free.Global.Products;
import jp.co.evsato.dot_ranger_free.util.IabHelper;
import jp.co.evsato.dot_ranger_free.util.IabResult;
import jp.co.evsato.dot_ranger_free.util.Inventory;
import jp.co.evsato.dot_ranger_free.util.Purchase;

import org.json.JSONException;

/**
 * Also acts as the games client helper listener, so onConnected and onError below receive the
 * helper's connection results.
 */
public class MainActivity extends Activity implements GamesClientHelper.GamesClientHelperListener {

	// GamePlay 残応答処理
	private static WindowManager.LayoutParams mAdMob_lp;
	/**
	 * The banner added straight to the window manager; the static ad handlers only touch it when
	 * it is non-null, which holds once initAdMob has run.
	 */
	private static View sAdView;
	/**
	 * Created in initAdMob on the UI thread; setAdVisibility posts to it, and a call made before
	 * it exists throws inside the try and is only logged.
	 */
	private static Handler sAdVisibleHandler;
	private static Handler sAdPosHandler;
	private static Handler sDialogHandler;
	/**
	 * Only ever set to true, in onConnected, so onStart reconnects only after a first successful
	 * connection in this process.
	 */
	private static boolean isGooglePlayServicesConnected;
	private static String mNameString;
	/**
	 * Cleared by setAdVisibility's sibling setAlertDialog and set true by the dialog's positive
	 * button; callers poll it and then read mNameString.
	 */
	private static boolean mDialogEndSw;
	private static GoogleApiClient mGoogleApiClient;


	// ゲームフィート関係
	private static boolean mIsShowGameFeat_fullScreen = false;
	/**
	 * Stays null until the runnable posted in initGameFeat_fullScreen runs on the main looper.
	 */
	private static Handler gGameFeatHandler;
	private static Handler gGameFeatAnHandler;
	GameFeatAppController gfAppController;

	// ライセンスチェック関係
	private LicenseCheckerCallback mLicenseCheckerCallback;
	private Handler mToastHandler;
	private Handler mExitHandler;
	private LicenseChecker mChecker;
	private Handler mLicensingNoticeHandler;

	// サウンドクリエイト関係
	private enum eTaskState
	{
		/**
		 * WAIT before execute, RUN from onPreExecute, COMPLETED from onPostExecute, CANCELLED from
		 * onCancelled; onPause and onResume branch on these.
		 */
		WAIT, RUN, COMPLETED, CANCELLED
	}

	private SoundCreateTask mSoundCreateTask;
	private eTaskState mSoundCreateState;

	// AdMob関連
	private AdView mAdMobView = null;

	// Activity取得中構造体クラス
	private MyGLSurfaceView mGLSurfaceView;
	private MyRenderer mRenderer;
	private MyGameThread mGameThread;

	private FrameLayout mFrameLayout;
	public static final String APP_START_URI = "dotranger://app/activity/start";
	public static String AndroidID;
	public static String IMSI;
	public static String ISO_Country;
	public static String DeviceId;
	/**
	 * Fallback y position used by sAdPosHandler when a message carries no position.
	 */
	public static final int ADMOB_HEIGHT = 75;
	private WindowManager wm;
	private int mDeviceWidth;
	private int mDeviceHeight;
	private boolean mIsTestDevice;
	public IabHelper mHelper;
	/**
	 * Holds -1 while a purchase is in flight; after a successful consumption it takes
	 * mBuySelectItemNum.
	 */
	private static int mBuyItemNum;
	private static boolean mBuyFlowEnd;
	/**
	 * Index into the checkProducts array of the purchase callback, not into the Products enum
	 * order.
	 */
	private static int mBuySelectItemNum;
	/**
	 * Filled by querySkuDetails during billing setup; stays null if setup fails.
	 */
	private static Inventory mBuyInventory = null;

	public static Inventory getBuyInventory() {
		return mBuyInventory;
	}

	// GREE リワード関連
	private static final String GREE_REWARD_ADVERTISEMENT = "ADVERTISEMENT";
	private static final int GREE_REWARD_CAMPAIGN_ID = 0;

	public static void setmBuyItemNum(int num)
	{
		mBuyItemNum = num;
	}
	public static void setmBuyFlowEnd(boolean end)
	{
		mBuyFlowEnd = end;
	}
	public static int getmBuyItemNum()
	{
		return mBuyItemNum;
	}
	public static boolean getmBuyFlowEnd()
	{
		return mBuyFlowEnd;
	}

	// アプリケーション立ち上げ処理
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DataBaseManager.initDataBase(getApplicationContext());
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Must run before setContentView below, since the platform rejects window features
		// requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Publishes this instance so other classes, including the licensing handlers here, can
		// reach the activity.
		Global.mainActivity = this;
		Global.gameClientHelper = new GamesClientHelperImpl(this, this);

		// onCreate runs on the main thread, so this handler posts to the main looper;
		// initGameFeat_fullScreen relies on it.
		gGameFeatAnHandler = new Handler();
		mProcyHandler = new Handler() ;

		// 画面の向きを取得
		Configuration config = getResources().getConfiguration();
		Global.mOrientation = config.orientation;

		// デバイスの大きさを取得
		DisplayMetrics metrics = new DisplayMetrics();
		// Measured once; getDeviceWidth, getDeviceHeight and the banner's y position all use these
		// values.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		mDeviceWidth = metrics.widthPixels;
		mDeviceHeight = metrics.heightPixels;

		mGameThread = new MyGameThread();
		// The view and the renderer get the same MyGameThread instance, so input and drawing work
		// on one shared game state.
		mGLSurfaceView = new MyGLSurfaceView(this, mGameThread);
		mGLSurfaceView.setRenderer(new MyRenderer(this, mGameThread));
		mFrameLayout = new FrameLayout(this);
		setContentView(mFrameLayout);
		mFrameLayout.addView(mGLSurfaceView, new android.view.ViewGroup.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT));

		// AdMobの初期化
		if (Global.USE_ADMOB) {
			initAdMob();
			// ゲームフィート初期化
			gfAppController = new GameFeatAppController();
			gfAppController.init(this);
			gfAppController.setRefreshInterval(30);

			initGameFeat_fullScreen();
		}

		Global.checkEnableAdvertising();

		initAlertDialog();
		DialogUtil.initHandler(this);

		// AndroidIDの取得
		AndroidID = "";
		DeviceId = "";
		getAllID();

		// Started before the sound task; the task's onPreExecute pauses it and onPostExecute marks
		// data complete and resumes it.
		mGameThread.start();

		// サウンド作成タスク生成
		mSoundCreateState = eTaskState.WAIT;
		mSoundCreateTask = new SoundCreateTask();
		// The activity is passed as the Context that doInBackground hands to
		// SoundManager.createSound.
		mSoundCreateTask.execute(this);

		Global.Log("InAppBilling", "Creating IAB helper.");
		mHelper = new IabHelper(this, Global.getBPK());

		// enable debug logging (for a production application, you should set this to false).
		mHelper.enableDebugLogging(Global.LOG == Global.AppMode.DEV);
		Global.Logi("InAppBilling", "Starting setup.");

		// Setup finishes asynchronously. On failure the callback logs and returns, leaving
		// mBuyInventory null and querying no inventory; on success it fetches details for eight
		// SKUs synchronously, then starts the async inventory query handled by
		// mGotInventoryListener.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Global.Logi("InAppBilling", "Setup finished.");

				if (!result.isSuccess()) {
					complain("Problem setting up in-app billing: " + result);
					return;
				}

				try {
					// 商品のID、商品名、値段の取得
					ArrayList<String> skuList = new ArrayList <String> ();
					skuList.add(""+Products.CHARGE_CONTINUE.Sku());
					skuList.add(""+Products.CHARGE_LARGO.Sku());
					skuList.add(""+Products.CHARGE_MEGA_FLASH_BULD.Sku());
					skuList.add(""+Products.CHARGE_RISARISA.Sku());
					skuList.add(""+Products.CHARGE_THE_MACHO_BITONGUE.Sku());
					skuList.add(""+Products.CHARGE_FIGHTER.Sku());
					skuList.add(""+Products.CHARGE_MAGE.Sku());
					skuList.add(""+Products.CHARGE_HUNTER.Sku());

					mBuyInventory = new Inventory();

					// Either exception is only logged, and the inventory query below still runs.
					int response = mHelper.querySkuDetails(mBuyInventory, skuList);

					Global.Log("DataData", "querySkuDetailsやったよ：" + response);
				} catch (RemoteException e) {
					e.printStackTrace();
					Global.Log("DataData", "querySkuDetails失敗［RemoteException］");
				} catch (JSONException e) {
					e.printStackTrace();
					Global.Log("DataData", "querySkuDetails失敗［JSONException］");
				}


				Global.Logi("InAppBilling", "Setup successful. Querying inventory.");
				mHelper.queryInventoryAsync(mGotInventoryListener);
			}
		});
	}

	// Activity再表示時の処理
	@Override
	public void onStart() {
		super.onStart();
		// Only reconnects when an earlier onConnected has set the flag.
		if(isGooglePlayServicesConnected) {
			Global.gameClientHelper.connect();
		}

		gfAppController.activateGF(this,false, true, true);

		EasyTracker.getInstance(this).activityStart(this);

	}

	// Activity停止時の処理
	@Override
	public void onStop() {
		super.onStop();
		// Disconnects only while the helper reports a connection still in progress.
		if (Global.gameClientHelper.isConnecting()) {
			Global.gameClientHelper.disconnect();
		}

		EasyTracker.getInstance(this).activityStop(this);
	}

	// ゲームフィートOffer Wallの処理
	public void showGameFeat_OfferWall() {
		if ( gfAppController != null ) {
			gfAppController.show(this);
		}
	}

	// ゲームフィートフルスクリーンの起動処理
	public void showGameFeat_fullScreen() {
	}

	// ゲームフィートフルスクリーンの停止処理
	public void stopGameFeat_fullScreen() {
	}


	// ゲームフィート初期化
	public Boolean initGameFeat_fullScreen() {
		// The handler is built inside a posted runnable, so startGameFeatHandle sends nothing
		// until that runnable has run; before then the send fails inside its try and is printed.
		gGameFeatAnHandler.post(new Runnable() {
			public void run() {
				try {

					gGameFeatHandler = new Handler() {
						@Override
						public void handleMessage(Message msg) {
							if(!mIsShowGameFeat_fullScreen) {
								gfAppController.setPopupProbability(1);
								gfAppController.showPopupAdDialog(MainActivity.this);
							}
							mIsShowGameFeat_fullScreen = ! mIsShowGameFeat_fullScreen;
						}
					};
				} catch (Exception e) {
					// A duration of 1 is the value of Toast.LENGTH_LONG.
					Toast.makeText(MainActivity.this, "", 1).show();
				}
			}
		});
		return true;
	}

	/**
	 * Sends one empty message; because the handler toggles its flag per message, repeated calls
	 * alternate between showing the popup and doing nothing.
	 */
	public void startGameFeatHandle() {
		try {
			// ② ハンドルにメッセージを持たせる。
			Message msg = new Message();
			Bundle bundle = new Bundle();

			msg.setData(bundle);
			// ③ Handlerにメッセージを送る。今回はここでfullScreenの処理を開始します
			gGameFeatHandler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Handler mProcyHandler;

	// ライセンスチェック失敗時
	private class MyLicenseCheckerCallback implements LicenseCheckerCallback {

		@Override
		public void allow() {
		}
		/**
		 * Both failure callbacks do nothing while the activity is finishing; otherwise they show
		 * the licensing dialog through mLicensingNoticeHandler on that handler's thread.
		 */
		@Override
		public void dontAllow() {
			if (isFinishing()) {
				return;
			}
			// Should not allow access. In most cases, the app should assume
			// the user has access unless it encounters this. If it does,
			// the app should inform the user of their unlicensed ways.
			mLicensingNoticeHandler.sendEmptyMessage(0);
		}
		@Override
		public void applicationError(
				ApplicationErrorCode errorCode)
		{
			if (isFinishing()) {
				return;
			}
			// This is a polite way of saying the developer made a mistake
			// while setting up or calling the license checker library.
			// Please examine the error code and fix the error.
			mLicensingNoticeHandler.sendEmptyMessage(0);
		}
	}

	// ライセンスチェック
	private void initLicenseChecker()
	{
		mToastHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				Toast.makeText(Global.mainActivity, "Not licensed!", Toast.LENGTH_LONG).show();
				// Exits the process two seconds after the toast via mExitHandler.
				mExitHandler.sendEmptyMessageDelayed(0, 2000);
			}
		};
		mExitHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				System.exit(-1);
			}
		};
		mLicensingNoticeHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				AlertDialog alertDialog = LicensingUtil.createAlertDialog(Global.mainActivity);
				alertDialog.show();
			}
		};

		mLicenseCheckerCallback = new MyLicenseCheckerCallback();
		mChecker = LicensingUtil.createLisenceChecker(this);
		mChecker.checkAccess(mLicenseCheckerCallback);
	}

	// リソース再実行時処理
	@Override
	public void onResume() {
		super.onResume();

		Log.i("MainActivity", "onResume");

		// Restores the keep-screen-on flag that onPause cleared.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		Configuration config = getResources().getConfiguration();
		Global.mOrientation = config.orientation;

		if (Global.USE_ADMOB) {
			if (mAdMobView != null) mAdMobView.resume();
			gfAppController.startIconAd();
		}

		mGLSurfaceView.onResume();
		mGameThread.onResume();

		//  再開時リソース処理
		if (mSoundCreateState == eTaskState.CANCELLED) {
			Log.w("MainActivity", "Recreate sound resources...");
			mSoundCreateState = eTaskState.WAIT;
			mSoundCreateTask = new SoundCreateTask();
			mSoundCreateTask.execute(this);
		}
		SoundManager.onResume();
	}

	// 一時停止時処理
	@Override
	public void onPause() {
		super.onPause();

		Log.i("MainActivity", "onPause");
		if (Global.USE_ADMOB) {
			gfAppController.stopIconAd();
			if (mAdMobView != null) mAdMobView.pause();
		}

		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		mGLSurfaceView.onPause();
		mGameThread.onPause();
		// Only a running task is cancelled; cancel(true) may interrupt its sleep, and onCancelled
		// then marks CANCELLED and releases sounds for onResume to rebuild.
		if (mSoundCreateState == eTaskState.RUN) {
			mSoundCreateTask.cancel(true);
		}

		//  一時停止処理
		SoundManager.onPause();
		Debugger.delete();
		// Textures are deleted on every pause through the shared GL handle.
		TextureManager.deleteAll(Global.gl);
	}

	// アプリケーション終了時の処理
	@Override
	public void onDestroy() {
		// mHelperの破棄
		if (mHelper != null) {
			// Releases the billing helper before the process exit below.
			mHelper.dispose();
		}
		if (Global.USE_ADMOB && mAdMobView != null) {
			// The banner was added to the window manager rather than the layout, so it is removed
			// from there before being destroyed.
			wm.removeView(mAdMobView);
			mAdMobView.destroy();
		}
		SoundManager.releaseSound();
		// プログラムを停止
		System.exit(-1);
	}

	void complain(String message) {
		Global.Loge("InAppBilling", "**** Dot Ranger Error: " + message);
	}

	// inAPPBillingの再設定をする
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		// On success it walks every Products value in enum order and consumes the first one found
		// owned, then returns, so each query consumes at most one leftover purchase.
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Global.Log("InAppBilling", "Query inventory finished.");
			// Is it a failure?
			if (result.isFailure()) {
				complain("Failed to query inventory: " + result);
				return;
			}
			Global.Log("InAppBilling", "Query inventory was successful.");

			// 未消費の購入があれば消費する
			Products[] products = Products.values();
			for (int i = 0; i < products.length; i++) {
				Global.Log("InAppBilling", "product No." + i + " key:" + products[i].Sku());
				if (inventory.hasPurchase(products[i].Sku())) {
					Global.Log("InAppBilling", "We have " + products[i].Sku() + ". Consuming it.");
					mHelper.consumeAsync(inventory.getPurchase(products[i].Sku()), mConsumeFinishedListener);
					return;
				}
			}

			Global.Log("InAppBilling", "Initial inventory query finished; enabling main UI.");
		}
	};

	/**
	 * Resets the polled flags first so that callers see a purchase in progress; RC_REQUEST comes
	 * back through onActivityResult, which forwards it to mHelper.
	 */
	public void buyRareStone(Products aProduct) {
		setmBuyItemNum(-1);
		setmBuyFlowEnd(false);
		Global.Log( "InAppBilling", "Buy rare stone function called." );

		// チャージ系
			Global.Log( "InAppBilling", "Launching purchase flow for charge item." );
			Global.Log( "InAppBilling", "課金" );
			mHelper.launchPurchaseFlow( this,
					aProduct.Sku(),
					RC_REQUEST,
					mPurchaseFinishedListener );

	}

	// 課金
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		// On failure the end flag is set while mBuyItemNum stays -1, so a polling caller sees the
		// flow end with no item.
		public void onIabPurchaseFinished(IabResult result, Purchase purchase)
		{
			Global.Log("InAppBilling", "Purchase finished: " + result + ", purchase: " + purchase);

			if (result.isFailure()) {
				complain("Error purchasing: " + result);
				setmBuyFlowEnd(true);
				return;
			}

			Global.Log("InAppBilling", "Purchase successful.");

			EasyTracker easyTracker = EasyTracker.getInstance(MainActivity.this);

			Global.Loge("InAppBilling", "ここにきてますか？");
			Global.Loge("InAppBilling", "purchase.getSku():"+purchase.getSku().toString());
			Global.Loge("InAppBilling", "CHARGE_CONTINUE:"+Products.CHARGE_CONTINUE.Sku());

			Products[] checkProducts = {
					Products.CHARGE_CONTINUE,
					Products.CHARGE_LARGO,
					Products.CHARGE_RISARISA,
					Products.CHARGE_MEGA_FLASH_BULD,
					Products.CHARGE_CONTINUE,
					Products.CHARGE_THE_MACHO_BITONGUE,
					Products.CHARGE_FIGHTER,
					Products.CHARGE_MAGE,
					Products.CHARGE_HUNTER,
			};
			// The first matching index becomes mBuySelectItemNum, for example a CHARGE_RISARISA
			// purchase gives 2. With no match nothing is consumed and mBuyFlowEnd stays false.
			for (int i = 0; i < checkProducts.length; i++) {

				if (purchase.getSku().equals(checkProducts[i].Sku())) {
					Global.Log("InAppBilling", "Purchase is " + checkProducts[i].Sku() + ".");
					mHelper.consumeAsync(purchase, mConsumeFinishedListener);
					mBuySelectItemNum = i;
					break;
				}
			}
			String transactionID = purchase.getOrderId();
			// Reports the order to Analytics as a transaction and an item using the fixed 100.0
			// JPY amounts written here, whatever SKU was bought.
			easyTracker.send(
					MapBuilder.createTransaction(
							transactionID, // (String) transaction ID
							"in-app Store", // (String) affiliation (or store name)
							100.0, // (Double) total revenue
							100.0, // (Double) tax
							100.0, // (Double) shipping
							"JPY") // (String) currency code
							.build());

			easyTracker.send(
					MapBuilder.createItem(transactionID,
							purchase.getPackageName(),  // (String) item ID
							purchase.getSku(),  // (String) item name
							"Game expansions",  // (String) item category
							100.0,  // (Double) item price
							1L,  // (Long) item quantity
							"JPY")  // (String) currency code
							.build());
		}
	};

	// Called when consumption is complete
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener()
	{
		// On success publishes mBuySelectItemNum and ends the flow; on failure it only logs,
		// leaving both flags as they were. A consumption started from the inventory query also
		// publishes whatever mBuySelectItemNum currently holds, 0 if no purchase ran yet.
		public void onConsumeFinished(Purchase purchase, IabResult result)
		{
			Global.Log("InAppBilling", "Consumption finished. Purchase: " + purchase + ", result: " + result);

			if (result.isSuccess()) {
				// 消費に成功したので購入した商品を反映する
				Global.Log("InAppBilling", "Consumption successful. Provisioning.");
				setmBuyItemNum(mBuySelectItemNum);
				setmBuyFlowEnd(true);
			} else {
				complain("Error while consuming: " + result);
			}
			Global.Log("InAppBilling", "End consumption flow.");
		}
	};
	/**
	 * The purchase request code; onActivityResult compares against the same value written as a
	 * literal.
	 */
	static final int RC_REQUEST = 10001;

	// ハンドラー作成
	public static final Handler createHandler(Handler.Callback pCallback) {
		// The Handler binds to the calling thread's looper, so this must be called on a thread
		// that has one.
		return new Handler(pCallback);
	}

	public void getAllID()
	{
		// The IMSI is closed to ordinary apps since Android 10, so IMSI stays unset and the
		// ranking server hands out the id on the first post. The country comes from the SIM, or
		// from the locale on a device without one.
		ISO_Country = ((android.telephony.TelephonyManager)getSystemService(TELEPHONY_SERVICE)).getSimCountryIso();
		// A missing or empty SIM country falls back to the default locale's country, for example a
		// Japanese locale gives "JP".
		if (ISO_Country == null || ISO_Country.length() == 0) ISO_Country = java.util.Locale.getDefault().getCountry();
	}

	// IMSIと国コードが取得できているかをチェックする
	public boolean checkAllID()
	{
		boolean result = false;
		// getAllID never assigns IMSI, so this is true only once IMSI holds a value other than
		// null or the text "null" and a country is set.
		if (IMSI != null && !"null".equals(IMSI) && ISO_Country != null) 
		{
			result = true;
		}
		return result;
	}

	// AdMobの設定をする
	private void initAdMob() {

		// ハンドラ設定
		// 広告表示設定
		sAdVisibleHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				boolean visible = msg.getData()
						.getBoolean("AdVisibilityHandler", false);
				if (sAdView != null) {
					sAdView.setVisibility(visible ? View.VISIBLE
							: View.GONE);
					// 広告の高さを更新
					Global.mAdMobSizeH = sAdView.getHeight();
				}
			}
		};
		// 広告表示位置設定
		sAdPosHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				int pos = msg.getData().getInt("AdPosHandler", -ADMOB_HEIGHT);
				if (sAdView != null) {
					mAdMob_lp.y = pos;
					wm.updateViewLayout(sAdView, mAdMob_lp);
				}
			}
		};
		// 広告初期化
		mAdMobView = new AdView(this);
		mAdMobView.setAdUnitId(Global.getPubId());
		mAdMobView.setAdSize(isTabletDevice() ? AdSize.SMART_BANNER : AdSize.BANNER);
		// 広告の高さを取得
		Global.mAdMobSizeH = mAdMobView.getAdSize().getHeightInPixels(this);
		AdRequest.Builder builder = new AdRequest.Builder();
		// 広告取得
		AdRequest adRequest = builder.build();
		// Places the banner at the bottom by offsetting it down from the top: an 800 px screen
		// with a 75 px banner gives y = 725.
		int posY = mDeviceHeight - Global.mAdMobSizeH;
		mAdMobView.loadAd(adRequest);
		sAdView = mAdMobView;

		mAdMob_lp = new WindowManager.LayoutParams();
		// top と center_horizontal を指定しているので、左上から右方向に配置されと思っていたが、中央上に配置されました。
		mAdMob_lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;

		mAdMob_lp.x = 0;
		mAdMob_lp.y = posY;
		mAdMob_lp.height = Global.mAdMobSizeH;
		// タブレット以外は広告のサイズに合わせる
		if( ! isTabletDevice() == true ) {
			mAdMob_lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
			mAdMob_lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		}
		mAdMob_lp.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		// Lets touches outside the banner window pass through to the game window behind it.
		mAdMob_lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

		// ウィンドウマネージャのインスタンス取得
		wm = (WindowManager)getSystemService(WINDOW_SERVICE);
		//レイアウト設定
		wm.addView(mAdMobView, mAdMob_lp);
		// The banner starts hidden until setAdVisibility(true) is called.
		mAdMobView.setVisibility(View.GONE);

	}

	/**
	 * Safe to call from the game thread because the handler runs the visibility change on the UI
	 * thread where it was created.
	 */
	public static void setAdVisibility(boolean visible) {
		if (Global.USE_ADMOB) {
			try {
				Log.d("Ads", "Set Ad visibility -> " + visible);
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putBoolean("AdVisibilityHandler", visible);
				msg.setData(bundle);
				// ハンドルにメッセージを送る（広告表示）
				sAdVisibleHandler.sendMessage(msg);
			} catch (Exception e) {
				Log.e(null, e.getMessage());
				e.printStackTrace();
			}
		}
	}

	// Y位置を設定する
	public static void setAdPos(int posY) {
		if (Global.USE_ADMOB) {
			try {
				// ② ハンドルにメッセージを持たせる。
				Message msg = new Message();
				Bundle bundle = new Bundle();
				bundle.putInt("AdPosHandler", posY);
				msg.setData(bundle);
				// ハンドルにメッセージを送る（位置修正
				sAdPosHandler.sendMessage(msg);
			} catch (Exception e) {
				Log.e(null, e.getMessage());
				e.printStackTrace();
			}
		}
	}

	// デバイス幅の取得
	public final int getDeviceWidth() {
		return mDeviceWidth;
	}

	// デバイス高さの取得
	public final int getDeviceHeight() {
		return mDeviceHeight;
	}

	// ダイアログの設定
	public void initAlertDialog() {
		sDialogHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// ダイアログビルダー
				AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
				// 入力フィールドを生成
				final EditText edit = new EditText(MainActivity.this);
				// The string array needs at least three entries: title, message and the positive
				// button label.
				final String [] str = getResources().getStringArray( R.array.rankingTransmitDialog );
				//12文字以上入力させない
				final InputFilter[] _filter = new InputFilter[] {
						new InputFilter.LengthFilter(12) };
				// タイトル・メッセージ設定
				builder.setTitle(str[0]).setCancelable(false);
				builder.setMessage(str[1]);
				// 人名入力用のテキストタイプ
				edit.setInputType(0x00000061);
				edit.setFilters(_filter);
				// ダイアログに入力フィールド設定
				builder.setView(edit);
				// はいボタン設定
				builder.setPositiveButton(str[2], new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						SpannableStringBuilder sp = (SpannableStringBuilder)edit.getText();
						mNameString = sp.toString();
						mDialogEndSw = true;
					}
				});
				// ダイアログ作成
				builder.create();
				// ダイアログ表示
				builder.show();
			}
		};
	}

	/**
	 * The flag is cleared after the message is queued but before the UI thread shows the dialog,
	 * so a caller polling getDialogEndSw sees false until the button is pressed.
	 */
	public static void setAlertDialog() {
		try {
			// ② ハンドルにメッセージを持たせる。
			Message msg = new Message();
			Bundle bundle = new Bundle();
			msg.setData(bundle);
			// ③ Handlerにメッセージを送る。（ダイアログの表示）
			sDialogHandler.sendMessage(msg);
			mDialogEndSw = false;
		} catch (Exception e) {
			Log.e(null, e.getMessage());
			e.printStackTrace();
		}
	}

	public static boolean getDialogEndSw()
	{
		return mDialogEndSw ;
	}

	public static String getNameString()
	{
		return mNameString ;
	}

	// タブレットかを判別
	public boolean isTabletDevice(){
	    // 特大サイズの画面で、特定の密度の場合のみタブレットとする
	    if (((getApplicationContext().getResources()
	    		.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
	    		== Configuration.SCREENLAYOUT_SIZE_XLARGE) == true) {
	        DisplayMetrics metrics = getApplicationContext().getResources().getDisplayMetrics();
	        if (metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM
	            		|| metrics.densityDpi == DisplayMetrics.DENSITY_HIGH
	            		|| metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM
	            		|| metrics.densityDpi == DisplayMetrics.DENSITY_TV
	            		|| metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
	             return true;
	        }
	    }
	    return false;
	}


	// サウンドクリエイトタスク
	private class SoundCreateTask extends AsyncTask<Context, Integer, Integer> implements DialogInterface.OnCancelListener
	{
		private String TAG = "SoundCreateTask";
		@Override
		protected void onPreExecute()
		{
			// Keeps the game thread paused while sounds load; it resumes only in onPostExecute,
			// not after a cancellation.
			mGameThread.pauseGameThread();
			mSoundCreateState = eTaskState.RUN;
			Log.i(TAG, "onPreExecute()");
		}

		@Override
		protected Integer doInBackground(Context... c)
		{
			Log.i(TAG, "doInBackGround()");
			try
			{
				// A task cancelled before starting skips loading; an interrupt from cancel(true)
				// during the sleep is only logged and the method returns null.
				if (!isCancelled()) {
					Thread.sleep(10);
					SoundManager.createSound(c[0]);
				}
			}
			catch (InterruptedException e)
			{
				Log.e(TAG, "InterruptedException in ---> doInBackground");
			}
			return null;
		}

		protected void onPostExecute(Integer result) 
		{
			// Runs only when the task was not cancelled, so the game thread sees data complete
			// only after a full sound load.
			mGameThread.setDataComplete(true);
			mGameThread.resumeGameThread();
			mSoundCreateState = eTaskState.COMPLETED;
			Log.i(TAG, "onPostExecute()");
		}

		@Override
		protected void onCancelled()
		{
			// Releases whatever sounds were created so the rebuilt task in onResume starts from
			// nothing.
			mSoundCreateState = eTaskState.CANCELLED;
			SoundManager.releaseSound();
			Log.i(TAG, "onCancelExecute()");
			
		}

		@Override
		public void onCancel(DialogInterface arg0) 
		{
			// Lets a dialog's cancel action stop the task, interrupting the background thread.
			cancel(true);
			Log.i(TAG, "onCancel()");
		}	
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		isGooglePlayServicesConnected = true;

		if (Global.AppMode.DEV == Global.APP_MODE) {
			Log.i(getClass().getSimpleName(), "onConnected");

			Toast.makeText(this, "onConnected", Toast.LENGTH_SHORT).show();

			mGoogleApiClient = Global.gameClientHelper.getGoogleApiClient();
			AppStateManager.load(mGoogleApiClient, 0).setResultCallback(new ResultCallback<AppStateManager.StateResult>()
			{
				public void onResult(AppStateManager.StateResult result)
				{
					Toast.makeText(MainActivity.this, "cloud save", Toast.LENGTH_SHORT)
							.show();
					AppStateManager.StateConflictResult confictResult
							= result.getConflictResult();
					AppStateManager.StateLoadedResult loadedResult
							= result.getLoadedResult();
					if (loadedResult != null)
					{
						byte[] datas = loadedResult.getLocalData();
						String str;
						try
						{
							if (datas != null)
								str = new String(datas, "UTF-8");
							else str = "こっち？";
						}
						catch (UnsupportedEncodingException e)
						{
							e.printStackTrace();
							str = "エラーでした";
						}
						Toast.makeText(MainActivity.this, "export:" + str, Toast.LENGTH_SHORT)
								.show();
					}
					else if (confictResult != null)
					{
						processStateConfict(confictResult);
					}
				}

				private void processStateConfict(
						AppStateManager.StateConflictResult result)
				{
					// A conflict is always resolved by keeping the server's copy under the
					// resolved version.
					byte[] serverData = result.getServerData();
					AppStateManager.resolve(mGoogleApiClient, result.getStateKey()
							, result.getResolvedVersion(), serverData);
				}
			});
		}
	}

	@Override
	public void onError(ConnectionResult result) {
		if (Global.AppMode.DEV == Global.APP_MODE) {
			Log.e(getClass().getSimpleName(), "onError");
			Toast.makeText(this, "onError: ErrorCode" + result.getErrorCode(), Toast.LENGTH_SHORT).show();
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key goes to the game thread; returning false leaves the key unconsumed, so the
		// system still applies its default handling.
		mGameThread.onKeyDown(keyCode);

		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent data) {
		Global.Log("InAppBilling", "onActivityResult(" + requestCode + "," + resultCode + "," + data);

		// Pass on the activity result to the helper for handling
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Global.Log("InAppBilling", "onActivityResult handled by IABUtil.");
		}

		Log.i(getClass().getSimpleName(), "onActivityResult: requestCode=" + requestCode +",resultCode=" + resultCode);
		super.onActivityResult(requestCode, resultCode, data);
		// 10001 is RC_REQUEST, so a successful purchase return also starts a games client
		// connection.
		if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {
			// 切り替え後とりあえず接続する
			Global.gameClientHelper.connect();
		}

		// googleplay 接続中なら切断する
		if ( ((requestCode == 10004 ) || (requestCode == 10003))
				&& resultCode == 10001
				&& Global.gameClientHelper.isConnected()) {
			Global.gameClientHelper.disconnect();
		}
	}
}
