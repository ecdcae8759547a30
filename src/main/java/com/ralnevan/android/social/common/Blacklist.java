package com.ralnevan.android.social.common;

import com.ralnevan.android.Error;
import com.ralnevan.android.JNIProxy;
import com.ralnevan.android.utils.CallbackRegistry;
import com.ralnevan.android.utils.MLog;
import com.ralnevan.android.social.PagingResult;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Blacklist {

	public static interface OnCheckBlacklistComplete {
		void onSuccess(ArrayList<String> listedUserIds, PagingResult pagingResult);
		void onError(Error error);
	}

	private static final String TAG = "Blacklist";
	private static final String NAMESPACE = "Social.Common.Blacklist";

	/**
	 * Answers which of the given users userId has blacklisted.
	 */
	public static void checkBlacklist(String userId, ArrayList<String> blacklistUserIds, OnCheckBlacklistComplete cb) {
		send(JNIProxy.SocialAPIs.COMMON_BLACKLIST_CHECK_BLACKLIST, cb, "user_id", userId, "blacklist_user_ids", new JSONArray(blacklistUserIds));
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
