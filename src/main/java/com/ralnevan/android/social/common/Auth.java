package com.ralnevan.android.social.common;

import com.ralnevan.android.Error;
import com.ralnevan.android.JNIProxy;

public final class Auth {

	/**
	 * Under OAuth 1.0 the verifier, together with the request token, is exchanged for an access
	 * token.
	 */
	public static interface OnAuthorizeTokenComplete {
		void onSuccess(String verifier);
		void onError(Error error);
	}

	private static final String NAMESPACE = "Social.Common.Auth";

	/**
	 * Asks the user to authorize an OAuth request token; the verifier comes back on success.
	 */
	public static void authorizeToken(String token, OnAuthorizeTokenComplete cb) {
		JNIProxy.sendSocialAPIRequest(NAMESPACE, JNIProxy.SocialAPIs.COMMON_AUTH_AUTHORIZE_TOKEN, cb, "token", token);
	}
}
