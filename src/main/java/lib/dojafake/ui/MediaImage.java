/*
 * Holds one Image built by MediaManager through the package-only constructor and setImage; the
 * size getters read through to that Image.
 */
package lib.dojafake.ui;

//----------------------------------------
// public class.
public class MediaImage extends MediaResource {
	//----------------------------------------
	// member variable.
	private Image img_ = null;

	//----------------------------------------
	// method - package only.
	MediaImage() {
		return;
	}

	void setImage( Image img ) {
		this.img_ = img;
		return;
	}

	//----------------------------------------
	// Override method of MediaResource.
	@Override
	public void dispose() {
		this.img_ = null;
		return;
	}

	//----------------------------------------
	// method - public.
	public int getHeight() {
		// After dispose the field is null, so both size getters throw NullPointerException until
		// setImage is called again.
		return this.img_.getHeight();
	}

	public int getWidth() {
		return this.img_.getWidth();
	}

	public Image getImage() {
		return this.img_;
	}
}
