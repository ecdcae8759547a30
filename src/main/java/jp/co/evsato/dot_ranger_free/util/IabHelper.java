/*
 * Binds to the Play billing service and wraps its calls for one-time ("inapp") items. startSetup
 * must finish first, because the other calls use the mService that is stored on connection.
 * queryInventoryAsync, launchPurchaseFlow and consumeAsync post their work to the main looper.
 * Each sets mAsyncInProgress before posting and clears it before calling its listener. For a
 * purchase, a successful buy intent leaves the request code and listener stored until
 * handleActivityResult receives the matching result, so the activity must forward its results
 * there. Inventory entries and purchase results are built only from data that passes
 * verifyPurchase. dispose unbinds and drops the service and any pending purchase listener.
 */
package jp.co.evsato.dot_ranger_free.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender.SendIntentException;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

/**
 * アプリ内課金（In-app Billing v3）のヘルパーです。
 * Google Play の課金サービスにバインドし、セットアップ・商品情報・所持品の問い合わせ・購入・消費を行います。
 * 非同期の処理はUIスレッドで行い、リスナーもUIスレッドで呼び出します。
 * 購入データは base64 の公開鍵で署名を検証し、検証できないものは購入として扱いません。
 */
public class IabHelper {
	// 課金サービスの応答コード
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	/**
	 * Reported by startSetup when bindService fails, as well as by the service itself.
	 */
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

	// IabHelper 自身の結果コード
	public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
	/**
	 * These codes are negative, so IabResult.isSuccess, which accepts only 0, treats each of them
	 * as a failure.
	 */
	public static final int IABHELPER_BAD_RESPONSE = -1002;
	public static final int IABHELPER_VERIFICATION_FAILED = -1003;
	public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
	public static final int IABHELPER_USER_CANCELLED = -1005;
	public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
	public static final int IABHELPER_NOT_SET_UP = -1007;

	/**
	 * Version 3 is passed as the API level on every service call.
	 */
	private static final int API_VERSION = 3;
	private static final String ITEM_TYPE_INAPP = "inapp";

	private Context mContext;
	private String mSignatureBase64;
	/**
	 * Work posted here runs on the UI thread even when the call comes from the game thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * Null until onServiceConnected, and again after onServiceDisconnected or dispose.
	 */
	private IInAppBillingService mService;
	private ServiceConnection mServiceConn;

	private static final String TAG = "IabHelper";
	private boolean mDebugLog = false;

	// 非同期処理（所持品の問い合わせ・購入・消費）の実行中。ゲームスレッドからも参照される。
	private volatile boolean mAsyncInProgress = false;

	// 購入フロー中の要求コードとリスナー（handleActivityResult で使う）
	private int mRequestCode;
	private OnIabPurchaseFinishedListener mPurchaseListener;

	public interface OnIabSetupFinishedListener {
		public void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		public void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		public void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		public void onConsumeFinished(Purchase purchase, IabResult result);
	}

