package lib.dojafake.io;

import java.io.IOException;

/**
 * コネクションインタフェースです。
 *
 */
public interface Connection {

	/**
	 * コネクションを閉じます。
	 * @throws IOException
	 */
	public void close() throws IOException;
}
