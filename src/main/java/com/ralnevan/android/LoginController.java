package com.ralnevan.android;

import com.ralnevan.android.lang.SDKException;

abstract public class LoginController {

	static private LoginController sInstance = null;

	/**
	 * Throws until a concrete controller is registered with setInstance.
	 */
	static public LoginController getInstance() throws SDKException {
		if (sInstance == null) {
			throw new SDKException("LoginController is not initialized yet.");
		}
		return sInstance;
	}

	static public void setInstance(LoginController loginController) {
		// No check is made here: a later call replaces the stored controller, and null empties the
		// slot so that getInstance throws again.
		sInstance = loginController;
	}

	abstract public void showLoginDialog() throws SDKException;
	abstract public void checkLoginStatus() throws SDKException;
	abstract public void hideSplashScreen() throws SDKException;
	abstract public void logout() throws SDKException;
	abstract public void setAuthToken(String token, String tokenSecret, int expiresIn) throws SDKException;
	abstract public void onPause() throws SDKException;
	abstract public void onResume() throws SDKException;

	/** The ngcore:// commands of the login pages, with the whole command URL. */
	abstract public void handleSessionResponse(String url) throws SDKException;
	abstract public void handleTokenUpdateResponse(String url) throws SDKException;
	abstract public void handleSsoLoginResponse(String url) throws SDKException;
	abstract public void handleLoginCancelResponse(String url) throws SDKException;
	abstract public void handleOutgoingResponse(String url) throws SDKException;
	abstract public void handleLaunchingResponse(String url) throws SDKException;
}
