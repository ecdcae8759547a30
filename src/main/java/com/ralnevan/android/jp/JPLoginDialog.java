/*
 * Shows a titleless dialog that hosts a WebView for the login flow, sized in density-independent
 * units for the current orientation. Callers drive it through loadUrl, whose option flags set a
 * timeout, show the dialog, toggle a progress indicator and set the waiting flag on the inner
 * client before the URL is loaded. The inner JPLoginWebViewClient keeps a small set of login paths
 * inside the WebView and sends other links to an external activity. It also forwards response URLs
 * to the LoginController singleton and reports load errors and timeouts to native code as JSON
 * through JNIProxy.
 */
package com.ralnevan.android.jp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ralnevan.android.Error;
import com.ralnevan.android.JNIProxy;
import com.ralnevan.android.LoadUrlOption;
import com.ralnevan.android.LoginController;
import com.ralnevan.android.jp.widget.JPUIWebView;
import com.ralnevan.android.jp.widget.JPWebViewClient;
import com.ralnevan.android.lang.SDKException;
import com.ralnevan.android.utils.MLog;

import org.apache.http.HttpStatus;
import org.json.JSONObject;

public class JPLoginDialog extends Dialog {

    private static final String TAG = "JPLoginDialog";

    private WebView mWebView;
    private LinearLayout mContent;
    private JPLoginWebViewClient mWebViewClient = null;
    private boolean hasAddedWebView = false;

    /**
     * Width and height in dp; onCreate chooses between the two arrays by comparing the display's
     * width and height.
     */
    static final float[] DIMENSIONS_LANDSCAPE = { 440, 280 };
    static final float[] DIMENSIONS_PORTRAIT = { 280, 440 };

    /**
     * Set in onCreate and read in onPageFinished to pick which layout script function to call in
     * the loaded page.
     */
    private boolean isPortrateLayout;

    public JPLoginDialog(Context context) throws SDKException {
        super(context);
        // The WebView and its client are built here, before onCreate, so loadUrl and the setters
        // work before the first show; mContent, however, does not exist until onCreate runs.
        createWebView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContent = new LinearLayout(this.getContext());
        mContent.setOrientation(LinearLayout.VERTICAL);
        // The no-title request has to come before addContentView below, because Android rejects
        // window feature requests once content has been added.
        this.setTitle();

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        float density = this.getContext().getResources().getDisplayMetrics().density;
        MLog.v(TAG, "display scale=" + density);

        float[] dimensions = DIMENSIONS_LANDSCAPE;
        if (display.getWidth() < display.getHeight()) {
            dimensions = DIMENSIONS_PORTRAIT;
        }

        // Converts dp to pixels, rounding to nearest: at density 1.5 the landscape size 440x280
        // becomes (int)660.5 = 660 by (int)420.5 = 420 pixels.
        this.addContentView(mContent, new FrameLayout.LayoutParams(
            (int) (dimensions[0] * density + 0.5f),
            (int) (dimensions[1] * density + 0.5f)
        ));
        if (display.getWidth() < display.getHeight()) {
            isPortrateLayout = true;
        } else {
            isPortrateLayout = false;
        }

    }

    private void setTitle() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void createWebView() throws SDKException {
        mWebView = new JPUIWebView(this.getContext());
        mWebViewClient = new JPLoginWebViewClient(mWebView);
        mWebView.setWebViewClient(mWebViewClient);
    }

    public void loadUrl(String url, LoadUrlOption option) {
        // A null option skips every setting and only loads the URL, keeping whatever timeout,
        // visibility and flags were set earlier.
        if (option != null) {
            if (option.checkTimeout) {
                this.setTimeout(JPWebViewClient.CONNECTION_TIMEOUT); // 10 seconds
            }
            if (option.showWebView) {
                this.showDialog();
            }
            this.toggleProgressDialog(option.showProgress);
            this.setWaitingForNgCommand(option.waitingForNgCommand);
        }
        mWebViewClient.loadUrl(url);
    }

    protected void showDialog() {
        // show() runs first because Dialog calls onCreate on its first show, and that is where
        // mContent is created; adding the WebView before that would use a null container.
        this.show();
        // The flag stops the WebView from being added again on later shows, since a view that
        // already has a parent cannot be added a second time.
        if (!hasAddedWebView) {
            mContent.addView(mWebView);
            hasAddedWebView = true;
        }
    }

    protected void toggleProgressDialog(boolean enable) {
        if (mWebViewClient != null) {
            mWebViewClient.toggleProgressDialog(enable);
        }
    }

    protected void setWaitingForNgCommand(boolean waitingForNgCommand) {
        if (mWebViewClient != null) {
            mWebViewClient.setWaitingForNgCommand(waitingForNgCommand);
        }
    }

