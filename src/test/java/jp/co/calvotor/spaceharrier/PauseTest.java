package jp.co.calvotor.spaceharrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.HarrierCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PauseTest {

	/** In a game the left soft key pauses and resumes; quitting from the pause allows CONTINUE. */
	@Test
	public void softKeysPauseResumeAndQuitToTitleThenContinue() throws Exception {
		Launcher l = Launcher.start(false);
		l.speed(100);
		assertTrue(l.title());
		assertTrue(l.stage());

		l.softKey(0);
		assertTrue("paused", l.until(() -> HarrierCanvas.isPause, 20));
		int score = HarrierCanvas.score;
		l.run(500);
		assertEquals("nothing moves while paused", score, HarrierCanvas.score);
		l.softKey(0);
		assertTrue("resumed", l.until(() -> !HarrierCanvas.isPause, 20));

		l.softKey(0);
		assertTrue(l.until(() -> HarrierCanvas.isPause, 20));
		l.softKey(1);
		assertTrue("title", l.until(() -> HarrierCanvas.thisTask1 == 4, 10));
		assertTrue(HarrierCanvas.continue_flag);
		l.tap(235, 160);
		assertTrue(l.until(() -> HarrierCanvas.thisTask2 == 8, 20));
		// CONTINUE is chosen by the first touch and taken by the next, unless it is chosen already.
		for (int i = 0; i < 3 && HarrierCanvas.thisTask1 != 5; i++) {
			l.tap(235, 178);
			l.until(() -> HarrierCanvas.thisTask1 == 5, 2);
		}
		assertTrue("continued", HarrierCanvas.thisTask1 == 5);
		assertEquals(1, HarrierCanvas.m_nStage);
		l.stop();
	}
}
