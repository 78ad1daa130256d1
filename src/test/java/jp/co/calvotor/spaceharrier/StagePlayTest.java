package jp.co.calvotor.spaceharrier;

import static org.junit.Assert.assertTrue;

import game.HarrierCanvas;

import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StagePlayTest {

	/**
	 * Stage 1 scrolls to its map end, which brings the boss; shooting it down clears to stage 2.
	 * Left alone, the player then loses every life and the game ends back on the title.
	 */
	@Test
	public void mapEndBringsTheBossBeatingItClearsAndGameOverReturnsToTitle() throws Exception {
		Launcher l = Launcher.start(false);
		l.speed(200);
		assertTrue(l.title());
		assertTrue(l.menu());
		l.tap(235, 140);
		assertTrue(l.until(() -> HarrierCanvas.thisTask1 == 5, 20));
		int life = HarrierCanvas.life;
		// An enemy shot's size is its sprite's, scaled by 100 / its SCALE.
		assertTrue("enemy shot size", l.until(() -> IntStream.rangeClosed(40, 55).anyMatch(i -> {
			game.Character c = HarrierCanvas.chara[i];
			int frame = HarrierCanvas.anim_info[c.kind + 4].sprite_no[0];
			return c.use_flag && c.width == HarrierCanvas.getSpriteInfo(1, frame, 4) * 100 / HarrierCanvas.getSpriteInfo(1, frame, 6);
		}), 60));

		assertTrue("boss", l.until(() -> HarrierCanvas.thisTask2 == 5 && HarrierCanvas.m_nStage == 1, 60));
		assertTrue("stage 2", l.shootUntil(() -> HarrierCanvas.m_nStage == 2, 60));
		assertTrue("scrolling", l.until(() -> HarrierCanvas.thisTask2 == 3, 20));
		assertTrue("hit", l.until(() -> HarrierCanvas.life < life, 60));
		assertTrue("game over", l.until(() -> HarrierCanvas.thisTask1 == 4, 120));
		l.stop();
	}
}
