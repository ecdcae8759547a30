/*
 * Stand-in for AdMob's AdSize (Google Mobile Ads): a banner size (its height in dp); only
 * its height in the screen's pixels is read.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
	public static final AdSize BANNER = new AdSize(50);
	/**
	 * Always 90 dp here; the real smart banner's height depends on the screen.
	 */
	public static final AdSize SMART_BANNER = new AdSize(90);

	private final int mHeight;

	private AdSize(int height) {
		mHeight = height;
	}

	public int getHeightInPixels(Context context) {
		return (int) (mHeight * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
