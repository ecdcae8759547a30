/*
 * Keeps SKU details and verified purchases in two maps keyed by product id. IabHelper fills them
 * through the package-private adders, and callers read purchases back by SKU.
 */
package jp.co.evsato.dot_ranger_free.util;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品情報（SKU詳細）と所持している購入情報をSKUごとに保持します。
 */
public class Inventory {
	private Map<String, JSONObject> mSkuMap = new HashMap<String, JSONObject>();
	private Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

	public Inventory() {
	}

	public boolean hasPurchase(String sku) {
		return mPurchaseMap.containsKey(sku);
	}

	public Purchase getPurchase(String sku) {
		return mPurchaseMap.get(sku);
	}

	void addSkuDetails(JSONObject details) {
		// A missing productId gives an empty key, and a later entry with the same id replaces the
		// earlier one.
		mSkuMap.put(details.optString("productId"), details);
	}

	void addPurchase(Purchase p) {
		mPurchaseMap.put(p.getSku(), p);
	}
}
