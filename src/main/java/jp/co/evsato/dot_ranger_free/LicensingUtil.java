/*
 * Provides the two pieces of license checking: a dialog for the case where the app is not
 * licensed, and a LicenseChecker built from the given context and the key that Global.getBPK
 * returns.
 */
package jp.co.evsato.dot_ranger_free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.android.vending.licensing.LicenseChecker;

/**
 * ライセンスチェック関係
 */
public final class LicensingUtil {

	/**
	 * Only static helpers live here, so the private constructor stops anyone from making an
	 * instance.
	 */
	private LicensingUtil() {

	}

	/**
	 * ライセンスがないときのダイアログ。マーケットのこのアプリのページを開くか、終了するかを選ばせる。
	 * どちらを選んでもアクティビティは終了する。
	 */
	public static AlertDialog createAlertDialog(final Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Application not licensed");
		builder.setMessage("This application is not licensed. Please purchase it from Google Play.");
		// The dialog cannot be cancelled, so the back key cannot close it while the activity stays
		// open; the user has to press one of the two buttons, and both end the activity.
		builder.setCancelable(false);
		builder.setPositiveButton("Buy app", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// activity.finish() runs right after MarketLink.access on the same click, so the
				// game closes after the store page is requested.
				MarketLink.access(MarketLink.SEARCH_FREE_APP_ID);
				activity.finish();
			}
		});
		builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				activity.finish();
			}
		});
		return builder.create();
	}

	/**
	 * ライセンスチェッカー。公開鍵は課金と同じアプリの鍵。
	 */
	public static LicenseChecker createLisenceChecker(Context context) {
		return new LicenseChecker(context, Global.getBPK());
	}
}
