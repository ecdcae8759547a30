/*
 * Stand-in for the Play Store's in-app billing service (the store's side of in-app billing v3).
 * It answers unpaid: billing is supported, nothing is owned, every asked SKU has details, and a
 * buy request ends unpaid at once (USER_CANCELED, no buy screen). Only a test's own setPaid(true)
 * makes it hand out a buy screen that answers paid; the store signs nothing, so the app's
 * signature check still decides.
 */
package com.android.vending.billing;

import android.app.ActivityThread;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class InAppBillingService implements IInAppBillingService {

	private static final int RESULT_OK = 0;
	private static final int RESULT_USER_CANCELED = 1;
	private static final int RESULT_BILLING_UNAVAILABLE = 3;
	private static final int RESULT_ITEM_NOT_OWNED = 8;

	static final IInAppBillingService sStore = new InAppBillingService();

	// false: every buy request ends unpaid. Only a test's own call sets it.
	private static volatile boolean sPaid = false;

	// Owned items: purchase token -> purchase data (JSON)
	private static final Map<String, String> sOwned = new LinkedHashMap<String, String>();
	private static int sOrderNo = 0;

	/** For tests only: true makes the next buy screens answer paid. */
	public static void setPaid(boolean paid) {
		sPaid = paid;
	}

	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type) {
		return (apiVersion >= 3 && "inapp".equals(type)) ? RESULT_OK : RESULT_BILLING_UNAVAILABLE;
	}

	@Override
	public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
		ArrayList<String> details = new ArrayList<String>();
		for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
			details.add("{\"productId\":" + JSONObject.quote(sku) + ",\"type\":" + JSONObject.quote(type) + "}");
		}
		Bundle b = new Bundle();
		b.putInt("RESPONSE_CODE", RESULT_OK);
		b.putStringArrayList("DETAILS_LIST", details);
		return b;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type) {
		Bundle b = new Bundle();
		if (!sPaid) {
			b.putInt("RESPONSE_CODE", RESULT_USER_CANCELED);
			return b;
		}
		sOrderNo++;
		String token = "token." + sOrderNo;
		String data = "{\"orderId\":\"order." + sOrderNo + "\",\"packageName\":" + JSONObject.quote(packageName)
				+ ",\"productId\":" + JSONObject.quote(sku) + ",\"purchaseTime\":" + System.currentTimeMillis()
				+ ",\"purchaseState\":0,\"purchaseToken\":\"" + token + "\"}";
		sOwned.put(token, data);
		// The buy screen; its extras are what it hands back as the result data once paid.
		Intent screen = new Intent("com.android.vending.billing.PURCHASE");
		screen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		screen.putExtra("RESPONSE_CODE", RESULT_OK);
		screen.putExtra("INAPP_PURCHASE_DATA", data);
		screen.putExtra("INAPP_DATA_SIGNATURE", "");
		b.putInt("RESPONSE_CODE", RESULT_OK);
		b.putParcelable("BUY_INTENT", PendingIntent.getActivity(ActivityThread.currentApplication(),
				sOrderNo, screen, PendingIntent.FLAG_IMMUTABLE));
		return b;
	}

	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type) {
		ArrayList<String> signatures = new ArrayList<String>();
		for (int i = 0; i < sOwned.size(); i++) {
			signatures.add("");
		}
		Bundle b = new Bundle();
		b.putInt("RESPONSE_CODE", RESULT_OK);
		b.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(sOwned.values()));
		b.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
		return b;
	}

	@Override
	public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		return sOwned.remove(purchaseToken) != null ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
	}
}
