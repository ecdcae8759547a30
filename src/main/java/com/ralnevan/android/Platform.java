/*
 * Holds SDK state for Android in one lazily created instance: activity, app id, device id,
 * carrier, resource ids, listeners and the tick loop. Most actions go to the native layer as a
 * JSON string whose "method" field is an ordinal of JNIProxy.NativeFunctions, passed to
 * JNIProxy.callNative. initialize must run before any listener call, because it creates the
 * listener map. pause and resume toggle a flag that the built-in tick loop checks on every run.
 */
package com.ralnevan.android;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.ralnevan.android.jp.JPPlatform;
import com.ralnevan.android.lang.SDKException;
import com.ralnevan.android.social.common.Service;
import com.ralnevan.android.utils.CallbackRegistry;
import com.ralnevan.android.utils.MLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class Platform {
	static final private String TAG="Platform";
		
	private String mSdkVersion;
	private String mAppId;
	private String mDeviceId;
	private String mCarrier;
	private String mUserId;
	private Activity mActivity;
	private Regional mRegional;

	/**
	 * Maps each added listener to the string the native layer returned when it was registered.
	 * removePlatformListener sends that string back as "pointer". The map is created only in
	 * initialize.
	 */
	HashMap<Ralnevan.PlatformListener,String> mListeners;
	
	private static Platform sInstance = null;
	private int mSplashLayoutId;		
	private int mCloseButtonId;	
	private int mCoinBlueId;			
	private int mCoinWhiteId;			

	
	/**
	 * This starts true, so a tick loop started before the first resume cancels itself on its first
	 * run.
	 */
	boolean mOnPause = true;
	/**
	 * Set by registerTick and never cleared, so every later resume starts a new tick loop.
	 */
	boolean mRequestedRegisterTick = false;
	Handler mTickHandler;

	static public Platform getInstance(){
		if (sInstance == null) {
			sInstance = new Platform();
		}
		return sInstance;
	}

	public interface Regional {
		void launchPortalApp(Service.OnDialogComplete onComplete) throws SDKException;
		void openUserProfile(String userId, Service.OnDialogComplete maybeNull) throws SDKException;
	}

	public void registerResources(int splashLayoutId, int closeButtonId, int coinBlueId, int coinWhiteId) {
		mSplashLayoutId = splashLayoutId;
		mCloseButtonId = closeButtonId;	
		mCoinBlueId = coinBlueId;			
		mCoinWhiteId = coinWhiteId;			
	}
	
	public int getSplashLayoutId() {
		return mSplashLayoutId;
	}
	public int getCloseButtonId() {
		return mCloseButtonId;
	}
	public int getCoinBlueId() {
		return mCoinBlueId;
	}
	public int getCoinWhiteId() {
		return mCoinWhiteId;
	}
	
	public void initialize(Activity activity, String appId, Ralnevan.Region region) {
		mActivity = activity;
		mAppId = appId;
		calcDeviceId(activity);
		calcCarrier(activity);
		mListeners = new HashMap<Ralnevan.PlatformListener,String>();
		// Only JP assigns mRegional; any other region leaves its earlier value, which is null on
		// first use. launchPortalApp and openUserProfile delegate to it.
		switch (region) {
		case JP:	
			mRegional = new JPPlatform();
			break;
		default:
			break;
		}
	}

	//APP-IDを取得
	public String getAppId() {
		return mAppId;
	}
	
	//DeviceIdを取得。アプリ側から呼び出さない
	public String getDeviceId() {
		return mDeviceId;
	}

	//DeviceIdを算出
	public void calcDeviceId(Activity activity) {
		TelephonyManager tMgr = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// Prefers the telephony device id, then the Wi-Fi MAC address, then a fixed constant,
		// which is logged as an error.
		String telephonyId = tMgr.getDeviceId();
		if (telephonyId != null) {
			mDeviceId = telephonyId;
		} else {
			WifiManager wMgr = (WifiManager)activity.getSystemService(Context.WIFI_SERVICE);
			String wifiId = wMgr.getConnectionInfo().getMacAddress();
			if (wifiId != null) {
				mDeviceId = wifiId;
			} else {
				MLog.e(TAG, "device has no Telephony or Wifi id");
				mDeviceId = "DEAD-BEEF";
			}
		}
	}

	//carrierを取得。アプリ側から呼び出さない
	public String getCarrier() {
		return mCarrier;
	}

	//carrierを算出　
	public void calcCarrier(Activity activity) {
		String carrier = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
		// A null or empty operator name is stored as "unknown".
		if (carrier != null && carrier.length() > 0) {
			mCarrier = carrier;
		}
		else {
			mCarrier = "unknown";
		}
	}

	public String getSdkVersion() {
		// Fetched from native once and cached. If the call throws, the field stays null and the
		// next call tries again.
		if (mSdkVersion == null){
			try {
			JSONObject root = new JSONObject();
			root.put("method", JNIProxy.NativeFunctions.GET_SDK_VERSION.ordinal());
			mSdkVersion = JNIProxy.callNative(root.toString());
			} catch (Exception e){
				MLog.e(TAG,"json serialize error:", e);
			}
		}
		return mSdkVersion; 
	}

	public void addPlatformListener(Ralnevan.PlatformListener listener) {
		if (listener == null){
			throw new IllegalArgumentException("listener is null.");
		};
		// The listener goes into CallbackRegistry first, and its slot number is sent to native as
		// request_id.
		int requestId = CallbackRegistry.getInstance().push(listener);
		try {
			JSONObject root = new JSONObject();
			root.put("request_id", Integer.toString(requestId));
			root.put("method",JNIProxy.NativeFunctions.ADD_PLATFORM_LISTENER.ordinal());
			MLog.v(TAG, "calling native function:" + root.toString());
			String ret = JNIProxy.callNative(root.toString());

			// Adding the same listener twice overwrites its stored string, so only the latest one
			// is sent on removal.
			mListeners.put(listener, ret);
		} catch (Exception e) {
			MLog.e(TAG,"json serialize error:" + e.getMessage());
		}
	}

	public void removePlatformListener(Ralnevan.PlatformListener rmList) {
		// A registry slot holding null is pushed on every call. Nothing is sent to native when the
		// listener was never added.
		int requestId = CallbackRegistry.getInstance().push(null);
		try {
			String ptr = mListeners.remove(rmList);
			if (ptr != null) {
				JSONObject root = new JSONObject();
				root.put("request_id", Integer.toString(requestId));
				root.put("method",JNIProxy.NativeFunctions.REMOVE_PLATFORM_LISTENER.ordinal());
				root.put("pointer", ptr);
				MLog.v(TAG, "calling native function:" + root.toString());
				JNIProxy.callNative(root.toString());
			}
		} catch (Exception e) {
			MLog.e(TAG,"json serialize error:" + e.getMessage());
		}
	}
	
	public void onSplashComplete() {
		// Notifies each listener in HashMap iteration order, not in the order the listeners were
		// added.
		Iterator<Ralnevan.PlatformListener> ite = mListeners.keySet().iterator();
		while (ite.hasNext()) {
			ite.next().onSplashComplete();
		}
	}

	// JP or US
	public boolean isJP() {
		boolean ret=false;
		try {
			// Both region checks return false when ServerConfig has not been set, because
			// getInstance then throws and the exception is only printed.
			if(ServerConfig.getInstance().getRegion() == Ralnevan.Region.JP){
				ret=true;
			}
		} catch (SDKException e) {
			e.printStackTrace();
		}
		return ret;
	}

	public boolean isUS() {
		boolean ret=false;
		try {
			if(ServerConfig.getInstance().getRegion() == Ralnevan.Region.US){
				ret=true;
			}
		} catch (SDKException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public void setUserId(String userId) {
		mUserId = userId;
	}
	
	public String getUserId() {
		return mUserId;
	}

	public void startGame() {
		MLog.d(TAG, "startGame() start");
		if (getUserId() == null || getUserId().length() == 0) {
			MLog.e(TAG, "startGame() invalid user_id");
		} else {
			MLog.d(TAG, "startGame() done");
		}
	}

	public void launchPortalApp(Service.OnDialogComplete onComplete) throws SDKException {
		mRegional.launchPortalApp(onComplete);
	}

	public void openUserProfile(String userId, Service.OnDialogComplete onComplete) throws SDKException {
		mRegional.openUserProfile(userId, onComplete);
	}
	
	public void pause(){
		try {
			mOnPause = true;
			JSONObject root = new JSONObject();
			root.put("method", JNIProxy.NativeFunctions.ON_PAUSE.ordinal());
			JNIProxy.callNative(root.toString());
		} catch (Exception e){
			MLog.e(TAG,"json serialize error:", e);
		}
	}
	
	public void resume(){
		try {
			mOnPause = false;
			JSONObject root = new JSONObject();
			root.put("method", JNIProxy.NativeFunctions.ON_RESUME.ordinal());
			JNIProxy.callNative(root.toString());	
			// Restarts the loop only if registerTick was called earlier, since the previous loop
			// cancels itself once it sees mOnPause.
			if (mRequestedRegisterTick) {
				kickBuiltInTick();
			}
		} catch (Exception e){
			MLog.e(TAG,"json serialize error:", e);
		}	
	}
	
	public void stop(){
		try {
			JSONObject root = new JSONObject();
			root.put("method", JNIProxy.NativeFunctions.ON_STOP.ordinal());
			JNIProxy.callNative(root.toString());
		} catch (Exception e){
			MLog.e(TAG,"json serialize error:", e);
		}	
	}
	
	public void restart(){
		try {
			JSONObject root = new JSONObject();
			root.put("method", JNIProxy.NativeFunctions.ON_RESTART.ordinal());
			JNIProxy.callNative(root.toString());
		} catch (Exception e){
			MLog.e(TAG,"json serialize error:", e);
		}	
	}
	
	public void registerTick() {
		mRequestedRegisterTick = true;
		kickBuiltInTick();
	}
	
	private void kickBuiltInTick() {
		MLog.d(TAG, "kicking buit-in tick.");
		// The Handler binds to the calling thread's Looper, so Ralnevan.tick runs on that thread
		// while the Timer thread only posts to it. The caller needs a Looper.
		mTickHandler = new Handler();
		// A non-daemon timer that fires after 1 ms, then every 1000*1/30 = 33 ms in integer math,
		// which is about 30 Hz.
		final Timer timer = new Timer(false);
		timer.scheduleAtFixedRate(new TimerTask(){
			public void run(){
				mTickHandler.post(new Runnable(){
					public void run(){
						// Checked on the handler thread at each run. Cancel plus purge ends this
						// timer for good, so resume has to create a new one.
						if (mOnPause) {
							MLog.d(TAG, "cancel tick because onPause is true");
							timer.cancel();
							timer.purge();
							return;
						}
						Ralnevan.tick();
					}
				});
			}
		},1,1000*1/30); // 33msec -> 30Hz
	}


}
