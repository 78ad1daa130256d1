/*
 * Starts the game at its own frame rate and polls every 50 ms until the loop is in task 3. From
 * then on each posted frame is checked for lit pixels, and the test ends as soon as one passes or
 * 20 seconds run out.
 */
package jp.co.calvotor.spaceharrier;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import game.HarrierCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void startsIntoLoadingWithTheLoadingScreenDrawn() throws Exception {
		Launcher l = Launcher.start(false);
		boolean loading = false;
		boolean drawn = false;
		long end = System.currentTimeMillis() + 20000;
		while (!drawn && System.currentTimeMillis() < end) {
			l.run(50);
			if (HarrierCanvas.thisTask1 == 3) {
				loading = true;
				drawn = lit(l.frame()) > 100;
			}
		}
		l.stop();
		assertTrue("never reached loading", loading);
		assertTrue("loading screen is black", drawn);
	}

	/**
	 * Samples every fourth row and column and counts points with any nonzero RGB, ignoring alpha,
	 * so the count is about a sixteenth of the screen's pixels.
	 */
	static int lit(Bitmap frame) {
		int lit = 0;
		for (int y = 0; y < frame.getHeight(); y += 4) {
			for (int x = 0; x < frame.getWidth(); x += 4) {
				if ((frame.getPixel(x, y) & 0xFFFFFF) != 0) {
					lit++;
				}
			}
		}
		return lit;
	}
}
