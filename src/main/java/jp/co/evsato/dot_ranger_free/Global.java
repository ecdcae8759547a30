package jp.co.evsato.dot_ranger_free;

import android.content.Context;
import android.graphics.PointF;
import android.os.Vibrator;

import com.obtarel.googleplay.services.game.helper.GamesClientHelper;

import java.util.Date;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * アプリ全体で共有するハンドル・フラグ・ヘルパー
 * The class is first loaded from MainActivity.onCreate, so nothing here touches mainActivity or
 * Preference while the class initialises.
 */
public class Global {

	// 動作モード
	public enum AppMode {
		DEV,			// 開発用
		RELEASE,		// 製品用
	}

	// 課金アイテム
	public enum Products {
		CHARGE_CONTINUE("charge_continue"),
		CHARGE_LARGO("charge_largo"),
		CHARGE_MEGA_FLASH_BULD("charge_mega_flash_buld"),
		CHARGE_RISARISA("charge_risarisa"),
		CHARGE_THE_MACHO_BITONGUE("charge_the_macho_bitongue"),
		CHARGE_FIGHTER("charge_fighter"),
		CHARGE_MAGE("charge_mage"),
		CHARGE_HUNTER("charge_hunter");

		private final String mSku;

		Products(String sku) {
			mSku = sku;
		}

		/** ストアの商品ID */
		public String Sku() {
			return mSku;
		}
	}

	// モード設定 (DEV にすると課金アイテムの付与やテスト用ウェーブが有効になる)
	public static final AppMode		APP_MODE	= AppMode.RELEASE;
	public static final AppMode		ITO			= AppMode.RELEASE;
	public static final AppMode		OTA			= AppMode.RELEASE;
	public static final AppMode		YAMAKI		= AppMode.RELEASE;
	public static final AppMode		LOG			= AppMode.RELEASE;
	// MainActivity.onStart needs the GameFeat controller made under this flag.
	public static final boolean		USE_ADMOB	= true;

	// ハンドル
	public static MainActivity			mainActivity;
	public static GamesClientHelper		gameClientHelper;
	public static GL10					gl;

	// ゲームモード
	public static int					mDifficulty = 0;
	/**
	 * Not final: this is the free build, and SceneTitle assigns it in DEV mode.
	 */
	public static boolean				mIsFreeVersion = true;
	public static boolean				mIsTrial = false;
	public static boolean				mIsTutorial = false;
	public static boolean				mIsVibrate = true;

	// 画面・入力
	public static int					mOrientation;
	public static float					mScrollSpeed;
	public static Bg					mBg;
	public static int					mOffsetX;
	public static int					mOffsetY;
	public static PointF				mDownPos = new PointF();
	public static PointF				mUpPos = new PointF();
	public static boolean				mIsTouched;

	// 広告
	public static boolean				mIsEnableAdvertising = true;
	public static boolean				mIsEnableAdTimer = true;
	public static int					mAdShowTimer = 0;
	public static int					mAdMobSizeH = 0;

	// 振動時間(ms)
	private static final long			VIBRATE_TIME = 100;

	// 乱数
	public static final Random			rand = new Random();

	/**
	 * min から max までの乱数 (両端を含む)
	 */
	public static int getRandom(int min, int max) {
		// Both ends are included: getRandom(1, 3) gives 1, 2 or 3. A max below min makes nextInt
		// throw.
		return min + rand.nextInt(max - min + 1);
	}

	// ログ出力
	public static void Log(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}

	public static void Logi(String tag, String msg) {
		android.util.Log.i(tag, msg);
	}

	public static void Loge(String tag, String msg) {
		android.util.Log.e(tag, msg);
	}

	/**
	 * 振動 (設定で有効な時のみ)
	 */
	public static void vibrate() {
		// Does nothing while vibration is off in settings or before mainActivity is set.
		if (!mIsVibrate || mainActivity == null) {
			return;
		}
		Vibrator vib = (Vibrator) mainActivity.getSystemService(Context.VIBRATOR_SERVICE);
		// getSystemService can return null, and then the device simply does not vibrate.
		if (vib != null) {
			vib.vibrate(VIBRATE_TIME);
		}
	}

	/**
	 * 広告表示設定の読み込み
	 */
	public static void checkEnableAdvertising() {
		mIsEnableAdvertising = Preference.getAdvertisingEnable();
	}

	/**
	 * 現在の広告表示設定を保存
	 */
	public static void saveAdvertising() {
		// The current time is saved with the setting.
		Preference.prefAdvertisingSave(mIsEnableAdvertising, new Date());
	}

	/**
	 * 広告表示設定を変えて保存
	 */
	public static void saveAdvertising(boolean enable) {
		// Set before saving so the stored value is the new one.
		mIsEnableAdvertising = enable;
		saveAdvertising();
	}

	/**
	 * 課金の公開鍵: no key is made here; the billing stand-in needs none.
	 */
	public static String getBPK() {
		return "";
	}

	/**
	 * 広告ユニットID: no id is made here; the ad stand-in needs none.
	 */
	public static String getPubId() {
		return "";
	}

	/**
	 * ランキングサーバー (host[:port])
	 * Read from the string resource ranking_server; the system property ranking.server overrides
	 * it when set.
	 */
	public static String getIPAddress() {
		String server = System.getProperty("ranking.server");
		// An empty property counts as unset. The fallback needs mainActivity, so this must run
		// after it is set.
		if (server == null || server.length() == 0) {
			server = mainActivity.getResources().getString(R.string.ranking_server);
		}
		return server;
	}
}
