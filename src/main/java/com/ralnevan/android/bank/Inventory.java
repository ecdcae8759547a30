package com.ralnevan.android.bank;

import com.ralnevan.android.Error;
import com.ralnevan.android.JNIProxy;
import com.ralnevan.android.utils.CallbackRegistry;
import com.ralnevan.android.utils.MLog;

import org.json.JSONObject;

public final class Inventory {

	public static interface OnGetItemComplete {
		void onSuccess(ItemData item);
		void onError(Error error);
	}

	private static final String TAG = "Inventory";
	private static final String NAMESPACE = "Bank.Inventory";

	public static void getItem(String itemId, OnGetItemComplete cb) {
		send(JNIProxy.SocialAPIs.BANK_INVENTORY_GET_ITEM, cb, "item_id", itemId);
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
