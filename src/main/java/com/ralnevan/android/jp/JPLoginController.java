package com.ralnevan.android.jp;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;

import com.ralnevan.android.ActivityStack;
import com.ralnevan.android.JNIProxy;
import com.ralnevan.android.LoadUrlOption;
import com.ralnevan.android.LoginController;
import com.ralnevan.android.Platform;
import com.ralnevan.android.ServerConfig;
import com.ralnevan.android.lang.SDKException;
import com.ralnevan.android.utils.Credentials;
import com.ralnevan.android.utils.MLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login through the server's web pages in a JPLoginDialog. The pages answer with ngcore://
 * commands whose fragment carries the session; native code parses it, keeps the session and
 * tells the platform listeners.
 */
public class JPLoginController extends LoginController {

    private static final String TAG = "JPLoginController";

    private JPLoginDialog mLoginDialog;
    /**
     * Null when no splash is showing. hideSplashScreen resets it to null after dismissing.
     */
    private Dialog mSplash = null;
    /**
     * Null until setConsumerInfo runs. checkLoginStatus, setAuthToken and logout dereference it,
     * so setConsumerInfo must be called before any of them.
     */
    private Credentials mCredentials;
    // A hidden session check is loading and has not been answered yet.
    private boolean mCheckPending = false;

    /**
     * The login dialog is built on the activity on top of the stack; ServerConfig must be set.
     */
    public JPLoginController() throws SDKException {
        // peek returns null on an empty stack, so an activity must be pushed before this
        // controller is built.
        mLoginDialog = new JPLoginDialog(ActivityStack.getInstance().peek());
    }

    public void setConsumerInfo(String consumerKey, String consumerSecret) {
        mCredentials = new Credentials(consumerKey, consumerSecret);
    }

    /**
     * Runs before this controller is registered with setInstance, so it must not use
     * LoginController.getInstance. A layout id of 0 shows no splash.
     */
    public void showSplashScreen(int layoutId) {
        if (layoutId != 0) {
            // Needs an activity pushed on the stack, as the constructor does.
            mSplash = new Dialog(ActivityStack.getInstance().peek(), android.R.style.Theme_NoTitleBar_Fullscreen);
            mSplash.setContentView(layoutId);
            mSplash.show();
        }
    }

    @Override
    public void hideSplashScreen() {
        if (mSplash != null) {
            mSplash.dismiss();
            mSplash = null;
        }
        // Runs even when no splash was shown, so the platform is always told the splash phase is
        // over.
        Platform.getInstance().onSplashComplete();
    }

    /**
     * A session held here is reported at once; otherwise the hidden check page asks the server.
     */
    @Override
    public void checkLoginStatus() throws SDKException {
        String userId = Platform.getInstance().getUserId();
        // Both a user id and a token are needed. logout clears both, so after logout the server is
        // asked again.
        if (userId != null && mCredentials.getToken() != null) {
            callNativeJPLogin(JNIProxy.JPLoginFunctions.ON_ALREADY_LOGGED_IN, "user_id", userId);
        } else {
            // Set before loading, so an onPause before the answer makes onResume start the check
            // again.
            mCheckPending = true;
            mLoginDialog.loadUrl(pageUrl("/_sdk_chk2"), new LoadUrlOption(true, false, false, true));
        }
    }

    @Override
    public void showLoginDialog() throws SDKException {
        // A visible dialog with a progress spinner and the timeout. It does not wait for a command
        // after the page finishes.
        mLoginDialog.loadUrl(pageUrl("/_lg"), new LoadUrlOption(true, true, true, false));
    }

    private String pageUrl(String path) throws SDKException {
        // The path must start with "/". For example, pageUrl("/_lg") gives the SSL web URL
        // followed by "/_lg?app_id=" and the encoded app id.
        return ServerConfig.getInstance().getSslWebUrl() + path + "?app_id=" + Uri.encode(Platform.getInstance().getAppId());
    }

