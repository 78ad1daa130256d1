/*
 * Turns sound off with the left soft key on the title, stops the loop and finishes the activity,
 * then starts a new activity and checks the sound flag it comes up with.
 */
package jp.co.calvotor.spaceharrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.HarrierCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsKeptTest {

	/** The sound setting, muted with the left soft key on the title, is loaded again on restart. */
	@Test
	public void soundSettingIsKeptAcrossARestart() throws Exception {
		Launcher l = Launcher.start(false);
		l.speed(100);
		assertTrue(l.title());
		l.tap(235, 160);
		l.run(300);
		assertTrue("sound is on by default", HarrierCanvas.sound_flag);
		l.softKey(0);
		assertTrue(l.until(() -> !HarrierCanvas.sound_flag, 20));
		l.stop();
		l.activity.finish();

		l = Launcher.start(false);
		l.speed(100);
		// The new game is waited through loading (task 3) to the title (task 4), so the flag is
		// read only after loading ends.
		assertTrue(l.until(() -> HarrierCanvas.thisTask1 == 3, 30));
		assertTrue(l.until(() -> HarrierCanvas.thisTask1 == 4, 30));
		assertEquals(false, HarrierCanvas.sound_flag);
		l.stop();
	}
}
