/*
 * Stand-in for the GameFeat ad SDK's GameFeatAppController (icon ads, pop-up ads, offer wall):
 * plain, shows nothing.
 */
package jp.basicinc.gamefeat.android.sdk.controller;

import android.app.Activity;

public class GameFeatAppController {

	public void init(Activity activity) {
	}

	public void setRefreshInterval(int seconds) {
	}

	public void activateGF(Activity activity, boolean isIconAd, boolean isPopupAd, boolean isOfferWall) {
	}

	/** The offer wall. */
	public void show(Activity activity) {
	}

	public void setPopupProbability(int probability) {
	}

	public void showPopupAdDialog(Activity activity) {
	}

	public void startIconAd() {
	}

	public void stopIconAd() {
	}
}
