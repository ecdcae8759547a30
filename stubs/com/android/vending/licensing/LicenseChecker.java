/*
 * Stand-in for the Play licensing library's LicenseChecker. The licence server stand-in always
 * refuses: checkAccess answers dontAllow() on the main looper.
 */
package com.android.vending.licensing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LicenseChecker {

	/**
	 * @param encodedPublicKey the app's base64 public key that would verify the server's signed
	 *                         answer; a refusal needs no verifying
	 */
	public LicenseChecker(Context context, String encodedPublicKey) {
	}

	public void checkAccess(final LicenseCheckerCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.dontAllow();
			}
		});
	}
}
