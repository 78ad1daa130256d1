/*
 * Draws into a 20 x 20 Image through a Graphics bound to it, then checks single pixels of the
 * backing bitmap. The tests cover whether later drawing still reaches beyond an image map, sprite
 * mirroring in drawSpriteSet, the Graphics' own flip and rotation kept across a sprite set, and
 * fillArc filling a pie sector. JUnit builds a fresh instance for each test, so each one starts on
 * a new image.
 */
package lib.dojafake.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsTest {

	private final Image screen = Image.createImage(20, 20);
	private final Graphics g = new Graphics(screen);

	private int pixel(int x, int y) {
		return screen.getBitmap().getPixel(x, y);
	}

	@Test
	public void drawsOutsideTheMapAfterAnImageMap() {
		Image cell = Image.createImage(4, 4, new int[16], 0);
		// The map covers only 0..3 in x and y, yet the fill afterwards must still reach (10, 10).
		g.drawImageMap(new ImageMap(4, 4, 1, 1, new int[] {0}, new Image[] {cell}), 0, 0);
		g.setColor(Graphics.RED);
		g.fillRect(0, 0, 20, 20);
		assertEquals(Graphics.RED, pixel(10, 10));
	}

	@Test
	public void flipsAMirroredSprite() {
		int r = Graphics.RED, b = Graphics.BLUE;
		// Red fills x 0..1 and blue fills x 2..3, so a horizontal mirror puts blue at x 0.
		Sprite s = new Sprite(Image.createImage(4, 1, new int[] {r, r, b, b}, 0));
		s.setFlipMode(Graphics.FLIP_HORIZONTAL);
		g.drawSpriteSet(new SpriteSet(new Sprite[] {s}));
		assertEquals(b, pixel(0, 0));
	}

	@Test
	public void keepsTheCallersFlipAndRotationAfterASpriteSet() {
		Image img = Image.createImage(2, 2, new int[] {Graphics.RED, Graphics.BLUE, Graphics.LIME, Graphics.WHITE}, 0);
		Sprite s = new Sprite(img);
		// The sprite's own rotate mode must not replace the flip and angle set on the Graphics
		// next.
		s.setFlipMode(Graphics.FLIP_ROTATE);
		g.setFlipMode(Graphics.FLIP_HORIZONTAL, 180.f);
		g.drawSpriteSet(new SpriteSet(new Sprite[] {s}));
		g.drawImage(img, 0, 0);
		// A mirror turned half a turn is an upside-down image.
		assertEquals(Graphics.LIME, pixel(0, 0));
	}

	@Test
	public void fillsAQuarterArcAsAPieSector() {
		g.setColor(Graphics.RED);
		g.fillArc(0, 0, 20, 20, 0, 90);
		// (12, 12) lies inside the radius but on the centre's side of the chord x + y = 30, so it
		// is filled only when the sector is drawn through its centre.
		assertEquals(Graphics.RED, pixel(12, 12));
	}
}
