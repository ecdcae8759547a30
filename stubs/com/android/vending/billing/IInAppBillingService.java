/*
 * Stand-in for the Play Store's in-app billing service interface (in-app billing v3, reached by
 * binding "com.android.vending.billing.InAppBillingService.BIND"). Only the calls IabHelper makes.
 * The store's side is InAppBillingService in this folder.
 */
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

public interface IInAppBillingService {

	/** 0 = billing supported for this API version and item type. */
	int isBillingSupported(int apiVersion, String packageName, String type) throws RemoteException;

	/** skusBundle holds "ITEM_ID_LIST"; the answer holds "RESPONSE_CODE" and "DETAILS_LIST" (JSON strings). */
	Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) throws RemoteException;

	/** The answer holds "RESPONSE_CODE" and, when it is 0, "BUY_INTENT" (a PendingIntent for the store's buy screen). */
	Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type) throws RemoteException;

	/** The answer holds "RESPONSE_CODE", "INAPP_PURCHASE_DATA_LIST" and "INAPP_DATA_SIGNATURE_LIST" for the owned items. */
	Bundle getPurchases(int apiVersion, String packageName, String type) throws RemoteException;

	/** 0 = consumed; the item is no longer owned. */
	int consumePurchase(int apiVersion, String packageName, String purchaseToken) throws RemoteException;

	public static abstract class Stub {
		/**
		 * The store runs in no other process here, so whatever binder the bind hands back (under
		 * Robolectric none), the service is the store stand-in.
		 */
		public static IInAppBillingService asInterface(IBinder obj) {
			return InAppBillingService.sStore;
		}
	}
}
