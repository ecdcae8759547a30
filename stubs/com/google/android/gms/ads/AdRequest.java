/*
 * Stand-in for AdMob's AdRequest (Google Mobile Ads): a plain ad request.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}

	private AdRequest() {
	}
}
