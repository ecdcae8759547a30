/*
 * Stand-in for the Play licensing library's LicenseCheckerCallback (old com.android.vending.licensing
 * package): the answer of a licence check.
 */
package com.android.vending.licensing;

public interface LicenseCheckerCallback {

	/** Errors in how the app set up or called the check. The refusing stand-in reports none. */
	public enum ApplicationErrorCode {
	}

	void allow();

	void dontAllow();

	void applicationError(ApplicationErrorCode errorCode);
}
