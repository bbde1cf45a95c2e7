/*
 * Tests MySocketClient over real TCP, with a ServerSocket on loopback port 8080 standing in for
 * the chart device. Each test binds that server in setUp and connects the client singleton with a
 * Recorder as listener. The test then accepts the app's socket, reads its frames (a 4-byte
 * big-endian length, then the content) or writes frames back, and waits on listener events or
 * connect status. tearDown disconnects the shared SocketManager and closes the server, so no
 * connection or retry carries over into the next test.
 */
package com.brateria.visualchartcontrol;

import static com.brateria.visualchartcontrol.Harness.bytes;
import static com.brateria.visualchartcontrol.Harness.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.socket.MessagePacket;
import app.socket.SocketManager;

import com.brateria.visualchartcontrol.client.MySocketClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;

/** A ServerSocket on this machine plays the chart device; the app's port is 8080. */
@RunWith(RobolectricTestRunner.class)
public class WifiLinkTest {

    /**
     * Records the events and received bodies that the client reports. waitFor polls it because
     * those reports arrive from socket threads.
     */
    Harness.Recorder listener = new Harness.Recorder();
    ServerSocket device;

    @Before
    public void setUp() throws IOException {
        Harness.reset();
        device = listen("127.0.0.1");
    }

    @After
    public void tearDown() throws IOException {
        SocketManager.getInstance().disconnect();
        device.close();
    }

    static ServerSocket listen(String host) throws IOException {
        ServerSocket server = new ServerSocket();
        // Address reuse lets port 8080 be bound again right after the previous test closed it.
        server.setReuseAddress(true);
        server.bind(new java.net.InetSocketAddress(InetAddress.getByName(host), 8080));
        // With a 5 s timeout, a connection that never arrives fails the test instead of hanging
        // it.
        server.setSoTimeout(5000);
        return server;
    }

    static Socket accept(ServerSocket server) throws IOException {
        Socket socket = server.accept();
        socket.setSoTimeout(5000);
        return socket;
    }

    static boolean open() {
        // Asks the live connection object, through its d(), whether its socket is open.
        return ((d.f.a.b.a.a.a.b_2) SocketManager.getInstance().connection).d();
    }

    /** Reads one frame the app sent: a 4-byte big-endian length, then the content. */
    static byte[] read(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        byte[] content = new byte[in.readInt()];
        in.readFully(content);
        return content;
    }

    MySocketClient connect(String host) {
        MySocketClient client = MySocketClient.getInstance();
        client.init(listener);
        client.connect(host);
        return client;
    }

    @Test
    public void framesGoBothWays() throws Exception {
        MySocketClient client = connect("127.0.0.1");
        // Sent while the connection still opens: written once it is open.
        client.send(new MessagePacket(bytes(5)));
        Socket socket = accept(device);
        assertArrayEquals(bytes(5), read(socket));
        waitFor(() -> listener.has("connected"));

        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        // Writes a frame the same way the app does: length 5, then five body bytes. The listener
        // should report just the body.
        out.writeInt(5);
        out.write(bytes(3, 0, 0, 0, 7));
        out.flush();
        waitFor(() -> listener.received(bytes(3, 0, 0, 0, 7)));
        assertEquals("127.0.0.1", client.getAddress());
    }

    @Test
    public void aNewAddressRedirectsTheLiveConnection() throws Exception {
        MySocketClient client = connect("127.0.0.1");
        accept(device);
        client.send(new MessagePacket(bytes(5)));
        waitFor(() -> listener.has("connected"));
        try (ServerSocket second = listen("127.0.0.2")) {
            client.connect("127.0.0.2");
            Socket socket = accept(second);
            client.send(new MessagePacket(bytes(4)));
            assertArrayEquals(bytes(4), read(socket));
        }
        // The sleep and main-looper idle give any late report from the old connection time to
        // arrive. None of them may say disconnected.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertFalse(listener.has("disconnected"));
    }

    @Test
    public void aRefusedConnectionReportsDisconnected() throws Exception {
        // With the server closed, the connect is refused. The client must report disconnected and
        // fall back to status 0.
        device.close();
        MySocketClient client = connect("127.0.0.1");
        waitFor(() -> listener.has("disconnected"));
        assertEquals(0, client.getConnectStatus());
    }

    @Test
    public void disconnectClosesWithoutReconnecting() throws Exception {
        MySocketClient client = connect("127.0.0.1");
        Socket socket = accept(device);
        waitFor(WifiLinkTest::open);
        client.disconnect();
        // Reading -1 (end of stream) shows that the client really closed its socket.
        assertEquals(-1, socket.getInputStream().read());
        // If no new connection arrives within 2 s, a manual disconnect does not start a reconnect.
        device.setSoTimeout(2000);
        try {
            device.accept();
            throw new AssertionError("reconnected after a manual disconnect");
        } catch (SocketTimeoutException expected) {
            // not reopened
        }
    }

    @Test
    public void aLostConnectionIsReportedAndReopened() throws Exception {
        MySocketClient client = connect("127.0.0.1");
        Socket first = accept(device);
        waitFor(() -> client.getConnectStatus() == 1);
        // Asking again for the live address keeps it connected.
        client.connect("127.0.0.1");
        assertEquals(1, client.getConnectStatus());
        // Closing the server side of the socket drops the link. The client must report it and then
        // connect again by itself: a second accept succeeds, and a new packet goes out on it.
        first.close();
        waitFor(() -> listener.has("disconnected"));
        Socket again = accept(device);
        waitFor(() -> client.getConnectStatus() == 1);
        client.send(new MessagePacket(bytes(5)));
        assertArrayEquals(bytes(5), read(again));
        assertTrue(SocketManager.getInstance().connection != null);
    }
}
