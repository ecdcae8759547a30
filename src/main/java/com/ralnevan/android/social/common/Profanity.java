/*
 * Sends text to a server-side profanity check through JNIProxy.sendSocialAPIRequest; the
 * callback's onSuccess takes a boolean verdict and onError an Error.
 */
package com.ralnevan.android.social.common;

import com.ralnevan.android.Error;
import com.ralnevan.android.JNIProxy;

public final class Profanity {

	public static interface OnCheckProfanityComplete {
		void onSuccess(boolean profane);
		void onError(Error error);
	}

	private static final String NAMESPACE = "Social.Common.Profanity";

	public static void checkProfanity(String text, OnCheckProfanityComplete cb) {
		JNIProxy.sendSocialAPIRequest(NAMESPACE, JNIProxy.SocialAPIs.COMMON_PROFANITY_CHECK_PROFANITY, cb, "text", text);
	}
}
