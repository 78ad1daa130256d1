/*
 * Wraps an Android Bitmap with its cached width and height and a drawing alpha that Graphics
 * applies when it draws the image. getGraphics returns a Graphics that draws into the same bitmap.
 */
package lib.dojafake.ui;

import android.graphics.Bitmap;

public class Image
{
	private Bitmap bmp_;
	private int w_;
	private int h_;
	/**
	 * Clamped to 0..255 by setAlpha, e.g. 300 becomes 255; at 255 Graphics draws without changing
	 * the paint alpha.
	 */
	private int alpha_;
	
	protected Image() { w_ = 0; h_ = 0; alpha_ = 255; }
	Image(final Bitmap bmp) {
		this();
		bmp_ = bmp;
		w_ = bmp.getWidth();
		h_ = bmp.getHeight();
	}
	
	Bitmap getBitmap() { return bmp_; }
	
	public static Image createImage(int width, int height) {
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Image img = new Image();
		img.bmp_ = bmp;
		img.w_ = width;
		img.h_ = height;
		return img;
	}
	
	/**
	 * rgb holds packed ARGB rows with a stride of width, starting at off.
	 */
	public static Image createImage(int width, int height, int[] rgb, int off) {
		Bitmap bmp = Bitmap.createBitmap(rgb, off, width, width, height, Bitmap.Config.ARGB_8888);
		Image img = new Image();
		img.bmp_ = bmp;
		img.w_ = width;
		img.h_ = height;
		return img;
	}
	
	/**
	 * Recycling frees the pixels, so the image must not be drawn afterwards.
	 */
	public void dispose() {
		if (bmp_ != null) {
			bmp_.recycle();
		}
		bmp_ = null;
		w_ = 0;
		h_ = 0;
	}
	
	public int getAlpha() { return alpha_; }
	public void setAlpha(int a) {if (a < 0) a=0; else if (a > 255) a=255;alpha_ = a;}
	public int getWidth() { return w_; }
	public int getHeight() { return h_; }
	
	public Graphics getGraphics() {
		return new Graphics(this);
	}
}
