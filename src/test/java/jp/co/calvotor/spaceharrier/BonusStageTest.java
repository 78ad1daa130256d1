package jp.co.calvotor.spaceharrier;

import static org.junit.Assert.assertTrue;

import game.HarrierCanvas;

import java.util.BitSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BonusStageTest {

	/**
	 * Played from the start and continued after each game over, stage after stage, the bonus
	 * stages 5 and 12 pay out and lead on to the stage after them.
	 */
	@Test
	public void stagesFollowEachOtherThroughBothBonusStages() throws Exception {
		Launcher l = Launcher.start(false);
		l.speed(400);
		assertTrue(l.title());
		BitSet stages = new BitSet();
		long end = System.currentTimeMillis() + 480000;
		while (System.currentTimeMillis() < end && HarrierCanvas.m_nStage < 13) {
			if (HarrierCanvas.thisTask1 == 4 && HarrierCanvas.thisTask2 == 1) {
				l.menu();
			}
			if (HarrierCanvas.thisTask1 == 4 && HarrierCanvas.thisTask2 == 8) {
				l.tap(235, HarrierCanvas.continue_flag ? 178 : 140);
			}
			l.shootUntil(() -> HarrierCanvas.thisTask1 != 5, 1);
			stages.set(HarrierCanvas.m_nStage);
		}
		l.stop();
		assertTrue("stages " + stages, stages.nextClearBit(1) > 13);
	}
}
