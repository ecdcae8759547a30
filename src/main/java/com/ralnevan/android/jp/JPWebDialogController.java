package com.ralnevan.android.jp;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.ralnevan.android.ActivityStack;
import com.ralnevan.android.Error;
import com.ralnevan.android.JNIProxy;
import com.ralnevan.android.LoadUrlOption;
import com.ralnevan.android.LoginController;
import com.ralnevan.android.WebDialogController;
import com.ralnevan.android.jp.widget.JPUIWebView;
import com.ralnevan.android.jp.widget.JPWebViewClient;
import com.ralnevan.android.lang.SDKException;
import com.ralnevan.android.utils.MLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The web dialog native code opens for service pages (bank, balance, documents). Its dismissal,
 * the pages' own ngcore:// commands and load errors go back to native code.
 */
public class JPWebDialogController extends WebDialogController implements WebDialogController.WebDialogListener {

    private static final String TAG = "JPWebDialogController";
    // The commands JPWebViewClient handles itself; any other goes to native code.
    private static final String CLIENT_COMMANDS = "ngcore:///(session_callback|oauth_callback|login_session|login_cancel|out|can_launch|open_with_new_view).*";

    private Dialog mDialog;
    private FrameLayout mLayout;
    private WebView mWebView;
    /**
     * All page loading and pausing go through this client, not the WebView directly: loadUrl and
     * onPause both delegate to it.
     */
    private JPWebDialogClient mWebViewClient;

    /**
     * Built on the activity on top of the stack; ServerConfig must be set.
     */
    public JPWebDialogController() throws SDKException {
        // The WebView, layout and dialog are all created on the activity on top of the stack at
        // this moment. An activity pushed later does not move them.
        Activity activity = ActivityStack.getInstance().peek();
        mWebView = new JPUIWebView(activity);
        mWebViewClient = new JPWebDialogClient(mWebView);
        mWebView.setWebViewClient(mWebViewClient);
        mLayout = new FrameLayout(activity);
        mLayout.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mDialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        mDialog.setContentView(mLayout);
        // Listening on the dialog itself, not only on the close button, means that back-key
        // cancels and programmatic dismissals also send WEBVIEW_DIALOG_ON_DISMISS.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                JPWebDialogController.this.onDismiss();
            }
        });
    }

    /**
     * Adds the close button at the top right; 0 adds none.
     */
    @Override
    public void registerResources(int resId) {
        if (resId != 0) {
            ImageButton close = new ImageButton(mLayout.getContext());
            close.setImageResource(resId);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Added after the WebView, so the FrameLayout draws it above the page. Each call with
            // a non-zero id adds one more button.
            mLayout.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        }
    }

    @Override
    public void show() {
        mDialog.show();
    }

    @Override
    public void dismiss() {
        mDialog.dismiss();
    }

    /**
     * Its only caller, native code, passes no option: the page loads with the client's defaults.
     */
    @Override
    public void loadUrl(String url, LoadUrlOption option) {
        mWebViewClient.loadUrl(url);
    }

    @Override
    public void handleOutgoingResponse(String url) {
        JPLoginController.openOutside(url);
    }

    @Override
    public void handleLaunchingResponse(String url) {
        JPLoginController.openOutside(url);
    }

    @Override
    public void onPause() {
        mWebViewClient.onPause();
    }

    @Override
    public void onDismiss() {
        // Only the method number is sent, with no other key.
        callNative(JNIProxy.NativeFunctions.WEBVIEW_DIALOG_ON_DISMISS, null, null);
    }

    @Override
    public void onNgCommand(String command) {
        callNative(JNIProxy.NativeFunctions.WEBVIEW_DIALOG_ON_NG_COMMAND, "command", command);
    }

    @Override
    public void onError(Error e) {
        // The error is nested as a JSON object under "error", in the code and description shape
        // that Error.toJson writes.
        callNative(JNIProxy.NativeFunctions.WEBVIEW_DIALOG_ON_ERROR, "error", e.toJson());
    }

    private static void callNative(JNIProxy.NativeFunctions func, String key, Object value) {
        JSONObject json = new JSONObject();
        try {
            json.put("method", func.ordinal());
            if (key != null) {
                json.put(key, value);
            }
        } catch (JSONException e) {
            MLog.e(TAG, "json serialize error:", e);
        }
        JNIProxy.callNative(json.toString());
    }

    /**
     * Bridges the base client's hooks: login commands go to the LoginController, link commands go
     * to the outer controller, and the rest go to native code.
     */
    private class JPWebDialogClient extends JPWebViewClient {

        public JPWebDialogClient(WebView webView) throws SDKException {
            super(webView);
        }

        @Override
        protected void handleNgcoreCommand(String command, Bundle extra) throws SDKException {
            super.handleNgcoreCommand(command, extra);
            if (!command.matches(CLIENT_COMMANDS)) {
                onNgCommand(command);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The base client's own error handling runs first; native code then gets the WebView's
            // error code and description.
            super.onReceivedError(view, errorCode, description, failingUrl);
            Error error = new Error();
            error.setCode(errorCode);
            error.setDescription(description);
            onError(error);
        }

        @Override
        protected void handleSessionResponse(String url) throws SDKException {
            // The controller is looked up on each call, so this throws SDKException if no
            // LoginController has been registered yet.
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
        protected void handleOutgoingResponse(String url) {
            // Routed through the outer controller's overrides, so links from both paths open the
            // same way, through JPLoginController.openOutside.
            JPWebDialogController.this.handleOutgoingResponse(url);
        }

        @Override
        protected void handleLaunchingResponse(String url) {
            JPWebDialogController.this.handleLaunchingResponse(url);
        }
    }
}
