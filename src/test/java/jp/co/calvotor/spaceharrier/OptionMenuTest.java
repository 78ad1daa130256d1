/*
 * Walks the title's option screens on a display that reports the stereo-3D feature, by tapping
 * fixed screen points and waiting on HarrierCanvas's task and flag fields. Each step goes through
 * tapUntil, so a tap is repeated until the expected screen or flag shows.
 */
package jp.co.calvotor.spaceharrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.HarrierCanvas;
import game.SHSub;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OptionMenuTest {

	/**
	 * Set by the test before any tapUntil call, which reads it.
	 */
	Launcher l;

	/** A menu item is chosen by the first touch and taken by the next. */
	boolean tapUntil(float x, float y, BooleanSupplier condition) throws InterruptedException {
		// Three tries cover an item not yet chosen, which needs one tap to choose and one to take,
		// with one to spare; each try waits up to a second.
		for (int i = 0; i < 3 && !condition.getAsBoolean(); i++) {
			l.tap(x, y);
			l.until(condition, 1);
		}
		return condition.getAsBoolean();
	}

	/** Options on a stereo-3D display: 3D depth, controls, sound and score reset with yes/no. */
	@Test
	public void optionMenuSetsThreeDControlsSoundAndResetsScores() throws Exception {
		l = Launcher.start(true);
		l.speed(100);
		assertTrue(l.title());
		assertTrue("menu", tapUntil(235, 160, () -> HarrierCanvas.thisTask2 == 8));
		assertTrue("option", tapUntil(235, 218, () -> HarrierCanvas.thisTask2 == 9));

		assertTrue("3D screen", tapUntil(235, 138, () -> HarrierCanvas.thisTask2 == 12));
		assertTrue(HarrierCanvas.stereo3DUserEnabled);
		int depth = SHSub.getInstance().GetDepth();
		// A drag along the depth slider's row, from x 145 to 345, must change the depth; any new
		// value passes.
		l.drag(145, 68, 345, 68);
		assertTrue("depth", l.until(() -> SHSub.getInstance().GetDepth() != depth, 10));
		int dragged = SHSub.getInstance().GetDepth();
		int focus = SHSub.getInstance().GetFocus();
		l.tap(375, 68);
		l.tap(375, 36);
		assertEquals("a touch right of the depth slider", dragged, SHSub.getInstance().GetDepth());
		assertEquals("a touch right of the focus slider", focus, SHSub.getInstance().GetFocus());
		l.softKey(1);
		assertTrue("back from 3D", l.until(() -> HarrierCanvas.thisTask2 == 9, 20));

		assertTrue("controls", tapUntil(235, 169, () -> HarrierCanvas.thisTask2 == 13));
		boolean auto = HarrierCanvas.auto_shot_flag;
		assertTrue("shot", tapUntil(235, 138, () -> HarrierCanvas.auto_shot_flag != auto));
		int type = SHSub.getInstance().m_nkey_flag;
		// The control type steps through three values, so from 2 the expected next value is (2 +
		// 1) % 3, which is 0.
		assertTrue("control type", tapUntil(315, 215, () -> SHSub.getInstance().m_nkey_flag == (type + 1) % 3));
		assertTrue("back from controls", tapUntil(235, 259, () -> HarrierCanvas.thisTask2 == 9));

		boolean sound = HarrierCanvas.sound_flag;
		assertTrue("sound", tapUntil(235, 200, () -> HarrierCanvas.sound_flag != sound));

		assertTrue("reset asks", tapUntil(235, 229, () -> HarrierCanvas.thisTask2 == 10));
		// A known nonzero top score shows whether the answer reset it: No must keep 1, Yes must
		// make it 0.
		HarrierCanvas.top_score = 1;
		assertTrue("no", tapUntil(235, 235, () -> HarrierCanvas.thisTask2 == 9));
		assertEquals(1, HarrierCanvas.top_score);
		assertTrue("reset asks again", tapUntil(235, 229, () -> HarrierCanvas.thisTask2 == 10));
		assertTrue("yes", tapUntil(235, 168, () -> HarrierCanvas.thisTask2 == 9));
		assertEquals(0, HarrierCanvas.top_score);

		assertTrue("back to menu", tapUntil(235, 260, () -> HarrierCanvas.thisTask2 == 8));
		l.stop();
	}
}