	/**
	 * @param base64PublicKey 購入データの署名を検証する公開鍵（base64）。空なら署名はどれも検証できない。
	 */
	public IabHelper(Context ctx, String base64PublicKey) {
		// The application context is kept so that bindService and the unbindService in dispose
		// both go through the same context.
		mContext = ctx.getApplicationContext();
		mSignatureBase64 = base64PublicKey;
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	public boolean ismAsyncInProgress() {
		return mAsyncInProgress;
	}

	/**
	 * 課金サービスにバインドし、接続したら課金（v3, inapp）が使えるかを問い合わせてリスナーに返します。
	 */
	public void startSetup(final OnIabSetupFinishedListener listener) {
		logDebug("Starting in-app billing setup.");
		// The setup listener is called from here after the connection is made, or directly below
		// when binding fails, never from both.
		mServiceConn = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				logDebug("Billing service connected.");
				mService = IInAppBillingService.Stub.asInterface(service);
				IabResult result;
				try {
					// Any nonzero code is wrapped as it is, so the listener's result reports
					// isFailure.
					int response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
					result = new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
							? "Setup successful." : "Error checking for billing v3 support.");
				} catch (RemoteException e) {
					result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing.");
				}
				listener.onIabSetupFinished(result);
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				logDebug("Billing service disconnected.");
				mService = null;
			}
		};

		// setPackage makes the intent explicit, so it binds only to the Play Store package's
		// service.
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		// A false return means no service could be bound; the connection is dropped so that
		// dispose does not try to unbind it, and the listener is called at once on the caller's
		// thread.
		if (!mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE)) {
			mServiceConn = null;
			listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
					"Billing service unavailable on device."));
		}
	}

	public void dispose() {
		logDebug("Disposing.");
		// Unbinds only when a bind succeeded. The purchase listener is cleared too, so a late
		// handleActivityResult returns false.
		if (mServiceConn != null) {
			mContext.unbindService(mServiceConn);
		}
		mServiceConn = null;
		mService = null;
		mPurchaseListener = null;
	}

	/**
	 * 指定したSKUの商品情報を同期で問い合わせ、inv に格納します。
	 * @return 課金サービスの応答コード
	 */
	public int querySkuDetails(Inventory inv, ArrayList<String> skuList) throws RemoteException, JSONException {
		// Runs synchronously on the calling thread, and needs setup to have connected first.
		Bundle querySkus = new Bundle();
		querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
		Bundle skuDetails = mService.getSkuDetails(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, querySkus);
		int response = skuDetails.getInt("RESPONSE_CODE");
		if (response != BILLING_RESPONSE_RESULT_OK) {
			logDebug("getSkuDetails() failed: " + response);
			return response;
		}
		// Each entry is parsed separately; a malformed one throws JSONException to the caller, and
		// entries already added stay in inv.
		for (String json : skuDetails.getStringArrayList("DETAILS_LIST")) {
			inv.addSkuDetails(new JSONObject(json));
		}
		return BILLING_RESPONSE_RESULT_OK;
	}

	/**
	 * 所持している購入を問い合わせます。署名を検証できた購入だけが Inventory に入ります。
	 */
	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		// Set before posting, so ismAsyncInProgress already reads true on the calling thread when
		// this returns.
		mAsyncInProgress = true;
		mHandler.post(new Runnable() {
			public void run() {
				Inventory inv = new Inventory();
				IabResult result;
				try {
					Bundle owned = mService.getPurchases(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
					int response = owned.getInt("RESPONSE_CODE");
					if (response != BILLING_RESPONSE_RESULT_OK) {
						result = new IabResult(response, "Error refreshing inventory (querying owned items).");
					} else {
						ArrayList<String> purchaseDataList = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
						ArrayList<String> signatureList = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
						// The two lists are parallel: signature i belongs to purchase data i. A
						// purchase that fails verification is left out, yet the result is still
						// OK.
						for (int i = 0; i < purchaseDataList.size(); i++) {
							if (verifyPurchase(purchaseDataList.get(i), signatureList.get(i))) {
								inv.addPurchase(new Purchase(purchaseDataList.get(i), signatureList.get(i)));
							} else {
								logDebug("Purchase signature verification FAILED: " + purchaseDataList.get(i));
							}
						}
						result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
					}
				} catch (RemoteException e) {
					result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
				} catch (JSONException e) {
					result = new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
				}
				// Cleared before the listener runs, so the listener can start the next async call.
				mAsyncInProgress = false;
				listener.onQueryInventoryFinished(result, inv);
			}
		});
	}

	/**
	 * 購入フローを始めます。ゲームスレッドから呼ばれるので処理はUIスレッドで行います。
	 * 課金サービスの購入画面を開き、結果は handleActivityResult（同じ requestCode）で受け取ります。
	 */
	public void launchPurchaseFlow(final Activity act, final String sku, final int requestCode,
			final OnIabPurchaseFinishedListener listener) {
		mAsyncInProgress = true;
		mHandler.post(new Runnable() {
			public void run() {
				IabResult result;
				try {
					if (mService == null) {
						result = new IabResult(IABHELPER_NOT_SET_UP, "IAB helper is not set up.");
					} else {
						logDebug("Constructing buy intent for " + sku);
						Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, ITEM_TYPE_INAPP);
						int response = buyIntentBundle.getInt("RESPONSE_CODE");
						if (response == BILLING_RESPONSE_RESULT_OK) {
							PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
							// The request code and listener are stored before the purchase screen
							// opens, so handleActivityResult can match its result.
							mRequestCode = requestCode;
							mPurchaseListener = listener;
							act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
							// The flag stays set here; handleActivityResult clears it when the
							// purchase screen returns.
							return;
						}
						result = new IabResult(response, "Unable to buy item");
					}
				} catch (SendIntentException e) {
					result = new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent.");
				} catch (RemoteException e) {
					result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow");
				}
				mAsyncInProgress = false;
				listener.onIabPurchaseFinished(result, null);
			}
		});
	}

	/**
	 * 購入画面の結果を処理します。購入フローの requestCode でなければ何もせず false を返します。
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// A different request code, or no pending flow, returns false so the caller can handle the
		// result itself.
		if (requestCode != mRequestCode || mPurchaseListener == null) {
			return false;
		}
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		// Taking the listener and clearing it first means a second delivery of the same result
		// returns false.
		mPurchaseListener = null;
		mAsyncInProgress = false;

		IabResult result;
		Purchase purchase = null;
		// With no data the code becomes -1002, so even RESULT_OK reaches the "Problem purchasing
		// item" branch. A missing RESPONSE_CODE extra counts as 0.
		int response = (data == null) ? IABHELPER_BAD_RESPONSE : data.getIntExtra("RESPONSE_CODE", BILLING_RESPONSE_RESULT_OK);
		if (resultCode == Activity.RESULT_OK && response == BILLING_RESPONSE_RESULT_OK) {
			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
			String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
			// Missing data or signature extras fail here too, because verifyPurchase rejects empty
			// strings.
			if (!verifyPurchase(purchaseData, dataSignature)) {
				result = new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed: " + purchaseData);
			} else {
				try {
					purchase = new Purchase(purchaseData, dataSignature);
					result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
				} catch (JSONException e) {
					result = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
				}
			}
		} else if (resultCode == Activity.RESULT_OK) {
			result = new IabResult(response, "Problem purchasing item.");
		} else if (resultCode == Activity.RESULT_CANCELED) {
			result = new IabResult(IABHELPER_USER_CANCELLED, "User canceled.");
		} else {
			result = new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response.");
		}
		logDebug("Purchase finished: " + result);
		listener.onIabPurchaseFinished(result, purchase);
		return true;
	}

	/**
	 * 購入を消費します（消費すると同じ商品をまた購入できる）。
	 */
	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		mAsyncInProgress = true;
		mHandler.post(new Runnable() {
			public void run() {
				IabResult result;
				try {
					// The token comes from the purchase JSON, and the service's code is passed
					// through unchanged.
					int response = mService.consumePurchase(API_VERSION, mContext.getPackageName(), purchase.getToken());
					result = new IabResult(response, (response == BILLING_RESPONSE_RESULT_OK ? "Successful consume of sku "
							: "Error consuming sku ") + purchase.getSku());
				} catch (RemoteException e) {
					result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming. " + purchase);
				}
				mAsyncInProgress = false;
				listener.onConsumeFinished(purchase, result);
			}
		});
	}

	// 購入データの署名（SHA1withRSA）を公開鍵で検証する
	private boolean verifyPurchase(String signedData, String signature) {
		// Any empty input, including an empty key, fails before any crypto is tried.
		if (TextUtils.isEmpty(mSignatureBase64) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
			return false;
		}
		try {
			// The key is decoded from base64 as an X.509 public key on every call.
			PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.decode(mSignatureBase64, Base64.DEFAULT)));
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(key);
			// The JSON string's UTF-8 bytes are what the signature is checked against.
			sig.update(signedData.getBytes("UTF-8"));
			return sig.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (Exception e) {
			logDebug("Signature check failed: " + e);
			return false;
		}
	}

	private void logDebug(String msg) {
		if (mDebugLog) {
			Log.d(TAG, msg);
		}
	}
}
