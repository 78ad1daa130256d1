/*
 * Waits on HarrierCanvas's task fields from loading to the title, checks the title frame for lit
 * pixels, then opens the menu, toggles sound with the left soft key and starts stage 1.
 */
package jp.co.calvotor.spaceharrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import game.HarrierCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TitleMenuTest {

	/** Loading ends on the title; a second touch opens the menu, the left soft key mutes, START plays. */
	@Test
	public void loadingEndsOnTheTitleAndTheMenuStartsAGame() throws Exception {
		Launcher l = Launcher.start(false);
		l.speed(200);
		assertTrue("title", l.title());
		l.run(300);
		// The title must light more than 1000 sampled points, ten times the threshold used for the
		// loading screen.
		assertTrue("title is drawn", StartTest.lit(l.frame()) > 1000);

		assertTrue("menu", l.menu());

		boolean sound = HarrierCanvas.sound_flag;
		l.softKey(0);
		assertTrue("sound toggled", l.until(() -> HarrierCanvas.sound_flag != sound, 20));

		l.tap(235, 140);
		assertTrue("game", l.until(() -> HarrierCanvas.thisTask1 == 5, 20));
		assertEquals(1, HarrierCanvas.m_nStage);
		l.stop();
		// Read after stop: the toggled sound flag stays as the game left it.
		assertNotEquals(sound, HarrierCanvas.sound_flag);
	}
}
