/*
 * Abstract web dialog controller reached through one static slot. A concrete subclass is stored
 * with setInstance and fetched with getInstance. Subclasses supply showing, dismissing, URL
 * loading, response handling and pause behaviour.
 */
package com.ralnevan.android;

import com.ralnevan.android.lang.SDKException;

abstract public class WebDialogController {
	
	static private WebDialogController sInstance = null;
	
	/**
	 * Throws until a concrete controller is registered with setInstance; Ralnevan.onPause relies on
	 * this and catches the exception.
	 */
	static public WebDialogController getInstance() throws SDKException{
		if (sInstance == null) {
			throw new SDKException("WebDialogController is not initialized yet.");
		}
		return sInstance;
	}

	
	/**
	 * Replaces any earlier controller. Passing null makes getInstance throw again.
	 */
	static public void setInstance(WebDialogController webDialogController){
		sInstance = webDialogController;
	}
	
	public interface WebDialogListener {
		void onDismiss();
		void onNgCommand(String command);
		void onError(Error e);
	}
	
	abstract public void registerResources(int resId);
	abstract public void show() throws SDKException;
	abstract public void dismiss();
	abstract public void loadUrl(String url, LoadUrlOption option) throws SDKException;
	abstract public void handleOutgoingResponse(String responseId);
	abstract public void handleLaunchingResponse(String responseId);

	abstract public void onPause();
}
