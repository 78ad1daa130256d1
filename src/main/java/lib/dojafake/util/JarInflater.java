/*
 * Accepts a byte array but keeps nothing: getInputStream always returns null and close does
 * nothing.
 */
package lib.dojafake.util;

import java.io.InputStream;

//----------------------------------------
// public class.
public class JarInflater {
	//----------------------------------------
	// constructor.
	public JarInflater( byte[] readSram ) {
		return;
	}

	//----------------------------------------
	// public method.
	public InputStream getInputStream( String path ) {
		return null;
	}

	public void close() {
		return;
	}
}
