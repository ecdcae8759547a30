/*
 * A process-wide slot for the dialog controller that asks the user to confirm. A concrete subclass
 * is stored with setInstance and read back with getInstance. Its three abstract methods show a
 * dialog with a list of choices, with a single button, or with yes and no buttons, and each
 * reports the answer through its own listener type.
 */
package com.ralnevan.android;

import com.ralnevan.android.lang.SDKException;

abstract public class ConfirmDialogController {

	static private ConfirmDialogController sInstance = null;

	/**
	 * Throws until a concrete controller is registered with setInstance.
	 */
	static public ConfirmDialogController getInstance() throws SDKException {
		if (sInstance == null) {
			throw new SDKException("ConfirmDialogController is not initialized yet.");
		}
		return sInstance;
	}

	static public void setInstance(ConfirmDialogController confirmDialogController) {
		// No check is made here: a second call replaces the first controller, and null empties the
		// slot again so that getInstance throws.
		sInstance = confirmDialogController;
	}

	public interface ConfirmDialogListener {
		void onConfirm(boolean confirmed);
	}

	public interface ConfirmOnClickListener {
		void onClick();
	}

	public interface YesNoOnClickListener {
		void onClickYes();
		void onClickNo();
	}

	abstract public void showConfirmDialog(String title, String message, String[] choices, ConfirmDialogListener listener);
	abstract public void showConfirmOkDialog(String title, String message, String buttonText, ConfirmOnClickListener onClick);
	abstract public void showConfirmYesNoDialog(String title, String message, String okText, String noText, YesNoOnClickListener onClick);
}
