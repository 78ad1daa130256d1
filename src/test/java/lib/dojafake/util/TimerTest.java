/*
 * Checks Timer from the test thread through CountDownLatch: a repeating 10 ms timer must call its
 * listener three times within 5 s, and a timer made after cancelAll must still fire once.
 */
package lib.dojafake.util;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class TimerTest {

	@Test
	public void aRepeatingTimerFiresAgain() throws Exception {
		CountDownLatch fired = new CountDownLatch(3);
		Timer t = new Timer();
		t.setTime(10);
		t.setRepeat(true);
		t.setListener(timer -> fired.countDown());
		t.start();
		// false means fewer than three calls arrived within 5 s.
		boolean again = fired.await(5, TimeUnit.SECONDS);
		t.dispose();
		assertTrue("fired only once", again);
	}

	@Test
	public void aTimerStartsAfterCancelAll() throws Exception {
		// A timer exists before cancelAll, so there is something to cancel.
		new Timer();
		Timer.cancelAll();
		CountDownLatch fired = new CountDownLatch(1);
		Timer t = new Timer();
		t.setTime(10);
		t.setListener(timer -> fired.countDown());
		t.start();
		assertTrue("never fired", fired.await(5, TimeUnit.SECONDS));
	}
}
