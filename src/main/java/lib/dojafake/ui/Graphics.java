/*
 * Wraps an Android Canvas and a shared Paint to draw images, sprite batches, tile maps, shapes and
 * text, and most calls offset their coordinates by an origin set through setOrigin. A
 * surface-backed instance has no canvas until lock() takes one from its SurfaceHolder, and
 * unlock() posts it. An image-backed instance draws straight into the Image's bitmap. Colour,
 * font, style and alpha set on the Paint carry into later calls, and most image draws go through
 * prepareFlip, whose matrix stays in force until something resets or replaces it.
 */
package lib.dojafake.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.SurfaceHolder;

public class Graphics
{
	/**
	 * Null for an image-backed instance, which makes lock and unlock leave canvas_ alone.
	 */
	protected SurfaceHolder h_;
	protected Paint paint_;
	/**
	 * For a surface-backed instance this is non-null only between lock and unlock, and every
	 * drawing call dereferences it, so drawing must happen inside that span.
	 */
	protected Canvas canvas_;
	/**
	 * Set only for an image-backed instance; getImage copies regions out of it.
	 */
	protected Bitmap bmp_;
	/**
	 * Origin added to the coordinates of most drawing and clipping calls.
	 */
	protected int x_;
	protected int y_;
	/**
	 * Rotation in degrees that prepareFlip applies only for FLIP_NONE, FLIP_HORIZONTAL and
	 * FLIP_VERTICAL; the other modes use fixed angles.
	 */
	protected float degrees_;
	/**
	 * One of the FLIP_ constants; it starts at 0, which is FLIP_NONE.
	 */
	protected int flipMode_;
	
	public static final int FLIP_NONE=             0;
	public static final int FLIP_HORIZONTAL=       1;
	public static final int FLIP_VERTICAL=         2;
	public static final int FLIP_ROTATE=           3;
	public static final int FLIP_ROTATE_LEFT=      4;
	public static final int FLIP_ROTATE_RIGHT=     5;
	public static final int FLIP_ROTATE_RIGHT_HORIZONTAL=      6;
	public static final int FLIP_ROTATE_RIGHT_VERTICAL=        7;
	
	/**
	 * Color.rgb gives opaque ARGB ints, so these go straight to setColor through getColorOfName;
	 * 127 is used for the half-intensity channels.
	 */
	public static final int AQUA=	Color.rgb(0, 255, 255);
	public static final int BLACK=	Color.rgb(0, 0, 0);
	public static final int BLUE=	Color.rgb(0, 0, 255);
	public static final int FUCHSIA=Color.rgb(255, 0, 255);
	public static final int GRAY=	Color.rgb(127, 127, 127);
	public static final int GREEN=	Color.rgb(0, 127, 0);
	public static final int LIME=	Color.rgb(0, 255, 0);
	public static final int MAROON=	Color.rgb(127, 0, 0);
	public static final int NAVY=	Color.rgb(0, 0, 127);
	public static final int OLIVE=	Color.rgb(127, 127, 0);
	public static final int PURPLE=	Color.rgb(127, 0, 127);
	public static final int RED=	Color.rgb(255, 0, 0);
	public static final int SILVER=	Color.rgb(192, 192, 192);
	public static final int TEAL=	Color.rgb(0, 127, 127);
	public static final int WHITE=	Color.rgb(255, 255, 255);
	public static final int YELLOW=	Color.rgb(255, 255, 0);
	
	/**
	 * Leaves canvas_ null, so lock() must succeed before any drawing call.
	 */
	public Graphics(final SurfaceHolder holder) {
		h_ = holder;
		paint_ = new Paint();
		canvas_ = null;
		bmp_ = null;
		x_ = 0;
		y_ = 0;
	}
	
	/**
	 * The canvas wraps the image's own bitmap, so drawing changes the Image directly and lock()
	 * returns true without a holder.
	 */
	Graphics(final Image img) {
		h_ = null;
		paint_ = new Paint();
		bmp_ = img.getBitmap();
		canvas_ = new Canvas(bmp_);
		x_ = 0;
		y_ = 0;
	}
	
