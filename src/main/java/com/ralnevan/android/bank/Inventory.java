/*
 * Looks up one bank item by id. getItem sends a Bank.Inventory social API request carrying
 * "item_id" to native code, and the callback receives either the ItemData or an Error.
 */
package com.ralnevan.android.bank;

import com.ralnevan.android.Error;
import com.ralnevan.android.JNIProxy;

public final class Inventory {

	public static interface OnGetItemComplete {
		void onSuccess(ItemData item);
		void onError(Error error);
	}

	private static final String NAMESPACE = "Bank.Inventory";

	public static void getItem(String itemId, OnGetItemComplete cb) {
		JNIProxy.sendSocialAPIRequest(NAMESPACE, JNIProxy.SocialAPIs.BANK_INVENTORY_GET_ITEM, cb, "item_id", itemId);
	}
}
