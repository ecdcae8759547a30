/*
 * Opens a web address by starting an ACTION_VIEW intent from Global.mainActivity. The class has a
 * private constructor and is used only through its static method and URL constants.
 */
package jp.co.evsato.dot_ranger_free;

import android.content.Intent;
import android.net.Uri;

public final class BrowseUtil {
	private static final String TAG = BrowseUtil.class.getSimpleName();
	
	public static final String URL_DOT_RANGER_HOMEPAGE = "http://game-homepage.example/";
	public static final String URL_DOT_RANGER_FANPAGE = "http://www.facebook.com/ExampleGamePage";
	public static final String URL_JAM_FANPAGE = "http://www.facebook.com/ExampleStudioPage";
	
	private BrowseUtil() {

	}
	
	public static void openUrl(final String url) {
		final Uri uri = Uri.parse(url);
		final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		Global.mainActivity.startActivity(intent);
	}
}