	public void fillScaledImage(final Image img, final int x, final int y, final float w, final float h, Image overlay) {
		fillScaledImage(img, x, y, w, h, overlay, null);
	}
	
	/**
	 * Clears the whole canvas to black, then draws img into a rectangle whose size fits the canvas
	 * with the image's aspect ratio kept when both wIn and hIn are negative. E.g. canvas 480x320
	 * and image 240x240 give ws=2 and hs=1.33, so w=240*1.33=320 and h=320. A negative x or y
	 * centres that axis, here xx=0.5*(480-320)=80. The image rectangle is not shifted by the
	 * origin.
	 */
	public void fillScaledImage(final Image img, final int x, final int y, final float wIn, final float hIn, Image overlay, Image img_full) {
		final int iw = img.getWidth();
		final int ih = img.getHeight();
		final int sw = canvas_.getWidth();
		final int sh = canvas_.getHeight();
		float w, h;
		// Fitting needs both sizes negative; a single negative size is used as given.
		if (wIn < 0.0f && hIn < 0.0f) {
			float ws = (float)sw / iw;
			float hs = (float)sh / ih;
			if (ws == hs) {
				w = (float)sw;
				h = (float)sh;
			}
			else if (ws < hs) {
				h = ih*ws;
				w = (float)sw;
			}
			else {
				w = iw*hs;
				h = (float)sh;
			}
		}
		else {
			w = wIn;
			h = hIn;
		}
		// Leaves the paint colour black after the call; fillRect adds the origin, unlike the image
		// rectangle below.
		setColor(getColorOfName(BLACK));
		fillRect(0, 0, sw, sh);
		float xx = (float)x;
		float yy = (float)y;
		if (x < 0) {
			xx = 0.5f * (sw - w);
		}
		if (y < 0) {
			yy = 0.5f * (sh - h);
		}
		RectF dst = new RectF(xx, yy, xx+w, yy+h);
		Rect  src = new Rect(0, 0, 0+iw, 0+ih);
		// The background is stretched over the entire canvas, under img.
		if (img_full != null) {
			Rect dst_nonz = new Rect(0, 0, sw, sh);
			Rect src_nonz = new Rect(0, 0, img_full.getWidth(), img_full.getHeight());
			canvas_.drawBitmap(img_full.getBitmap(), src_nonz, dst_nonz, paint_);
		}
		canvas_.drawBitmap(img.getBitmap(), src, dst, paint_);
		// The overlay is drawn over the same rectangle as img and then its bitmap is cleared to
		// transparent, so each drawing put on the overlay appears in one frame only.
		if (overlay != null) {
			Rect ol = new Rect(0, 0, overlay.getWidth(), overlay.getHeight());
			canvas_.drawBitmap(overlay.getBitmap(), ol, dst, paint_);
			Canvas canvas_o = new Canvas(overlay.getBitmap());
			canvas_o.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
		}
	}
	
	public void fillScaledImageW(final Image imgL, final Image imgR, final int x, final int y, final float w, final float h, Image overlay) {
		fillScaledImageW(imgL, imgR, x, y, w, h, overlay, null);
	}
	
