package com.obtarel.googleplay.services.game.helper;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.obtarel.googleplay.services.game.helper.impl.OnAchievementLoadedListener;

/**
 * 
 * Google Play ゲームサービス（実績・リーダーボード）を扱うヘルパーです。
 * 接続していないときに実績・リーダーボード系のメソッドを呼び出すと
 * GamesClientNotConnectedException が発生します。
 *
 */
public interface GamesClientHelper {

	/**
	 * 
	 * 接続の結果を受け取るリスナーです。どちらもUIスレッドで呼び出されます。
	 *
	 */
	public interface GamesClientHelperListener {
		/**
		 * 接続できたら呼び出されます。
		 * @param connectionHint 接続時の付加情報（ないときはnull）
		 */
		public void onConnected(Bundle connectionHint);

		/**
		 * 接続に失敗したら呼び出されます。
		 * @param result 失敗の内容
		 */
		public void onError(ConnectionResult result);
	}

	/**
	 * 接続（サインイン）を始めます。結果はリスナーに通知されます。
	 */
	public void connect();

	/**
	 * 切断（サインアウト）します。
	 */
	public void disconnect();

	/**
	 * @return 接続済みならtrue
	 */
	public boolean isConnected();

	/**
	 * @return 接続中（接続を始めてまだ結果が出ていない）ならtrue
	 */
	public boolean isConnecting();

	/**
	 * 実績を解除します。
	 * @param id 実績のID
	 */
	public void unlockAchievement(String id);

	/**
	 * インクリメント系の実績を進めます。
	 * @param id 実績のID
	 * @param numSteps 進める回数
	 */
	public void incrementAchievement(String id, int numSteps);

	/**
	 * リーダーボードにスコアを送信します。
	 * @param leaderboardId リーダーボードのID
	 * @param score スコア
	 */
	public void submitScore(String leaderboardId, long score);

	/**
	 * ユーザの実績をロードします。ロードし終えたらUIスレッドでリスナーが呼び出されます。
	 * @param listener 実績IDをキーにした実績情報を受け取るリスナー
	 */
	public void loadAchivements(OnAchievementLoadedListener listener);

	/**
	 * 実績の画面を開きます。
	 */
	public void openAchievementUI();

	/**
	 * 全リーダーボードの画面を開きます。
	 */
	public void openAllLeaderboardsUI();

	/**
	 * @return 接続に使っているクライアント
	 */
	public GoogleApiClient getGoogleApiClient();
}
