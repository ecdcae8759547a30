package jp.co.evsato.dot_ranger_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

import jp.co.evsato.dot_ranger_free.host.StubGL10;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)	// real decoding: a drawable that fails to decode is seen
public class GraphicsTest {
	/** The slots floor_1 to floor_4 fill (MyRenderer's comment above floor_1). */
	private static final int[] FLOOR_SLOTS = new int[48];
	static {
		int n = 0;
		// The 48 slots are 5 single ones, 37 from 60 to 96 and 6 from 102 to 107.
		for (int s : new int[] { 0, 1, 27, 120, 125 }) FLOOR_SLOTS[n++] = s;
		for (int s = 60; s <= 96; s++) FLOOR_SLOTS[n++] = s;
		for (int s = 102; s <= 107; s++) FLOOR_SLOTS[n++] = s;
	}

	private static void assertLive(StubGL10 gl, int[] names, boolean live) {
		for (int name : names) {
			// Name 0 is skipped because GL reserves 0 and never hands it out as a texture.
			if (name != 0) assertEquals("texture " + name, live, gl.isTexture(name));
		}
	}

	private static int[] floorNames(int[] textures) {
		int[] names = new int[FLOOR_SLOTS.length];
		for (int i = 0; i < names.length; i++) names[i] = textures[FLOOR_SLOTS[i]];
		return names;
	}

	/** Loads the floor on one frame, releases it on the next; the fixed set stays. */
	private static void floorRoundTrip(GameTestSupport g, int floor, int[] fixed) {
		// Slot 60 is a floor slot, so its name changing proves the load happened on this frame.
		int before = g.renderer.mTextures[60];
		// The request only takes effect at the next onDrawFrame.
		MyRenderer.setLoadTextureMonster(floor);
		g.renderer.onDrawFrame(g.gl);
		int[] loaded = floorNames(g.renderer.mTextures);
		assertNotEquals(before, g.renderer.mTextures[60]);
		assertFalse(Arrays.stream(loaded).anyMatch(name -> name == 0));
		assertLive(g.gl, loaded, true);
		MyRenderer.setReleaseTextureMonster(floor);
		g.renderer.onDrawFrame(g.gl);
		assertLive(g.gl, loaded, false);
		assertLive(g.gl, fixed, true);
	}

	@Test
	public void rendererLoadsTheFixedSetAndEachFloorAndReleasesTheFloor() {
		GameTestSupport g = GameTestSupport.launch();
		// The clone is taken before any floor loads, so later writes to mTextures leave the fixed
		// set as it was.
		int[] fixed = g.renderer.mTextures.clone();
		assertTrue(fixed[3] != 0 && fixed[153] != 0 && fixed[158] != 0);
		assertLive(g.gl, fixed, true);
		int difficulty = Global.mDifficulty;
		try {
			// the other build's fixed set, as a recreated surface loads it
			Global.mIsFreeVersion = false;
			g.renderer.onSurfaceCreated(g.gl, null);
			// copyOfRange(8, 12) checks slots 8 to 11.
			assertLive(g.gl, Arrays.copyOfRange(g.renderer.mTextures, 8, 12), true);
			assertTrue(g.renderer.mTextures[11] != 0);
			// This runs 4 floors by 3 difficulties, 12 round trips, each against the same fixed
			// set.
			for (int floor = 0; floor < 4; floor++) {
				for (int d = 0; d < 3; d++) {
					Global.mDifficulty = d;
					floorRoundTrip(g, floor, fixed);
				}
			}
			// the free build's own floor 1 backgrounds
			Global.mIsFreeVersion = true;
			floorRoundTrip(g, 0, fixed);
		} finally {
			// These globals are static, so they are put back even when an assert fails.
			Global.mIsFreeVersion = true;
			Global.mDifficulty = difficulty;
		}
		// GraphicUtil logs once for each drawable that fails to decode, as the raw resource case
		// below shows.
		assertTrue("every drawable decodes", ShadowLog.getLogsForTag("GraphicUtil").isEmpty());
	}

	@Test
	public void reservedTexturesLoadOnTheNextFrameAndAReservedReleaseDeletesThem() {
		GameTestSupport g = GameTestSupport.launch();
		// Creating the scene reserves its textures, but nothing loads until a frame is drawn.
		SceneRanking ranking = new SceneRanking();
		assertFalse(MyRenderer.isStackLoadComplete());
		g.renderer.onDrawFrame(g.gl);
		assertTrue(MyRenderer.isStackLoadComplete());
		// Slots 13 to 19, seven names.
		int[] loaded = Arrays.copyOfRange(g.renderer.mTextures, 13, 20);
		assertFalse(Arrays.stream(loaded).anyMatch(name -> name == 0));
		assertLive(g.gl, loaded, true);
		ranking.release(0);
		g.renderer.onDrawFrame(g.gl);
		assertLive(g.gl, loaded, false);
	}