    protected boolean isWaitingForNgCommand() {
        boolean ret = false;
        if (mWebViewClient != null) {
            ret = mWebViewClient.isWaitingForNgCommand();
        }
        return ret;
    }

    public void setTimeout(int timeout) {
        if (mWebViewClient != null) {
            mWebViewClient.setTimeout(timeout);
            // A zero or negative timeout is still passed to the client, but no timeout handler is
            // installed here.
            if (timeout > 0) {
                // On timeout, the current page URL is logged and a 500-coded error goes through
                // the client's onError, the same route that WebView load errors take.
                mWebViewClient.setTimeoutHandler(new JPWebViewClient.TimeoutHandler(){
                    @Override
                    public void onTimeout() {
                        String url = "";
                        if (mWebView != null) {
                            url = mWebView.getUrl();
                        }
                        MLog.e(TAG, "WebView is timeout!:" + url);
                        Error error = new Error();
                        error.setCode(HttpStatus.SC_INTERNAL_SERVER_ERROR);
                        error.setDescription("Error.  Request timeout.");
                        if (mWebViewClient != null) {
                            mWebViewClient.onError(error);
                        }
                    }
                });
            }
        }
    }

    public void onPause() {
        if(mWebViewClient != null) {
            mWebViewClient.onPause();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_DOWN) {

            switch(event.getKeyCode()) {
                /* Handle key-down events */
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed whenever the WebView exists, even with no history, so the key
                // moves back inside the page but never reaches the default handling that would
                // close the dialog.
                if (mWebView != null) {
                    //webViewが戻るを実装できるなら戻るして、バックイベントは消化するようにした。
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    }
                    return true;
                }
                break;
            }

        }

        // Other keys and all key-up events get the default Dialog handling.
        return super.dispatchKeyEvent(event);
    }

    public class JPLoginWebViewClient extends JPWebViewClient {

        public JPLoginWebViewClient(WebView webView) throws SDKException {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Calls a script function defined by the loaded page, chosen by the orientation
            // captured in onCreate.
            if (isPortrateLayout) {
                view.loadUrl("javascript:layout_portrait();");
            } else {
                view.loadUrl("javascript:layout_landscape();");
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean ret = true;
            // When the base client has already handled the URL, ret stays true and nothing more
            // happens here.
            if (!super.shouldOverrideUrlLoading(view, url)) {
                Uri uri = Uri.parse(url);
                // A URL without a path yields null here, so it is treated as an empty path and
                // opens in an external activity.
                String path = uri.getPath() == null ? "" : uri.getPath();

                if (path.equals("/_lg")
                        || path.equals("/_logout")
                        || path.equals("/_sdk_auth")
                        || path.equals("/_sdk_chk2")
                        || path.equals("/_sdk_chk_and_auth")) {
                    ret = false;
                } else {
                    MLog.d(TAG, "show url in default browser:" + url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    view.getContext().startActivity(intent);
                }
            }
            return ret;
        }

        @Override
        protected void handleSessionResponse(String url) throws SDKException {
            // Each handle*Response override passes the URL to the LoginController singleton, so
            // this dialog keeps no login state of its own.
            LoginController.getInstance().handleSessionResponse(url);
        }

        @Override
        protected void handleTokenUpdateResponse(String url) throws SDKException {
            LoginController.getInstance().handleTokenUpdateResponse(url);
        }

        @Override
        protected void handleSsoLoginResponse(String url) throws SDKException {
            LoginController.getInstance().handleSsoLoginResponse(url);
        }

        @Override
        protected void handleLoginCancelResponse(String url) throws SDKException {
            LoginController.getInstance().handleLoginCancelResponse(url);
        }

        @Override
        protected void handleOutgoingResponse(String url) throws SDKException {
            LoginController.getInstance().handleOutgoingResponse(url);
        }

        @Override
        protected void handleLaunchingResponse(String url) throws SDKException {
            LoginController.getInstance().handleLaunchingResponse(url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                String description, String failingUrl) {
            // The WebView's error code and description are passed on unchanged to onError.
            Error error = new Error();
            error.setCode(errorCode);
            error.setDescription(description);
            this.onError(error);
        }

        /**
         * Builds {"method": ordinal of LOGIN_DIALOG_ON_ERROR, "error": error.toJson()} and hands
         * it to native code; any failure while building or sending is logged and swallowed.
         */
        public void onError(Error error) {
            try {
                JSONObject json = new JSONObject();
                json.put("method", JNIProxy.NativeFunctions.LOGIN_DIALOG_ON_ERROR.ordinal());
                json.put("error", error.toJson());
                JNIProxy.callNative(json.toString());
            } catch (Exception e) {
                MLog.e(TAG, "json serialize error:", e);
            }
        }
    }
}
