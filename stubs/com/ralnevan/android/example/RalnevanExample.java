package com.ralnevan.android.example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.ralnevan.android.Error;
import com.ralnevan.android.Ralnevan;
import com.ralnevan.android.ShadowJNIProxy;
import com.ralnevan.android.social.User;
import com.ralnevan.android.social.common.People;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Example of the ralnevan SDK, not part of it: on an activity under Robolectric, with the native
 * layer stood in by ShadowJNIProxy, it initializes the SDK, logs in, reads the current user and
 * logs out, printing each callback. main runs it through JUnit, as Robolectric needs a runner.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJNIProxy.class)
public class RalnevanExample {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(RalnevanExample.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		// Robolectric leaves threads running, so the run ends here.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/**
	 * Lets the SDK deliver what native code queued, and the main looper run what that posted.
	 */
	private static void tick() {
		Ralnevan.tick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void run() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Platform reads the device id, which needs this permission.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);

		System.out.println("initialize");
		Ralnevan.initialize(Ralnevan.Region.JP, Ralnevan.ServerMode.SANDBOX, "example-key", "example-secret", "example-app", activity);
		tick();
		System.out.println("SDK version " + Ralnevan.getSdkVersion());
		Ralnevan.addPlatformListener(new Ralnevan.PlatformListener() {
			public void onLoginComplete(String userId) {
				System.out.println("  onLoginComplete(" + userId + ")");
			}
			public void onLoginRequired() {
				System.out.println("  onLoginRequired()");
			}
			public void onLoginError(Error e) {
				System.out.println("  onLoginError(" + e.getCode() + " " + e.getDescription() + ")");
			}
			public void onSplashComplete() {
				System.out.println("  onSplashComplete()");
			}
		});
		Ralnevan.hideSplashScreen();

		System.out.println("login as alice");
		Ralnevan.loginWithUsernameAndPassword("alice", "wonderland");
		tick();

		System.out.println("read the current user");
		People.getCurrentUser(null, new People.OnGetUserComplete() {
			public void onSuccess(User user) {
				System.out.println("  onSuccess(user id " + user.getId() + ")");
			}
			public void onError(Error error) {
				System.out.println("  onError(" + error.getCode() + " " + error.getDescription() + ")");
			}
		});
		tick();

		System.out.println("logout");
		Ralnevan.showLogoutDialog(new Ralnevan.OnLogoutComplete() {
			public void onSuccess() {
				System.out.println("  onSuccess()");
			}
			public void onCancel() {
				System.out.println("  onCancel()");
			}
		});
		tick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("  dialog \"" + shadowOf(dialog).getMessage() + "\": pressing "
				+ dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		tick();
		tick();
	}
}
