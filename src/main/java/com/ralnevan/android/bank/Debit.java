/*
 * Sends each bank debit step to native code as a social API request in the Bank.Debit namespace,
 * with the caller's callback passed along. Results reach the callbacks as Transaction objects or
 * as an Error. A purchase starts with createTransaction or continueTransaction, whose callback
 * also has onCancel for the dialog. The game then opens the transaction, hands out the items and
 * closes it. cancelTransaction, getTransaction and getPendingTransactions act on transactions by
 * id or list the unfinished one.
 */
package com.ralnevan.android.bank;

import com.ralnevan.android.Error;
import com.ralnevan.android.JNIProxy;
import com.ralnevan.android.utils.MLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paying coins for items. A transaction is created (or continued) with a confirm dialog, then
 * opened and closed by the game once the items are given.
 */
public final class Debit {

	public static interface OnProcessTransactionWithDialogComplete {
		void onSuccess(Transaction transaction);
		void onCancel();
		void onError(Error error);
	}

	public static interface OnProcessTransactionComplete {
		void onSuccess(Transaction transaction);
		void onError(Error error);
	}

	public static class BillingItem {
		private ItemData item;
		private int quantity;

		public BillingItem(ItemData item, int quantity) {
			this.item = item;
			this.quantity = quantity;
		}

		public ItemData getItem() {
			return item;
		}

		public int getQuantity() {
			return quantity;
		}

		/**
		 * Nests the item's own JSON under "item" next to "quantity", the shape
		 * Transaction.createFromJson reads back for each entry of "items".
		 */
		public JSONObject toJson() throws JSONException {
			JSONObject json = new JSONObject();
			json.put("item", item.toJson());
			json.put("quantity", quantity);
			return json;
		}
	}

	/**
	 * A transaction as native code answers it, its fields at the top level; an absent items array
	 * gives no items.
	 */
	public static class Transaction {
		private String id = "";
		private String state = "";
		private String comment = "";
		private ArrayList<BillingItem> items = new ArrayList<BillingItem>();

		public String getId() {
			return id;
		}

		public String getState() {
			return state;
		}

		public String getComment() {
			return comment;
		}

		public ArrayList<BillingItem> getItems() {
			return items;
		}

		public static Transaction createFromJson(JSONObject json) {
			Transaction ret = new Transaction();
			ret.id = json.optString("id");
			ret.state = json.optString("state");
			ret.comment = json.optString("comment");
			JSONArray array = json.optJSONArray("items");
			// The null test sits in the loop condition, so an absent items key, or one that is not
			// an array, leaves the list empty instead of failing.
			for (int i = 0; array != null && i < array.length(); i++) {
				JSONObject entry = array.optJSONObject(i);
				// Each entry's "item" object goes through ItemData.createFromJson, and a missing
				// quantity reads as 0.
				ret.items.add(new BillingItem(ItemData.createFromJson(entry.optJSONObject("item")), entry.optInt("quantity")));
			}
			return ret;
		}
	}

	private static final String TAG = "Debit";
	private static final String NAMESPACE = "Bank.Debit";

	public static void createTransaction(ArrayList<BillingItem> items, String comment, OnProcessTransactionWithDialogComplete cb) {
		JSONArray array = new JSONArray();
		try {
			// If one item's toJson throws, the loop stops there. The items already put stay in the
			// array, and the request below is still sent with that shorter array.
			for (BillingItem item : items) {
				array.put(item.toJson());
			}
		} catch (JSONException e) {
			MLog.e(TAG, "json serialize error:", e);
		}
		// After the callback, keys and values are passed as alternating arguments: here "items"
		// with the array, then "comment" with the text.
		JNIProxy.sendSocialAPIRequest(NAMESPACE, JNIProxy.SocialAPIs.BANK_DEBIT_CREATE_TRANSACTION, cb, "items", array, "comment", comment);
	}

	public static void continueTransaction(String transactionId, OnProcessTransactionWithDialogComplete cb) {
		JNIProxy.sendSocialAPIRequest(NAMESPACE, JNIProxy.SocialAPIs.BANK_DEBIT_CONTINUE_TRANSACTION, cb, "transaction_id", transactionId);
	}

	public static void cancelTransaction(String transactionId, OnProcessTransactionComplete cb) {
		JNIProxy.sendSocialAPIRequest(NAMESPACE, JNIProxy.SocialAPIs.BANK_DEBIT_CANCEL_TRANSACTION, cb, "transaction_id", transactionId);
	}

	public static void getTransaction(String transactionId, OnProcessTransactionComplete cb) {
		JNIProxy.sendSocialAPIRequest(NAMESPACE, JNIProxy.SocialAPIs.BANK_DEBIT_GET_TRANSACTION, cb, "transaction_id", transactionId);
	}

	/**
	 * Answers the oldest transaction that was authorized or opened but not yet closed.
	 */
	public static void getPendingTransactions(OnProcessTransactionComplete cb) {
		JNIProxy.sendSocialAPIRequest(NAMESPACE, JNIProxy.SocialAPIs.BANK_DEBIT_GET_PENDING_TRANSACTIONS, cb);
	}

	public static void openTransaction(String transactionId, OnProcessTransactionComplete cb) {
		JNIProxy.sendSocialAPIRequest(NAMESPACE, JNIProxy.SocialAPIs.BANK_DEBIT_OPEN_TRANSACTION, cb, "transaction_id", transactionId);
	}

	public static void closeTransaction(String transactionId, OnProcessTransactionComplete cb) {
		JNIProxy.sendSocialAPIRequest(NAMESPACE, JNIProxy.SocialAPIs.BANK_DEBIT_CLOSE_TRANSACTION, cb, "transaction_id", transactionId);
	}
}
