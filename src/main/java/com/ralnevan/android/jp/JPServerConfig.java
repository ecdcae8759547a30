/*
 * Supplies server settings for the JP region, fetching the web host and both web URLs from native
 * code on first use and caching each one. Server mode defaults to SANDBOX until setServerMode
 * changes it.
 */
package com.ralnevan.android.jp;

import com.ralnevan.android.JNIProxy;
import com.ralnevan.android.Ralnevan;
import com.ralnevan.android.ServerConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class JPServerConfig extends ServerConfig {

    private static final String TAG = "JPServerConfig";

    private Ralnevan.ServerMode mServerMode = Ralnevan.ServerMode.SANDBOX;
    
    private String mWebHost = null;
    private String mWebUrl = null;
    private String mSslUrl = null;

    public void setServerMode(Ralnevan.ServerMode mode) {
        mServerMode = mode;
    }

    @Override
    public Ralnevan.ServerMode getServerMode() {
        return mServerMode;
    }

    /**
     * Sends {"method": ordinal of func} to native code and returns the raw string reply; a JSON
     * failure is only printed, and the call still goes out.
     */
    private String getConfigFromLib(JNIProxy.NativeFunctions func) {
        JSONObject j = new JSONObject();
        try {
            j.put("method", func.ordinal());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return JNIProxy.callNative(j.toString());
    }

    @Override
    public String getWebHost() {
    	// The cache test is a null check, so a null reply from native code is requested again on
    	// the next call.
    	if (mWebHost == null) {
    		mWebHost = getConfigFromLib(JNIProxy.NativeFunctions.GET_WEB_HOST);
    	}
        return mWebHost;
    }

    @Override
    public String getWebUrl() {
    	if (mWebUrl == null) {
    		mWebUrl = getConfigFromLib(JNIProxy.NativeFunctions.GET_WEB_URL);
    	}
        return mWebUrl;
    }

    @Override
    public String getSslWebUrl() {
    	if (mSslUrl == null) {
    		mSslUrl = getConfigFromLib(JNIProxy.NativeFunctions.GET_SSL_WEB_URL);
    	}
        return mSslUrl;
    }

    @Override
    public Ralnevan.Region getRegion() {
        return Ralnevan.Region.JP;
    }
}
