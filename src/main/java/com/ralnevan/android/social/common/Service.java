/*
 * Forwards social UI requests to the native side and builds balance widgets. Each request method
 * first registers its callback with CallbackRegistry. It then sends a JSON message through
 * JNIProxy.sendSocialAPIRequest holding the returned id as request_id, this namespace, the ordinal
 * of a SocialAPIs constant as method, and any arguments. Nothing is returned; an exception while
 * building or sending is logged and swallowed after the callback is already registered.
 * getBalanceButton and getBalanceImage instead work at once, on the top activity and the
 * configured region.
 */
package com.ralnevan.android.social.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;

import com.ralnevan.android.ActivityStack;
import com.ralnevan.android.JNIProxy;
import com.ralnevan.android.ServerConfig;
import com.ralnevan.android.jp.widget.JPBalanceButton;
import com.ralnevan.android.lang.SDKException;
import com.ralnevan.android.social.BalanceButton;
import com.ralnevan.android.utils.CallbackRegistry;
import com.ralnevan.android.utils.MLog;

import java.util.ArrayList;

import org.json.JSONObject;

public final class Service {
	
	/**
	 * Passed by openUserProfile, showBankUi and launchPortalApp.
	 */
	public static interface OnDialogComplete {
	      void onDismiss();
	}
	

	public static interface OnComplete {
	      void onSuccess();
	      void onError(com.ralnevan.android.Error error);
	}

	/**
	 * Passed by openFriendPicker.
	 */
	public static interface OnFriendPickerComplete {
	      void onPicked(ArrayList<String> userIds);
	      void onInviteSent(ArrayList<String> userIds);
	      void onDismiss();

	}
	
	private static final String TAG = "Service";
	/**
	 * Sent unchanged as the namespace of every request built in this class.
	 */
	private static final String NAMESPACE = "Social.Common.Service";
	
	/**
	 * @param unityCallback
	 * @param userId user Id
	 */
	public static void openUserProfile(final String userId, final OnDialogComplete unityCallback) {
		// The id must exist before the message can be built; it goes out as a decimal string, e.g.
		// 5 becomes "5".
		int requestId = CallbackRegistry.getInstance().push(unityCallback);
		
		String userId_ = userId;
		// A null id is sent as an empty user_id rather than left out.
		if ( userId == null ) {
			userId_ = "";
		}
		
		try {
	    	JSONObject json = new JSONObject();
	    	json.put("request_id", Integer.toString(requestId));
	    	json.put("namespace", NAMESPACE);
	    	// ordinal() follows declaration order in SocialAPIs, so reordering that enum changes
	    	// the number sent here and in the other request methods.
	    	json.put("method", JNIProxy.SocialAPIs.COMMON_SERVICE_OPEN_USER_PROFILE.ordinal());
	    	json.put("user_id", userId_);
		    MLog.v(TAG, "sending social api request:" + json.toString());
		    JNIProxy.sendSocialAPIRequest(json.toString());
	    }
	    catch (Exception e) {
	    	MLog.e(TAG, "json serialize error:", e);
	    }
	}
	
	/**
	 * @param unityCallback
	 * @param maxFriendsToSelect Maximum number of friends to select.
	 */
	public static void openFriendPicker(final int maxFriendsToSelect, final OnFriendPickerComplete unityCallback) {
						
		int requestId = CallbackRegistry.getInstance().push(unityCallback);
		
	    try {
	    	JSONObject json = new JSONObject();
	    	json.put("request_id", Integer.toString(requestId));
	    	json.put("namespace", NAMESPACE);
	    	json.put("method", JNIProxy.SocialAPIs.COMMON_SERVICE_OPEN_FRIEND_PICKER.ordinal());
	        // Sent as a JSON number without checks, so zero or negative values pass through.
	        json.put("max_friends", maxFriendsToSelect);
		    MLog.v(TAG, "sending social api request:" + json.toString());
		    JNIProxy.sendSocialAPIRequest(json.toString());
	    }
	    catch (Exception e) {
	    	MLog.e(TAG, "json serialize error:", e);
	    }
	      
	}
	
	/**
	 * 
	 * @param unityCallback
	 */
	public static void showBankUi(final OnDialogComplete unityCallback) {
	    
	    int callbackId = CallbackRegistry.getInstance().push(unityCallback);
	    
	    try {
	    	JSONObject json = new JSONObject();
	    	json.put("request_id", Integer.toString(callbackId));
	    	json.put("namespace", NAMESPACE);
	    	json.put("method", JNIProxy.SocialAPIs.COMMON_SERVICE_SHOW_BANK_UI.ordinal());
		    MLog.v(TAG, "sending social api request:" + json.toString());
		    JNIProxy.sendSocialAPIRequest(json.toString());
	    }
	    catch (Exception e) {
	    	MLog.e(TAG, "json serialize error:", e);
	    }
	    
	  }
	
	  /**
	 * 
	 * @param rect
	 * @return A BalanceButton object, or null if error occurred.
	 */
	public static BalanceButton getBalanceButton(Rect rect) {
		
		// A null rect becomes an empty Rect, all coordinates 0, before initialize sees it.
		if ( rect == null ) {
			rect = new Rect();
		}
		
		BalanceButton retval = null;
		// The button is tied to whichever activity is on top of ActivityStack at call time.
		Context context = ActivityStack.getInstance().peek();
		try {
			// Only the JP region builds a button; any other region leaves retval null, and null is
			// returned. An SDKException from the region lookup or the constructor also gives null
			// after logging.
			switch (ServerConfig.getInstance().getRegion()) {
			case JP:
				retval = new JPBalanceButton(context);
				break;
			}
		} catch (SDKException e) {
			MLog.e(TAG, "getBalanceButton error:", e);
			return null;
		}
		    
	    if ( retval == null ) {
	    	return null;
	    }
	    retval.initialize(rect);
	    
	    return retval;
	}

	/**
	 * 
	 * @param rect
	 * @return A Bitmap object, or null if error occurred.
	 */
	public static Bitmap getBalanceImage(Rect rect) {
		
		// Repeats getBalanceButton's construction; the button only serves to render getImage() and
		// is not kept.
		if ( rect == null ) {
			rect = new Rect();
		}
		
		BalanceButton balanceButton = null;
		Context context = ActivityStack.getInstance().peek();
		try {
			switch (ServerConfig.getInstance().getRegion()) {
			case JP:
				balanceButton = new JPBalanceButton(context);
				break;
			}
		} catch (SDKException e) {
			MLog.e(TAG, "getBalanceButton error:", e);
			return null;
		}
		    
		if ( balanceButton == null ) {
			return null;
		}
		balanceButton.initialize(rect);
	    
	    return balanceButton.getImage();
	}
	
	/**
	 * @param unityCallback
	 */
	public static void launchPortalApp(final OnDialogComplete unityCallback) {
		int requestId = CallbackRegistry.getInstance().push(unityCallback);
		
		try {
	    	JSONObject json = new JSONObject();
	    	json.put("request_id", Integer.toString(requestId));
	    	json.put("namespace", NAMESPACE);
	    	json.put("method", JNIProxy.SocialAPIs.COMMON_SERVICE_LAUNCH_PORTAL_APP.ordinal());
		    MLog.v(TAG, "sending social api request:" + json.toString());
		    JNIProxy.sendSocialAPIRequest(json.toString());
	    }
	    catch (Exception e) {
	    	MLog.e(TAG, "json serialize error:", e);
	    }
	}
}
