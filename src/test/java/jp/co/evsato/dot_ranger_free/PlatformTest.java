package jp.co.evsato.dot_ranger_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;

import com.android.vending.billing.InAppBillingService;
import com.obtarel.googleplay.services.game.helper.GamesClientNotConnectedException;
import com.obtarel.googleplay.services.game.helper.impl.AchievementInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Map;

import jp.co.evsato.dot_ranger_free.DataBase.DBUserBillingItem;
import jp.co.evsato.dot_ranger_free.DataBase.DataBaseManager;
import jp.co.evsato.dot_ranger_free.Global.Products;
import jp.co.evsato.dot_ranger_free.Item.billingItem;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import jp.co.evsato.dot_ranger_free.util.Inventory;

/**
 * The platform jobs: the shop's billing (setup and inventory; an unpaid purchase from the pause
 * menu's shop; an unpaid continue is GameFlowTest's), signing in to the games service from the
 * title with achievements, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

	// title's game-service buttons (SceneTitle: x 10, 58, 106; y 408; 48 x 40)
	private static final float SIGN_IN_X = 34, ACHIEVEMENTS_X = 82, GPGS_Y = 428;

	/**
	 * The field is static, hence set(null, ...); it decides whether a new start connects by
	 * itself.
	 */
	private static void setSignedInBefore(boolean signedIn) throws Exception {
		Field f = MainActivity.class.getDeclaredField("isGooglePlayServicesConnected");
		f.setAccessible(true);
		f.set(null, signedIn);
	}

	private static GameTestSupport launch(boolean signedInBefore) throws Exception {
		setSignedInBefore(signedInBefore);
		GameTestSupport g = GameTestSupport.launch();
		g.idle();
		return g;
	}

	// the store, the sign-in and its flag are static: leave them as a fresh start finds them
	@After
	public void tearDown() throws Exception {
		InAppBillingService.setPaid(false);
		setSignedInBefore(false);
		// Only disconnects if a helper was ever made.
		if (Global.gameClientHelper != null) Global.gameClientHelper.disconnect();
	}

	private static Map<String, AchievementInfo> loadAchievements(GameTestSupport g) {
		final Object[] loaded = new Object[1];
		// The achievements arrive only after idle(); a map still null there fails the test.
		Global.gameClientHelper.loadAchivements(achievements -> loaded[0] = achievements);
		g.idle();
		@SuppressWarnings("unchecked")
		Map<String, AchievementInfo> map = (Map<String, AchievementInfo>) loaded[0];
		assertNotNull(map);
		return map;
	}

	private static boolean loggedError(String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InAppBilling")) {
			// Only ERROR lines containing the text count.
			if (item.type == android.util.Log.ERROR && item.msg.contains(text)) return true;
		}
		return false;
	}

	@Test
	public void shopSetupFindsEveryProductAndNothingOwned() throws Exception {
		GameTestSupport g = launch(false);
		// the lifecycle runs through pause and resume
		g.controller.pause().resume();
		// After resume, the thread is paused again so only frames() steps it, as GameTestSupport
		// left it.
		g.thread.pauseGameThread();
		g.idle();

		// setup finished: SKU details of all eight products, nothing owned, no query left running
		Inventory inv = MainActivity.getBuyInventory();
		assertNotNull(inv);
		// Eight SKU entries, one for each of the eight products.
		assertEquals(8, ((Map<?, ?>) GameTestSupport.field(inv, "mSkuMap")).size());
		for (Products p : Products.values()) assertFalse(inv.hasPurchase(p.Sku()));
		assertFalse(g.activity.mHelper.ismAsyncInProgress());
	}

	/**
	 * In a battle the pause menu's shop button opens the shop; an item with none left starts a
	 * purchase, the store leaves it unpaid: the flow ends, "purchase failed" shows, nothing is granted.
	 */
	@Test
	public void shopPurchaseFromThePauseMenuEndsUnpaidAndGrantsNothing() throws Exception {
		GameTestSupport g = launch(false);
		Preference.prefPorcySave(true);
		assertTrue(g.framesUntil(SceneTitle.class, 1000));
		// The user's billing items are loaded before the shop reads them.
		billingItem.loadDB_UserBillingItems();
		// a run on easy, floor 0, wave 1 (met before), into the battle
		Preference.prefEncounterSave(0, 0, 1, true);
		Global.mDifficulty = 0;
		Global.mIsTrial = false;
		Global.mIsTutorial = false;
		PlayerManager.release();
		PlayerManager pMng = PlayerManager.create();
		for (int job : new int[] { 0, 3, 1, 2 }) pMng.addMember(job);
		GameSystem.setLife(GameSystem.LIFE_MAX[0]);
		GameSystem.setFloor(0);
		GameSystem.setWave(1);
		MyGameThread.PREV_SCENE = MyGameThread.S_DIFFICULTY;
		MyGameThread.SCENE = MyGameThread.S_LOAD;
		g.thread.SceneChange();
		assertTrue(g.framesUntil(SceneMainGame.class, 10));
		GameSystem gs = (GameSystem) GameTestSupport.field(g.thread.mScene, "mGSystem");
		// Waits for the battle with at least one enemy left, at most 300 frames.
		for (int i = 0; i < 300 && (gs.getWaveState() != GameSystem.WAVE_STATE_BATTLE || gs.getEnemyRest() == 0); i++) g.frames(1);
		assertEquals(GameSystem.WAVE_STATE_BATTLE, gs.getWaveState());

		PauseMenu pause = (PauseMenu) GameTestSupport.field(g.thread.mScene, "mPause");
		g.tap(288, 52);				// pause (SceneMainGame: 256,24 64x56)
		g.frames(1);
		assertTrue(pause.getIsPause());
		// The shop button sits where the pause menu's retry would be.
		g.tap(160, 404);			// shop (PauseMenu retry: 32,372 272x64)
		assertNotNull(GameTestSupport.field(pause, "mBillingShop"));
		ShadowLog.clear();
		g.tap(89, 182);				// The Macho Bitongue (billingShop: 17,130 144x104), none left: buy
		g.frames(2);

		// the store answered USER_CANCELED (1)
		assertTrue(loggedError("Error purchasing: IabResult: Unable to buy item (response: 1)"));
		assertTrue(MainActivity.getmBuyFlowEnd());
		// -1 means no item is being bought.
		assertEquals(-1, MainActivity.getmBuyItemNum());
		assertFalse(g.activity.mHelper.ismAsyncInProgress());
		AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(failed);
		assertTrue(failed.isShowing());
		assertEquals(g.activity.getResources().getStringArray(R.array.normalMessageDialog_ChargeItemFailed)[0],
				shadowOf(failed).getTitle().toString());
		failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		g.frames(2);

		// the shop stays open with nothing granted, in memory or in the DB
		assertNotNull(GameTestSupport.field(pause, "mBillingShop"));
		assertEquals(0, billingItem.getPosiBillingItem(1).getTmpNumber());
		assertEquals(0, billingItem.getPosiBillingItem(1).getNumber());
		DBUserBillingItem db = DataBaseManager.getUserBillingItem();
		db.open();
		Cursor c = db.getAllRecord();
		int rows = 0;
		// Counts every row and checks that each one's number is 0.
		for (boolean more = c.moveToFirst(); more; more = c.moveToNext(), rows++) {
			assertEquals(0, c.getInt(c.getColumnIndex("number")));
		}
		c.close();
		db.close();
		assertEquals(4, rows);
	}

	@Test
	public void paidAnswerWithoutValidSignatureGrantsNothing() throws Exception {
		GameTestSupport g = launch(false);
		// The stub store now answers every purchase as paid.
		InAppBillingService.setPaid(true);
		g.activity.buyRareStone(Products.CHARGE_LARGO);
		g.idle();
		ShadowActivity.IntentSenderRequest req = shadowOf(g.activity).getLastIntentSenderRequest();
		assertNotNull(req);
		assertEquals(MainActivity.RC_REQUEST, req.requestCode);
		Intent screen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals("com.android.vending.billing.PURCHASE", screen.getAction());
		assertFalse(MainActivity.getmBuyFlowEnd());

		// the buy screen answers paid; the purchase fails the check against Global.getBPK()
		ShadowLog.clear();
		// The buy screen's intent is handed back as its result, as the store's screen would
		// return.
		g.activity.onActivityResult(req.requestCode, Activity.RESULT_OK, screen);
		g.idle();
		assertTrue(loggedError("Signature verification failed"));
		assertTrue(MainActivity.getmBuyFlowEnd());
		assertEquals(-1, MainActivity.getmBuyItemNum());
		assertFalse(g.activity.mHelper.ismAsyncInProgress());

		// the store now owns it, but an inventory query leaves the unverified purchase out
		final Inventory[] owned = new Inventory[1];
		// If the callback never ran, owned[0] is still null and the check below throws.
		g.activity.mHelper.queryInventoryAsync((result, inventory) -> {
			assertTrue(result.isSuccess());
			owned[0] = inventory;
		});
		g.idle();
		assertFalse(owned[0].hasPurchase(Products.CHARGE_LARGO.Sku()));
	}

	@Test
	public void signInFromTitleAndAchievementComesBack() throws Exception {
		GameTestSupport g = launch(false);
		assertTrue(g.framesUntil(SceneTitle.class, 1000));
		g.frames(2);
		assertFalse(Global.gameClientHelper.isConnected());

		g.tap(SIGN_IN_X, GPGS_Y);
		// Sign-in connects before the tap returns; no idle is needed.
		assertTrue(Global.gameClientHelper.isConnected());
		assertTrue((Boolean) GameTestSupport.field(g.activity, "isGooglePlayServicesConnected"));

		// A high score of 45000 on easy reaches the easy11 tier.
		assertTrue(AchievementManager.checkAchievement_HighScore(0, 0, 45000));
		Map<String, AchievementInfo> achievements = loadAchievements(g);
		String easy11 = g.activity.getString(R.string.achievement_id_score_easy11);
		String easy12 = g.activity.getString(R.string.achievement_id_score_easy12);
		assertTrue(achievements.get(easy11).getIsUnlock());
		// 80000 is needed for the next tier
		assertFalse(achievements.get(easy12).getIsUnlock());
	}

	@Test
	public void gamesScreensAndSessionRules() throws Exception {
		GameTestSupport g = launch(false);
		assertTrue(g.framesUntil(SceneTitle.class, 1000));
		g.frames(2);
		assertFalse(Global.gameClientHelper.isConnected());

		// not connected: the title's achievements button does nothing, direct calls throw
		g.tap(ACHIEVEMENTS_X, GPGS_Y);
		// Null means no screen was started.
		assertNull(shadowOf(g.activity).getNextStartedActivityForResult());
		try {
			Global.gameClientHelper.unlockAchievement(g.activity.getString(R.string.achievement_id_score_easy11));
			fail();
		} catch (GamesClientNotConnectedException expected) {
		}
		try {
			Global.gameClientHelper.openAchievementUI();
			fail();
		} catch (GamesClientNotConnectedException expected) {
		}

		// connected: the button opens the achievements screen (10003); the screen answering
		// "reconnect required" (10001) signs out
		Global.gameClientHelper.connect();
		g.idle();
		// The frame lets the title see the connection before the button is tapped.
		g.frames(1);
		g.tap(ACHIEVEMENTS_X, GPGS_Y);
		g.idle();
		ShadowActivity.IntentForResult screen = shadowOf(g.activity).getNextStartedActivityForResult();
		assertNotNull(screen);
		assertEquals(10003, screen.requestCode);
		// The result code alone signs out; no data is needed.
		g.activity.onActivityResult(10003, 10001, null);
		assertFalse(Global.gameClientHelper.isConnected());

		// once signed in in this process, a new start connects by itself
		launch(true);
		assertTrue(Global.gameClientHelper.isConnected());
	}
}
