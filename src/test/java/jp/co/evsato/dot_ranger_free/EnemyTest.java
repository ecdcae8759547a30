package jp.co.evsato.dot_ranger_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import jp.co.evsato.dot_ranger_free.Audio.MySE;
import jp.co.evsato.dot_ranger_free.Audio.SoundManager;
import jp.co.evsato.dot_ranger_free.Effect.EffEnemyDeath;
import jp.co.evsato.dot_ranger_free.Effect.EffMomentum;
import jp.co.evsato.dot_ranger_free.Effect.EffectManager;
import jp.co.evsato.dot_ranger_free.Enemy.Core;
import jp.co.evsato.dot_ranger_free.Enemy.Enemy;
import jp.co.evsato.dot_ranger_free.Enemy.Frog;
import jp.co.evsato.dot_ranger_free.Enemy.Ladybird;
import jp.co.evsato.dot_ranger_free.Enemy.RedDragon;
import jp.co.evsato.dot_ranger_free.Enemy.Salamander;
import jp.co.evsato.dot_ranger_free.Enemy.SandWorm;
import jp.co.evsato.dot_ranger_free.Enemy.Satan;
import jp.co.evsato.dot_ranger_free.Enemy.Skeleton;
import jp.co.evsato.dot_ranger_free.Enemy.Slime;
import jp.co.evsato.dot_ranger_free.Enemy.SoldierTermite;
import jp.co.evsato.dot_ranger_free.Enemy.Vampire;
import jp.co.evsato.dot_ranger_free.Enemy.ViciousDragon;
import jp.co.evsato.dot_ranger_free.Enemy.WillOWisp;
import jp.co.evsato.dot_ranger_free.EnemyBullet.BulletFire;
import jp.co.evsato.dot_ranger_free.Player.Player;
import jp.co.evsato.dot_ranger_free.Player.PlayerManager;
import jp.co.evsato.dot_ranger_free.Wave.GroupPattern;
import jp.co.evsato.dot_ranger_free.Wave.WavePattern;

/**
 * The monsters and bosses of the wave tables in a main game entered at their floor and wave (as
 * GameSystemTest does): each walks, is hit by the party and dies with its sound and score; the
 * bosses attack and fall; then the ability and boss rules.
 */
@RunWith(RobolectricTestRunner.class)
public class EnemyTest {

	private static final int[] KINDS = { EnemySystem.MICROBAT, EnemySystem.WORM, EnemySystem.CHAOS,
			EnemySystem.SKELETON, EnemySystem.SATAN, EnemySystem.SLAVEMAKING_ANT, EnemySystem.SALAMANDER,
			EnemySystem.WILL_O_WISP };
	private static final Class<?>[] CLASSES = { Vampire.class, SandWorm.class, Slime.class, Skeleton.class,
			Satan.class, SoldierTermite.class, Salamander.class, WillOWisp.class };

	private GameTestSupport g;
	private GameSystem gs;

	/** Enters the main game through SceneLoad at the floor and wave (met before: no info window). */
	private void start(int floor, int wave) {
		if (g == null) {
			g = GameTestSupport.launch();
			assertTrue(g.framesUntil(SceneTitle.class, 1000));
		}
		Preference.prefEncounterSave(0, floor, wave, true);
		gs = g.mainGame(floor, wave);
		sounds().clearPlayed();
	}

	/** The 1-based wave of the floor's table whose group is of this kind. */
	private static int waveOf(int floor, int kind) {
		GroupPattern[] t = WavePattern.getWaveTable(floor, false);
		for (int i = 0; i < t.length; i++) {
			if (t[i].mType == kind) return i + 1;
		}
		throw new AssertionError("kind " + kind + " not on floor " + floor);
	}

