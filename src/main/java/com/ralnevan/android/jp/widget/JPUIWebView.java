package com.ralnevan.android.jp.widget;

import android.content.Context;
import android.webkit.WebView;

/**
 * The WebView of the SDK's pages. JavaScript is on, since the pages are laid out by
 * javascript:layout_*() and log through the "jsi" interface, and so is DOM storage.
 */
public class JPUIWebView extends WebView {

    public JPUIWebView(Context context) {
        super(context);
        // WebView leaves JavaScript and DOM storage off by default, so both must be switched on
        // here.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
