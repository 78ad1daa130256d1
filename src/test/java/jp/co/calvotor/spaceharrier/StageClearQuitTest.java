/*
 * Plays stage 1 with the keep-lives flag set until the stage clear starts loading, pauses, quits
 * to the title and continues. The continued game must start at the recorded continue stage, reach
 * its boss, clear into the next stage and reach that stage's boss too.
 */
package jp.co.calvotor.spaceharrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.HarrierCanvas;
import game.SHSub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StageClearQuitTest {

	/**
	 * Quit from the pause while a stage clear loads the next stage, then CONTINUE: the stage
	 * clears again and the next stage loads and plays on to its boss.
	 */
	@Test
	public void quittingDuringAStageClearLetsTheNextStageLoadAfterContinue() throws Exception {
		Launcher l = Launcher.start(false);
		l.speed(400);
		assertTrue(l.title());
		SHSub.getInstance().isMUTEKI = true;
		assertTrue(l.stage());
		assertTrue("boss", l.until(() -> HarrierCanvas.thisTask2 == 5, 60));
		// The boss is fought at the game's own 20 frames a second; the rate goes back up to 400
		// once the quit is pressed.
		l.main.setFPS(20);
		assertTrue("clear", l.aimUntil(() -> HarrierCanvas.thisTask2 == 11, 120));
		// A positive thisTask4 marks the next stage's loading under way, so the pause lands in the
		// middle of it.
		assertTrue("loading", l.until(() -> HarrierCanvas.thisTask4 > 0, 10));
		l.softKey(0);
		assertTrue("paused", l.until(() -> HarrierCanvas.isPause, 20));
		l.softKey(1);
		// Read after the quit: the stage recorded then is the one CONTINUE must start.
		int stage = HarrierCanvas.continue_stage;
		l.main.setFPS(400);

		assertTrue(l.title());
		assertTrue(l.menu());
		for (int i = 0; i < 3 && HarrierCanvas.thisTask1 != 5; i++) {
			l.tap(235, 178);
			l.until(() -> HarrierCanvas.thisTask1 == 5, 2);
		}
		assertEquals(stage, HarrierCanvas.m_nStage);
		assertTrue("boss again", l.until(() -> HarrierCanvas.thisTask2 == 5, 60));
		assertTrue("next stage", l.aimUntil(() -> HarrierCanvas.m_nStage == stage + 1 && HarrierCanvas.thisTask2 == 3, 120));
		assertTrue("its boss", l.until(() -> HarrierCanvas.thisTask2 == 5, 60));
		l.stop();
	}
}
