/*
 * Starts MainActivity under Robolectric, gives the renderer a StubGL10 at 320x480, then pauses the
 * game thread and steps the game itself. Each frame calls the thread's private update by
 * reflection, draws once and drains the main looper, so tests decide exactly how many frames run.
 * Scenes and private fields are reached through field, which searches the class hierarchy. Touches
 * are sent to the GL view as MotionEvents in the same 320x480 space.
 */
package jp.co.evsato.dot_ranger_free;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import jp.co.evsato.dot_ranger_free.host.StubGL10;

/**
 * Test support: launches MainActivity as the phone would, feeds the renderer a StubGL10, then
 * stops the game thread's own clock and steps it frame by frame, so tests are repeatable.
 */
public class GameTestSupport {
	public ActivityController<MainActivity> controller;
	public MainActivity activity;
	public MyGameThread thread;
	public MyRenderer renderer;
	public MyGLSurfaceView view;
	public StubGL10 gl = new StubGL10();
	/**
	 * The thread's private update method, looked up in the constructor after the thread has been
	 * paused; frames depends on it being set.
	 */
	private Method mUpdate;

	public static GameTestSupport launch() {
		return new GameTestSupport();
	}

	private GameTestSupport() {
		// Every media source reports a 1000 ms duration with no preparation delay, so sound
		// loading can finish under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		thread = (MyGameThread) field(activity, "mGameThread");
		view = (MyGLSurfaceView) field(activity, "mGLSurfaceView");
		renderer = (MyRenderer) field(view, "mMyRenderer");
		// The renderer is given the size before and after onSurfaceCreated, so work set up in
		// either callback sees 320x480.
		view.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, 320, 480);
		renderer.onSurfaceChanged(gl, 320, 480);
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, 320, 480);
		// wait for the sound task, then take the thread's clock away
		try {
			// Waits at most 500 rounds of 10 ms for the thread's data to finish loading.
			for (int i = 0; i < 500 && !thread.isDataComplete(); i++) {
				idle();
				Thread.sleep(10);
			}
			// From here on, the thread's own loop no longer advances the game; only frames does.
			thread.pauseGameThread();
			// real time for the thread's loop to see the flag
			Thread.sleep(50);
			mUpdate = MyGameThread.class.getDeclaredMethod("update");
			mUpdate.setAccessible(true);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * What difficulty select, SceneSetup and stage select set for a new run (easy, the default
	 * party, the floor and the saved wave), then a load into SceneMainGame as the stage select's
	 * start button does; returns the main game's GameSystem.
	 */
	public GameSystem mainGame(int floor, int wave) {
		Global.mDifficulty = 0;
		Global.mIsTrial = false;
		Global.mIsTutorial = false;
		GameSystem.setMaskDifficulty(0);
		PlayerManager.release();
		// Replaces any party left from an earlier start with the four jobs in a fixed order.
		PlayerManager pMng = PlayerManager.create();
		for (int job : new int[] { Player.JOB_FIGHTER, Player.JOB_HUNTER, Player.JOB_MAGE, Player.JOB_MONK }) {
			pMng.addMember(job);
		}
		Player.setDifficulty();
		GameSystem.setLife(GameSystem.LIFE_MAX[0]);
		GameSystem.setFloor(floor);
		GameSystem.setWave(wave);
		// Continues start at 3, as a new run from stage select would set them.
		GameSystem.setContinues(3);
		GameSystem.setIsWaveSpaceTime(false);
		MyGameThread.PREV_SCENE = MyGameThread.S_DIFFICULTY;
		MyGameThread.SCENE = MyGameThread.S_LOAD;
		thread.SceneChange();
		assertTrue(framesUntil(SceneMainGame.class, 10));
		// The main game's GameSystem is read from the scene's private mGSystem.
		return (GameSystem) field(thread.mScene, "mGSystem");
	}

	public static Object field(Object o, String name) {
		try {
			Class<?> c = o.getClass();
			while (c.getSuperclass() != null && !hasField(c, name)) c = c.getSuperclass();
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static boolean hasField(Class<?> c, String name) {
		for (Field f : c.getDeclaredFields()) if (f.getName().equals(name)) return true;
		return false;
	}

	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Steps the game n frames: one update, one drawn frame and an idle of the main looper each. */
	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			try {
				mUpdate.invoke(thread);
			} catch (Exception e) {
				// The cause of the InvocationTargetException is rethrown, so a failure shows the
				// game's own exception.
				throw new RuntimeException(e.getCause());
			}
			renderer.onDrawFrame(gl);
			idle();
		}
	}

	/** Steps until the scene is of the given class, at most n frames; returns whether it got there. */
	public boolean framesUntil(Class<?> scene, int n) {
		for (int i = 0; i < n && !scene.isInstance(thread.mScene); i++) {
			frames(1);
		}
		// Returns false if the scene was not reached within n frames; with n of 0 it only checks
		// the current scene.
		return scene.isInstance(thread.mScene);
	}

	/** A finger down, a frame, and up at (x, y) of the 320x480 space. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// Each of the down and up events is followed by one frame, so the game reads them
		// separately.
		frames(1);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	public void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Down time and event time are the same, and the meta state is 0; the event is recycled
		// once the view has handled it.
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		view.onTouchEvent(e);
		e.recycle();
	}
}
