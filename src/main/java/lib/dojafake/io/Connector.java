package lib.dojafake.io;

import android.content.Context;
import android.content.res.Resources;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import lib.Application;

/**
 * コネクタークラスです。
 *
 */
public class Connector {

	/**
	 * Size of the array that getScratchPadName fills: slot 0 holds pos and slot 1 holds length.
	 */
	private static final int SP_POS_LEN = 2;
	/**
	 * 読み込み
	 */
	public static final int READ = 0;
	/**
	 * 読み込み、書き込み
	 */
	public static final int READ_WRITE = 1;
	/**
	 * 書き込み
	 */
	public static final int WRITE = 2;

	/**
	 * 指定したURLにリンクする接続部分を構築します。
	 *
	 * @param  url URL
	 * @return 指定したURLに対応するコネクションオブジェクト
	 * @throws IOException
	 */
	public static Connection open(String url) throws IOException {
		return open(url, READ);
	}

	/**
	 * 指定したURLにリンクする接続部分を構築します。
	 *
	 * @param  url URL
	 * @param  mode Connector.READ、Connector.WRITE、Connector.READ_WRITEのいずれの指定
	 * @return 指定したURLに対応するコネクションオブジェクト
	 * @throws IOException
	 */
	public static Connection open(String url, int mode) throws IOException {
		// A connect timeout is applied unless the caller passes false to the three-argument
		// overload.
		return open(url, mode, true);
	}

	/**
	 * 指定したURLにリンクする接続部分を構築します。
	 *
	 * @param  url URL
	 * @param  mode Connector.READ、Connector.WRITE、Connector.READ_WRITEのいずれの指定
	 * @param  timeout 接続タイムアウトを設定するには、true
	 * @return 指定したURLに対応するコネクションオブジェクト
	 * @throws IOException
	 */
	public static Connection open(String url, int mode, boolean timeout) throws IOException {
		Connection con = null;
		if (url.startsWith("http://") || url.startsWith("https://")) {
			con = openHttpConnection(url, mode, timeout);
		} else if (url.startsWith("socket://")) {
			con = openSocketConnection(url, mode, timeout);
		} else {
			throw new UnsupportedOperationException("Connector#open is http or socket.");
		}
		return con;
	}

	/**
	 * 指定したURLにリンクするHttpコネクションを構築します。
	 *
	 * @param  url URL
	 * @param  mode Connector.READ、Connector.WRITE、Connector.READ_WRITEのいずれの指定
	 * @param  timeout 接続タイムアウトを設定するには、true
	 * @return 指定したURLに対応するコネクションオブジェクト
	 * @throws IOException
	 */
	private static HttpConnection openHttpConnection(String url, int mode, boolean timeout) throws IOException {
		try {
			URL _url = new URL(url);
			URLConnection con = _url.openConnection();
			if (timeout) {
				// Thirty seconds applies only to establishing the connection; no read timeout is
				// set, so reads can wait indefinitely.
				con.setConnectTimeout(30000);
			}

			// READ enables input only, WRITE output only and READ_WRITE both; any other mode value
			// turns both off.
			if (mode == READ || mode == READ_WRITE) {
				con.setDoInput(true);
			} else {
				con.setDoInput(false);
			}
			if (mode == WRITE || mode == READ_WRITE) {
				con.setDoOutput(true);
			} else {
				con.setDoOutput(false);
			}

			// The HttpConnection constructor casts to HttpURLConnection, which matches the http
			// and https schemes accepted in open.
			return new HttpConnection(con);
		} catch(MalformedURLException e) {
			throw new IOException("Illegal format.");
		}
	}

