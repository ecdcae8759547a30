/*
 * Pairs a response code with a message that already ends in that code, and counts only code 0 as
 * success.
 */
package jp.co.evsato.dot_ranger_free.util;

/**
 * 課金処理の結果です。response は課金サービスの応答コード（0 = 成功）か、IabHelper 自身の
 * 負のコードです。
 */
public class IabResult {
	private int mResponse;
	private String mMessage;

	public IabResult(int response, String message) {
		mResponse = response;
		// For example, (-1005, "User canceled.") gives "User canceled. (response: -1005)".
		mMessage = message + " (response: " + response + ")";
	}

	public boolean isSuccess() {
		return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	public String toString() {
		return "IabResult: " + mMessage;
	}
}
