/*
 * Describes a sprite made of several parts: a source rectangle (u, v, w, h) inside an Image, a
 * screen position, visibility, a flip mode and an optional 2x2 rotation matrix. The fields are
 * package-visible so that drawing and SpriteSet collision code in this package read them directly.
 * setImage checks the source rectangle against the image bounds. getRect turns position and size
 * into the bounding box that isCollision compares.
 */
package lib.dojafake.ui;

//----------------------------------------
// public class.
public class Sprite {
	//----------------------------------------
	// member variable - package only.
	Image img_ = null;
	int x_ = 0, y_ = 0;
	int u_ = 0, v_ = 0, w_ = 0, h_ = 0;
	boolean visible_ = true;
	int flip_ = Graphics.FLIP_NONE;
	float[] matrix_ = null;

	//----------------------------------------
	// constructor - protected.
	protected Sprite() {
		return;
	}

	public Sprite( Image image ) {
		// Uses the whole image as the source rectangle.
		this( image, 0, 0, image.getWidth(), image.getHeight() );
		return;
	}

	public Sprite( Image image, int x, int y, int width, int height ) {
		this();
		this.setImage( image, x, y, width, height );
		return;
	}

	//----------------------------------------
	// method - public.
	public int getHeight() {
		return this.h_;
	}

	public int getWidth() {
		return this.w_;
	}

	public int getX() {
		return this.x_;
	}

	public int getY() {
		return this.y_;
	}

	public boolean isVisible() {
		return this.visible_;
	}

	public void setFlipMode( int flipMode ) {
		this.flip_ = flipMode;
	}

	public void setImage( Image image ) {
		this.setImage( image, 0, 0, image.getWidth(), image.getHeight() );
		return;
	}

	public void setImage( Image image, int x, int y, int width, int height ) {
		if( image == null ) {
			throw new NullPointerException();
		}
		// The rectangle must lie inside the image: for a 32x32 image, x 16 with width 16 passes,
		// but width 17 reaches 33 and is rejected.
		if( x < 0 || y < 0 || width < 0 || height < 0
				|| x + width > image.getWidth() || y + height > image.getHeight() ) {
			throw new IllegalArgumentException();
		}
		this.img_ = image;
		this.u_ = x;
		this.v_ = y;
		this.w_ = width;
		this.h_ = height;
		return;
	}

	public void setLocation( int x, int y ) {
		this.x_ = x;
		this.y_ = y;
		return;
	}

	public void setRotation( int[] matrix ) {
		this.matrix_ = null;
		if( matrix != null ) {
			// Entries are fixed point with 4096 as 1.0, so 4096 becomes 1.0f and 2048 becomes
			// 0.5f; only the first four are read, and null clears rotation.
			this.matrix_ = new float[] {
								matrix[ 0 ] / 4096.0f,
								matrix[ 1 ] / 4096.0f,
								matrix[ 2 ] / 4096.0f,
								matrix[ 3 ] / 4096.0f, };
		}
		return;
	}

	public void setVisible( boolean visible ) {
		this.visible_ = visible;
		return;
	}

	//----------------------------------------
	// method - package only.
	boolean isCollision( Sprite sprite ) {
		boolean ret = false;

		int[] rect0 = this.getRect();
		int[] rect1 = sprite.getRect();
		// Edges count as inside: a box ending at x 10 and another starting at x 10 pass every test
		// below and are reported as colliding.
		if( rect0[ 0 ] > rect1[ 2 ] 	// X0 is right.
				|| rect0[ 1 ] > rect1[ 3 ] 	// Y0 is down.
				|| rect0[ 2 ] < rect1[ 0 ] 	// X1 is left.
				|| rect0[ 3 ] < rect1[ 1 ] ) { 	// Y1 is up.
			ret = false;
		}
		else {
			ret = true;
		}

		return ret;
	}

	//----------------------------------------
	// method - protected.
	// rect = { x, y, x1, y1, }
	protected int[] getRect() {
		int x = this.x_, y = this.y_;
		int w = this.w_, h = this.h_;
		// For the four rotating flip modes the box keeps its top-left corner and swaps width and
		// height, so a 20x10 sprite covers 10x20.
		if( this.flip_ == Graphics.FLIP_ROTATE_LEFT || this.flip_ == Graphics.FLIP_ROTATE_RIGHT
				|| this.flip_ == Graphics.FLIP_ROTATE_RIGHT_HORIZONTAL || this.flip_ == Graphics.FLIP_ROTATE_RIGHT_VERTICAL ) {
			// swap width and height.
			int tmp = w;
			w = h;
			h = tmp;
		}

		return new int[] { x, y, x + w, y + h, };
	}
}
