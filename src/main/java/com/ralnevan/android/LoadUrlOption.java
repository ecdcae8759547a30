package com.ralnevan.android;

/**
 * How a web dialog loads a page: arm the 10 second timeout, show the dialog, show the progress
 * spinner, and wait for an ngcore:// command after the page has finished.
 */
public class LoadUrlOption {
	public boolean checkTimeout;
	public boolean showWebView;
	public boolean showProgress;
	public boolean waitingForNgCommand;

	/**
	 * Callers pass four positional booleans in field order. For example, (true, false, false,
	 * true) is a hidden, timed load that waits for a command.
	 */
	public LoadUrlOption(boolean checkTimeout, boolean showWebView, boolean showProgress, boolean waitingForNgCommand) {
		this.checkTimeout = checkTimeout;
		this.showWebView = showWebView;
		this.showProgress = showProgress;
		this.waitingForNgCommand = waitingForNgCommand;
	}
}
