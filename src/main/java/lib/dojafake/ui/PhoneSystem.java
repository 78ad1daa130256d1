package lib.dojafake.ui;

//----------------------------------------
// public class.
public class PhoneSystem {
	//----------------------------------------
	// public constant.
	/** Backlight device code. */
	public static final int DEV_BACKLIGHT = 0;

	/** Backlight device attribute code. */
	public static final int ATTR_BACKLIGHT_ON = 1;

	//----------------------------------------
	// method - public.
	public static void setAttribute( int deviceCode, int attributeCode ) {
		// do nothing.
		return;
	}
}
