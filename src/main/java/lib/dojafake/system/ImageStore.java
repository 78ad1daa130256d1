/*
 * Every lookup here returns null, and addEntry ignores its image and returns zero.
 */
package lib.dojafake.system;

import java.io.InputStream;

import lib.dojafake.ui.MediaImage;

public class ImageStore {

	public static ImageStore selectEntry() {
		return null;
	}
	public static ImageStore getEntry(int id) {
		return null;
	}

	public InputStream getInputStream() {
		return null;
	}

	public static int addEntry(MediaImage image) {
		return 0;
	}
}
