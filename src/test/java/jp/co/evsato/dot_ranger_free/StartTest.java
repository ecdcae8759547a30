package jp.co.evsato.dot_ranger_free;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void gameStartsAtTheTitle() {
		GameTestSupport g = GameTestSupport.launch();
		assertTrue(g.framesUntil(SceneTitle.class, 1000));
	}
}
