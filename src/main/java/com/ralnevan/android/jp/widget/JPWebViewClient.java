package com.ralnevan.android.jp.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralnevan.android.ActivityStack;
import com.ralnevan.android.ServerConfig;
import com.ralnevan.android.lang.SDKException;
import com.ralnevan.android.utils.MLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Subclasses implement the six command handlers. The spinner and alert dialogs use the activity on
 * top of ActivityStack at the time they are built as their context.
 */
public abstract class JPWebViewClient extends WebViewClient {

    private static final String TAG = "JPWebViewClient";
    static final String URL_COMMAND = "ngcore://";
    private static String CONNECTION_ALERT_DIALOG_TITLE = "サーバー接続エラー";
    private static String CONNECTION_ALERT_DIALOG_MESSAGE =
        "インターネット接続を確認してください。" +
            "インターネット接続が有効な場合、時間をおいてからお試しください。";

    /**
     * Delay in milliseconds for the timer armed after a page finishes while a command is awaited.
     * It only takes effect while mTimeout is above zero.
     */
    public static final int NGCOMMAND_TIMEOUT = 3000;
    public static final int CONNECTION_TIMEOUT = 10000;

    private WebView mWebView;
    private JSONObject mOnAuthChallengeCallback = null;
    /**
     * Bare host name; the subdomain prefixes are checked against it in shouldOverrideUrlLoading,
     * and "sp." is prepended for the out page.
     */
    private final String mBaseHost;
    private ProgressDialog mProgress;
    private String mUserAgent;
    /**
     * Only gates showing the spinner; every reset path dismisses it regardless of this flag.
     */
    private boolean mProgressVisible;

    /**
     * Page-load timeout in milliseconds; zero or less disables every timer. It is reset to 0 after
     * a timeout, error, pause or failed load, so it must be set again before the next page.
     */
    private int mTimeout = 0;
    private TimeoutHandler mTimeoutHandler = null;
    /**
     * Both fields are read and replaced only under this object's monitor. The timer's identity
     * lets a task that has been replaced detect this and do nothing.
     */
    Handler mTimeoutTimerHandler = null;
    Timer mTimeoutTimer = null;

    private boolean mWaitingForNgCommand = false;

    /**
     * Reads the web host, builds a non-cancelable spinner, and registers JSInterface under the
     * name "jsi". The user agent is read here only to be logged.
     */
    public JPWebViewClient(WebView webView) throws SDKException {
        this.mWebView = webView;
        mBaseHost = ServerConfig.getInstance().getWebHost();

        mUserAgent = mWebView.getSettings().getUserAgentString();
        MLog.v(TAG, "mUserAgent=" + mUserAgent);

        Activity activity = ActivityStack.getInstance().peek();
        mProgress = new ProgressDialog(activity);
        mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgress.setMessage("読み込み中\nしばらくお待ちください");
        mProgress.setCancelable(false);
        mProgressVisible = true;
        mWebView.addJavascriptInterface(new JSInterface(), "jsi");
        mTimeout = 0;
    }

    public class JSInterface {
        public void log (String text) {
            MLog.v(TAG, "JSLog "+text);
        }
    }

