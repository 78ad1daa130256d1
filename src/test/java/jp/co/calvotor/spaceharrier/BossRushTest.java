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
public class BossRushTest {

	/**
	 * Continued at stage 15 with the keep-lives flag on: its boss collapses, stages 16 and 17
	 * follow and their bosses fall, the rush's bosses follow one another, the ending plays and the
	 * game returns to the title.
	 */
	@Test
	public void stagesFifteenToSeventeenLeadThroughTheBossRushAndTheEndingBackToTheTitle() throws Exception {
		Launcher l = Launcher.start(false);
		l.speed(100);
		assertTrue(l.title());
		HarrierCanvas.continue_flag = true;
		HarrierCanvas.continue_stage = 15;
		SHSub.getInstance().isMUTEKI = true;
		assertTrue(l.menu());
		for (int i = 0; i < 3 && HarrierCanvas.thisTask1 != 5; i++) {
			l.tap(235, 178);
			l.until(() -> HarrierCanvas.thisTask1 == 5, 2);
		}
		assertEquals(15, HarrierCanvas.m_nStage);

		int bosses = -1;
		boolean ending = false;
		long end = System.currentTimeMillis() + 480000;
		while (HarrierCanvas.thisTask1 != 4 && System.currentTimeMillis() < end) {
			l.aim();
			if (HarrierCanvas.m_nStage >= 18) {
				bosses = Math.max(bosses, HarrierCanvas.boss_num);
			}
			ending |= HarrierCanvas.thisTask2 == 13;
		}
		assertEquals("last boss of the rush", HarrierCanvas.boss_stage.length - 2, bosses);
		assertTrue("ending", ending);
		assertEquals("title", 4, HarrierCanvas.thisTask1);
		l.stop();
	}
}