	/**
	 * 指定したURLにリンクするSocketコネクションを構築します。
	 *
	 * @param  url URL
	 * @param  mode Connector.READ、Connector.WRITE、Connector.READ_WRITEのいずれの指定
	 * @param  timeout 接続タイムアウトを設定するには、true
	 * @return 指定したURLに対応するコネクションオブジェクト
	 * @throws IOException
	 */
	private static SocketConnection openSocketConnection(String url, int mode, boolean timeout) throws IOException {
		String addr = null;
		String port = null;
		//TODO socketコネクション未実装
		try {
			return new SocketConnection(addr, Integer.parseInt(port));
		} catch (NumberFormatException e) {
			throw new IOException("Illegal port.");
		}
	}

	/**
	 * {@link InputStream}のDataInputStreamのインスタンスを取得します。
	 * resource:///、scratchpad:///のみ対応しています。
	 *
	 * @param url URL
	 * @return DataInputStreamのインスタンス
	 * @throws IOException
	 */
	public static DataInputStream openDataInputStream(String url) throws IOException {
		return new DataInputStream(openInputStream(url));
	}

	/**
	 * {@link InputStream}のインスタンスを取得します。
	 * resource:///、scratchpad:///のみ対応しています。
	 *
	 * @param url URL
	 * @return InputStream
	 * @throws IOException
	 */
	public static InputStream openInputStream(String url) throws IOException {
		InputStream ret = null;
		if (url.startsWith("resource:///")) {
			String resourceName = url.substring("resource:///".length());
			int extIndex = resourceName.indexOf('.');
			if (extIndex > 0) {
				resourceName = resourceName.substring(0, extIndex);
			}
			Resources res = Application.getApplication().getContext().getResources();
			// getIdentifier returns 0 for an unknown name, and openRawResource then throws
			// NotFoundException, which is turned into IOException below.
			int id = res.getIdentifier(resourceName, "raw", Application.getApplication().getPackageName());
			try {
				ret = res.openRawResource(id);
			} catch (Resources.NotFoundException e) {
				throw new IOException(url + " is missing.");
			}
		} else if (url.startsWith("scratchpad:///")) {
			Application app = Application.getApplication();
			Context cntx = app.getContext();

			int posAndLength[] = new int[SP_POS_LEN];
			// Fills posAndLength and returns the file name with .bin appended.
			String fname = getScratchPadName(url, posAndLength);
			int pos = posAndLength[0];
			int length = posAndLength[1];
			FileInputStream fin = cntx.openFileInput(fname);
			try {
				// Bytes before pos are skipped, and a length of zero or less means everything from
				// pos to the end: pos=10 in a 100-byte file yields 90 bytes.
				fin.skip(pos);
				if (length <= 0) {
					length = fin.available();
				}
				byte[] data = new byte[length];
				// A single read is made; if it returns nothing, the stream still spans length
				// bytes, which stay zero.
				int len = fin.read(data, 0, data.length);
				if (len <= 0) {
					len = length;
				}
				// The range is copied into memory so the file can be closed before returning.
				ret = new ByteArrayInputStream(data, 0, len);
			} catch (IOException ex) {
				throw ex;
			} finally {
				if (fin != null) {
					try {
						fin.close();
					} catch (IOException ex) {
					}
				}
			}
		} else {
			throw new UnsupportedOperationException("Connector#openInputStream is resource only.");
		}
		return ret;
	}

