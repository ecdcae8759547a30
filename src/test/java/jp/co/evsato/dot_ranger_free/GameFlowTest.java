/*
 * Plays the game through its real scenes under Robolectric using GameTestSupport's stepped frames
 * and taps in the 320x480 space. It checks the tapped path from title to main game, party skills
 * hitting enemies, the continue window's choices after game over, and buying from a unit's support
 * window. Most tests start from mainGame, which sets the globals and scene constants directly and
 * waits for the exploration state. Private state is read by reflection, such as the scene's mState
 * and the game-over system's continue window.
 */
package jp.co.evsato.dot_ranger_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;

import jp.co.evsato.dot_ranger_free.Effect.EffTrapSmoke;
import jp.co.evsato.dot_ranger_free.Enemy.Enemy;
import jp.co.evsato.dot_ranger_free.Player.AppendWindow;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import jp.co.evsato.dot_ranger_free.Player.UnitInterface;
import jp.co.evsato.dot_ranger_free.Player.PlyBullet.Thunder;
import jp.co.evsato.dot_ranger_free.Player.PlyBullet.Trap;
import jp.co.evsato.dot_ranger_free.myWindow.continueWindow;

@RunWith(RobolectricTestRunner.class)
public class GameFlowTest {

	/** Title "new game" → information → set-up → difficulty → stage → load → main game, by taps. */
	@Test
	public void newGameGoesSceneBySceneToTheMainGame() {
		GameTestSupport g = GameTestSupport.launch();
		Preference.prefPorcySave(true);
		// The first launch may take up to 1000 frames to reach the title.
		assertTrue(g.framesUntil(SceneTitle.class, 1000));
		g.tap(270, 265);			// new game (231,225 88x88)
		assertTrue(g.framesUntil(SceneInformation.class, 10));
		g.frames(1);
		g.tap(280, 40);				// NEXT (238,4 88x80)
		assertTrue(g.framesUntil(SceneSetup.class, 10));
		g.frames(1);
		// The set-up scene has already filled the party slot at index 3 by its first frame.
		assertNotNull(PlayerManager.getManager().getMember(3));
		g.tap(280, 40);				// NEXT (240,3 88x80)
		assertTrue(g.framesUntil(SceneDifficultySelect.class, 10));
		g.tap(100, 170);			// first difficulty (32,142 264x64 in the free build)
		g.tap(280, 40);				// START (240,3 88x80)
		assertTrue(g.framesUntil(SceneStageSelect.class, 10));
		g.tap(100, 130);			// first stage (32,102 264x64)
		g.tap(280, 40);				// START
		// Starting a stage sets the run's continues to 3.
		assertEquals(3, GameSystem.getContinues());
		assertTrue(g.framesUntil(SceneLoad.class, 10));
		assertTrue(g.framesUntil(SceneMainGame.class, 10));
	}

	/** The Mage's thunder strikes its target as it appears; the Hunter's thrown trap lands, arms and springs. */
	@Test
	public void mageThunderAndHunterTrapHitAnEnemy() {
		GameTestSupport g = mainGame();
		// a bolt strikes on its first frame (a target that turned invincible meanwhile is spared)
		Map<Enemy, Double> hp = new HashMap<Enemy, Double>();
		boolean struck = false;
		// The hp of every enemy is recorded before each frame, for up to 3000 frames. A Thunder
		// whose mFrame is 1 was created this frame, so a drop in its target's hp shows it struck
		// on arrival. containsKey skips targets that did not exist before the frame.
		for (int i = 0; i < 3000 && !struck; i++) {
			hp.clear();
			for (Enemy e : ActorTask.getEnemyArray()) hp.put(e, e.getStatus().hp);
			g.frames(1);
			for (Actor a : ActorTask.mList) {
				if (a instanceof Thunder && (Integer) GameTestSupport.field(a, "mFrame") == 1) {
					Enemy target = (Enemy) GameTestSupport.field(a, "mTarget");
					struck |= hp.containsKey(target) && target.getStatus().hp < hp.get(target);
				}
			}
		}
		assertTrue("no thunder struck", struck);

		// a standing trap (its ball has landed) and a grounded enemy on screen, who steps onto it
		Trap trap = null;
		Enemy enemy = null;
		// Waits for a trap in MODE_STANDBY and picks the last enemy that is grounded, not
		// invincible and below y 0 on screen.
		for (int i = 0; i < 3000 && enemy == null; i++) {
			g.frames(1);
			trap = first(Trap.class);
			if (trap == null || (Integer) GameTestSupport.field(trap, "mMode") != Trap.MODE_STANDBY) continue;
			for (Enemy e : ActorTask.getEnemyArray()) if (!e.getFlight() && !e.getInvincible() && e.getInfo().y > 0) enemy = e;
		}
		assertNotNull("no standing trap and enemy", enemy);
		PointF p = trap.getPos();
		// Centres the enemy on the trap's point p plus 32 on each axis; for an enemy 32 wide, x
		// becomes p.x + 32 - 16 = p.x + 16.
		enemy.getInfo().x = p.x + 32 - enemy.getInfo().width / 2;
		enemy.getInfo().y = p.y + 32 - enemy.getInfo().height / 2;
		double before = enemy.getStatus().hp;
		g.frames(1);
		// One frame of overlap is enough for the trap to spring: it disappears, the enemy loses hp
		// and the smoke effect is added.
		assertFalse(trap.isExist());
		assertTrue(enemy.getStatus().hp < before);
		assertNotNull(first(EffTrapSmoke.class));
	}

