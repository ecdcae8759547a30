/*
 * Fetches user profiles through JNIProxy.sendSocialAPIRequest, one API id per method, always with
 * the NAMESPACE string and the caller's callback. Every method turns the requested fields into
 * JSON with User.fieldsToJsonArray before sending. Single-user lookups take an OnGetUserComplete,
 * while list lookups take an OnGetUsersComplete, whose success also carries a PagingResult.
 */
package com.ralnevan.android.social.common;

import com.ralnevan.android.Error;
import com.ralnevan.android.JNIProxy;
import com.ralnevan.android.social.PagingResult;
import com.ralnevan.android.social.User;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Profiles of users. A null fields array asks for the default fields (see User.fieldsToJsonArray).
 */
public final class People {

	public static interface OnGetUserComplete {
		void onSuccess(User user);
		void onError(Error error);
	}

	public static interface OnGetUsersComplete {
		void onSuccess(ArrayList<User> users, PagingResult pagingResult);
		void onError(Error error);
	}

	private static final String NAMESPACE = "Social.Common.People";

	public static void getUser(String userId, User.Field[] fields, OnGetUserComplete cb) {
		JNIProxy.sendSocialAPIRequest(NAMESPACE, JNIProxy.SocialAPIs.COMMON_PEOPLE_GET_USER, cb, "user_id", userId, "fields", User.fieldsToJsonArray(fields));
	}

	public static void getCurrentUser(User.Field[] fields, OnGetUserComplete cb) {
		JNIProxy.sendSocialAPIRequest(NAMESPACE, JNIProxy.SocialAPIs.COMMON_PEOPLE_GET_CURRENT_USER, cb, "fields", User.fieldsToJsonArray(fields));
	}

	public static void getUsers(ArrayList<String> userIds, User.Field[] fields, OnGetUsersComplete cb) {
		// The id list goes out as a JSONArray under user_ids, and no paging arguments are sent for
		// this lookup.
		JNIProxy.sendSocialAPIRequest(NAMESPACE, JNIProxy.SocialAPIs.COMMON_PEOPLE_GET_USERS, cb, "user_ids", new JSONArray(userIds), "fields", User.fieldsToJsonArray(fields));
	}

	/**
	 * start and count are sent unchanged as ints; this method does no range checking of its own.
	 */
	public static void getFriends(String userId, User.Field[] fields, int start, int count, OnGetUsersComplete cb) {
		JNIProxy.sendSocialAPIRequest(NAMESPACE, JNIProxy.SocialAPIs.COMMON_PEOPLE_GET_FRIENDS, cb, "user_id", userId, "fields", User.fieldsToJsonArray(fields), "start", start, "count", count);
	}

	/**
	 * Takes the same arguments as getFriends and differs only in the API id it sends.
	 */
	public static void getFriendsWithGame(String userId, User.Field[] fields, int start, int count, OnGetUsersComplete cb) {
		JNIProxy.sendSocialAPIRequest(NAMESPACE, JNIProxy.SocialAPIs.COMMON_PEOPLE_GET_FRIENDS_WITH_GAME, cb, "user_id", userId, "fields", User.fieldsToJsonArray(fields), "start", start, "count", count);
	}
}