	@Test
	public void textureBookkeepingLoadsDeletesAndDeletesAll() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		StubGL10 gl = new StubGL10();
		// Drops bookkeeping left by earlier loads without touching any gl.
		TextureManager.deleteAll(null);
		// the same drawable twice (fighter in slots 43 and 44) gets two names; one that does not decode still gets one
		int a = GraphicUtil.loadTexture(gl, res, R.drawable.fighter, GL10.GL_NEAREST);
		int b = GraphicUtil.loadTexture(gl, res, R.drawable.fighter, GL10.GL_NEAREST);
		// A raw resource is not an image: it logs once and still gets a live name.
		int broken = GraphicUtil.loadTexture(gl, res, R.raw.bgm_00_ipl, GL10.GL_LINEAR);
		assertTrue(a != b && gl.isTexture(a) && gl.isTexture(b) && gl.isTexture(broken));
		assertEquals(1, ShadowLog.getLogsForTag("GraphicUtil").size());

		TextureManager.deleteTexture(gl, R.drawable.wizard);	// never loaded: nothing happens
		assertTrue(gl.isTexture(a) && gl.isTexture(b));
		// Deleting by resource deletes every name loaded from that drawable, here both a and b.
		TextureManager.deleteTexture(gl, R.drawable.fighter);
		assertFalse(gl.isTexture(a) || gl.isTexture(b));
		assertTrue(gl.isTexture(broken));

		TextureManager.deleteAll(gl);
		assertFalse(gl.isTexture(broken));

		// onPause before any surface: no gl, the bookkeeping is dropped all the same
		int c = GraphicUtil.loadTexture(gl, res, R.drawable.wizard, GL10.GL_NEAREST);
		TextureManager.deleteAll(null);
		TextureManager.deleteTexture(gl, R.drawable.wizard);
		// After deleteAll(null) the name is forgotten, so deleteTexture finds nothing and the
		// texture stays live.
		assertTrue(gl.isTexture(c));
	}

	@Test
	public void collisionRules() {
		// circle against circle, touching counts: SceneEnding's button (radius 32 at 280,440), a touch of radius 8
		assertTrue(Collision.isPointInside(280, 400, 8, 280, 440, 32));
		// An offset of (24, 32) is also a distance of 40.
		assertTrue(Collision.isPointInside(280 + 24, 440 + 32, 8, 280, 440, 32));
		// A gap of 40.5 misses.
		assertFalse(Collision.isPointInside(280, 399.5f, 8, 280, 440, 32));
		// 39·√2 is about 55.2, which is past 40 even though it is inside the 80x80 square.
		assertFalse(Collision.isPointInside(280 + 39, 440 + 39, 8, 280, 440, 32));	// a square's corner, not the circle

		// a touch widened by 8 each way against SceneMainGame's debug button (10,20 100x40), edges touching count
		assertTrue(Collision.isPointInside(2, 12, 8, 8, 10, 20, 100, 40));
		// 118 - 8 = 110 = 10 + 100, and 68 - 8 = 60 = 20 + 40.
		assertTrue(Collision.isPointInside(118, 68, 8, 8, 10, 20, 100, 40));
		// 1.5 + 8 = 9.5 falls short of 10.
		assertFalse(Collision.isPointInside(1.5f, 30, 8, 8, 10, 20, 100, 40));
		// 68.5 - 8 = 60.5 is past the bottom at 60.
		assertFalse(Collision.isPointInside(60, 68.5f, 8, 8, 10, 20, 100, 40));

		// a 16-px bullet against the player (100,100 50x60): overlap and containment hit, a shared edge does not
		assertTrue(Collision.isRectangleInside(140, 150, 16, 16, 100, 100, 50, 60));
		assertTrue(Collision.isRectangleInside(110, 110, 16, 16, 100, 100, 50, 60));
		assertTrue(Collision.isRectangleInside(0, 0, 320, 480, 100, 100, 50, 60));
		// x 150 is the player's right edge, shared but not overlapping.
		assertFalse(Collision.isRectangleInside(150, 100, 16, 16, 100, 100, 50, 60));
		// 84 + 16 = 100 only touches the left edge.
		assertFalse(Collision.isRectangleInside(84, 100, 16, 16, 100, 100, 50, 60));
		// y 160 = 100 + 60 only touches the bottom edge.
		assertFalse(Collision.isRectangleInside(100, 160, 16, 16, 100, 100, 50, 60));
	}
}
