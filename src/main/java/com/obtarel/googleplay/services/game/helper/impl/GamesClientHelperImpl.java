/*
 * Wraps a GoogleApiClient built for the Games API and games scope, and exposes achievements,
 * leaderboards and connection control through the GamesClientHelper interface. The helper
 * registers itself as the client's connection callbacks, so a successful connect reaches the
 * listener's onConnected and a failure reaches its onError. Every game call first checks that the
 * client is connected and throws if it is not, so callers must wait for onConnected before
 * unlocking, submitting, loading or opening screens. Screens are started on the UI thread from the
 * activity given at construction.
 */
package com.obtarel.googleplay.services.game.helper.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;
import com.obtarel.googleplay.services.game.helper.GamesClientHelper;
import com.obtarel.googleplay.services.game.helper.GamesClientNotConnectedException;

import java.util.LinkedHashMap;

/**
 * 
 * GoogleApiClient を使った GamesClientHelper の実装です。
 * 生成時は未接続で、connect() を呼ぶまでゲームサービスには接続しません。
 *
 */
public class GamesClientHelperImpl implements GamesClientHelper,
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	// 実績・リーダーボード画面の要求コード。画面から「再接続が必要」が返ると呼び出し元で切断する。
	private static final int RC_ACHIEVEMENTS = 10003;
	/**
	 * Kept distinct from RC_ACHIEVEMENTS so a result returned to the activity can be matched to
	 * the screen that was opened.
	 */
	private static final int RC_LEADERBOARDS = 10004;

	private final Activity mActivity;
	private final GamesClientHelperListener mListener;
	private final GoogleApiClient mGoogleApiClient;

	public GamesClientHelperImpl(Activity activity, GamesClientHelperListener listener) {
		mActivity = activity;
		mListener = listener;
		// The helper is passed twice, as connection callbacks and as failure listener. The client
		// is built once and is final, so every connect and disconnect reuses this same client.
		mGoogleApiClient = new GoogleApiClient.Builder(activity, this, this)
				.addApi(Games.API).addScope(Games.SCOPE_GAMES).build();
	}

	@Override
	public void connect() {
		mGoogleApiClient.connect();
	}

	@Override
	public void disconnect() {
		mGoogleApiClient.disconnect();
	}

	@Override
	public boolean isConnected() {
		return mGoogleApiClient.isConnected();
	}

	@Override
	public boolean isConnecting() {
		return mGoogleApiClient.isConnecting();
	}

	@Override
	public void unlockAchievement(String id) {
		// Throws before the call is made, so nothing is queued while the client is disconnected;
		// the unlock result itself is never observed.
		checkConnected();
		Games.Achievements.unlock(mGoogleApiClient, id);
	}

	@Override
	public void incrementAchievement(String id, int numSteps) {
		checkConnected();
		Games.Achievements.increment(mGoogleApiClient, id, numSteps);
	}

	@Override
	public void submitScore(String leaderboardId, long score) {
		checkConnected();
		Games.Leaderboards.submitScore(mGoogleApiClient, leaderboardId, score);
	}

	@Override
	public void loadAchivements(final OnAchievementLoadedListener listener) {
		checkConnected();
		// The load is asynchronous: this method returns at once and the listener is called later
		// from the result callback.
		Games.Achievements.load(mGoogleApiClient).setResultCallback(
				new ResultCallback<Achievements.LoadAchievementsResult>() {
			@Override
			public void onResult(Achievements.LoadAchievementsResult result) {
				// LinkedHashMap keeps the buffer's order; a repeated id would overwrite the
				// earlier value but keep its first position.
				LinkedHashMap<String, AchievementInfo> achievements = new LinkedHashMap<String, AchievementInfo>();
				AchievementBuffer buffer = result.getAchievements();
				for (int i = 0; i < buffer.getCount(); i++) {
					Achievement ac = buffer.get(i);
					achievements.put(ac.getAchievementId(), new AchievementInfo(ac));
				}
				listener.loadComplete(achievements);
			}
		});
	}

	@Override
	public void openAchievementUI() {
		checkConnected();
		// The intent is fetched on the calling thread, and only starting it is moved to the UI
		// thread.
		startScreen(Games.Achievements.getAchievementsIntent(mGoogleApiClient), RC_ACHIEVEMENTS);
	}

	@Override
	public void openAllLeaderboardsUI() {
		checkConnected();
		startScreen(Games.Leaderboards.getAllLeaderboardsIntent(mGoogleApiClient), RC_LEADERBOARDS);
	}

	@Override
	public GoogleApiClient getGoogleApiClient() {
		// Exposes the shared client so callers can use other Games APIs on the same connection.
		return mGoogleApiClient;
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		mListener.onConnected(connectionHint);
	}

	@Override
	public void onConnectionSuspended(int cause) {
		// 接続は GoogleApiClient が自動的に復旧する
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// No resolution is attempted here; the listener decides what to do with the result.
		mListener.onError(result);
	}

	// ゲームスレッドからも呼ばれるので、画面はUIスレッドで開く
	private void startScreen(final Intent intent, final int requestCode) {
		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				mActivity.startActivityForResult(intent, requestCode);
			}
		});
	}

	private void checkConnected() {
		// The method declares no throws clause, so GamesClientNotConnectedException must be
		// unchecked and propagates to whoever called the game method.
		if (!mGoogleApiClient.isConnected()) {
			throw new GamesClientNotConnectedException();
		}
	}
}
