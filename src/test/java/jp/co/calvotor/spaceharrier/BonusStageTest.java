package jp.co.calvotor.spaceharrier;

import static org.junit.Assert.assertEquals;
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
		// Landing from the ride (bonus sub-state 4), the player keeps the x/z it had on the ride.
		float[] ratio = { 0 };
		int[] landing = { 0, 0 };
		l.everyFrame = () -> {
			game.Character h = HarrierCanvas.harrier;
			int state = HarrierCanvas.thisTask2 == 10 ? HarrierCanvas.thisTask3 : 0;
			if (state == 4 && HarrierCanvas.nextTask3 == 4 && Math.abs(ratio[0]) > 0.5f) {
				landing[0]++;
				landing[1] += Math.abs(h.pos.x / h.pos.z - ratio[0]) > Math.abs(ratio[0]) / 2 ? 1 : 0;
			}
			ratio[0] = state >= 2 && state <= 4 ? h.pos.x / h.pos.z : 0;
		};
		BitSet stages = new BitSet();
		long end = System.currentTimeMillis() + 480000;
		while (System.currentTimeMillis() < end && HarrierCanvas.m_nStage < 13) {
			l.aimUntil(() -> HarrierCanvas.thisTask1 != 5, 1);
			stages.set(HarrierCanvas.m_nStage);
		}
		l.stop();
		assertTrue("stages " + stages, stages.nextClearBit(1) > 13);
		assertTrue("landings seen", landing[0] > 0);
		assertEquals("landing frames whose x/z jumped", 0, landing[1]);
	}
}
