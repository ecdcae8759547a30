package com.ralnevan.android.utils;

/**
 * The consumer key pair of the application and the access token pair of the logged-in user,
 * as OAuth signs with them.
 */
public class Credentials {
	private String mConsumerKey;
	private String mConsumerSecret;
	private String mToken;
	private String mTokenSecret;

	/**
	 * The consumer pair is fixed for the object's life; only the token pair can change.
	 */
	public Credentials(String consumerKey, String consumerSecret) {
		mConsumerKey = consumerKey;
		mConsumerSecret = consumerSecret;
	}

	/**
	 * Both stay null until set, and they are always replaced together.
	 */
	public void setToken(String token, String tokenSecret) {
		mToken = token;
		mTokenSecret = tokenSecret;
	}

	public String getConsumerKey() {
		return mConsumerKey;
	}

	public String getConsumerSecret() {
		return mConsumerSecret;
	}

	public String getToken() {
		return mToken;
	}

	public String getTokenSecret() {
		return mTokenSecret;
	}
}
