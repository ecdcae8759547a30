/*
 * The host's part of a run ("the start"): stands in for the phone around the game. Robolectric
 * plays Android; this class launches MainActivity, plays the display (sizes the surface, calls
 * MyRenderer each frame with StubGL10, idles the main looper 17 ms of game time a frame, gives
 * MediaPlayer its media info) and the finger, from a script file, one action a line:
 *   tap X Y          a finger down and up at (X, Y) in the game's 320x480 space
 *   wait N           N frames
 *   back             the back key (to the open dialog if one is open)
 *   text "..."       types the text into the open dialog's text field
 *   button positive|negative|neutral   presses that button of the open dialog
 *   # ...            a comment
 * It prints, with the frame number, each scene change, dialog, sound, music, started intent and
 * the game's log lines; the RankingServer stand-in prints each request it gets.
 * main(script) starts that server, points the game at it (system property ranking.server) and runs
 * this class as a Robolectric test with JUnitCore. MainActivity is never destroyed (its onDestroy
 * ends the process).
 */
package jp.co.evsato.dot_ranger_free.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.MainActivity;
import jp.co.evsato.dot_ranger_free.MyGLSurfaceView;
import jp.co.evsato.dot_ranger_free.MyGameThread;
import jp.co.evsato.dot_ranger_free.MyRenderer;
import jp.co.evsato.dot_ranger_free.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class Host {
	private static final long FRAME_MS = 17;
	private static final int MUSIC_MS = 60000;

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("usage: Host SCRIPT");
			System.exit(2);
		}
		System.setProperty("host.script", args[0]);
		if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
			System.setProperty("robolectric.usePreinstrumentedJars", "false");
		}
		RankingServer server = new RankingServer(0);
		System.setProperty("ranking.server", server.getAddress());
		System.out.println("ranking server on " + server.getAddress());
		Result result = new JUnitCore().run(Host.class);
		for (Failure f : result.getFailures()) {
			System.out.println(f.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	private final StubGL10 mGl = new StubGL10();
	private final List<ShadowMediaPlayer> mPlayers = Collections.synchronizedList(new ArrayList<ShadowMediaPlayer>());
	private final Set<ShadowMediaPlayer> mPlaying = new HashSet<ShadowMediaPlayer>();
	private final List<Integer> mRawIds = new ArrayList<Integer>();
	private MainActivity mActivity;
	private MyGLSurfaceView mView;
	private MyRenderer mRenderer;
	private MyGameThread mGameThread;
	private int mWidth, mHeight, mFrame, mDialogs;
	private Object mScene;
	private boolean mFinishing;

	@Test
	public void play() throws Exception {
		List<String> script = Files.readAllLines(Paths.get(System.getProperty("host.script")));
		for (Field f : R.raw.class.getFields()) {
			mRawIds.add(f.getInt(null));
		}
		ShadowLog.stream = new PrintStream(System.out, true) {
			private String mLast;
			private int mRepeats;

			// The game's own lines only, less the verbose ones; a line logged again and again
			// (a dialog polled each frame) is printed once with its count.
			@Override
			public synchronized void println(String line) {
				if (!fromGame() || line.startsWith("V/")) {
					return;
				}
				if (line.equals(mLast)) {
					mRepeats++;
					return;
				}
				if (mRepeats > 0) {
					super.println("  (last log line repeated " + mRepeats + " more times)");
				}
				mLast = line;
				mRepeats = 0;
				super.println(line);
			}

			@Override
			public void println(Object line) {
				if (fromGame()) {
					super.println(line);
				}
			}
		};
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(MUSIC_MS, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> mPlayers.add(shadow));

		mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
		mView = ReflectionHelpers.getField(mActivity, "mGLSurfaceView");
		mRenderer = ReflectionHelpers.getField(mView, "mMyRenderer");
		mGameThread = ReflectionHelpers.getField(mActivity, "mGameThread");
		// The surface fills the screen, as under the full-screen theme on a phone.
		mWidth = mActivity.getDeviceWidth();
		mHeight = mActivity.getDeviceHeight();
		mView.surfaceChanged(mView.getHolder(), PixelFormat.RGBA_8888, mWidth, mHeight);
		mRenderer.onSurfaceCreated(mGl, null);
		mRenderer.onSurfaceChanged(mGl, mWidth, mHeight);
		frame();

		for (int n = 0; n < script.size(); n++) {
			String line = script.get(n).trim();
			if (!line.startsWith("text")) {
				line = line.replaceAll("#.*", "").trim();
			}
			if (line.isEmpty()) {
				continue;
			}
			String[] w = line.split("\\s+");
			say("> " + line);
			if (w[0].equals("tap") && w.length == 3) {
				touch(MotionEvent.ACTION_DOWN, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				frame();
				touch(MotionEvent.ACTION_UP, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				frame();
			} else if (w[0].equals("wait") && w.length == 2) {
				for (int i = Integer.parseInt(w[1]); i > 0; i--) {
					frame();
				}
			} else if (w[0].equals("back") && w.length == 1) {
				back();
				frame();
			} else if (w[0].equals("text") && line.lastIndexOf('"') > line.indexOf('"')) {
				views(openDialog().getWindow().getDecorView(), new ArrayList<TextView>()).stream()
						.filter(v -> v instanceof EditText).findFirst()
						.orElseThrow(() -> new IllegalStateException("the open dialog has no text field"))
						.setText(line.substring(line.indexOf('"') + 1, line.lastIndexOf('"')));
				frame();
			} else if (w[0].equals("button") && w.length == 2) {
				button(w[1]);
				frame();
			} else {
				throw new IllegalArgumentException("script line " + (n + 1) + ": " + line);
			}
		}
		say("end of script");
		mGameThread.pauseGameThread();
	}

	/**
	 * One frame: the display draws, the main looper runs 17 ms of game time (the game thread steps
	 * on that clock) and the host waits as long in real time for the game thread to take its step.
	 */
	private void frame() throws InterruptedException {
		mRenderer.onDrawFrame(mGl);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
		Thread.sleep(FRAME_MS);
		mFrame++;
		report();
	}

	private void report() {
		// The game thread steps its scene and plays its sounds while holding its own lock.
		synchronized (mGameThread) {
			Object scene = ReflectionHelpers.getField(mGameThread, "mScene");
			if (scene != mScene) {
				mScene = scene;
				say("scene " + scene.getClass().getSimpleName());
			}
			SoundPool pool = ReflectionHelpers.getStaticField(MySE.class, "sPool");
			if (pool != null) {
				ShadowSoundPool sp = shadowOf(pool);
				for (int id : mRawIds) {
					int times = sp.getResourcePlaybacks(id).size();
					if (times > 0) {
						say("sound " + name(id) + (times > 1 ? " x" + times : ""));
					}
				}
				sp.clearPlayed();
			}
		}
		for (ShadowMediaPlayer mp : mPlayers.toArray(new ShadowMediaPlayer[0])) {
			if (mp.getState() != ShadowMediaPlayer.State.STARTED) {
				mPlaying.remove(mp);
			} else if (mPlaying.add(mp)) {
				say("music " + name(mp.getSourceResId()));
			}
		}
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		while (mDialogs < shown.size()) {
			StringBuilder sb = new StringBuilder("dialog");
			for (TextView v : views(shown.get(mDialogs++).getWindow().getDecorView(), new ArrayList<TextView>())) {
				sb.append(v instanceof EditText ? " <text field>" : v instanceof Button ? " [" + v.getText() + "]"
						: v.length() > 0 ? " \"" + v.getText() + "\"" : "");
			}
			say(sb.toString());
		}
		Intent intent;
		while ((intent = shadowOf(mActivity.getApplication()).getNextStartedActivity()) != null) {
			say("intent " + intent.getAction() + " " + (intent.getDataString() != null ? intent.getDataString()
					: intent.getComponent() != null ? intent.getComponent().getClassName() : ""));
		}
		if (mActivity.isFinishing() && !mFinishing) {
			mFinishing = true;
			say("activity finishing");
		}
	}

	/**
	 * True while the log line being written was logged by the game's own code, not by Android or
	 * Robolectric.
	 */
	private static boolean fromGame() {
		return StackWalker.getInstance().walk(frames -> frames
				.dropWhile(f -> !f.getClassName().equals("android.util.Log"))
				.dropWhile(f -> f.getClassName().equals("android.util.Log"))
				.findFirst().map(f -> (f.getClassName().startsWith("jp.co.evsato.dot_ranger_free.")
						&& !f.getClassName().startsWith(Host.class.getPackage().getName()))
						|| f.getClassName().startsWith("com.obtarel."))
				.orElse(false));
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x * mWidth / 320f, y * mHeight / 480f, 0);
		synchronized (mGameThread) {
			mView.dispatchTouchEvent(e);
		}
		e.recycle();
	}

	private void back() {
		Dialog dialog = openDialogOrNull();
		for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
			KeyEvent e = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
			synchronized (mGameThread) {
				if (dialog != null) {
					dialog.dispatchKeyEvent(e);
				} else {
					mActivity.dispatchKeyEvent(e);
				}
			}
		}
	}

	/**
	 * An AlertDialog's own buttons; in another dialog the buttons read from the right as Android
	 * lays them out: positive last, negative before it, neutral before that.
	 */
	private void button(String which) {
		Dialog dialog = openDialog();
		int[] kinds = {AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE};
		int kind = List.of("neutral", "negative", "positive").indexOf(which);
		if (kind < 0) {
			throw new IllegalArgumentException("button " + which);
		}
		View button = null;
		if (dialog instanceof AlertDialog) {
			button = ((AlertDialog) dialog).getButton(kinds[kind]);
		} else {
			List<View> buttons = new ArrayList<View>();
			for (TextView v : views(dialog.getWindow().getDecorView(), new ArrayList<TextView>())) {
				if (v instanceof Button) {
					buttons.add(v);
				}
			}
			int i = buttons.size() - 3 + kind;
			button = i >= 0 ? buttons.get(i) : null;
		}
		if (button == null || button.getVisibility() != View.VISIBLE) {
			throw new IllegalStateException("the open dialog has no " + which + " button");
		}
		button.performClick();
	}

	private Dialog openDialogOrNull() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing()) {
				return shown.get(i);
			}
		}
		return null;
	}

	private Dialog openDialog() {
		Dialog dialog = openDialogOrNull();
		if (dialog == null) {
			throw new IllegalStateException("no dialog is open");
		}
		return dialog;
	}

	/**
	 * The visible text views (labels, text fields, buttons) under v, in layout order.
	 */
	private static List<TextView> views(View v, List<TextView> out) {
		if (v.getVisibility() == View.VISIBLE) {
			if (v instanceof TextView) {
				out.add((TextView) v);
			} else if (v instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
					views(((ViewGroup) v).getChildAt(i), out);
				}
			}
		}
		return out;
	}

	private String name(int resId) {
		try {
			return mActivity.getResources().getResourceEntryName(resId);
		} catch (RuntimeException e) {
			return Integer.toString(resId);
		}
	}

	private void say(String s) {
		System.out.println("frame " + mFrame + ": " + s);
	}
}