	/**
	 * Side-by-side form of fillScaledImage: the size fitted from imgL's dimensions is halved in
	 * width, and imgL and imgR are centred in the left and right halves of the canvas. E.g. sw=800
	 * and w=400 give wHalf=200, dstL 100..300 and dstR 500..700. imgR is drawn with a source
	 * rectangle of imgL's size.
	 */
	public void fillScaledImageW(final Image imgL, final Image imgR, final int x, final int y, final float wIn, final float hIn, Image overlay, Image img_full) {
		final int iw = imgL.getWidth();
		final int ih = imgL.getHeight();
		final int sw = canvas_.getWidth();
		final int sh = canvas_.getHeight();
		float w, h;
		if (wIn < 0.0f && hIn < 0.0f) {
			float ws = (float)sw / iw;
			float hs = (float)sh / ih;
			if (ws == hs) {
				w = (float)sw;
				h = (float)sh;
			}
			else if (ws < hs) {
				h = ih*ws;
				w = (float)sw;
			}
			else {
				w = iw*hs;
				h = (float)sh;
			}
		}
		else {
			w = wIn;
			h = hIn;
		}
		setColor(getColorOfName(BLACK));
		fillRect(0, 0, sw, sh);
		float yy = (float)y;
		if (y < 0) {
			yy = 0.5f * (sh - h);
		}
		// wHalf and its half are truncated integers, so odd widths round down.
		final int wHalf = (int)(w/2.0f);
		Rect  src = new Rect(0, 0, iw, ih);
		RectF dstL = new RectF(sw/4 - wHalf/2, yy, sw/4 + wHalf/2, yy+h);
		RectF dstR = new RectF(sw*3/4 - wHalf/2, yy, sw*3/4 + wHalf/2, yy+h);
		// Each half gets its own stretched copy of the background.
		if (img_full != null) {
			Rect dst_nonzL = new Rect(0, 0, sw/2, sh);
			Rect dst_nonzR = new Rect(sw/2, 0, sw, sh);
			Rect src_nonz = new Rect(0, 0, img_full.getWidth(), img_full.getHeight());
			canvas_.drawBitmap(img_full.getBitmap(), src_nonz, dst_nonzL, paint_);
			canvas_.drawBitmap(img_full.getBitmap(), src_nonz, dst_nonzR, paint_);
		}
		canvas_.drawBitmap(imgL.getBitmap(), src, dstL, paint_);
		canvas_.drawBitmap(imgR.getBitmap(), src, dstR, paint_);
		// Both halves receive the overlay before it is cleared.
		if (overlay != null) {
			Rect ol = new Rect(0, 0, overlay.getWidth(), overlay.getHeight());
			canvas_.drawBitmap(overlay.getBitmap(), ol, dstL, paint_);
			canvas_.drawBitmap(overlay.getBitmap(), ol, dstR, paint_);
			Canvas canvas_o = new Canvas(overlay.getBitmap());
			canvas_o.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
		}
	}
	
	/**
	 * Keeps a held canvas across repeated calls instead of locking again. Returns false when the
	 * holder gives no canvas, and then no drawing call may be made.
	 */
	public boolean lock() {
		if (h_ != null) {
			if (canvas_ == null) {
				canvas_ = h_.lockCanvas();
			}
		}
		return canvas_ != null;
	}
	
	/**
	 * Posts the drawing and drops the canvas so the next lock obtains a fresh one; for an
	 * image-backed instance nothing happens.
	 */
	public void unlock(boolean isForce) {
		if (h_ != null) {
			h_.unlockCanvasAndPost(canvas_);
			canvas_ = null;
		}
	}

	/**
	 * Posts any held surface canvas first, then clears the state; with the Paint dropped, the
	 * instance cannot draw afterwards.
	 */
	public void dispose() {
		if (canvas_ != null) {
			unlock(true);
		}
		canvas_ = null;
		h_ = null;
		paint_ = null;
		x_ = 0;
		y_ = 0;
	}
	
	public void clearClip() {
	}
	
	public void clearRect(int x, int y, int width, int height) {
	}
	
	/**
	 * Intersects with the current clip, so repeated calls only narrow the drawable area; setClip
	 * replaces it instead.
	 */
	public void clipRect(int x, int y, int width, int height) {
		x += x_;
		y += y_;
		Rect r = new Rect(x, y, x + width, y + height);
		canvas_.clipRect(r, Region.Op.INTERSECT);
	}

	@Deprecated
	public void copyArea(int x, int y, int width, int height, int dx, int dy) {
	}
	
	/**
	 * Draws len chars starting at off, with y as the text baseline.
	 */
	public void drawCharas(char[] data, int x, int y, int off, int len) {
		x += x_;
		y += y_;
		canvas_.drawText(new String(data, off, len), x, y, paint_);
	}
	
	@Deprecated
	public void drawImage(Image image, int[] mtrx) {
	}
	
	@Deprecated
	public void drawImage(Image image, int[] mtrx, int sx, int sy, int width, int height) {
	}

