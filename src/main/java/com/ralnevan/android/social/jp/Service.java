/*
 * Asks the native side to open one of three documents. It registers the callback, then sends its
 * id, this namespace, the JP_SERVICE_OPEN_DOCUMENT ordinal and the document type via JNIProxy.
 */
package com.ralnevan.android.social.jp;

import com.ralnevan.android.JNIProxy;
import com.ralnevan.android.utils.CallbackRegistry;
import com.ralnevan.android.utils.MLog;

import org.json.JSONObject;

public final class Service {
	private static final String TAG = "JP::Service";
	private static final Object NAMESPACE = "Social.JP.Service";

	/**
	 * the type of the document
	 */
	public static enum DocumentType {
		LEGAL,
		AGREEMENT,
		CONTACT,
	}

	public static interface OnDialogComplete	{
		void onDismiss();
	}

	/**
	 * 
	 * @param documentType
	 * @param unityCallback
	 */
	public static void openDocument( final DocumentType documentType, final OnDialogComplete unityCallback )
	{
	    int requestId = CallbackRegistry.getInstance().push( unityCallback );
	    
		try {
	    	JSONObject json = new JSONObject();
	    	json.put("request_id", Integer.toString(requestId));
	    	json.put("namespace", NAMESPACE);
	    	json.put("method", JNIProxy.SocialAPIs.JP_SERVICE_OPEN_DOCUMENT.ordinal());
	        // Sent as the ordinal: LEGAL 0, AGREEMENT 1, CONTACT 2. A null type throws here and is
	        // logged, with the callback already registered.
	        json.put("document_type", documentType.ordinal());
		    MLog.v(TAG, "sending social api request:" + json.toString());
		    JNIProxy.sendSocialAPIRequest(json.toString());
	    }
	    catch (Exception e) {
	    	MLog.e(TAG, "json serialize error:", e);
	    }
	}

}