	/**
	 * Game over opens the continue window; cancel offers retry (the same countdown again) or the
	 * end; a continue with none left must be bought, and the store stand-in leaves it unpaid.
	 */
	@Test
	public void gameOverOffersContinueRetryOrEndAndAnUnpaidContinueGoesBackToTheCountdown() {
		GameTestSupport g = mainGame();
		// With no continues, the CONTINUE button has to buy one.
		GameSystem.setContinues(0);
		continueWindow w = gameOver(g);
		tap(g, 220, 268);			// CANCEL (168,248 104x40)
		// Cancel removes the continue window, so window(g) returns null.
		assertNull(window(g));
		g.frames(10);
		tap(g, 160, 227);			// Retry (32,195 272x64)
		continueWindow again = window(g);
		// Retry creates a new window whose countdown matches the first, within 0.1.
		assertNotSame(w, again);
		assertEquals(w.getmContinueTimer(), again.getmContinueTimer(), 0.1f);
		g.frames(10);

		tap(g, 100, 268);			// CONTINUE (48,248 104x40), none left: buy one
		// Three frames give the purchase time to fail and show its dialog.
		g.frames(3);
		AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
		assertDialog(g, R.array.normalMessageDialog_ChargeItemFailed, failed);
		assertFalse(again.isContinueComplete());
		assertEquals(0, GameSystem.getContinues());
		float t = again.getmContinueTimer();
		g.frames(5);
		// The failed purchase returns to the countdown, and the timer falls again over the five
		// frames.
		assertTrue(again.getmContinueTimer() < t);	// counting down again
		failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		tap(g, 220, 268);			// CANCEL
		g.frames(10);
		tap(g, 160, 300);			// End (32,268 272x64)
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertDialog(g, R.array.exitAlertDialog, exit);
		// Confirming the exit dialog returns to the title.
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(g.framesUntil(SceneTitle.class, 10));
	}

	/** With continues left, CONTINUE takes one, saves it, restores life and reloads the floor. */
	@Test
	public void continueUsesOneOfTheContinuesLeft() {
		GameTestSupport g = mainGame();
		GameSystem.setContinues(2);
		gameOver(g);
		tap(g, 100, 268);			// CONTINUE
		assertTrue(g.framesUntil(SceneLoad.class, 5));
		// One of the two continues is used.
		assertEquals(1, GameSystem.getContinues());
		assertEquals(GameSystem.LIFE_MAX[Global.mDifficulty], GameSystem.getLife());
		// The saved record at index 4 matches the continues left.
		assertEquals(1, Preference.prefSystemLoad()[4].mIValue);
	}

	/** The countdown running out closes the window and ends the run: the save is cleared to a new game. */
	@Test
	public void countdownRunningOutEndsTheRun() {
		GameTestSupport g = mainGame();
		GameSystem.setContinues(1);
		continueWindow w = gameOver(g);
		// 3630 frames let the countdown run out with the window still present.
		g.frames(60 * 60 + 30);
		assertFalse(w.mIsExist);
		// Two more frames let the run end and show its dialog.
		g.frames(2);
		AlertDialog clear = ShadowAlertDialog.getLatestAlertDialog();
		assertDialog(g, R.array.exitAlertDialog2, clear);
		clear.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(g.framesUntil(SceneTitle.class, 10));
		assertEquals(3, GameSystem.getContinues());
		// Clearing the run resets continues to 3, both in memory and in the save.
		assertEquals(3, Preference.prefSystemLoad()[4].mIValue);
	}

