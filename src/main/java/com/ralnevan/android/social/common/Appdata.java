/*
 * Wraps three server calls on the logged-in user's application data: read, update and delete. Each
 * method returns nothing and hands NAMESPACE, an API id from JNIProxy.SocialAPIs, the caller's
 * callback and then alternating argument names and values to JNIProxy.sendSocialAPIRequest. Key
 * lists are converted to a JSONArray, and the entry map to a JSONObject, on every call.
 */
package com.ralnevan.android.social.common;

import com.ralnevan.android.Error;
import com.ralnevan.android.JNIProxy;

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

	/**
	 * Sent as the first argument of all three requests in this class.
	 */
	private static final String NAMESPACE = "Social.Common.Appdata";

	public static void getEntries(ArrayList<String> keys, OnGetEntriesComplete cb) {
		JNIProxy.sendSocialAPIRequest(NAMESPACE, JNIProxy.SocialAPIs.COMMON_APPDATA_GET_ENTRIES, cb, "keys", new JSONArray(keys));
	}

	public static void updateEntries(HashMap<String, String> entries, OnUpdateEntriesComplete cb) {
		JNIProxy.sendSocialAPIRequest(NAMESPACE, JNIProxy.SocialAPIs.COMMON_APPDATA_UPDATE_ENTRIES, cb, "entries", new JSONObject(entries));
	}

	public static void deleteEntries(ArrayList<String> keys, OnDeleteEntriesComplete cb) {
		JNIProxy.sendSocialAPIRequest(NAMESPACE, JNIProxy.SocialAPIs.COMMON_APPDATA_DELETE_ENTRIES, cb, "keys", new JSONArray(keys));
	}
}
