/*
 * Runs floor 0 on easy through the main game's wave states, started directly at a chosen wave.
 * start launches the game once per test, optionally marks the wave's enemy group as met, and loads
 * the main game through GameTestSupport.mainGame. The helpers step frames until a wave state or an
 * enemy count is reached and then assert it was reached, so a test fails instead of running on
 * forever.
 */
package jp.co.evsato.dot_ranger_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.evsato.dot_ranger_free.Enemy.Enemy;

/**
 * The main game's wave system: a battle on floor 0 at easy, then the rules GameSystem holds
 * (wave progress, life lost when an enemy passes, game over at zero life). The floor clear
 * after the last wave is JobsTest's won battle.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSystemTest {

	/**
	 * Set by the first start in a test and reused by later starts; each test gets its own
	 * instance, so every test launches once.
	 */
	private GameTestSupport g;

	/**
	 * From the title, sets what difficulty select, SceneSetup and stage select set for a new run
	 * (easy, the default party, floor 0, the saved wave, whether its group was met before), then
	 * loads into SceneMainGame as the stage select's start button does.
	 */
	private GameSystem start(int wave, boolean met) {
		if (g == null) {
			g = GameTestSupport.launch();
			assertTrue(g.framesUntil(SceneTitle.class, 1000));
		}
		if (met) {
			// With the group marked as met, the third test waits for the battle state directly
			// instead of the appear state.
			Preference.prefEncounterSave(0, 0, wave, true);
		}
		return g.mainGame(0, wave);
	}

	/** Steps until the wave state is reached, at most n frames. */
	private void untilState(GameSystem gs, int state, int n) {
		for (int i = 0; i < n && gs.getWaveState() != state; i++) {
			g.frames(1);
		}
		assertEquals(state, gs.getWaveState());
	}

	/** Steps until the scene has at least n enemies, at most max frames. */
	private Enemy[] untilEnemies(int n, int max) {
		for (int i = 0; i < max && ActorTask.getEnemyArray().length < n; i++) {
			g.frames(1);
		}
		Enemy[] es = ActorTask.getEnemyArray();
		assertTrue(es.length >= n);
		return es;
	}

	private int sceneState() {
		return (Integer) GameTestSupport.field(g.thread.mScene, "mState");
	}

	@Test
	public void floor0EasyWavesMeetTheParty() {
		GameSystem gs = start(0, false);
		// the first group's info window; the player taps it closed
		untilState(gs, GameSystem.WAVE_STATE_APPEAR, 100);
		assertEquals(1, GameSystem.getWave());
		// The tap takes two frames, and the window closing moves the wave into battle.
		g.tap(160, 200);
		assertEquals(GameSystem.WAVE_STATE_BATTLE, gs.getWaveState());

		int score = GameSystem.getScore();
		Set<Enemy> created = new HashSet<Enemy>();
		boolean moved = false, hit = false;
		// Runs up to 2400 frames and stops once an enemy has taken damage and the score has risen.
		for (int f = 0; f < 2400 && !(hit && GameSystem.getScore() > score); f++) {
			g.frames(1);
			for (Enemy e : ActorTask.getEnemyArray()) {
				created.add(e);
				moved |= e.getInfo().y > 0;
				hit |= e.getStatus().hp < e.getStatus().hpMax;
			}
		}
		assertTrue(created.size() >= 2);
		assertTrue(moved);
		assertTrue(hit);
		assertTrue(GameSystem.getScore() > score);
		// No enemy passed, so life is still at the easy maximum.
		assertEquals(GameSystem.LIFE_MAX[0], GameSystem.getLife());
	}

	@Test
	public void wavesAdvanceWhenEveryEnemyIsGone() {
		// resumed at wave 10: two golems; the wave ends when both are beaten
		GameSystem gs = start(10, false);
		untilState(gs, GameSystem.WAVE_STATE_APPEAR, 100);
		assertEquals(10, GameSystem.getWave());
		assertEquals(2, gs.getEnemyRest());
		// Without a tap, the info window closes after Log.DRAW_FRAME frames, and one more frame
		// starts the battle.
		g.frames(Log.DRAW_FRAME + 1);		// the window closes by itself
		assertEquals(GameSystem.WAVE_STATE_BATTLE, gs.getWaveState());
		for (Enemy e : untilEnemies(2, 30)) {
			// Damage of 1E08 beats both golems at once, which empties the wave and moves it to
			// clear.
			e.megaDamage(1E08f, Enemy.BLOW_DAMAGE);
		}
		untilState(gs, GameSystem.WAVE_STATE_CLEAR, 100);
		assertEquals(0, gs.getEnemyRest());
		untilState(gs, GameSystem.WAVE_STATE_INTERVAL, 1000);
		assertEquals(10, GameSystem.getWave());
		// The interval lasts WAVE_INTERVAL_FRAME frames, after which wave 11 appears.
		untilState(gs, GameSystem.WAVE_STATE_APPEAR, GameSystem.WAVE_INTERVAL_FRAME + 1);
		assertEquals(11, GameSystem.getWave());
		assertFalse(gs.getIsAllWaveClear());
	}

	@Test
	public void anEnemyPassingCostsOneLifeAndZeroLifeIsGameOver() {
		GameSystem gs = start(10, true);
		untilState(gs, GameSystem.WAVE_STATE_BATTLE, 100);
		Enemy[] es = untilEnemies(2, 30);

		// y 481 is below the 480-high screen, so the enemy counts as passed: one life is lost and
		// one enemy fewer remains.
		es[0].getInfo().y = 481.0f;
		g.frames(1);
		assertEquals(GameSystem.LIFE_MAX[0] - 1, GameSystem.getLife());
		assertEquals(1, gs.getEnemyRest());
		assertFalse(gs.isGameOver());

		// the party has walked in: the scene now checks for the game over
		for (int i = 0; i < 300 && sceneState() != SceneMainGame.STATE_EXPLORATION; i++) {
			g.frames(1);
		}
		// With life at 1, one more enemy passing brings it to 0.
		GameSystem.setLife(1);
		es[1].getInfo().y = 481.0f;
		g.frames(1);
		assertEquals(0, GameSystem.getLife());
		assertTrue(gs.isGameOver());
		assertTrue(gs.isDemoPlay());
		assertEquals(SceneMainGame.STATE_GAME_OVER, sceneState());
		// the waves stop: the emptied wave is not cleared and no next one starts
		g.frames(GameSystem.WAVE_INTERVAL_FRAME * 2);
		assertEquals(10, GameSystem.getWave());
		assertEquals(GameSystem.WAVE_STATE_BATTLE, gs.getWaveState());
	}
}