	/** A unit's status panel opens its support window; a tap anywhere on a button as drawn buys it. */
	@Test
	public void theStatusPanelOpensTheSupportWindowWhoseButtonsBuyTheirItem() {
		GameTestSupport g = mainGame();
		// A score of 1000 pays for the item, since the price is taken from the score.
		GameSystem.setScore(1000);
		Player p = PlayerManager.getManager().getMember(0);
		// A tap just inside the first unit's panel opens that unit's support window.
		g.tap(40, UnitInterface.PANEL_Y + 10);
		assertTrue(p.getWndAppend().getIsShow());
		g.tap(230, 122);			// the top edge of the defence button
		assertEquals(Player.EX_DEFENCE_ITEM, p.getStatus().ExFactor & Player.EX_DEFENCE_ITEM);
		// The score falls by the table's price at index 1.
		assertEquals(1000 - AppendWindow.sCostTable[1], GameSystem.getScore());
	}

	/** Launches, builds the party in the set-up scene and loads floor 0 into a running main game. */
	private static GameTestSupport mainGame() {
		GameTestSupport g = GameTestSupport.launch();
		Preference.prefPorcySave(true);
		assertTrue(g.framesUntil(SceneTitle.class, 1000));
		Global.mDifficulty = 0;
		Global.mIsTutorial = false;
		Global.mIsTrial = false;
		GameSystem.setFloor(0);
		GameSystem.setLife(GameSystem.LIFE_MAX[0]);
		// Setting SCENE and calling SceneChange skips the taps of the other test. The set-up scene
		// needs two frames to build the party before loading.
		MyGameThread.SCENE = MyGameThread.S_SETUP;
		g.thread.SceneChange();
		g.frames(2);
		// Setting PREV_SCENE before S_LOAD makes the load start the run the same way the
		// difficulty and stage path does.
		MyGameThread.PREV_SCENE = MyGameThread.S_DIFFICULTY;
		MyGameThread.SCENE = MyGameThread.S_LOAD;
		g.thread.SceneChange();
		assertTrue(g.framesUntil(SceneMainGame.class, 10));
		// Waits up to 300 frames for the party to reach exploration, the state in which game over
		// is checked.
		for (int i = 0; i < 300 && (Integer) GameTestSupport.field(g.thread.mScene, "mState") != SceneMainGame.STATE_EXPLORATION; i++) {
			g.frames(1);
		}
		assertEquals(SceneMainGame.STATE_EXPLORATION, GameTestSupport.field(g.thread.mScene, "mState"));
		return g;
	}

	/** Life runs out; returns the continue window once it has opened. */
	private static continueWindow gameOver(GameTestSupport g) {
		GameSystem.setLife(0);
		// Three frames are enough for zero life to open the continue window; ten more let its
		// opening finish.
		g.frames(3);
		continueWindow w = window(g);
		assertNotNull(w);
		g.frames(10);				// opening
		return w;
	}

	private static continueWindow window(GameTestSupport g) {
		// The window sits in the scene's mGOSystem and is null once it has closed.
		return (continueWindow) GameTestSupport.field(GameTestSupport.field(g.thread.mScene, "mGOSystem"), "mConWin");
	}

	/** A tap, then a frame for the game-over system to read the button. */
	private static void tap(GameTestSupport g, float x, float y) {
		g.tap(x, y);
		// The extra frame lets the game-over system read the button after the tap's own two
		// frames.
		g.frames(1);
	}

	private static void assertDialog(GameTestSupport g, int strings, AlertDialog d) {
		assertTrue(d.isShowing());
		// A dialog is recognized by its title, which must equal the first string of the given
		// array resource.
		assertEquals(g.activity.getResources().getStringArray(strings)[0], Shadows.shadowOf(d).getTitle().toString());
	}

	private static <T> T first(Class<T> c) {
		// Returns the first matching actor in ActorTask.mList order, or null when there is none.
		for (Actor a : ActorTask.mList) if (c.isInstance(a)) return c.cast(a);
		return null;
	}
}
