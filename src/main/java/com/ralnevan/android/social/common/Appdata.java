package com.ralnevan.android.social.common;

import com.ralnevan.android.Error;
import com.ralnevan.android.JNIProxy;
import com.ralnevan.android.utils.CallbackRegistry;
import com.ralnevan.android.utils.MLog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Key/value strings the application keeps on the server for the logged-in user.
 */
public final class Appdata {

	public static interface OnGetEntriesComplete {
		void onSuccess(HashMap<String, String> entries);
		void onError(Error error);
	}

	public static interface OnUpdateEntriesComplete {
		void onSuccess(ArrayList<String> keys);
		void onError(Error error);
	}

	public static interface OnDeleteEntriesComplete {
		void onSuccess(ArrayList<String> keys);
		void onError(Error error);
	}

	private static final String TAG = "Appdata";
	private static final String NAMESPACE = "Social.Common.Appdata";

	public static void getEntries(ArrayList<String> keys, OnGetEntriesComplete cb) {
		send(JNIProxy.SocialAPIs.COMMON_APPDATA_GET_ENTRIES, cb, "keys", new JSONArray(keys));
	}

	public static void updateEntries(HashMap<String, String> entries, OnUpdateEntriesComplete cb) {
		send(JNIProxy.SocialAPIs.COMMON_APPDATA_UPDATE_ENTRIES, cb, "entries", new JSONObject(entries));
	}

	public static void deleteEntries(ArrayList<String> keys, OnDeleteEntriesComplete cb) {
		send(JNIProxy.SocialAPIs.COMMON_APPDATA_DELETE_ENTRIES, cb, "keys", new JSONArray(keys));
	}

	/**
	 * Registers cb under a new request id and sends the request with the given key/value pairs;
	 * the answer comes back through JNIProxy.onCompleteSocialAPIRequest.
	 */
	private static void send(JNIProxy.SocialAPIs method, Object cb, Object... params) {
		int requestId = CallbackRegistry.getInstance().push(cb);
		try {
			JSONObject json = new JSONObject();
			json.put("request_id", Integer.toString(requestId));
			json.put("namespace", NAMESPACE);
			json.put("method", method.ordinal());
			for (int i = 0; i + 1 < params.length; i += 2) {
				json.put((String)params[i], params[i + 1]);
			}
			MLog.v(TAG, "sending social api request:" + json.toString());
			JNIProxy.sendSocialAPIRequest(json.toString());
		} catch (Exception e) {
			MLog.e(TAG, "json serialize error:", e);
		}
	}
}