	/**
	 * The flip pivots on the centre of the whole image. A non-opaque image alpha temporarily
	 * replaces the paint's alpha and is put back, so later colour draws keep their own alpha.
	 */
	public void drawImage(Image image, int dx, int dy) {
		dx += x_;
		dy += y_;
		prepareFlip(dx, dy, image.getWidth(), image.getHeight());
		final int a = image.getAlpha();
		if (a != 255) {
			final int old = paint_.getAlpha();
			paint_.setAlpha(a);
			canvas_.drawBitmap(image.getBitmap(), dx, dy, paint_);
			paint_.setAlpha(old);
		}
		else {
			canvas_.drawBitmap(image.getBitmap(), dx, dy, paint_);
		}
	}
	
	public void drawImage(Image image, int dx, int dy, int sx, int sy, int width, int height) {
		drawImage(image, dx, dy, sx, sy, width, height, 0);
	}
	
	/**
	 * Source and destination have the same size, so a region is copied without scaling.
	 */
	public void drawImage(Image image, int dx, int dy, int sx, int sy, int width, int height, int blur) {
		dx += x_;
		dy += y_;
		Rect src = new Rect(sx, sy, sx + width, sy + height);
		// blur shifts the destination horizontally
		Rect dst = new Rect(dx + blur, dy, dx + width + blur, dy + height);
		prepareFlip(dx + blur, dy, width, height);
		final int a = image.getAlpha();
		if (a != 255) {
			final int old = paint_.getAlpha();
			paint_.setAlpha(a);
			canvas_.drawBitmap(image.getBitmap(), src, dst, paint_);
			paint_.setAlpha(old);
		}
		else {
			canvas_.drawBitmap(image.getBitmap(), src, dst, paint_);
		}
	}
	
	/**
	 * Draws map_ row by row, w_ cells per row, each entry indexing img_. Every entry is drawn,
	 * including any beyond mapWidth*mapHeight. Each cell takes the top-left cellW_ x cellH_ of its
	 * image. The clip is uv_ as stored, without adding x or y, and the clip and matrix in force
	 * before the call are restored afterwards.
	 */
	public void drawImageMap(final ImageMap map, int x, int y) {
		x += x_;
		y += y_;
		canvas_.save();
		canvas_.clipRect(map.uv_);
		int x2 = x;
		int w = map.w_;
		for (int i=0,len=map.map_.length; i < len; ++i) {
			// A map entry outside img_ throws ArrayIndexOutOfBoundsException.
			Image img = map.img_[map.map_[i]];
			drawImage(img, x2, y, 0, 0, map.cellW_, map.cellH_);
			x2 += map.cellW_;
			// w counts the cells left in the row; e.g. with w_=3 and cellW_=16 cells land at x,
			// x+16 and x+32, then x2 returns to x one cellH_ lower.
			if (--w <= 0) {
				y += map.cellH_;
				w = map.w_;
				x2 = x;
			}
		}
		canvas_.restore();
	}
	
	public void drawLine(int x1, int y1, int x2, int y2) {
		x1 += x_;
		x2 += x_;
		y1 += y_;
		y2 += y_;
		canvas_.drawLine(x1, y1, x2, y2, paint_);
	}
	