    /**
     * ngcore:///session_callback#user_id=...&token=...&token_secret=...&expires_in=... A
     * fragment without a user id means the user has to log in.
     */
    @Override
    public void handleSessionResponse(String url) {
        // Cleared first, so a later onResume does not repeat a check that has been answered.
        mCheckPending = false;
        mLoginDialog.dismiss();
        try {
            // Native code must answer with JSON object text. Otherwise the exception is logged and
            // no listener hears anything.
            JSONObject session = new JSONObject(callNativeJPLogin(JNIProxy.JPLoginFunctions.PARSE_CREDENTIALS_INFO,
                    "fragment", Uri.parse(url).getEncodedFragment()));
            String userId = session.optString("user_id");
            if (userId.length() > 0) {
                Platform.getInstance().setUserId(userId);
                // The method is added to the parsed session, so native code gets the session
                // fields and ON_LOGIN_COMPLETE in one message.
                session.put("method", JNIProxy.JPLoginFunctions.ON_LOGIN_COMPLETE.ordinal());
                JNIProxy.callNativeJPLogin(session.toString());
            } else {
                callNativeJPLogin(JNIProxy.JPLoginFunctions.ON_LOGIN_REQUIRED, null, null);
            }
        } catch (JSONException e) {
            MLog.e(TAG, "session parse error:", e);
        }
    }

    @Override
    public void handleTokenUpdateResponse(String url) {
        callNativeJPLogin(JNIProxy.JPLoginFunctions.ON_TOKEN_UPDATED, "fragment", Uri.parse(url).getEncodedFragment());
    }

    /**
     * ngcore:///login_session carries the same fragment as a session callback.
     */
    @Override
    public void handleSsoLoginResponse(String url) {
        // Shares the whole session path, including clearing mCheckPending and dismissing the
        // dialog.
        handleSessionResponse(url);
    }

    @Override
    public void handleLoginCancelResponse(String url) {
        mCheckPending = false;
        mLoginDialog.dismiss();
        callNativeJPLogin(JNIProxy.JPLoginFunctions.ON_LOGIN_REQUIRED, null, null);
    }

    @Override
    public void handleOutgoingResponse(String url) {
        openOutside(url);
    }

    @Override
    public void handleLaunchingResponse(String url) {
        openOutside(url);
    }

    /**
     * Opens the "url" in the fragment of an ngcore:///out or /can_launch command in another
     * application.
     */
    static void openOutside(String command) {
        String fragment = Uri.parse(command).getEncodedFragment();
        // The "?" prefix lets Uri read the fragment as a query, which getQueryParameter decodes.
        // For example, a fragment of "url=a%2Fb" gives "a/b".
        String url = fragment == null ? null : Uri.parse("?" + fragment).getQueryParameter("url");
        // A command with no fragment, or no "url" key, opens nothing.
        if (url != null) {
            ActivityStack.getInstance().peek().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    @Override
    public void setAuthToken(String token, String tokenSecret, int expiresIn) {
        mCredentials.setToken(token, tokenSecret);
    }

    @Override
    public void logout() {
        // removeAllCookie clears every WebView cookie of the application, not only the login
        // pages' cookies.
        CookieManager.getInstance().removeAllCookie();
        mCredentials.setToken(null, null);
        Platform.getInstance().setUserId(null);
        // The Java-side token and user id are cleared before native code is told to delete its
        // session.
        callNativeJPLogin(JNIProxy.JPLoginFunctions.DELETE_USER_SESSION, null, null);
    }

    @Override
    public void onPause() {
        // mCheckPending is left as it is, so onResume can restart a check this pause interrupted.
        mLoginDialog.onPause();
    }

    /**
     * A session check that onPause cut off is started again.
     */
    @Override
    public void onResume() throws SDKException {
        if (mCheckPending) {
            checkLoginStatus();
        }
    }

    /**
     * A null key sends only the method. A null value also leaves the key out, because org.json's
     * put removes the mapping on null. Returns native code's answer text.
     */
    private static String callNativeJPLogin(JNIProxy.JPLoginFunctions func, String key, String value) {
        JSONObject json = new JSONObject();
        try {
            json.put("method", func.ordinal());
            if (key != null) {
                json.put(key, value);
            }
        } catch (JSONException e) {
            MLog.e(TAG, "json serialize error:", e);
        }
        return JNIProxy.callNativeJPLogin(json.toString());
    }
}
