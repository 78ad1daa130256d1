package jp.co.calvotor.spaceharrier;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import lib.input.Touch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TapReleaseTest {

	/**
	 * A tap's up reaches Touch twice, from Main.onTouchEvent and from the gesture detector; a
	 * loop frame that reads the release between the two still sees the tap released only once.
	 */
	@Test
	public void aTapIsReleasedOnceWhenTheLoopReadsBetweenItsTwoUpCalls() {
		Touch touch = new Touch();
		MotionEvent up = MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0);
		touch.onDown(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		touch.onUp(up);
		assertTrue(touch.isRelease());
		touch.onSingleTapUp(up);
		assertFalse(touch.isRelease());
	}
}
