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

	Launcher l;

	/** A menu item is chosen by the first touch and taken by the next. */
	boolean tapUntil(float x, float y, BooleanSupplier condition) throws InterruptedException {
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
		assertTrue("menu", tapUntil(160, 235, () -> HarrierCanvas.thisTask2 == 8));
		assertTrue("option", tapUntil(160, 293, () -> HarrierCanvas.thisTask2 == 9));

		assertTrue("3D screen", tapUntil(160, 213, () -> HarrierCanvas.thisTask2 == 12));
		assertTrue(HarrierCanvas.stereo3DUserEnabled);
		int depth = SHSub.getInstance().GetDepth();
		l.drag(70, 143, 270, 143);
		assertTrue("depth", l.until(() -> SHSub.getInstance().GetDepth() != depth, 2));
		l.softKey(1);
		assertTrue("back from 3D", l.until(() -> HarrierCanvas.thisTask2 == 9, 5));

		assertTrue("controls", tapUntil(160, 244, () -> HarrierCanvas.thisTask2 == 13));
		boolean auto = HarrierCanvas.auto_shot_flag;
		assertTrue("shot", tapUntil(160, 213, () -> HarrierCanvas.auto_shot_flag != auto));
		int type = SHSub.getInstance().m_nkey_flag;
		assertTrue("control type", tapUntil(240, 290, () -> SHSub.getInstance().m_nkey_flag == (type + 1) % 3));
		assertTrue("back from controls", tapUntil(160, 334, () -> HarrierCanvas.thisTask2 == 9));

		boolean sound = HarrierCanvas.sound_flag;
		assertTrue("sound", tapUntil(160, 275, () -> HarrierCanvas.sound_flag != sound));

		assertTrue("reset asks", tapUntil(160, 304, () -> HarrierCanvas.thisTask2 == 10));
		HarrierCanvas.top_score = 1;
		assertTrue("no", tapUntil(160, 310, () -> HarrierCanvas.thisTask2 == 9));
		assertEquals(1, HarrierCanvas.top_score);
		assertTrue("reset asks again", tapUntil(160, 304, () -> HarrierCanvas.thisTask2 == 10));
		assertTrue("yes", tapUntil(160, 243, () -> HarrierCanvas.thisTask2 == 9));
		assertEquals(0, HarrierCanvas.top_score);

		assertTrue("back to menu", tapUntil(160, 335, () -> HarrierCanvas.thisTask2 == 8));
		l.stop();
	}
}
