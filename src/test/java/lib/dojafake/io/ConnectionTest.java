/*
 * Tests SocketConnection over the loopback interface as a client built with a host, as a client
 * given a host at connect, and as a listener, and also tests Connector's scratchpad output stream
 * against a file in the activity's storage. The server helper binds a free port with a 5-second
 * accept timeout, so a connection that never arrives fails instead of hanging. sendsTo proves each
 * link by writing one byte, reading it at the peer, and then closing the connection.
 */
package lib.dojafake.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import jp.co.calvotor.spaceharrier.spaceharrier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {

	private static ServerSocket server() throws IOException {
		// Port 0 makes the system pick a free port, which the tests read back with getLocalPort; a
		// backlog of 1 covers the single client.
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		// accept throws SocketTimeoutException after 5 s instead of blocking forever.
		server.setSoTimeout(5000);
		return server;
	}

	/** Sends a byte from the connection and reads it at the peer. */
	private static void sendsTo(SocketConnection c, Socket peer) throws IOException {
		peer.setSoTimeout(5000);
		c.openOutputStream().write(7);
		// read returns the byte as 0..255, so 7 comes back as 7, while -1 would mean the stream
		// ended.
		assertEquals(7, peer.getInputStream().read());
		c.close();
	}

	@Test
	public void connectsToTheHostGivenAtConstruction() throws Exception {
		try (ServerSocket server = server()) {
			SocketConnection c = new SocketConnection("127.0.0.1", server.getLocalPort());
			c.connect();
			try (Socket peer = server.accept()) {
				sendsTo(c, peer);
			}
		}
	}

	@Test
	public void connectsToTheHostGivenToConnect() throws Exception {
		try (ServerSocket server = server()) {
			// Port 9 here must not be used; the host and port passed to connect take its place.
			SocketConnection c = new SocketConnection("localhost", 9);
			c.connect("127.0.0.1", server.getLocalPort());
			try (Socket peer = server.accept()) {
				sendsTo(c, peer);
			}
		}
	}

	@Test
	public void acceptsAPeerWhenListening() throws Exception {
		int port;
		// The probe only finds a free port number and is closed at once, so listen can bind that
		// number.
		try (ServerSocket probe = server()) {
			port = probe.getLocalPort();
		}
		SocketConnection c = new SocketConnection("localhost", 9);
		// listen blocks until a peer arrives, so it runs on another thread; the IOException is
		// wrapped because a Runnable cannot throw checked exceptions.
		CompletableFuture<Void> listening = CompletableFuture.runAsync(() -> {
			try {
				c.listen("127.0.0.1", port);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
		long end = System.currentTimeMillis() + 5000;
		Socket peer = null;
		// Until listen has bound the port, the connect attempt is refused; it is retried every 20
		// ms for up to 5 s.
		while (peer == null) {
			try {
				peer = new Socket("127.0.0.1", port);
			} catch (ConnectException e) {
				if (System.currentTimeMillis() > end) {
					throw e;
				}
				Thread.sleep(20);
			}
		}
		try (Socket p = peer) {
			// Waiting here ensures c holds the accepted socket before sendsTo writes, and it
			// rethrows any failure from listen.
			listening.get(5, TimeUnit.SECONDS);
			sendsTo(c, p);
		}
	}

	@Test
	public void writesAtPosIntoAMissingScratchpad() throws Exception {
		Activity a = Robolectric.buildActivity(spaceharrier.class).setup().get();
		// The file must be absent so the stream has to create it.
		a.deleteFile("5.bin");
		try (OutputStream out = Connector.openOutputStream("scratchpad:///5;pos=4")) {
			out.write(new byte[] {1, 2});
		}
		try (InputStream in = a.openFileInput("5.bin")) {
			// Writing at pos 4 into an empty file pads bytes 0..3 with zeros, which leaves six
			// bytes.
			assertArrayEquals(new byte[] {0, 0, 0, 0, 1, 2}, in.readAllBytes());
		}
	}
}
