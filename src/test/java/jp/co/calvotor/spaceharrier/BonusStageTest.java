package jp.co.calvotor.spaceharrier;

import static org.junit.Assert.assertTrue;

import game.HarrierCanvas;
import game.SHSub;

import java.util.BitSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BonusStageTest {

	/**
	 * Played from the start with the keep-lives flag on, stage after stage, the bonus stages 5
	 * and 12 lead on to the stage after them.
	 */
	@Test
	public void stagesFollowEachOtherThroughBothBonusStages() throws Exception {
		Launcher l = Launcher.start(false);
		l.speed(400);
		assertTrue(l.title());
		SHSub.getInstance().isMUTEKI = true;
		assertTrue(l.stage());
		BitSet stages = new BitSet();
		long end = System.currentTimeMillis() + 480000;
		while (System.currentTimeMillis() < end && HarrierCanvas.m_nStage < 13) {
			l.aimUntil(() -> HarrierCanvas.thisTask1 != 5, 1);
			stages.set(HarrierCanvas.m_nStage);
		}
		l.stop();
		assertTrue("stages " + stages, stages.nextClearBit(1) > 13);
	}
}
