/*
 * Stand-in for Google Play services' ConnectionResult: why a GoogleApiClient failed to connect.
 * The GoogleApiClient stand-in always connects, so only a test's own code makes one.
 */
package com.google.android.gms.common;

public class ConnectionResult {
	private final int mErrorCode;

	public ConnectionResult(int errorCode) {
		mErrorCode = errorCode;
	}

	public int getErrorCode() {
		return mErrorCode;
	}
}
