package lib.dojafake.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;

/**
 * Httpコネクションです。
 *
 */
public class HttpConnection implements Connection {
	/**
	 * Every method dereferences con_, so after close any call other than close throws
	 * NullPointerException.
	 */
	private HttpURLConnection con_;

	public static final String GET = "GET";
	public static final String HEAD = "HEAD";
	public static final String POST = "POST";
	/**
	 * These are the standard HTTP status codes, for comparison with getResponseCode().
	 */
	public static final int HTTP_OK = 200;
	public static final int HTTP_BAD_REQUEST = 400;
	public static final int HTTP_FORBIDDEN = 403;
	public static final int HTTP_NOT_FOUND = 404;
	public static final int HTTP_NOT_MODIFIED = 304;
	public static final int HTTP_GATEWAY_TIMEOUT = 504;
	public static final int HTTP_INTERNAL_ERROR = 500;
	public static final int HTTP_UNAVAILABLE = 503;
	public static final int HTTP_VERSION = 505;

	HttpConnection(URLConnection con) {
		this.con_ = (HttpURLConnection)con;
	}

	/**
	 * A connection that is dropped without close is still disconnected when it is collected. This
	 * relies on close being repeatable.
	 */
	@Override
	protected void finalize() {
		try {
			close();
		} catch (IOException e) {
		}
	}

	@Override
	public void close() throws IOException {
		// Nulling con_ makes a second close, including the one from finalize, a no-op.
		if (con_ != null) {
			con_.disconnect();
			con_ = null;
		}
	}

	/**
	 * このURLから参照されるリソースへの通信を開始します。
	 *
	 * @throws IOException
	 */
	public void connect() throws IOException {
		con_.connect();
	}

	/**
	 * メッセージの作成日を返します。
	 *
	 * @return 作成日
	 */
	public long getDate() {
		return con_.getDate();
	}

	/**
	 * メッセージのエンコーディングタイプを返します。
	 *
	 * @return エンコーディングタイプ
	 */
	public String getEncoding() {
		return con_.getContentEncoding();
	}

	/**
	 * メッセージの期限日を返します。
	 *
	 * @return 期限日
	 */
	public long getExpiration() {
		return con_.getExpiration();
	}

	/**
	 * 指定されたヘッダフィールドの値を返します。
	 *
	 * @param name ヘッダフィールドの名前
	 * @return 値
	 */
	public String getHeaderField(String name) {
		return con_.getHeaderField(name);
	}

	/**
	 * メッセージの最終変更日を返します。
	 *
	 * @return 最終変更日
	 */
	public long getLastModified() {
		return con_.getLastModified();
	}

	/**
	 * コンテント長を返します。
	 *
	 * @return コンテント長
	 */
	public long getLength() {
		// HttpURLConnection reports an int that is -1 when the length is unknown. Here it is
		// widened to long.
		return con_.getContentLength();
	}

	/**
	 * ステータスコードを返します。
	 *
	 * @return ステータスコード
	 * @throws IOException
	 */
	public int getResponseCode() throws IOException {
		return con_.getResponseCode();
	}

	/**
	 * HTTPレスポンスメッセージを返します。
	 *
	 * @return HTTPレスポンスメッセージ
	 * @throws IOException
	 */
	public String getResponseMessage() throws IOException {
		return con_.getResponseMessage();
	}

	/**
	 * メッセージの「content-type」ヘッダフィールドの値を返します。
	 *
	 * @return 「content-type」ヘッダフィールドの値
	 */
	public String getType() {
		return con_.getContentType();
	}

	/**
	 * このURLを返します。
	 *
	 * @return URL
	 */
	public String getURL() {
		return con_.getURL().toString();
	}

	/**
	 * 入力IOストリームを開きます。
	 *
	 * @return 入力ストリーム
	 * @throws IOException
	 */
	public InputStream openInputStream() throws IOException {
		// Opening the input stream connects implicitly if connect was not called.
		// HttpURLConnection throws IOException for error statuses.
		return con_.getInputStream();
	}

	/**
	 * 出力IOストリームを開きます。
	 *
	 * @return 出力ストリーム
	 * @throws IOException
	 */
	public OutputStream openOutputStream() throws IOException {
		return con_.getOutputStream();
	}

	/**
	 * If-Modified-Sinceリクエストフィールドを指定の時間に設定します。
	 *
	 * @param ifmodifiedsince If-Modified-Sinceリクエストフィールド
	 */
	public void setIfModifiedSince(long ifmodifiedsince) {
		// The value is milliseconds since the epoch. Like the method and request properties, it
		// must be set before connecting.
		con_.setIfModifiedSince(ifmodifiedsince);
	}

	/**
	 * http(s)リクエストメソッドの設定を行います。
	 *
	 * @param method "GET"、"HEAD"、"POST"など
	 * @throws IOException
	 * @see #GET
	 * @see #HEAD
	 * @see #POST
	 */
	public void setRequestMethod(String method) throws IOException {
		// HttpURLConnection rejects the method once connected, so set it before connect or before
		// opening a stream.
		con_.setRequestMethod(method);
	}

	/**
	 * リクエストヘッダフィールドの設定を行います。
	 *
	 * @param key キー
	 * @param value フィールドの値
	 */
	public void setRequestProperty(String key, String value) {
		con_.setRequestProperty(key, value);
	}
}
