package jp.co.calvotor.spaceharrier;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import game.HarrierCanvas;

import lib.dojafake.ui.AudioPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MusicResumeTest {

	/** The stage music stops while the activity is away and plays again when it comes back. */
	@Test
	public void stageMusicPlaysAgainAfterPauseAndResume() throws Exception {
		Launcher l = Launcher.start(false);
		l.speed(100);
		assertTrue(l.title());
		assertTrue(l.stage());
		AudioPresenter music = AudioPresenter.getAudioPresenter(0);
		assertTrue("music", music.isPlay());

		for (int i = 0; i < 5; i++) {
			l.controller.pause().stop();
			l.run(300);
			assertFalse("away", music.isPlay());
			l.controller.restart().resume();
			if (!HarrierCanvas.isPause) {
				break;
			}
			// A frame run while the activity paused has paused the game as its pause key does,
			// which stops the music: that key lets both go on, and the test tries again.
			l.softKey(0);
			assertTrue(l.until(music::isPlay, 5));
		}
		assertFalse(HarrierCanvas.isPause);
		assertTrue("back", music.isPlay());
		assertTrue(HarrierCanvas.thisTask1 == 5);
		l.stop();
	}
}