	/**
	 * Joins consecutive points through drawLine, so each endpoint gets the origin; fewer than two
	 * points draw nothing.
	 */
	public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints) {
		for (int i=1; i<nPoints; ++i) {
			drawLine(xPoints[i-1], yPoints[i-1], xPoints[i], yPoints[i]);
		}
	}

	/**
	 * Uses the points from offset to offset+length-1.
	 */
	public void drawPolyline(int[] xPoints, int[] yPoints, int offset, int length) {
		for (int i=offset+1, loop=offset+length; i<loop; ++i) {
			drawLine(xPoints[i-1], yPoints[i-1], xPoints[i], yPoints[i]);
		}
	}

	/**
	 * Leaves the paint in STROKE style.
	 */
	public void drawRect(int x, int y, int width, int height) {
		x += x_;
		y += y_;
		Rect r = new Rect(x, y, x + width, y + height);
		paint_.setStyle(Paint.Style.STROKE);
		canvas_.drawRect(r, paint_);
	}

	public void drawScaledImage(Image image, int x, int y, int width, int height, int sx, int sy, int swidth, int sheight) {
		drawScaledImage(image, x, y, width, height, sx, sy, swidth, sheight, 0);
	}
	
	/**
	 * Stretches the source rectangle to width x height; unlike drawImage, the image's own alpha is
	 * not applied.
	 */
	public void drawScaledImage(Image image, int x, int y, int width, int height, int sx, int sy, int swidth, int sheight, int blur) {
		x += x_;
		y += y_;
		Rect src = new Rect(sx, sy, sx + swidth, sy + sheight);
		// blur shifts the destination horizontally
		Rect dst = new Rect(x + blur, y, x + width + blur, y + height);
		prepareFlip(x + blur, y, width, height);
		canvas_.drawBitmap(image.getBitmap(), src, dst, paint_);
	}
	
	public void drawSpriteSet(SpriteSet spriteset)
	{
		drawSpriteSet(spriteset, 0, spriteset.getCount());
	}
	
	/**
	 * The canvas matrix is cleared for the batch and the saved one is restored at the end, as are
	 * the flip mode and rotation. Sprites that are invisible, empty or wholly off the canvas are
	 * skipped.
	 */
	public void drawSpriteSet(SpriteSet spriteset, int offset, int count)
	{
		// Canvas.getMatrix returns a copy, so the matrix changes in the loop do not alter the
		// saved one.
		Matrix old_mtrx = canvas_.getMatrix();
		final int old_flip = flipMode_;
		final float old_degrees = degrees_;
		Matrix mtrx= new Matrix();
		canvas_.setMatrix(null);
		// Tracks the last transform set in the loop. -1 means a sprite matrix is in force, which
		// forces the next sprite without a matrix into the flip branch so setFlipMode(FLIP_NONE)
		// clears it; sprites after an untransformed one skip the branch and keep the identity
		// matrix.
		int orientation = FLIP_NONE;
		final int canvasW = canvas_.getWidth(), canvasH = canvas_.getHeight();
		Rect src = new Rect();
		Rect dst = new Rect();
		Sprite[] sprites = spriteset.getSprites();
		for (int i=offset, len=offset+count; i<len; ++i) {
			if (!sprites[i].visible_) {
				continue;
			}
			int x = sprites[i].x_ + x_;
			int y = sprites[i].y_ + y_;
			// Culls sprites with no overlap; e.g. on a 240-wide canvas a 16-wide sprite at x=-16
			// gives w+x=0 and is skipped.
			if (sprites[i].w_ > 0
			 && sprites[i].h_ > 0
			 && x < canvasW
			 && y < canvasH
			 && sprites[i].w_ + x > 0
			 && sprites[i].h_ + y > 0) {
				
				if (sprites[i].matrix_ != null) {
					orientation = -1;
					// The four values fill the 2x2 part as scaleX, skewX, skewY and scaleY with
					// zero translation, so the transform acts about the canvas origin, not the
					// sprite.
					mtrx.setValues(new float[]{sprites[i].matrix_[0],
						sprites[i].matrix_[1], 0.f, sprites[i].matrix_[2],
						sprites[i].matrix_[3], 0.f, 0.f, 0.f, 1.0f});
					canvas_.setMatrix(mtrx);
				}
				else if (sprites[i].flip_ != FLIP_NONE || orientation != FLIP_NONE) {
					// A flip pivots on the sprite's own centre, so it is set again for each
					// flipped sprite.
					orientation = sprites[i].flip_;
					// setFlipMode sets degrees_ to 0, so a rotation set before the call does not
					// reach the sprites.
					setFlipMode(orientation);
					prepareFlip(x, y, sprites[i].w_, sprites[i].h_);
				}
				
				// u_ and v_ locate the frame in the sprite's image, and the frame is drawn at its
				// own size.
				src.set(sprites[i].u_, sprites[i].v_, sprites[i].u_+sprites[i].w_, sprites[i].v_+sprites[i].h_);
				dst.set(x, y, sprites[i].w_+x, sprites[i].h_+y);
				
				final int a = sprites[i].img_.getAlpha();
				if (a != 255) {
					final int old = paint_.getAlpha();
					paint_.setAlpha(a);
					canvas_.drawBitmap(sprites[i].img_.getBitmap(), src, dst, paint_);
					paint_.setAlpha(old);
				}
				else {
					canvas_.drawBitmap(sprites[i].img_.getBitmap(), src, dst, paint_);
				}
			}
		}
		canvas_.setMatrix(old_mtrx);
		flipMode_ = old_flip;
		degrees_ = old_degrees;
	}
	
	public void drawString(String str, int x, int y) {
		x += x_;
		y += y_;
		canvas_.drawText(str, x, y, paint_);
	}
	
	/**
	 * Angles are in degrees, clockwise from the 3 o'clock direction as Canvas.drawArc takes them,
	 * and only the curve is stroked; the paint is left in STROKE style.
	 */
	public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		x += x_;
		y += y_;
		paint_.setStyle(Paint.Style.STROKE);
		RectF r = new RectF(x, y, x + width, y + height);
		canvas_.drawArc(r, startAngle, arcAngle, false, paint_);
	}
	
	public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
		x += x_;
		y += y_;
		paint_.setStyle(Paint.Style.FILL);
		RectF r = new RectF(x, y, x + width, y + height);
		// useCenter is true, so the fill is a pie wedge rather than closed along the chord.
		canvas_.drawArc(r, startAngle, arcAngle, true, paint_);
	}

	public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints) {
		fillPolygon(xPoints, yPoints, 0, nPoints);
	}
	
	/**
	 * Points are not offset by the origin. xPoints[offset] is read even when length is 0, so
	 * offset must be a valid index; close() joins the last point back to the first.
	 */
	public void fillPolygon(int[] xPoints, int[] yPoints, int offset, int length) {
		Path p = new Path();
		p.moveTo(xPoints[offset], yPoints[offset]);
		for (int i=offset+1, loop=offset+length; i<loop; ++i) {
			p.lineTo(xPoints[i], yPoints[i]);
		}
		p.close();
		paint_.setStyle(Paint.Style.FILL);
		canvas_.drawPath(p, paint_);
	}
	
	/**
	 * Leaves the paint in FILL style; fillScaledImage uses this to black out the canvas.
	 */
	public void fillRect(int x, int y, int width, int height) {
		x += x_;
		y += y_;
		Rect r = new Rect(x, y, x+width, y+height);
		paint_.setStyle(Paint.Style.FILL);
		canvas_.drawRect(r, paint_);
	}
	
	/**
	 * x and y are the centre and are not offset by the origin.
	 */
	public void drawCircle(int x, int y, int radius) {
		paint_.setStyle(Paint.Style.FILL);
		canvas_.drawCircle(x, y, radius, paint_);
	}
	
	/**
	 * Colours are already ARGB ints, so the value passes through unchanged.
	 */
	public static int getColorOfName(int name) { return name; }
	public static int getColorOfRGB(int r, int g, int b) { return Color.rgb(r, g, b); }
	/**
	 * Arguments come as r, g, b, a and are reordered for Color.argb.
	 */
	public static int getColorOfRGB(int r, int g, int b, int a) { return Color.argb(a, r, g, b); }
	
	@Deprecated
	public int getPixel(int x, int y) {
		return 0;
	}
	
	@Deprecated
	public int[] getPixels(int x, int y, int width, int height, int[] rgbData, int offset) {
		return null;
	}
	
	@Deprecated
	public int getRGBPixel(int x, int y) {
		return 0;
	}
	
	@Deprecated
	public int[] getRGBPixels(int x, int y, int width, int height, int[] rgbData, int off) {
		return null;
	}
	
	/**
	 * REPLACE discards any clip set before, including narrowing from clipRect.
	 */
	public void setClip(int x, int y, int width, int height) {
		x += x_;
		y += y_;
		canvas_.clipRect(x, y, x + width, y + height, Region.Op.REPLACE);
	}
	
	/**
	 * Takes an ARGB int, whose alpha also becomes the paint's alpha.
	 */
	public void setColor(int c) {
		paint_.setColor(c);
	}
	/**
	 * FLIP_NONE clears the canvas matrix at once; other modes take effect at the next prepareFlip.
	 * The rotation angle is reset to 0.
	 */
	public void setFlipMode(int flipmode) {
		flipMode_ = flipmode;
		if (flipmode == FLIP_NONE) {
			canvas_.setMatrix(null);
		}
		degrees_ = 0.f;
	}
	/**
	 * prepareFlip uses the angle only with FLIP_NONE, FLIP_HORIZONTAL and FLIP_VERTICAL.
	 */
	public void setFlipMode(int flipmode, float degrees) {
		flipMode_ = flipmode;
		if (flipmode == FLIP_NONE) {
			canvas_.setMatrix(null);
		}
		degrees_ = degrees;
	}
	/**
	 * Starts from the identity matrix each time, so transforms from earlier draws do not
	 * accumulate. The pivot is the area's centre with halves rounded down, e.g. x=10 and w=33 give
	 * cx=26.
	 */
	protected void prepareFlip(int x, int y, int w, int h) {
		canvas_.setMatrix(null);
		final int cx = (x + (w >> 1));
		final int cy = (y + (h >> 1));
		switch (flipMode_)
		{
		case FLIP_NONE:
			canvas_.rotate(degrees_, cx, cy);
			break;
		case FLIP_HORIZONTAL:
			canvas_.scale(-1.f, 1.f, cx, cy); // Mirror
			canvas_.rotate(degrees_, cx, cy);
			break;
		case FLIP_VERTICAL:
			canvas_.scale(1.f, -1.f, cx, cy);
			canvas_.rotate(degrees_, cx, cy);
			break;
		case FLIP_ROTATE:
			canvas_.rotate(180.f, cx, cy);
			break;
		case FLIP_ROTATE_LEFT:
			canvas_.rotate(270.f, cx, cy);
			break;
		case FLIP_ROTATE_RIGHT:
			canvas_.rotate(90.f, cx, cy);
			break;
		// Canvas operations compose so the mirror applies to the drawing first and the 90-degree
		// turn after it.
		case FLIP_ROTATE_RIGHT_HORIZONTAL:
			// scale and rotate
			canvas_.rotate(90.f, cx, cy);
			canvas_.scale(-1.f, 1.f, cx, cy); // Mirror
			break;
		case FLIP_ROTATE_RIGHT_VERTICAL:
			// scale and rotate
			canvas_.rotate(90.f, cx, cy);
			canvas_.scale(1.f, -1.f, cx, cy); // Mirror
			break;
		// An unknown mode leaves the identity matrix, and the assert fails only when assertions
		// are enabled.
		default:
			assert(false);
			break;
		}
	}
	
	/**
	 * Later text calls use this typeface and size.
	 */
	public void setFont(Font f) {
		paint_.setTypeface(f.getFace());
		paint_.setTextSize(f.getSize());
	}
	
	/**
	 * Replaces the origin rather than adding to it.
	 */
	public void setOrigin(int x, int y) {
		x_ = x;
		y_ = y;
	}
	
	/**
	 * Not offset by the origin; uses the current paint colour.
	 */
	public void setPixel(int x, int y) {
		canvas_.drawPoint(x, y, paint_);
	}
	
	
	/**
	 * Leaves the paint set to color afterwards.
	 */
	public void setPixel(int x, int y, int color) {
		setColor(color);
		canvas_.drawPoint(x, y, paint_);
	}
	
	@Deprecated
	public void setPixels(int x, int y, int width, int height, int[] rgbData, int off) {
	}
	
	public void setRGBPixel(int x, int y, int rgb) {
		setPixel(x, y, rgb);
	}

	@Deprecated
	public void setRGBPixels(int x, int y, int width, int height, int[] rgbData, int off) {
	}
	
	/**
	 * Copies a w x h region at x, y of the backing bitmap into a new Image, in bitmap pixels
	 * without the origin; Bitmap.createBitmap throws IllegalArgumentException if the region runs
	 * outside the bitmap.
	 */
	public Image getImage(int x, int y, int w, int h) {
	    Bitmap bmp = Bitmap.createBitmap(bmp_, x, y, w, h);
	    return new Image(bmp);
	}
}
