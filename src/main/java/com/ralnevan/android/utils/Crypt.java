package com.ralnevan.android.utils;

import android.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Crypt {
	private static final String TAG = "Crypt";

	/**
	 * HMAC-SHA1 of the UTF-8 text under the UTF-8 key, Base64 without line breaks, as OAuth 1.0
	 * signs. Returns null when the platform has no HMAC-SHA1.
	 */
	public static String hmacSHA1(String key, String text) {
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
			// The 20-byte digest becomes 28 Base64 characters, with NO_WRAP keeping them on one
			// line.
			return Base64.encodeToString(mac.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			MLog.e(TAG, "hmacSHA1 error:", e);
			return null;
		}
	}
}
