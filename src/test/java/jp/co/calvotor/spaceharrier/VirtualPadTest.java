package jp.co.calvotor.spaceharrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import game.HarrierCanvas;
import game.SHSub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VirtualPadTest {

	/**
	 * The full-screen play picture is drawn 358 wide from x 56 and y 25.75 on the 470 x 320
	 * display, 1.49 screen pixels to a game pixel: the stick's centre (24, 130) is at (92, 220),
	 * the fire button (200..232, 150..175) spans x 354..402 and y 249..287.
	 */
	@Test
	public void stickAndFireButtonAnswerWhereTheyAreDrawn() throws Exception {
		Launcher l = Launcher.start(false);
		l.speed(100);
		assertTrue(l.title());
		SHSub.getInstance().m_nkey_flag = 1;
		SHSub.getInstance().isMUTEKI2 = true; // no hit takes the controls away meanwhile
		HarrierCanvas.auto_shot_flag = false;
		assertTrue(l.stage());
		assertTrue(SHSub.getInstance().GetFullScreen());

		float x = HarrierCanvas.harrier.pos.x;
		l.touch(MotionEvent.ACTION_DOWN, 92, 220);
		l.run(1000);
		assertEquals("held on the centre", x, HarrierCanvas.harrier.pos.x, 0f);
		l.touch(MotionEvent.ACTION_UP, 92, 220);
		l.touch(MotionEvent.ACTION_DOWN, 74, 220);
		assertTrue("held left of it", l.until(() -> HarrierCanvas.harrier.pos.x < x - 1000, 10));
		l.touch(MotionEvent.ACTION_UP, 74, 220);

		l.run(500);
		l.touch(MotionEvent.ACTION_DOWN, 366, 267);
		assertTrue("fired", l.until(VirtualPadTest::shotFlying, 10));
		l.touch(MotionEvent.ACTION_UP, 366, 267);
		l.stop();
	}

	/** The player's shots take slots 56..71. */
	static boolean shotFlying() {
		for (int i = 56; i <= 71; i++) {
			if (HarrierCanvas.chara[i].use_flag) {
				return true;
			}
		}
		return false;
	}
}
