/*
 * Opens the companion portal app at a web page, or offers to download it when no app can handle
 * the portal link. Both public entry points build a page URL on the configured web host and go
 * through launchPortalAppWithUrl. That method wraps the URL in the portal scheme and asks the
 * PackageManager whether any activity resolves it. Depending on the answer, it shows a confirm
 * dialog that either starts the portal app or opens the download page in a browser, and every
 * dialog outcome ends by calling the caller's onDismiss.
 */
package com.ralnevan.android.jp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.ralnevan.android.ActivityStack;
import com.ralnevan.android.ConfirmDialogController;
import com.ralnevan.android.Platform;
import com.ralnevan.android.ServerConfig;
import com.ralnevan.android.lang.SDKException;
import com.ralnevan.android.social.common.Service;
import com.ralnevan.android.utils.MLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class JPPlatform implements Platform.Regional {

    private static final String TAG = "JPPlatform";

    /**
     * Path appended to the web URL to form the download page that downloadPortalApp opens.
     */
    static final String PORTAL_DOWNLOAD_URL = "/_ralnevan_portal_dl?_from=nativesdk";
    static final String PORTAL_URL_DASHBOARD = "ralnevan-jp:///dashboard";

    public JPPlatform() {
        MLog.v(TAG, "constructor of JPPlatform called");
    }

    @Override
    public void launchPortalApp(Service.OnDialogComplete onComplete) throws SDKException {
        // message1 is the prompt used when the app must be downloaded, and message2 the prompt
        // used when it can be opened.
        String url = ServerConfig.getInstance().getWebUrl() + "/";
        String message1 = "モバゲーアプリをダウンロードしますか？";
        String message2 = "モバゲーアプリを開きます。";
        launchPortalAppWithUrl(url, message1, message2, onComplete);
    }

    @Override
    public void openUserProfile(String userID, Service.OnDialogComplete onComplete) throws SDKException {
        // userID is concatenated as is; the whole URL is percent-encoded later in
        // launchPortalAppWithUrl.
        String url = ServerConfig.getInstance().getWebUrl() + "/_u?u=" + userID;
        String message1 = "プロフィールページを開くにはモバゲーアプリが必要です。モバゲーアプリをダウンロードしますか？";
        String message2 = "モバゲーアプリでプロフィールページを開きます。";
        launchPortalAppWithUrl(url, message1, message2, onComplete);
    }

    private void launchPortalAppWithUrl(String url, final String message1, final String message2, final Service.OnDialogComplete onComplete) throws SDKException {
    	String encodedUrl = null;
		try {
			encodedUrl = URLEncoder.encode(url, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			return;
		}
    	String portalHomeUrl = "ralnevan-jp:///dashboard?url=" + encodedUrl;
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(portalHomeUrl));

        // Resolves the intent with the top activity's PackageManager; an empty list means nothing
        // installed can open the portal link.
        List<ResolveInfo> infos = ActivityStack
                .getInstance().peek().getPackageManager()
                .queryIntentActivities(intent, 0);
    	if (infos.isEmpty()) {
    		showPortalDownloadDialog(message1, onComplete);
    	} else {
    		// Both prompts are passed so that the launch dialog can fall back to the download
    		// prompt.
    		showPortalLaunchingDialog(message2, message1, intent, onComplete);
    	}
    }

    private void showPortalLaunchingDialog(String message2, final String message1,
    		final Intent intent, final Service.OnDialogComplete onComplete) throws SDKException {
        String title = "";
        String message = message2;
        String okButtonText = "OK";
        String negativeButtonText = "キャンセル";
        ConfirmDialogController.getInstance().showConfirmYesNoDialog(
        		title,
        		message,
        		okButtonText,
        		negativeButtonText,
        		new ConfirmDialogController.YesNoOnClickListener() {

                    @Override
                    public void onClickYes() {
                        MLog.i(TAG, "start: launching portal app...");
                        try {
                        	// onDismiss runs only after the activity starts; if starting throws
                        	// ActivityNotFoundException, the download dialog is shown instead, and
                        	// dismissal is left to that dialog's buttons.
                        	ActivityStack.getInstance().peek().startActivity(intent);
                        	onComplete.onDismiss();
                        } catch (ActivityNotFoundException e) {
                            try {
								showPortalDownloadDialog(message1, onComplete);
							} catch (SDKException e1) {
								e1.printStackTrace();
								onComplete.onDismiss();
							}
                        }
                    }

                    @Override
                    public void onClickNo() {
                        MLog.i(TAG, "canceled: downloading portal app.");
                        onComplete.onDismiss();
                    }
        });
    }

	private void showPortalDownloadDialog(String message1, final Service.OnDialogComplete onComplete)
			throws SDKException {
        String title = "";
        String message = message1;
        String okButtonText = "OK";
        String negativeButtonText = "キャンセル";
        ConfirmDialogController.getInstance().showConfirmYesNoDialog(
        		title,
        		message,
        		okButtonText,
        		negativeButtonText,
        		new ConfirmDialogController.YesNoOnClickListener() {

                    @Override
                    public void onClickYes() {
                        MLog.i(TAG, "starting to download portal app.");
                        // onDismiss fires before the browser is opened, so the callback runs even
                        // if building the download URL then fails.
                        onComplete.onDismiss();
                        downloadPortalApp();
                    }

                    @Override
                    public void onClickNo() {
                        MLog.i(TAG, "canceled: downloading portal app.");
                        onComplete.onDismiss();
                    }
        });
    }

    private void downloadPortalApp() {
        String url = null;
        try {
            // The download page lives on the same configured web host as the portal pages.
            url = ServerConfig.getInstance().getWebUrl() + PORTAL_DOWNLOAD_URL;
        } catch (SDKException e) {
            e.printStackTrace();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        ActivityStack.getInstance().peek().startActivity(intent);
    }
}
