/*
 * Drives the whole game under Robolectric through GameTestSupport. It taps screen coordinates,
 * steps frames, then checks the current scene, private fields read by reflection and values saved
 * through Preference. Each test launches on its own, and the helpers at the bottom step from the
 * title to a main game at a chosen wave or into the ranking menu. The ranking tests point the
 * system property ranking.server at a local RankingServer, which tearDown clears and stops again.
 * Requests run on their own threads, so until() mixes frame steps with real sleeps.
 */
package jp.co.evsato.dot_ranger_free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import jp.co.evsato.dot_ranger_free.Dialog.ConfirmationDialog;
import jp.co.evsato.dot_ranger_free.Enemy.Enemy;
import jp.co.evsato.dot_ranger_free.Network.MyNetworkThread;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import jp.co.evsato.dot_ranger_free.host.RankingServer;

/**
 * The remaining jobs of the game, one test each (first start, a won battle, continuing, the
 * ranking, the links, the notice, the back key), then the rules and error paths of the ranking.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	// SceneRanking's states (S_MENU, S_SHOW) and Ranking's task / modes
	private static final int S_SHOW = 1, S_MENU = 5, TASK_NORMAL = 0;

	/**
	 * Set only by startServer. The server-down test stops it itself and sets this back to null, so
	 * tearDown does not stop it a second time.
	 */
	private RankingServer mServer;

	@After
	public void tearDown() {
		// Cleared every time, so a later test that starts no server does not inherit this test's
		// address.
		System.clearProperty("ranking.server");
		if (mServer != null) mServer.stop();
	}

	/** First start: the title asks for consent; until it is saved the menu does nothing, and declining shows it again. */
	@Test
	public void firstStartAsksForThePolicyConsentUntilItIsSaved() {
		GameTestSupport g = GameTestSupport.launch();
		assertTrue(g.framesUntil(SceneTitle.class, 1000));
		// Runs pending main-looper work, after which the consent dialog is expected to be the
		// latest dialog shown.
		g.idle();
		Dialog consent = ShadowDialog.getLatestDialog();
		assertTrue(consent instanceof ConfirmationDialog && consent.isShowing());
		g.tap(270, 265);			// new game: nothing without consent
		g.frames(2);
		// The scene is still the title two frames after the tap, which shows the tap was ignored
		// and not merely slow.
		assertTrue(g.thread.mScene instanceof SceneTitle);

		consent.findViewById(R.id.confirmation_dialog_cancel).performClick();
		assertFalse(consent.isShowing());
		// Declining goes back through SceneIPL within 5 frames. The title then returns with a new
		// dialog, checked below to be a different instance.
		assertTrue(g.framesUntil(SceneIPL.class, 5));
		assertTrue(g.framesUntil(SceneTitle.class, 1000));
		g.idle();
		Dialog again = ShadowDialog.getLatestDialog();
		assertNotSame(consent, again);
		assertTrue(again.isShowing());
		assertFalse(Preference.getPorcy());

		again.findViewById(R.id.confirmation_dialog_ok).performClick();
		assertFalse(again.isShowing());
		// OK saves the consent at once, before any frame is stepped.
		assertTrue(Preference.getPorcy());
		g.tap(270, 265);
		// The same tap that did nothing before now reaches the information screen.
		assertTrue(g.framesUntil(SceneInformation.class, 10));
	}

	/**
	 * The last wave of floor 0 beaten: the party leaves, the result is counted, and the free build
	 * saves the clear, the high score and its party, ends the run and returns to the title.
	 */
	@Test
	public void aWonBattleSavesTheClearAndHighScoreAndReturnsToTheTitle() {
		GameTestSupport g = title();
		assertFalse(Preference.checkStageClear(0, 0));
		// Wave 32 is taken here as floor 0's last wave, so winning this battle is a floor clear
		// rather than a move to the next wave.
		GameSystem gs = mainGame(g, 32);
		untilWave(g, gs, GameSystem.WAVE_STATE_BATTLE);
		// Each enemy takes 1E08f of blow damage, so the wave ends without the fight being played
		// out.
		for (Enemy e : enemies(g)) e.megaDamage(1E08f, Enemy.BLOW_DAMAGE);
		// Up to 1000 frames; the assert after the loop reports a timeout as a failure.
		for (int i = 0; i < 1000 && state(g) != SceneMainGame.STATE_FLOOR_CLEAR; i++) g.frames(1);
		assertEquals(SceneMainGame.STATE_FLOOR_CLEAR, state(g));
		// The floor score is read at the clear, so the result's total can be checked to be at
		// least this much.
		int score = GameSystem.getScore();
		assertTrue(score > 0);

		// the result counts the floor's score up and waits on the high score table for a tap
		for (int i = 0; i < 3000 && state(g) != SceneMainGame.STATE_RESULT; i++) g.frames(1);
		g.frames(1);
		Object result = GameTestSupport.field(g.thread.mScene, "mRSystem");
		// Waits until mState reaches the value compared here, and only then reads mTotalScore,
		// once the counting has finished.
		for (int i = 0; i < 3000 && (Integer) GameTestSupport.field(result, "mState") != 0x0200; i++) g.frames(1);
		int total = (Integer) GameTestSupport.field(result, "mTotalScore");
		assertTrue(total >= score);
		// After 120 frames the scene must still be the main game: the result does not leave by
		// itself, only on the tap that follows.
		g.frames(120);
		assertTrue(g.thread.mScene instanceof SceneMainGame);
		g.tap(160, 240);
		assertTrue(g.framesUntil(SceneTitle.class, 100));
		// The saved high score for easy, floor 0 is the result's total, not the floor score read
		// earlier.
		assertEquals(total, Preference.prefHighScoreLoad(0, 0)[0]);
		assertTrue(Preference.checkStageClear(0, 0));
		assertFalse(Preference.checkStageClear(0, 1));
		assertArrayEquals(new int[] { Player.JOB_FIGHTER, Player.JOB_HUNTER, Player.JOB_MAGE, Player.JOB_MONK }, Preference.prefTopPartyLoad(0, 0));
		// checkInputData false means the saved run is gone, which is how this build ends the run.
		assertFalse(Preference.checkInputData());
	}

	/**
	 * A run saved as its wave began is taken up again after a restart by the title's continue. The
	 * day's first continue holds the load for the daily bonus stamp, then the main game adds the
	 * bonus to the score and saves both with the login date; a second continue that day has none.
	 */
	@Test
	public void continueTakesUpTheSavedRunAfterARestartWithTheDailyBonus() {
		GameTestSupport first = title();
		GameSystem gs = mainGame(first, 10);
		untilWave(first, gs, GameSystem.WAVE_STATE_BATTLE);
		// The run was saved when the wave began, so the continue below has data to load.
		assertTrue(Preference.checkInputData());
		// Index 2 of the system data is the score, as the check at the end of this test shows. It
		// is the base the daily bonus is added to.
		int saved = Preference.prefSystemLoad()[2].mIValue;

		// the game is started again; nothing of the old run is left in memory
		GameSystem.setWave(0);
		Global.mDifficulty = 2;
		PlayerManager.release();
		GameTestSupport g = title();
		// No login date is saved yet, so this is the day's first continue and earns the bonus.
		assertNull(Preference.getDailyBonusLoginDate());
		g.tap(68, 255);				// continue (0,191 136x128)
		assertTrue(g.framesUntil(SceneLoad.class, 5));
		// After 200 frames the load scene is still up, held for the stamp. The second continue
		// below, with no bonus, reaches the main game within 10 frames.
		g.frames(200);
		assertTrue(g.thread.mScene instanceof SceneLoad);	// the stamp
		assertTrue(g.framesUntil(SceneMainGame.class, 100));
		assertEquals(0, Global.mDifficulty);
		assertEquals(0, GameSystem.getFloor());
		assertEquals(10, GameSystem.getWave());
		// Member 1's job can only come from the save, since the party manager was released.
		assertEquals(Player.JOB_HUNTER, PlayerManager.getManager().getMember(1).getStatus().job);
		gs = (GameSystem) GameTestSupport.field(g.thread.mScene, "mGSystem");
		untilWave(g, gs, GameSystem.WAVE_STATE_BATTLE);
		assertEquals(10, GameSystem.getWave());
		// a party at level 1 gets the least bonus
		int score = saved + DailyBonusManager.DAILYBONUS_POINT_MIN;
		assertEquals(score, GameSystem.getScore());
		assertEquals(score, Preference.prefSystemLoad()[2].mIValue);
		// The login date is saved with the bonus, and it is what keeps the second continue below
		// from getting one.
		assertNotNull(Preference.getDailyBonusLoginDate());

		// Released again, so the second continue also loads its party from the save.
		PlayerManager.release();
		g = title();
		g.tap(68, 255);
		assertTrue(g.framesUntil(SceneMainGame.class, 10));
		untilWave(g, (GameSystem) GameTestSupport.field(g.thread.mScene, "mGSystem"), GameSystem.WAVE_STATE_BATTLE);
		// The score is unchanged from after the first continue: no second bonus on the same day.
		assertEquals(score, GameSystem.getScore());
	}

	/**
	 * The ranking: a score sent under a name typed in the name dialog gets an id from the server;
	 * the menu's ranking button then fetches the world list with it and caches the list.
	 */
	@Test
	public void aSentScoreComesBackInTheFetchedRanking() throws Exception {
		// The send and the fetch below go to the address this puts in ranking.server.
		startServer();
		GameTestSupport g = title();
		// The score sent is the saved high score for easy, floor 0, 4321, which is checked again
		// in the fetched row.
		Preference.prefHighScoreSave(0, 0, new int[] { 4321, 0, 0 }, 3);
		SceneRanking scene = rankingMenu(g);

		MyNetworkThread post = send(g, scene, "Ranger");
		// Flag 1 means a response arrived; the server-down test gets 0.
		assertEquals(1, post.getGetDataFlag());
		// The first score this new server receives gets id 1, which the fetched row shows too.
		assertEquals("{\"id\":\"1\"}", post.getResponse());

		RankingData[] rows = fetch(g, scene);
		assertEquals("Ranger", rows[0].name);
		assertEquals("1", rows[0].id);
		assertEquals(4321, rows[0].score);
		// The flag number is what CountryConvert gives for the device's ISO country. It is above 0
		// for a known country, while the unknown-country test gets 0.
		assertEquals(new CountryConvert().getKokkiNo(MainActivity.ISO_Country, false), rows[0].kokki);
		assertTrue(rows[0].kokki > 0);
		// Rows after the last entry stay blank, with an empty name.
		assertEquals("", rows[1].name);
		// A successful fetch caches the list, and the cached text holds the name in quotes.
		assertTrue(Preference.prefCheckRankingCached(0, 0, 0));
		assertTrue(Preference.prefRankingCacheLoad(0, 0, 0).contains("\"Ranger\""));
	}

	/** The information screen's three links and the difficulty select's market link open the browser / store. */
	@Test
	public void informationLinksAndTheMarketLinkStartViewIntents() {
		GameTestSupport g = title();
		g.tap(270, 265);			// new game
		assertTrue(g.framesUntil(SceneInformation.class, 10));
		g.frames(1);
		// Each tap must start exactly one VIEW intent with that address; assertView also checks
		// that no second intent was queued.
		assertView(g, 160, 330, "http://game-site.example/");
		assertView(g, 176, 420, "http://www.facebook.com/StudioPage");
		assertView(g, 272, 420, "http://www.facebook.com/GamePage");
		// Opening the links never leaves the information screen.
		assertTrue(g.thread.mScene instanceof SceneInformation);

		// The same spot is NEXT on both the information and the set-up screens.
		g.tap(280, 40);				// NEXT
		assertTrue(g.framesUntil(SceneSetup.class, 10));
		g.frames(1);
		g.tap(280, 40);
		assertTrue(g.framesUntil(SceneDifficultySelect.class, 10));
		assertView(g, 160, 318, MarketLink.UriTable[MarketLink.SEARCH_FULL_APP_ID]);	// play more (32,286 264x64)
	}

	/** Not in portrait, the game starts in the notice scene; a touch ends it and it comes again. */
	@Test
	@Config(qualifiers = "land")
	public void landscapeShowsTheNotice() {
		GameTestSupport g = GameTestSupport.launch();
		// 2 is Android's Configuration.ORIENTATION_LANDSCAPE, set here by the land qualifier.
		assertEquals(2, Global.mOrientation);
		Scene notice = g.thread.mScene;
		assertTrue(notice instanceof SceneNotice);
		g.frames(60);
		// No number of frames leaves the notice by itself.
		assertSame(notice, g.thread.mScene);
		g.tap(160, 240);
		g.frames(1);
		assertTrue(g.thread.mScene instanceof SceneNotice);
		// The touch replaces the notice with a new notice instance, so the game never gets past it
		// while not in portrait.
		assertNotSame(notice, g.thread.mScene);
		assertFalse(g.framesUntil(SceneTitle.class, 100));
	}

	/**
	 * The back key: in a battle it pauses, the pause menu's quit asks in the exit dialog and Quit
	 * goes to the title; on the title it closes the game.
	 */
	@Test
	public void backKeyPausesTheBattleAsksToQuitAndClosesFromTheTitle() {
		GameTestSupport g = title();
		GameSystem gs = mainGame(g, 10);
		untilWave(g, gs, GameSystem.WAVE_STATE_BATTLE);
		// Called only for its wait until enemies exist; the array it returns is not used.
		enemies(g);
		PauseMenu pause = (PauseMenu) GameTestSupport.field(g.thread.mScene, "mPause");
		back(g);
		g.frames(200);				// the menu's buttons come in
		assertTrue(pause.getIsPause());
		g.tap(32, 49);				// quit (0,21 64x56)
		g.idle();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		// The dialog's title is the first string of exitAlertDialog.
		assertEquals(g.activity.getResources().getStringArray(R.array.exitAlertDialog)[0],
				shadowOf(exit).getTitle().toString());
		// The dialog stops nothing: five frames later the main game is still the scene.
		g.frames(5);
		assertTrue(g.thread.mScene instanceof SceneMainGame);
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(g.framesUntil(SceneTitle.class, 10));
		// Quitting from the pause goes to the title without finishing the activity; only back on
		// the title does that.
		assertFalse(g.activity.isFinishing());

		back(g);
		assertTrue(g.activity.isFinishing());
	}

	/**
	 * With the server down, neither the send nor the fetch crashes the game: no id, no cache, an
	 * empty list shown and the scene still answers.
	 */
	@Test
	public void rankingWithTheServerDownShowsAnEmptyList() throws Exception {
		// Started and then stopped, so ranking.server holds an address with nothing behind it.
		// mServer is set to null so tearDown does not stop it again.
		startServer();
		mServer.stop();
		mServer = null;
		GameTestSupport g = title();
		Preference.prefHighScoreSave(0, 0, new int[] { 4321, 0, 0 }, 3);
		SceneRanking scene = rankingMenu(g);

		MyNetworkThread post = send(g, scene, "Ranger");
		// 0 means no response arrived.
		assertEquals(0, post.getGetDataFlag());
		RankingData[] rows = fetch(g, scene);
		// Every row stays blank, so the list is shown empty instead of the scene failing.
		for (RankingData r : rows) {
			assertEquals(0, r.score);
			assertEquals("", r.name);
		}
		assertFalse(Preference.prefCheckRankingCached(0, 0, 0));
		// No id was given, so the saved user id stays empty.
		assertEquals("", Preference.getUserUIID());
		g.frames(10);
		assertSame(scene, g.thread.mScene);
		// Ten frames later the scene is still in its show state.
		assertEquals(S_SHOW, GameTestSupport.field(scene, "mScene"));
	}

	/**
	 * The name dialog cuts a name at 12 letters and lets an empty one through; a device whose
	 * country is unknown sends flag 0, its domestic list is the flag-0 list, and the country list
	 * totals it apart from the known country.
	 */
	@Test
	public void nameLengthEmptyNameAndAnUnknownCountry() throws Exception {
		startServer();
		GameTestSupport g = title();
		Preference.prefHighScoreSave(0, 0, new int[] { 4321, 0, 0 }, 3);
		SceneRanking scene = rankingMenu(g);
		// The flag number of the device's own country, taken before the country is changed and
		// compared with the rows later.
		int known = SceneRanking.getMyKokki();
		assertTrue(known > 0);
		// 16 letters are typed; the name dialog keeps the first 12.
		send(g, scene, "ABCDEFGHIJKLMNOP");
		assertEquals("ABCDEFGHIJKL", MainActivity.getNameString());

		// back to the title, and in again from a device with an unknown country
		back(g);
		g.frames(1);
		back(g);
		assertTrue(g.framesUntil(SceneTitle.class, 10));
		TelephonyManager tm = (TelephonyManager) g.activity.getSystemService(Context.TELEPHONY_SERVICE);
		// The country table does not know "zz", so the device now has flag 0, as checked below.
		shadowOf(tm).setSimCountryIso("zz");
		// A lower score under the second name, so it comes second in the world list.
		Preference.prefHighScoreSave(0, 0, new int[] { 1234, 0, 0 }, 3);
		scene = rankingMenu(g);
		assertEquals(0, SceneRanking.getMyKokki());
		send(g, scene, "");
		assertEquals("", MainActivity.getNameString());

		RankingData[] rows = fetch(g, scene);
		assertEquals("ABCDEFGHIJKL", rows[0].name);
		assertEquals(known, rows[0].kokki);
		assertEquals("", rows[1].name);
		assertEquals(0, rows[1].kokki);
		assertEquals(1234, rows[1].score);

		// x 120 on the mode row is domestic. With the device's country now unknown, only the
		// flag-0 score is listed.
		rows = mode(g, scene, 120);		// domestic
		assertEquals(1234, rows[0].score);
		assertEquals(0, rows[0].kokki);
		assertEquals(0, rows[1].score);
		// x 200 is by country: one row per flag, with the known country's 4321 ahead of flag 0's
		// 1234.
		rows = mode(g, scene, 200);		// by country
		assertEquals(known, rows[0].kokki);
		assertEquals(4321, rows[0].score);
		assertEquals(0, rows[1].kokki);
		assertEquals(1234, rows[1].score);
		g.frames(5);					// rows without a flag or a country name are drawn
	}

	// ---------------------------------------------------------------------------------------

	/** Launches with the consent saved and steps to the title. */
	private static GameTestSupport title() {
		GameTestSupport g = GameTestSupport.launch();
		// Consent is saved before the first frame, so the title shows no consent dialog and its
		// buttons respond.
		Preference.prefPorcySave(true);
		assertTrue(g.framesUntil(SceneTitle.class, 1000));
		g.frames(1);
		return g;
	}

	/** What difficulty, set-up and stage select set for a run on easy, floor 0, then a load into the main game at the wave (met before). */
	private static GameSystem mainGame(GameTestSupport g, int wave) {
		Preference.prefEncounterSave(0, 0, wave, true);
		return g.mainGame(0, wave);
	}

	private static void untilWave(GameTestSupport g, GameSystem gs, int state) {
		// At most 500 frames; if the wave never gets there, the assert shows which state it
		// reached.
		for (int i = 0; i < 500 && gs.getWaveState() != state; i++) g.frames(1);
		assertEquals(state, gs.getWaveState());
	}

	private static Enemy[] enemies(GameTestSupport g) {
		// Enemies may appear a few frames after the battle state begins, so this waits up to 60
		// frames.
		for (int i = 0; i < 60 && ActorTask.getEnemyArray().length == 0; i++) g.frames(1);
		assertTrue(ActorTask.getEnemyArray().length > 0);
		return ActorTask.getEnemyArray();
	}

	private static int state(GameTestSupport g) {
		// Reads mState of whatever scene is current; callers use it only while the main game runs.
		return (Integer) GameTestSupport.field(g.thread.mScene, "mState");
	}

	private static void back(GameTestSupport g) {
		// Calls the activity's key handler directly with a back key press; tests read the outcome
		// from the scene or from isFinishing.
		g.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private static void assertView(GameTestSupport g, float x, float y, String uri) {
		g.tap(x, y);
		Intent intent = shadowOf(g.activity).getNextStartedActivity();
		assertNotNull(intent);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(uri, intent.getDataString());
		// The queue must now be empty: one tap starts one activity, never two.
		assertNull(shadowOf(g.activity).getNextStartedActivity());
	}

	private void startServer() throws Exception {
		// Created with port 0; the address it reports is what goes into ranking.server.
		mServer = new RankingServer(0);
		System.setProperty("ranking.server", mServer.getAddress());
	}

	/** Title's ranking button, with stage 1 on easy picked as a trial clear picks it: the menu opens. */
	private static SceneRanking rankingMenu(GameTestSupport g) {
		SceneRanking.setTrialClear(0, 0);
		g.tap(54, 371);				// ranking (10,327 88x88)
		assertTrue(g.framesUntil(SceneRanking.class, 10));
		SceneRanking scene = (SceneRanking) g.thread.mScene;
		g.frames(2);
		// Two frames later the scene must be in its menu state, S_MENU.
		assertEquals(S_MENU, GameTestSupport.field(scene, "mScene"));
		return scene;
	}

	/** The name dialog, the name typed and OK, then the scene's score transmission to its end. */
	private static MyNetworkThread send(GameTestSupport g, SceneRanking scene, String name) throws Exception {
		// Shows the name dialog directly rather than through a button; idle() then lets it appear.
		MainActivity.setAlertDialog();
		g.idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		g.idle();
		// The OK path must have finished before the scores are sent under the typed name.
		assertTrue(MainActivity.getDialogEndSw());
		scene.scoreTransmission();
		// The request thread is read after scoreTransmission has set it. until() waits for its
		// AsyncTask status to become FINISHED.
		MyNetworkThread thread = (MyNetworkThread) GameTestSupport.field(scene, "mThread");
		until(g, () -> thread.getStatus() == AsyncTask.Status.FINISHED);
		return thread;
	}

	/** The menu's ranking button: the list is fetched and shown. */
	private static RankingData[] fetch(GameTestSupport g, SceneRanking scene) throws Exception {
		g.tap(170, 202);			// ranking (34,171 272x63)
		// Done when the scene's state reaches S_SHOW, which it does after the fetch.
		until(g, () -> (Integer) GameTestSupport.field(scene, "mScene") == S_SHOW);
		return rows(scene);
	}

	/** One of the list's mode buttons (y 428); the list is fetched again. */
	private static RankingData[] mode(GameTestSupport g, SceneRanking scene, float x) throws Exception {
		Object ranking = GameTestSupport.field(scene, "mRanking");
		int before = (Integer) GameTestSupport.field(ranking, "mModeRanking");
		g.tap(x, 445);
		// The tap itself must change the mode; only then is the new fetch awaited, until
		// mTaskRanking is back at TASK_NORMAL.
		assertTrue(before != (Integer) GameTestSupport.field(ranking, "mModeRanking"));
		until(g, () -> (Integer) GameTestSupport.field(ranking, "mTaskRanking") == TASK_NORMAL);
		return rows(scene);
	}

	private static RankingData[] rows(SceneRanking scene) {
		// mRankingData of the scene's Ranking object, the rows the list draws.
		return (RankingData[]) GameTestSupport.field(GameTestSupport.field(scene, "mRanking"), "mRankingData");
	}

	/** Steps frames while a request runs on its own thread, at most about 5 s. */
	private static void until(GameTestSupport g, BooleanSupplier done) throws Exception {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			g.frames(1);
			// Each step sleeps for a real 10 ms, giving the request thread time to run, since
			// frames alone do not move it on. 500 steps come to about 5 s plus the frame time.
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}
}