	/**
	 * {@link OutputStream}のインスタンスを取得します。
	 * Connector#openInputStreamと異なりscratchpad:///のみのサポートとなります。
	 *
	 * @param url URL
	 * @return OutputStream
	 * @throws IOException
	 */
	public static OutputStream openOutputStream(String url) throws IOException {
		if (!url.startsWith("scratchpad:///")) {
			throw new UnsupportedOperationException("Connector#openOutputStream is scratchpad only.");
		}

		Application app = Application.getApplication();
		Context cntx = app.getContext();

		int posAndLength[] = new int[SP_POS_LEN];
		String fname = getScratchPadName(url, posAndLength);
		int pos = posAndLength[0];
		int length = posAndLength[1];
		FileInputStream input = null;
		ByteArrayInputStream bin = null;

		// Existing content must be read before openFileOutput below, because MODE_PRIVATE
		// truncates the file. A missing file leaves bin null, and the stream then holds pos zero
		// bytes and the newly written bytes.
		try {
			input = cntx.openFileInput(fname);
			// available() is taken as the whole file size; an empty file leaves bin null just like
			// a missing one.
			int size = input.available();
			if (size > 0) {
				byte[] data = new byte[size];
				input.read(data, 0, size);
				bin = new ByteArrayInputStream(data);
				data = null;
			}
			input.close();
		} catch (IOException ex) {
		}

		FileOutputStream output = cntx.openFileOutput(fname, Context.MODE_PRIVATE);
		// Example: with a 100-byte file, pos=10 and 20 bytes written, the file ends as old bytes 0
		// to 9, the 20 new bytes, then old bytes 30 to 99.
		return new SPOutputStream(output, bin, pos, length);
	}

	private final static String getScratchPadName(String url, int[] posAndLength) {
		int pos = 0;
		int length = 0;
		String fname = url.substring("scratchpad:///".length());
		int index = fname.indexOf(';');
		if (index > 0) {
			fname = fname.substring(0, index);
		}
		fname += ".bin";
		if (posAndLength != null) {
			index = url.indexOf("pos=");
			if (index > 0) {
				String spos = url.substring(index + "pos=".length());
				index = spos.indexOf(',');
				if (index > 0) {
					spos = spos.substring(0, index);
				}
				try {
					pos = Integer.parseInt(spos);
				} catch (NumberFormatException e) {
				}

				index = url.indexOf("length=");
				if (index > 0) {
					String slen = url.substring(index + "length=".length());
					try {
						length = Integer.parseInt(slen);
					} catch (NumberFormatException e) {
					}
				}
			}
			posAndLength[0] = pos;
			posAndLength[1] = length;
		}
		return fname;
	}

	/**
	 * Writes to the truncated scratchpad file while keeping the old content around the written
	 * range. size_ counts the bytes the caller writes, and close uses it to decide how much old
	 * content to skip.
	 */
	private static class SPOutputStream extends OutputStream {
		private FileOutputStream stream_;
		private ByteArrayInputStream origin_;
		private int pos_;
		private int len_;
		private int size_;

		SPOutputStream(FileOutputStream s, ByteArrayInputStream origin, int pos, int len) throws IOException {
			this.stream_ = s;
			this.origin_ = origin;
			this.pos_ = pos;
			this.len_ = len;
			// When the old content is missing or shorter than pos, the prefix is still pos bytes
			// long and padded with zeros.
			if (pos > 0) {
				byte[] data = new byte[pos];
				if (origin_ != null) {
					origin.read(data, 0, data.length);
				}
				s.write(data, 0, data.length);
			}
		}

		@Override
		public void write(int oneByte) throws IOException {
			stream_.write(oneByte);
			size_++;
		}

		@Override
		public void write(byte[] b) throws IOException {
			stream_.write(b, 0, b.length);
			size_ += b.length;
		}

		@Override
		public void write(byte[] b, int off, int len) throws IOException {
			stream_.write(b, off, len);
			size_ += len;
		}

		@Override
		public void close() throws IOException {
			// origin_ is already past the pos prefix read in the constructor, so skipping size_
			// lands just after the overwritten range; when the new bytes reach past the old end,
			// nothing is appended.
			if (origin_ != null) {
				origin_.skip(size_);
				int length = origin_.available();
				if (length > 0) {
					byte[] data = new byte[length];
					origin_.read(data, 0, data.length);
					stream_.write(data, 0, data.length);
				}
				origin_.close();
			}
			stream_.flush();
			stream_.close();
			// With stream_ null, any write, flush or second close after this throws
			// NullPointerException, so the stream must not be used again.
			stream_ = null;
			origin_ = null;
		}

		@Override
		public void flush() throws IOException {
			stream_.flush();
		}
	}
}
