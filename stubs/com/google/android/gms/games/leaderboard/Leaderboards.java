/*
 * Stand-in for Google Play Games' leaderboards API (Games.Leaderboards). Submitted scores go
 * nowhere (nothing reads them back); the leaderboards screen is an Intent for the caller to start.
 */
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class Leaderboards {

	public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
	}

	/** The screen listing every leaderboard. */
	public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
		return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
	}
}
