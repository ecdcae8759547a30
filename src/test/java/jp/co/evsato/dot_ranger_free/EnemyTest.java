package jp.co.evsato.dot_ranger_free;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import jp.co.evsato.dot_ranger_free.Enemy.Enemy;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import jp.co.evsato.dot_ranger_free.Wave.GroupPattern;
import jp.co.evsato.dot_ranger_free.Wave.WavePattern;

@RunWith(RobolectricTestRunner.class)
public class EnemyTest {
	private GameTestSupport g;

	private GameSystem start(int floor, int wave) {
		if (g == null) {
			g = GameTestSupport.launch();
			assertTrue(g.framesUntil(SceneTitle.class, 1000));
		}
		Preference.prefEncounterSave(0, floor, wave, true);
		Global.mDifficulty = 0;
		Global.mIsTrial = false;
		Global.mIsTutorial = false;
		GameSystem.setMaskDifficulty(0);
		PlayerManager.release();
		PlayerManager pMng = PlayerManager.create();
		for (int job : new int[] { 0, 3, 1, 2 }) {
			pMng.addMember(job);
		}
		Player.setDifficulty();
		GameSystem.setLife(GameSystem.LIFE_MAX[0]);
		GameSystem.setFloor(floor);
		GameSystem.setWave(wave);
		GameSystem.setContinues(3);
		GameSystem.setIsWaveSpaceTime(false);
		MyGameThread.PREV_SCENE = MyGameThread.S_DIFFICULTY;
		MyGameThread.SCENE = MyGameThread.S_LOAD;
		g.thread.SceneChange();
		assertTrue(g.framesUntil(SceneMainGame.class, 10));
		return (GameSystem) GameTestSupport.field(g.thread.mScene, "mGSystem");
	}

	static int waveOf(int floor, int kind) {
		GroupPattern[] t = WavePattern.getWaveTable(floor, false);
		for (int i = 0; i < t.length; i++) if (t[i].mType == kind) return i + 1;
		return -1;
	}

	static Object sfield(Class<?> c, String n) {
		try { java.lang.reflect.Field f = c.getDeclaredField(n); f.setAccessible(true); return f.get(null); } catch (Exception e) { throw new RuntimeException(e); }
	}

	@Test
	public void probe() {
		int[] kinds = { 8, 12, 13, 15, 16, 20, 21, 27 };
		for (int k = 0; k < kinds.length; k++) {
			int f = k % 4;
			int w = waveOf(f, kinds[k]);
			GameSystem gs = start(f, w);
			android.media.SoundPool pool = (android.media.SoundPool) sfield(jp.co.evsato.dot_ranger_free.Audio.MySE.class, "sPool");
			org.robolectric.shadows.ShadowSoundPool sp = org.robolectric.Shadows.shadowOf(pool);
			sp.clearPlayed();
			Enemy e = null;
			int i = 0;
			for (; i < 500 && e == null; i++) { g.frames(1); if (ActorTask.getEnemyArray().length > 0) e = ActorTask.getEnemyArray()[0]; }
			System.out.println("kind " + kinds[k] + " floor " + f + " wave " + w + " first at " + i + " " + e.getClass().getSimpleName() + " texture " + e.getTexture());
			int hitAt = -1, setAt = -1, deadAt = -1, goneAt = -1;
			int score = GameSystem.getScore();
			for (int j = 0; j < 3000; j++) {
				if (j % 20 == 0 || (hitAt < 0 && e.getStatus().hp < e.getStatus().hpMax)) {
					System.out.println("  f" + j + " line " + e.getCurrentLine() + " x " + e.getInfo().x + " y " + e.getInfo().y + " z " + e.getInfo().z + " draw " + e.getInfo().isDraw + " inv " + e.getInvincible() + " hp " + e.getStatus().hp + " death " + e.getIsDeath() + " fly " + e.getFlight() + " rest " + gs.getEnemyRest() + " n " + ActorTask.getEnemyArray().length);
				}
				if (hitAt < 0 && e.getStatus().hp < e.getStatus().hpMax) { hitAt = j; }
				if (hitAt >= 0 && setAt < 0 && !e.getInvincible()) { setAt = j; e.setHP(1); }
				if (deadAt < 0 && e.getIsDeath()) { deadAt = j; System.out.println("  dead at " + j); }
				if (goneAt < 0 && !e.getStatus().isExist) { goneAt = j; System.out.println("  gone at " + j); }
				if (goneAt >= 0 && GameSystem.getScore() > score) { System.out.println("  scored at " + j + " " + (GameSystem.getScore() - score)); break; }
				if (setAt > 0 && j > setAt + 300 && deadAt < 0 && e.getStatus().hp > 1) { setAt = -1; }
				g.frames(1);
			}
			System.out.println("  hit " + hitAt + " set " + setAt + " dead " + deadAt + " se31 " + sp.wasResourcePlayed(R.raw.se_31) + " death se played " + sp.wasResourcePlayed(jp.co.evsato.dot_ranger_free.Audio.SoundManager.getWaveVoiceID(kinds[k])[0]) + " ids " + (R.raw.se_101 + kinds[k]) + " " + R.raw.se_109);
		}
	}
}