	private static ShadowSoundPool sounds() {
		try {
			Field f = MySE.class.getDeclaredField("sPool");
			f.setAccessible(true);
			return Shadows.shadowOf((SoundPool) f.get(null));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Steps until an enemy of the class is on the field, at most max frames. */
	@SuppressWarnings("unchecked")
	private <T extends Enemy> T first(Class<T> c, int max) {
		for (int i = 0; i <= max; i++) {
			for (Enemy e : ActorTask.getEnemyArray()) {
				if (c.isInstance(e)) return (T) e;
			}
			g.frames(1);
		}
		throw new AssertionError("no " + c.getSimpleName());
	}

	private static <T> List<T> all(Class<T> c) {
		List<T> l = new ArrayList<T>();
		for (Enemy e : ActorTask.getEnemyArray()) {
			if (c.isInstance(e)) l.add(c.cast(e));
		}
		return l;
	}

	private void until(java.util.function.BooleanSupplier cond, int max) {
		for (int i = 0; i < max && !cond.getAsBoolean(); i++) {
			g.frames(1);
		}
		assertTrue(cond.getAsBoolean());
	}

	/** HP of the party's member i, 0 when down. */
	private static float hp(int i) {
		Player p = PlayerManager.getManager().getMember()[i];
		return p.getStatus().isLive ? p.getStatus().hp : 0;
	}

	/**
	 * Each monster on each floor, at its wave of the real table: it comes down its lane (the
	 * Vampire flying), the party hits it, and once the party has worn it down (its HP set to one
	 * point) the party's blow kills it (the Skeleton after getting up once); it dies with its own
	 * sound and its orb brings its score.
	 */
	@Test
	public void monstersWalkAreHitByThePartyAndDieWithTheirSoundAndScore() {
		for (int floor = 0; floor < 4; floor++) {
			for (int k = 0; k < KINDS.length; k++) {
				String at = CLASSES[k].getSimpleName() + " floor " + floor;
				start(floor, waveOf(floor, KINDS[k]));
				final Enemy e = first(CLASSES[k].asSubclass(Enemy.class), 200);
				assertEquals(at, KINDS[k] == EnemySystem.MICROBAT, e.getFlight());
				float y = e.getInfo().y;
				int line = e.getCurrentLine();
				g.frames(30);
				assertTrue(at, e.getInfo().y > y);
				assertEquals(at, line, e.getCurrentLine());

				until(() -> e.getStatus().hp < e.getStatus().hpMax, 2000);
				int score = GameSystem.getScore();
				boolean revived = false;
				for (int i = 0; i < 3000 && e.getStatus().isExist; i++) {
					revived |= e.getStatus().hp == 0 && !e.getIsDeath();
					if (!e.getIsDeath() && !e.getInvincible() && e.getStatus().hp > 1) {
						e.setHP(1);
					}
					g.frames(1);
				}
				assertFalse(at, e.getStatus().isExist);
				assertEquals(at, KINDS[k] == EnemySystem.SKELETON, revived);
				assertTrue(at, sounds().wasResourcePlayed(SoundManager.getWaveVoiceID(KINDS[k])[0]));
				until(() -> GameSystem.getScore() >= score + e.getStatus().score, 300);
			}
		}
	}

	/**
	 * The ViciousDragon wave brings the dragon with its Core; it fires the wave-motion gun at the
	 * whole party and the party beats it, its Core falling with it. The last wave brings RedDragon,
	 * which breathes fire at the party and spits its fake orbs as it is worn down; the party beats
	 * it, and once its frogs are beaten too the floor is clear.
	 */
	@Test
	public void bossesAttackAreBeatenByThePartyAndTheLastWaveClearsTheFloor() {
		start(0, waveOf(0, EnemySystem.ZMEY));
		final ViciousDragon d = first(ViciousDragon.class, 200);
		g.frames(1);
		assertEquals(1, all(Core.class).size());
		assertEquals(2, gs.getEnemyRest());

		until(d::getIsRoster, ViciousDragon.CHARGE_INTERVAL + 60);
		float[] hp = { hp(0), hp(1), hp(2), hp(3) };
		until(() -> !d.getIsRoster(), 600);
		for (int i = 0; i < 4; i++) {
			assertTrue(hp[i] == 0 || hp(i) < hp[i]);
		}

		until(() -> d.getStatus().hp < d.getStatus().hpMax, 2000);
		for (int i = 0; i < 2000 && !d.getIsDeath(); i++) {
			d.setHP(1);
			g.frames(1);
		}
		assertTrue(d.getIsDeath());
		until(() -> gs.getWaveState() == GameSystem.WAVE_STATE_CLEAR, 100);
		assertTrue(all(Enemy.class).isEmpty());
		assertTrue(sounds().wasResourcePlayed(R.raw.se_130));
		assertTrue(sounds().wasResourcePlayed(R.raw.se_134));

		start(0, 32);
		final RedDragon r = first(RedDragon.class, 200);
		assertEquals(1, gs.getEnemyRest());
		final float party = hp(0) + hp(1) + hp(2) + hp(3);
		until(() -> ActorTask.mList.stream().anyMatch(a -> a instanceof BulletFire), RedDragon.BREATH_INTERVAL * 3);
		until(() -> hp(0) + hp(1) + hp(2) + hp(3) < party, 300);

		until(() -> r.getStatus().hp < r.getStatus().hpMax, 2000);
		r.setHP((int) (r.getStatus().hpMax / 5) - 1);
		until(() -> all(Frog.class).size() == 4, 100);
		assertEquals(5, gs.getEnemyRest());
		for (int i = 0; i < 2000 && !r.getIsDeath(); i++) {
			r.setHP(1);
			g.frames(1);
		}
		assertTrue(r.getIsDeath());
		g.frames(20);
		assertFalse(gs.getIsAllWaveClear());
		// the frogs are beaten: each fake orb leaves one more frog, and that one its orb
		for (int n = 0; n < 2; n++) {
			for (Frog f : all(Frog.class)) f.megaDamage(1E08f, Enemy.NO_ATTRIBUTE);
			g.frames(20);
		}
		assertTrue(all(Enemy.class).isEmpty());
		until(gs::getIsAllWaveClear, 1000);
		g.frames(1);
		assertEquals(SceneMainGame.STATE_FLOOR_CLEAR, (int) (Integer) GameTestSupport.field(g.thread.mScene, "mState"));
	}

	/**
	 * A Slime hit under half its HP splits: a clone with the HP left one lane to the left, the
	 * original one lane to the right, one more enemy to beat; a clone never splits. A WillOWisp
	 * leaves such a clone in each neighbouring lane.
	 */
	@Test
	public void aSplitMakesAClone() {
		start(0, waveOf(0, EnemySystem.CHAOS));
		final Slime s = first(Slime.class, 200);
		s.setY(150);
		int line = s.getCurrentLine();
		int rest = gs.getEnemyRest();
		s.damage((float) (s.getStatus().hpMax * 0.6), Enemy.NO_ATTRIBUTE);
		double hp = s.getStatus().hp;
		until(() -> clones(Slime.class, s).size() == 1, 100);
		Slime clone = clones(Slime.class, s).get(0);
		assertEquals(rest + 1, gs.getEnemyRest());
		assertTrue(sounds().wasResourcePlayed(R.raw.se_25));
		assertEquals(hp, clone.getStatus().hp, s.getStatus().hpMax * 0.05);
		g.frames(200);
		assertEquals(Math.max(line - 1, 0), clone.getCurrentLine());
		assertEquals(Math.min(line + 1, 3), s.getCurrentLine());
		clone.damage(1, Enemy.NO_ATTRIBUTE);
		g.frames(100);
		assertEquals(rest + 1, gs.getEnemyRest());

		start(0, waveOf(0, EnemySystem.WILL_O_WISP));
		final WillOWisp w = first(WillOWisp.class, 200);
		w.setY(150);
		line = w.getCurrentLine();
		rest = gs.getEnemyRest();
		w.damage((float) (w.getStatus().hpMax * 0.6), Enemy.NO_ATTRIBUTE);
		hp = w.getStatus().hp;
		g.frames(1);
		List<WillOWisp> wisps = clones(WillOWisp.class, w);
		assertEquals((line > 0 ? 1 : 0) + (line < 3 ? 1 : 0), wisps.size());
		assertEquals(rest + wisps.size(), gs.getEnemyRest());
		g.frames(200);
		for (WillOWisp c : wisps) {
			assertEquals(hp, c.getStatus().hp, w.getStatus().hpMax * 0.05);
			assertEquals(1, Math.abs(c.getCurrentLine() - line));
			c.damage(1, Enemy.NO_ATTRIBUTE);
		}
		g.frames(2);
		assertEquals(rest + wisps.size(), gs.getEnemyRest());
	}

	/** The other monsters of the class on the field below y 50: the clones (new ones come in above). */
	private static <T extends Enemy> List<T> clones(Class<T> c, Enemy original) {
		List<T> l = all(c);
		l.removeIf(e -> e == original || e.getInfo().y < 50);
		return l;
	}

	/**
	 * A Skeleton's first lethal hit leaves it down at 0 HP and untouchable; it gets up with its HP
	 * back and can be hit again, and the next lethal hit kills it. A SandWorm that has dug in is
	 * hidden and untouchable until it comes up again.
	 */
	@Test
	public void aReviveBringsItBackOnceAndADiveCannotBeHitUnderGround() {
		start(0, waveOf(0, EnemySystem.SKELETON));
		final Skeleton s = first(Skeleton.class, 200);
		s.damage(1E07f, Enemy.NO_ATTRIBUTE);
		assertFalse(s.getIsDeath());
		assertEquals(0, s.getStatus().hp, 0);
		g.frames(1);
		assertTrue(sounds().wasResourcePlayed(R.raw.se_30));
		s.damage(1E07f, Enemy.NO_ATTRIBUTE);
		assertFalse(s.getIsDeath());
		until(() -> !s.getInvincible(), 600);
		assertTrue(s.getStatus().hp > 0);
		assertTrue(sounds().wasResourcePlayed(R.raw.se_24));
		s.damage(1E07f, Enemy.NO_ATTRIBUTE);
		assertTrue(s.getIsDeath());

		// SandWorm: dug in, hidden, neither damage nor a blow's knock-back reaches it
		start(0, waveOf(0, EnemySystem.WORM));
		final SandWorm w = first(SandWorm.class, 200);
		until(() -> !w.getInfo().isDraw, 600);
		assertTrue(w.getInvincible());
		assertTrue(w.getCenterPos().y > 100);
		double hp = w.getStatus().hp;
		w.damage(100, Enemy.BLOW_DAMAGE);
		w.knockDamage(100, Enemy.BLOW_DAMAGE, 0);
		w.kickBackDamage(100, Enemy.BLOW_DAMAGE);
		assertEquals(hp, w.getStatus().hp, 0);
		assertFalse(w.getIsKnock());
		until(() -> !w.getInvincible(), 600);
		assertTrue(w.getInfo().isDraw);
		assertTrue(w.getInfo().y + w.getInfo().bheight > 300);
		w.damage(100, Enemy.NO_ATTRIBUTE);
		assertTrue(w.getStatus().hp < hp);
	}

	/**
	 * ViciousDragon brings one Core per floor number. It ends when its HP is gone (its Cores
	 * fall with it), when all its Cores are destroyed, or when it walks off the bottom; a hit
	 * on a Core pushes it back. RedDragon spits a fake orb at each of 4/6/8/10 equal steps of its
	 * HP (Ladybirds on the fourth floor) and ends at 0 HP, leaving its fake orbs to beat.
	 */
	@Test
	public void coresByFloorAndWhatEndsEachBoss() {
		// floor 0 (one Core, the dragon ending at 0 HP) is the bosses test's
		for (int floor = 1; floor < 4; floor++) {
			start(floor, waveOf(floor, EnemySystem.ZMEY));
			final ViciousDragon d = first(ViciousDragon.class, 200);
			g.frames(1);
			List<Core> cores = all(Core.class);
			assertEquals(floor + 1, cores.size());
			assertEquals(floor + 2, gs.getEnemyRest());
			switch (floor) {
			case 1:
				for (Core c : cores) c.megaDamage(1E08f, Enemy.NO_ATTRIBUTE);
				g.frames(20);
				assertTrue(d.getIsDeath());
				break;
			case 2:
				d.setY(481);
				g.frames(1);
				assertEquals(GameSystem.LIFE_MAX[0] - 1, GameSystem.getLife());
				break;
			case 3:
				until(() -> d.getInfo().y > 0 && !d.getIsKnock() && !d.getIsAttack() && !d.getIsRoster(), 1000);
				cores.get(0).knockDamage(1, Enemy.BLOW_DAMAGE, 0);
				assertTrue(d.getIsKnock());
				d.megaDamage(1E08f, Enemy.NO_ATTRIBUTE);
				break;
			}
			g.frames(20);
			assertTrue(all(Enemy.class).isEmpty());
			assertEquals(0, gs.getEnemyRest());
		}

		int[] frogs = { 4, 6, 8, 10 };
		for (int floor = 0; floor < 4; floor++) {
			start(floor, 32);
			RedDragon r = first(RedDragon.class, 200);
			final Class<? extends Enemy> orb = floor == 3 ? Ladybird.class : Frog.class;
			final int n = frogs[floor];
			double step = r.getStatus().hpMax / (n + 1);
			r.setHP((int) (r.getStatus().hpMax - step) - 1);
			until(() -> all(orb).size() == 1, 100);
			g.frames(2);
			assertEquals(1, all(orb).size());
			assertEquals(2, gs.getEnemyRest());
			assertTrue((Boolean) GameTestSupport.field(all(orb).get(0), "mIsTransfo"));
			r.setHP((int) step - 1);
			until(() -> all(orb).size() == n, 100);
			g.frames(2);
			assertEquals(n, all(orb).size());
			r.megaDamage(1E08f, Enemy.NO_ATTRIBUTE);
			g.frames(20);
			assertFalse(r.getStatus().isExist);
			assertEquals(n, gs.getEnemyRest());
		}
	}

	@Test
	public void theDeathEffectSpawnsItsFourBurstsThenLeavesTheTaskList() {
		ActorTask.clear();
		EffectManager.clear();
		EffEnemyDeath death = new EffEnemyDeath(new PointF(100, 200));
		for (int i = 0; i < 8; i++) death.update();
		assertEquals(4, ActorTask.mList.stream().filter(a -> a instanceof EffMomentum).count());
		assertFalse(ActorTask.mList.contains(death));
	}
}
