package com.ralnevan.android.lang;

/**
 * Thrown by the SDK when a part it needs is not set up yet, for example a controller slot read
 * before initialize filled it.
 */
public class SDKException extends Exception {
	/**
	 * Fixed at 1; change it only if the serialized form of this exception changes.
	 */
	private static final long serialVersionUID = 1L;

	public SDKException(String message) {
		super(message);
	}
}
