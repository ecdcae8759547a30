/*
 * Opens store pages: access(id) parses the UriTable entry at id and starts an ACTION_VIEW activity
 * from the main activity; the int constants give table positions 0 through 6.
 */
package jp.co.evsato.dot_ranger_free;

import android.content.Intent;
import android.net.Uri;

public class MarketLink {
	/**
	 * Order must match the index constants below.
	 */
	public static final String[] UriTable = {
		"market://search?q=DotRanger",
		"market://search?q=pub:Example Publisher",
		"market://details?id=jp.co.evsato.DotRanger_freebilling",
		"market://details?id=jp.co.evsato.dot_ranger_free",
		"market://details?id=jp.co.evsato.dotrangerlivewall",
		"market://details?id=jp.co.evsato.dotrangermonsterlivewallpaper",
		"market://details?id=in.andante.MainActivity",
	};
	
	/**
	 * The values follow table order; the constants are not final.
	 */
	public static int SEARCH = 0;
	public static int SEARCH_DEVELOPER = SEARCH + 1;
	public static int SEARCH_PAY_APP_ID = SEARCH_DEVELOPER + 1;
	public static int SEARCH_FREE_APP_ID = SEARCH_PAY_APP_ID + 1;
	public static int SEARCH_RANGER_LIVEWALL_ID = SEARCH_FREE_APP_ID + 1;
	public static int SEARCH_MONSTER_LIVEWALL_ID = SEARCH_RANGER_LIVEWALL_ID + 1;
	public static int SEARCH_FULL_APP_ID = SEARCH_MONSTER_LIVEWALL_ID + 1;
	
	/**
	 * An id outside 0..6 throws ArrayIndexOutOfBoundsException, and startActivity throws
	 * ActivityNotFoundException if no app handles the market URI.
	 */
	public static void access(int id) {
		Uri uri = Uri.parse(UriTable[id]);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		Global.mainActivity.startActivity(intent);//マーケットに移動
	}
}
