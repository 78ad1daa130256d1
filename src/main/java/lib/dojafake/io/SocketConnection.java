/*
 * Wraps a java.net.Socket together with the remote address it targets. The constructor resolves
 * that address and binds the socket locally. connect() then opens the socket to the address, and
 * only after that do the stream methods have a peer. connect(addr, port) and listen replace the
 * socket, either by dialing a new address or by waiting for one incoming peer.
 */
package lib.dojafake.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class SocketConnection implements Connection {

	public static byte DELAY = 0;
	public static byte KEEPALIVE = 2;
    public static byte LINGER = 1;
    public static byte RCVBUF = 3;
    public static byte SNDBUF = 4;

    private Socket socket_;
    private InetSocketAddress addr_;

	SocketConnection(String host, int port) throws IOException {
		addr_ = new InetSocketAddress(host, port);
		socket_ = new Socket();
		// The local end takes any free port; addr_ is the remote end.
		socket_.bind(null);
	}

	public String getAddress() throws IOException {
		return addr_.getAddress().getHostAddress();
	}

	public String getLocalAddress() throws IOException {
		return socket_.getLocalAddress().getHostAddress();
	}

	public int getLocalPort() throws IOException {
		return socket_.getLocalPort();
	}

	public int getPort() throws IOException {
		return addr_.getPort();
	}

	public int getSocketOption(byte option) throws IOException, IllegalArgumentException {
		return 0;
	}

	void setSocketOption(byte option, int value) throws IOException, IllegalArgumentException {
	}

	@Override
	public void close() throws IOException {
		socket_.close();
	}

	public OutputStream openOutputStream() throws IOException {
		return socket_.getOutputStream();
	}

	public InputStream openInputStream() throws IOException {
		return socket_.getInputStream();
	}

	/**
	 * Blocks with no timeout until the connection is made or fails.
	 */
	public void connect() throws IOException {
		socket_.connect(addr_);
	}

	/**
	 * The old socket is closed first, so streams taken from it stop working.
	 */
	public void connect(String addr, int port) throws IOException {
		socket_.close();
		socket_ = new Socket();
		addr_ = new InetSocketAddress(addr, port);
		socket_.bind(null);
		socket_.connect(addr_);
	}

	/**
	 * Waits at addr and port for one peer, whose connection then serves the streams.
	 */
	public void listen(String addr, int port) throws IOException {
		// If binding or accepting fails, socket_ remains the closed old socket.
		socket_.close();
		addr_ = new InetSocketAddress(addr, port);
		// The server socket closes on leaving the block; only the accepted socket stays open.
		try (ServerSocket server = new ServerSocket()) {
			server.bind(addr_);
			socket_ = server.accept();
		}
	}

	public void openRemotePort() throws IOException {
	}

}
