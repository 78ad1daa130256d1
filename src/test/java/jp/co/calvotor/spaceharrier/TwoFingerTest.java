/*
 * Drives the game through a real two-pointer touch sequence. Once the title is passed and a stage
 * is running, one finger goes down on the stick and a second on the fire button. The stick finger
 * lifts first, then the remaining finger moves and lifts. A later single touch left of the stick
 * centre must still move the harrier more than 1000 units left. The fingers helper builds each
 * MotionEvent from pointer ids, dispatches it to the activity, then runs the game for 200 before
 * the next event.
 */
package jp.co.calvotor.spaceharrier;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import game.HarrierCanvas;
import game.SHSub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TwoFingerTest {

	Launcher l;

	/** Stick held, fire button pressed with a second finger, the stick finger lifted first. */
	@Test
	public void liftingTheFirstOfTwoFingersFirstLetsPlayGoOn() throws Exception {
		l = Launcher.start(false);
		l.speed(100);
		assertTrue(l.title());
		SHSub.getInstance().m_nkey_flag = 1;
		SHSub.getInstance().isMUTEKI2 = true; // no hit takes the controls away meanwhile
		assertTrue(l.stage());

		fingers(MotionEvent.ACTION_DOWN, 0);
		// Index 1 in the pointer-index bits marks the second pointer in the arrays, id 1, as the
		// one going down.
		fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0, 1);
		// With no index bits set, pointer index 0, the stick finger with id 0, is the one lifting
		// while id 1 stays down.
		fingers(MotionEvent.ACTION_POINTER_UP, 0, 1);
		// Only id 1 is still down, so the following events list it alone.
		fingers(MotionEvent.ACTION_MOVE, 1);
		fingers(MotionEvent.ACTION_UP, 1);
		// Taken after all fingers are up, so the later drift is measured from where the ship came
		// to rest.
		float x = HarrierCanvas.harrier.pos.x;
		l.touch(MotionEvent.ACTION_DOWN, 74, 220);
		assertTrue("play goes on", l.until(() -> HarrierCanvas.harrier.pos.x < x - 1000, 10));
		l.touch(MotionEvent.ACTION_UP, 74, 220);
		assertTrue(HarrierCanvas.thisTask1 == 5);
		l.stop();
	}

	/** Finger 0 is on the stick (92, 220), finger 1 on the fire button (378, 268). */
	void fingers(int action, int... ids) throws InterruptedException {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[ids.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
		for (int i = 0; i < ids.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = ids[i];
			coords[i] = new MotionEvent.PointerCoords();
			// Id 0 maps to the stick point and any other id to the fire button point.
			coords[i].x = ids[i] == 0 ? 92 : 378;
			coords[i].y = ids[i] == 0 ? 220 : 268;
		}
		long t = SystemClock.uptimeMillis();
		// The pointer count must match both arrays, and the down time and event time are the same
		// instant.
		l.activity.dispatchTouchEvent(MotionEvent.obtain(t, t, action, ids.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
		l.run(200);
	}
}
