/*
 * Sends a single blacklist query through JNIProxy.sendSocialAPIRequest, passing the checking
 * user's id and the candidate ids along with the callback.
 */
package com.ralnevan.android.social.common;

import com.ralnevan.android.Error;
import com.ralnevan.android.JNIProxy;
import com.ralnevan.android.social.PagingResult;

import java.util.ArrayList;

import org.json.JSONArray;

public final class Blacklist {

	public static interface OnCheckBlacklistComplete {
		void onSuccess(ArrayList<String> listedUserIds, PagingResult pagingResult);
		void onError(Error error);
	}

	private static final String NAMESPACE = "Social.Common.Blacklist";

	/**
	 * Answers which of the given users userId has blacklisted.
	 */
	public static void checkBlacklist(String userId, ArrayList<String> blacklistUserIds, OnCheckBlacklistComplete cb) {
		// Arguments follow as name/value pairs; the candidate list goes out as a JSONArray under
		// blacklist_user_ids.
		JNIProxy.sendSocialAPIRequest(NAMESPACE, JNIProxy.SocialAPIs.COMMON_BLACKLIST_CHECK_BLACKLIST, cb, "user_id", userId, "blacklist_user_ids", new JSONArray(blacklistUserIds));
	}
}
