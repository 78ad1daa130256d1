/*
 * Drives the back key through Launcher and checks the finish dialog that onCreateDialog builds.
 * While the dialog shows, the game is expected to be paused and the activity not finishing; No
 * dismisses the dialog and clears SHSub's pause flag, and Yes calls appEnd, after which the
 * activity reports it is finishing.
 */
package jp.co.calvotor.spaceharrier;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import game.HarrierCanvas;
import game.SHSub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackKeyTest {

	/** Back asks first: no goes on with the game, yes ends the activity. */
	@Test
	public void backShowsTheFinishDialogNoGoesOnYesQuits() throws Exception {
		Launcher l = Launcher.start(false);
		l.speed(200);
		assertTrue(l.title());

		l.back();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(SHSub.getInstance().isPause);
		assertFalse(l.activity.isFinishing());

		l.answer(false);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(SHSub.getInstance().isPause);
		assertFalse(l.activity.isFinishing());

		// The second back builds a new dialog, and ShadowDialog's latest dialog is then that one,
		// so answer clicks its Yes.
		l.back();
		l.answer(true);
		assertTrue(l.activity.isFinishing());
		l.stop();
	}
}