    /**
     * Uses credentials already stored in the WebView for this host and realm, with cred[0] as the
     * user name and cred[1] as the password. Without them, the request is cancelled, and host and
     * realm are recorded in the callback object if one is set.
     */
    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        MLog.v(TAG, "onReceivedHttpAuthRequest:" + host + ":" + realm);
        String[] cred = view.getHttpAuthUsernamePassword(host, realm);
        if (cred == null) {
            MLog.i(TAG, "Http Auth is required");
            if (mOnAuthChallengeCallback != null) {
                try {
                    mOnAuthChallengeCallback.put("host", host);
                    mOnAuthChallengeCallback.put("realm", realm);
                } catch (Exception e) {
                    MLog.e(TAG, e.getMessage(), e);
                }
            }
            handler.cancel();
        } else {
            handler.proceed(cred[0], cred[1]);
        }
    }
        
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        MLog.v(TAG, "webView.loadUrl=" + url);
        CookieManager cookieManager = CookieManager.getInstance();

        MLog.v(TAG, "CookieManager.getCookie(baseUrl + \"/\")=" + cookieManager.getCookie(mBaseHost + "/"));
        MLog.v(TAG, "CookieManager.hasCookies()=" + cookieManager.hasCookies());
        
        /*
         * overrideUrlLoading
         *   return true のときは URL を処理するのをやめる
         *   return false のときは URL を処理する
         */
        if (url != null && url.startsWith(URL_COMMAND)) {
            // An SDKException from a handler is only printed, and the URL is still consumed.
            try {
                handleNgcoreCommand(url);
            } catch (SDKException e) {
                e.printStackTrace();
            }
            MLog.v(TAG, "shouldOverrideUrlLoading return true `" + url);
            return true;
        } else {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            // Only the base host and its "ssl.", "sp." and "ssl.sp." subdomains load inside this
            // view; any other host is sent through the sp host's /_sdk_out page. uri.getHost() is
            // null for URLs with no host, and such a URL is sent the same way.
            if (host != null && (host.equals("" + mBaseHost)
                || host.equals("ssl." + mBaseHost)
                || host.equals("sp." + mBaseHost)
                || host.equals("ssl.sp." + mBaseHost)))
            {
                MLog.v(TAG, "shouldOverrideUrlLoading return false" + url);
                return false;
            } else {
                String sp_path = "";
                try {
                    // URL-encoding turns characters such as ':', '/', '&' and '?' into %XX
                    // escapes, so the whole target URL travels as the single url parameter.
                    sp_path = "/_sdk_out?url=" + URLEncoder.encode(url, "UTF-8");
                    // Goes through the wrapper, so a failure resets state and shows the alert;
                    // returning true drops the original navigation.
                    loadUrl("http://sp."+mBaseHost + sp_path);
                    return true;
                } catch (UnsupportedEncodingException e) {}
                MLog.v(TAG, "shouldOverrideUrlLoading return false" + url);
                return false;
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        MLog.v(TAG, "onPageStarted=" + url);
        // Stops any earlier timer; a new one is scheduled only if mTimeout is above zero.
        kickTimeoutTimer(mTimeout);
        showProgressDialog(); // proress bar
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Flushes cookies set during this load to persistent storage.
        CookieSyncManager.getInstance().sync();
        MLog.v(TAG, "onPageFinished.url=" + url);
        disableProgressDialog();
        stopTimeoutTimer();
        // The flag is cleared right after arming, so a later page finish does not re-arm the
        // command timer.
        if (this.isWaitingForNgCommand()) {
            kickTimeoutTimer(NGCOMMAND_TIMEOUT);
            this.setWaitingForNgCommand(false);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        MLog.e(TAG, "onReceivedError"+errorCode+":"+description+":"+failingUrl);
        disableProgressDialog();
        stopTimeoutTimer();
        // With the timeout at 0, later pages load without a timer until setTimeout is called
        // again.
        this.setTimeout(0);
        this.setWaitingForNgCommand(false);
    }

    /**
     * true: 出す。false: 出さない
     */
    public void toggleProgressDialog(boolean visible) {
        MLog.v(TAG, "showProgressDialog()");
        // Affects only later show calls; a spinner already on screen stays until it is dismissed.
        mProgressVisible = visible;
    }
    
    void showProgressDialog() {
        MLog.v(TAG, "showProgressDialog()");
        if (mProgressVisible) {
            mProgress.show();
        }
    }
    
    void disableProgressDialog() {
        MLog.v(TAG, "disableProgressDialog()");
        mProgress.dismiss();

    }

    void showConnectionAlertDialog() {
        this.showConnectionAlertDialog(null, null);
    }

    /**
     * A non-null msg is appended on a new line after the default text. onTimeout runs only when OK
     * is pressed, not when the alert appears.
     */
    void showConnectionAlertDialog(String msg, TimeoutHandler onTimeout) {
        String message = CONNECTION_ALERT_DIALOG_MESSAGE;
        if (msg != null) {
            message += "\n" + msg;
        }
        final TimeoutHandler timeout = onTimeout;
        
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (timeout != null)
                        timeout.onTimeout();
                }
            };
        
        new AlertDialog.Builder(ActivityStack.getInstance().peek())
            .setTitle(CONNECTION_ALERT_DIALOG_TITLE)
            .setMessage(message)
            .setPositiveButton("OK", dialogClickListener).show();
    }

    /**
     * Read in onPageStarted, so it has to be set before the load begins.
     */
    public void setTimeout(int timeout) {
        mTimeout = timeout;
    }

    public void setTimeoutHandler(TimeoutHandler timeoutHandler) {
        mTimeoutHandler = timeoutHandler;
    }

    /**
     * WebView の loadURL をエラー時にも正常系で扱えるようにラップ
     * @param url
     */
    public void loadUrl(String url) {
        try {
            MLog.v(TAG, "loadUrl.url=" + url);
            mWebView.loadUrl(url);
        } catch (Exception e) {
            // Any exception thrown synchronously by the WebView gets the same reset as
            // onReceivedError, plus an alert with no handler.
            MLog.e(TAG, "loadUrl Error", e);
            disableProgressDialog();
            stopTimeoutTimer();
            this.setTimeout(0);
            this.setWaitingForNgCommand(false);
            showConnectionAlertDialog();
        }
    }

    /**
     * Cancels any pending timer, so no alert fires while paused.
     */
    public void onPause() {
        disableProgressDialog();
        stopTimeoutTimer();
        this.setTimeout(0);
        this.setWaitingForNgCommand(false);
    }

    /**
     * Synchronized with stopTimeoutTimer and with the task's identity check, so the start, stop
     * and fire steps cannot interleave.
     */
    private synchronized void kickTimeoutTimer(int duration) {
        MLog.d(TAG, "kick Webview timeout:" + duration + "msec");
        
        // Log stack
        Throwable t = new Throwable();
        for (java.lang.StackTraceElement ste: t.getStackTrace()) {
            MLog.v(TAG, "at " + ste.getClassName() + "." + ste.getMethodName() + "(" + ste.getFileName() + ":" + ste.getLineNumber() + ")");
        }

        // Only one timer is ever pending; a new kick replaces the old timer.
        if (mTimeoutTimer != null) {
            this.stopTimeoutTimer();
        }
        // The test uses mTimeout, not duration. For example, with mTimeout 0 a call with 3000
        // schedules nothing.
        if (mTimeout > 0) {
            // The Handler binds to the calling thread's looper, so the timeout work runs on the
            // thread that kicked the timer, as WebView methods and dialogs require.
            mTimeoutTimerHandler = new Handler();
            final Timer timer = new Timer(false);
            mTimeoutTimer = timer;
            mTimeoutTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        synchronized (JPWebViewClient.this) {
                            // If stopTimeoutTimer or a newer kick has replaced this timer, the
                            // task exits before it can touch the nulled handler.
                            if (mTimeoutTimer != timer) {
                                return;
                            }
                            mTimeoutTimerHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        MLog.d(TAG, "Checking webview timeout.");
                                        MLog.w(TAG, "Webview timeout:" + mWebView.getUrl());
                                        mWebView.stopLoading();
                                        showConnectionAlertDialog(null, mTimeoutHandler);
                                        // Clears the timer, the timeout and the flag, so the next
                                        // page starts without a timer.
                                        JPWebViewClient.this.stopTimeoutTimer();
                                        JPWebViewClient.this.setTimeout(0);
                                        JPWebViewClient.this.setWaitingForNgCommand(false);
                                    }
                                });
                        }
                    }
                }, duration);
        }
    }
    
    /**
     * 連続タイマーの危険回避用の stop。
     */
    private synchronized void stopTimeoutTimer() {
        if (mTimeoutTimer != null) {
            // cancel stops the timer thread after any task that is running, and purge removes the
            // cancelled tasks from its queue.
            mTimeoutTimer.cancel();
            mTimeoutTimer.purge();
            // The handler reference is cleared as well; a TimerTask that is already running sees
            // that its timer is no longer current and posts nothing.
            mTimeoutTimerHandler = null;
            mTimeoutTimer = null;
        }
    }

    public void setWaitingForNgCommand(boolean waiting) {
        mWaitingForNgCommand = waiting;
    }

    public boolean isWaitingForNgCommand() {
        return mWaitingForNgCommand;
    }

    void handleNgcoreCommand(String command)  throws SDKException{
        handleNgcoreCommand(command, null);
    }

    protected void handleNgcoreCommand(String command, Bundle extra)  throws SDKException{
        MLog.v(TAG, "handleNgcoreCommand command=" + command);
        this.stopTimeoutTimer();
        this.setWaitingForNgCommand(false);

        if (command.startsWith(URL_COMMAND + "/session_callback")) {
            handleSessionResponse(command);
        } else if (command.startsWith(URL_COMMAND + "/oauth_callback")) {
            handleTokenUpdateResponse(command);
        } else if (command.startsWith(URL_COMMAND + "/login_session")) {
            handleSsoLoginResponse(command);
        } else if (command.startsWith(URL_COMMAND + "/login_cancel")) {
            handleLoginCancelResponse(command);
        } else if (command.startsWith(URL_COMMAND + "/out")) {
            handleOutgoingResponse(command);
        } else if (command.startsWith(URL_COMMAND + "/can_launch")) {
            handleLaunchingResponse(command);
        } else if (command.startsWith(URL_COMMAND + "/open_with_new_view")) {
            // The target comes from the fragment, for example "#url=https%3A%2F%2F..." decoded. It
            // loads in this same view, and only an http or https URL is loaded.
            Uri uri = Uri.parse(command);
            String encodedFragment = uri.getEncodedFragment();
            final HashMap<String, String> params = parseFragment(encodedFragment);
            String url = params.get("url");
            if (url != null && isHttpUrl(url)) {
                loadUrl(url);
            }
        }
    }

    /**
     * The URL is trimmed and its scheme compared case-insensitively. "HTTPS:" passes, while other
     * schemes such as "javascript:" and relative URLs with no scheme return false.
     */
    private static boolean isHttpUrl(String url) {
        String scheme = Uri.parse(url.trim()).getScheme();
        return scheme != null
            && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"));
    }

    /**
     * Splits on '&' and then '=', and decodes only after splitting, so encoded '&' and '=' inside
     * values survive. A piece that does not split into exactly two parts is dropped, and a
     * repeated key keeps its last value. For example, "a=1&b&c=x=y&k=" yields only a→1, because
     * String.split drops the trailing empty value of "k=".
     */
    protected HashMap<String,String> parseFragment(String encodedFragment) {
        final HashMap<String, String> hash = new HashMap<String, String>();
        final String[] pairString = encodedFragment.split("&");
        for (String pairStr: pairString) {
            final String[] pair;
            pair = pairStr.split("=");
            if (pair.length == 2) {
                hash.put(Uri.decode(pair[0]), Uri.decode(pair[1]));
            }
        }
        return hash;
    }

    /**
     * Each handler receives the full command URL. Its SDKException reaches
     * shouldOverrideUrlLoading, which only prints it.
     */
    protected abstract void handleSessionResponse(String command) throws SDKException;
    protected abstract void handleTokenUpdateResponse(String command) throws SDKException;
    protected abstract void handleSsoLoginResponse(String command) throws SDKException;
    protected abstract void handleLoginCancelResponse(String command) throws SDKException;
    protected abstract void handleOutgoingResponse(String command) throws SDKException;
    protected abstract void handleLaunchingResponse(String command) throws SDKException;

    /**
     * Passed to showConnectionAlertDialog and run when the user presses OK on the timeout alert.
     */
    static public interface TimeoutHandler {
        void onTimeout();
    }
}
