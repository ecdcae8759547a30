/*
 * Parses one purchase's JSON once, in the constructor, into id, package, SKU and token. The raw
 * JSON and signature are kept for toString. IabHelper's consumeAsync uses the token.
 */
package jp.co.evsato.dot_ranger_free.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 購入情報１つ分です。課金サービスが返した購入データ（JSON）と署名から作ります。
 */
public class Purchase {
	private String mOrderId;
	private String mPackageName;
	private String mSku;
	private String mToken;
	private String mOriginalJson;
	private String mSignature;

	public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
		mOriginalJson = jsonPurchaseInfo;
		// Malformed JSON throws JSONException, so no Purchase is built. A missing field becomes an
		// empty string through optString.
		JSONObject o = new JSONObject(mOriginalJson);
		mOrderId = o.optString("orderId");
		mPackageName = o.optString("packageName");
		mSku = o.optString("productId");
		mToken = o.optString("purchaseToken");
		mSignature = signature;
	}

	public String getOrderId() {
		return mOrderId;
	}

	public String getPackageName() {
		return mPackageName;
	}

	public String getSku() {
		return mSku;
	}

	// 消費（consumePurchase）に使うトークン
	String getToken() {
		return mToken;
	}

	/**
	 * The text includes the full raw JSON and the signature.
	 */
	public String toString() {
		return "PurchaseInfo:" + mOriginalJson + " signature:" + mSignature;
	}
}
