/*
 * Drives each SDK feature through its public entry points under Robolectric, with ShadowJNIProxy
 * in place of native code. setUp initializes the SDK for the JP region in sandbox mode on a fresh
 * activity and records platform listener events as strings. Work is advanced only by tick, which
 * runs the SDK's tick and then drains the main looper, so each step must tick before its results
 * are asserted. Dialogs are driven by finding their WebView and feeding URLs to its WebViewClient,
 * or by pressing AlertDialog buttons.
 */
package com.ralnevan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ralnevan.android.bank.Debit;
import com.ralnevan.android.bank.ItemData;
import com.ralnevan.android.jp.JPConfirmDialogController;
import com.ralnevan.android.jp.JPLoginController;
import com.ralnevan.android.jp.JPWebDialogController;
import com.ralnevan.android.social.User;
import com.ralnevan.android.social.common.People;
import com.ralnevan.android.social.common.Service;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The SDK's jobs, each through its public entry points with the native layer stood in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJNIProxy.class)
public class RalnevanTest {

	/**
	 * Listener events in arrival order; JUnit creates a fresh instance for each test, so the list
	 * starts empty every time.
	 */
	private final ArrayList<String> mEvents = new ArrayList<String>();

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The permission is granted before initialize runs.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// A stock list layout stands in for the SDK's layout resource; the other resource ids are
		// 0.
		Ralnevan.registerResources(android.R.layout.simple_list_item_1, 0, 0, 0);
		Ralnevan.initialize(Ralnevan.Region.JP, Ralnevan.ServerMode.SANDBOX, "key", "secret", "app", activity);
		// Lets the work posted during initialization, such as showing the splash, run before the
		// listener is added.
		tick();
		Ralnevan.addPlatformListener(new Ralnevan.PlatformListener() {
			public void onLoginComplete(String userId) {
				mEvents.add("login:" + userId);
			}
			public void onLoginRequired() {
				mEvents.add("required");
			}
			public void onLoginError(Error e) {
				mEvents.add("error:" + e.getCode() + " " + e.getDescription());
			}
			public void onSplashComplete() {
				mEvents.add("splash");
			}
		});
	}

	private static void tick() {
		Ralnevan.tick();
		// Work the SDK posts to the UI thread runs only when the main looper is idled here.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static WebView findWebView(View view) {
		if (view instanceof WebView) {
			return (WebView)view;
		}
		// Depth-first search of the view tree; returns the first WebView found, or null if there
		// is none.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup)view).getChildCount(); i++) {
			WebView found = findWebView(((ViewGroup)view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		tick();
	}

	/**
	 * One recorder for every callback type: a plain success or a cancel is stored as a word, a
	 * user as its id, a transaction as itself and an error as its code. The two onSuccess
	 * overloads are told apart by parameter type.
	 */
	private class Answers implements Ralnevan.OnLogoutComplete, Service.OnDialogComplete,
			People.OnGetUserComplete, Debit.OnProcessTransactionWithDialogComplete, Debit.OnProcessTransactionComplete {
		final ArrayList<Object> got = new ArrayList<Object>();
		public void onSuccess() { got.add("success"); }
		public void onCancel() { got.add("cancel"); }
		public void onDismiss() { got.add("dismiss"); }
		public void onSuccess(User user) { got.add(user.getId()); }
		public void onSuccess(Debit.Transaction t) { got.add(t); }
		public void onError(Error error) { got.add(error.getCode()); }
	}

	@Test
	public void initializeSetsUpTheJapaneseControllersAndSplash() throws Exception {
		assertTrue(LoginController.getInstance() instanceof JPLoginController);
		assertTrue(ConfirmDialogController.getInstance() instanceof JPConfirmDialogController);
		assertTrue(WebDialogController.getInstance() instanceof JPWebDialogController);
		assertEquals("https://localhost", ServerConfig.getInstance().getSslWebUrl());
		assertEquals(ShadowJNIProxy.SDK_VERSION, Ralnevan.getSdkVersion());
		// Initialization leaves the splash dialog showing, and only hideSplashScreen closes it and
		// fires onSplashComplete.
		Dialog splash = ShadowDialog.getLatestDialog();
		assertTrue(splash.isShowing());

		Ralnevan.hideSplashScreen();
		assertFalse(splash.isShowing());
		assertEquals(Arrays.asList("splash"), mEvents);
	}

	@Test
	public void loginPageSessionLogsInAndLogoutDialogLogsOut() throws Exception {
		Ralnevan.showLoginDialog();
		tick();
		WebView page = findWebView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		// The login page URL is the SSL web URL plus the login path, with the app id as a query
		// parameter.
		assertEquals("https://localhost/_lg?app_id=app", shadowOf(page).getLastLoadedUrl());
		// The session callback carries the user id and token data in the URL fragment; handling it
		// logs in as u1.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
				"ngcore:///session_callback#user_id=u1&token=t1&token_secret=s1&expires_in=3600");
		tick();
		assertEquals(Arrays.asList("login:u1"), mEvents);
		assertEquals("u1", Platform.getInstance().getUserId());
		// The session is kept, so a check answers without a page.
		Ralnevan.checkLoginStatus();
		tick();
		// A second tick is needed before the status check's answer reaches the listener.
		tick();
		assertEquals(Arrays.asList("login:u1", "login:u1"), mEvents);

		Answers answers = new Answers();
		Ralnevan.showLogoutDialog(answers);
		tick();
		// The negative button only cancels, so the user stays logged in until the positive button
		// is pressed on the second dialog.
		press(DialogInterface.BUTTON_NEGATIVE);
		tick();
		Ralnevan.showLogoutDialog(answers);
		tick();
		press(DialogInterface.BUTTON_POSITIVE);
		tick();
		assertEquals(Arrays.asList("cancel", "success"), answers.got);
		// A logout is reported to the platform listener as onLoginRequired and clears the stored
		// user id.
		assertEquals(Arrays.asList("login:u1", "login:u1", "required"), mEvents);
		assertNull(Platform.getInstance().getUserId());
	}

	@Test
	public void loginPageErrorsAndCancelReachTheListeners() throws Exception {
		Ralnevan.showLoginDialog();
		tick();
		WebView page = findWebView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		// a link with no host, such as a mail link, goes out through the sp host like any other
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailto:help@localhost"));
		assertEquals("http://sp.localhost/_sdk_out?url=mailto%3Ahelp%40localhost", shadowOf(page).getLastLoadedUrl());
		// A page load error is reported as its code and description.
		shadowOf(page).getWebViewClient().onReceivedError(page, 404, "Not Found", "https://localhost/_lg");
		tick();
		// Cancelling the login from the page gives onLoginRequired and closes the login dialog.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "ngcore:///login_cancel");
		tick();
		assertEquals(Arrays.asList("error:404 Not Found", "required"), mEvents);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void currentUserIsAnErrorUntilLoggedIn() {
		Answers answers = new Answers();
		People.getCurrentUser(null, answers);
		tick();
		Ralnevan.loginWithUsernameAndPassword("alice", "pw");
		tick();
		People.getCurrentUser(null, answers);
		tick();
		// The first request, made before login, fails with 401; the one made after logging in as
		// alice returns her id.
		assertEquals(Arrays.asList(401, "alice"), answers.got);
		assertEquals(Arrays.asList("login:alice"), mEvents);
	}

	@Test
	public void debitIsConfirmedInADialogThenClosed() throws Exception {
		ItemData sword = ItemData.createFromJson(new JSONObject("{\"id\":\"sword\",\"price\":100}"));
		ArrayList<Debit.BillingItem> items = new ArrayList<Debit.BillingItem>();
		items.add(new Debit.BillingItem(sword, 2));
		Answers answers = new Answers();
		// The description is shown as the confirm dialog's message.
		Debit.createTransaction(items, "a sword", answers);
		tick();
		assertEquals("a sword", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		press(DialogInterface.BUTTON_POSITIVE);
		tick();
		// Confirming the dialog gives an authorized transaction holding the sword at price 100
		// with quantity 2.
		Debit.Transaction t = (Debit.Transaction)answers.got.get(0);
		assertEquals("authorized", t.getState());
		assertEquals("sword", t.getItems().get(0).getItem().getId());
		assertEquals(100, t.getItems().get(0).getItem().getPrice());
		assertEquals(2, t.getItems().get(0).getQuantity());

		Debit.closeTransaction(t.getId(), answers);
		Debit.getTransaction("unknown", answers);
		// All three requests are made before one tick. Their answers arrive in order: the closed
		// transaction at index 1, then 404 for the unknown id, then cancel from the negative
		// press.
		Debit.createTransaction(items, "another", answers);
		tick();
		press(DialogInterface.BUTTON_NEGATIVE);
		tick();
		assertEquals("closed", ((Debit.Transaction)answers.got.get(1)).getState());
		assertEquals(Arrays.asList(404, "cancel"), answers.got.subList(2, 4));
	}

	@Test
	public void profileConfirmAndBankWebDialogAnswerWhenClosed() {
		Answers answers = new Answers();
		Service.openUserProfile("u2", answers);
		tick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(confirm).getMessage().toString().contains("プロフィール"));
		// Refusing the profile confirm ends the request with onDismiss.
		press(DialogInterface.BUTTON_NEGATIVE);
		tick();
		assertEquals(Arrays.asList("dismiss"), answers.got);

		Service.showBankUi(answers);
		tick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		WebView page = findWebView(dialog.getWindow().getDecorView());
		// The bank UI is a web dialog built on the SSL web URL.
		assertEquals("https://localhost/_sdk_dialog?m=15", shadowOf(page).getLastLoadedUrl());
		// The page's own command goes to native code, which closes the dialog.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "ngcore:///close");
		tick();
		// The close command goes to native code and back, which takes two ticks; closing the
		// dialog then answers with onDismiss.
		tick();
		assertFalse(dialog.isShowing());
		assertEquals(Arrays.asList("dismiss", "dismiss"), answers.got);
	}
}
