package com.brateria.visualchartcontrol;

import static com.brateria.visualchartcontrol.Harness.bytes;
import static com.brateria.visualchartcontrol.Harness.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import app.socket.AppExecutors;
import app.socket.MessagePacket;
import app.socket.bluetooth.BluetoothConnection;

import com.brateria.visualchartcontrol.client.MyBtClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class BluetoothLinkTest {

    Harness.Recorder listener = new Harness.Recorder();

    @Before
    public void setUp() {
        Harness.reset();
    }

    @Test
    public void framesGoBothWays() throws Exception {
        Harness.BtDevice device = Harness.connectBluetooth(listener);
        assertEquals("[connecting, connected]", listener.events.toString());
        assertEquals(Harness.DEVICE, MyBtClient.getInstance().getAddress());

        MyBtClient.getInstance().send(new MessagePacket(bytes(0, 0, 0, 0, 2)));
        assertArrayEquals(bytes(0, 0, 0, 0, 2), device.read());

        device.send(bytes(2, 0, 0, 0, 5));
        waitFor(() -> listener.received(bytes(2, 0, 0, 0, 5)));
    }

    @Test
    public void aNegativeLengthClosesTheLinkAndStartsTheReconnectLoop() throws Exception {
        Harness.BtDevice device = Harness.connectBluetooth(listener);
        device.toApp.writeInt(0);
        device.toApp.writeInt(-1);
        waitFor(() -> listener.has("disconnected"));
        BluetoothConnection connection = MyBtClient.getInstance().btClient;
        assertEquals(0, connection.state);
        assertFalse(connection.mReconnectLoop.stopped);
    }

    @Test
    public void aStreamEndingInsideAPayloadClosesTheLink() throws Exception {
        Harness.BtDevice device = Harness.connectBluetooth(listener);
        device.toApp.writeInt(0);
        device.toApp.writeInt(10);
        device.toApp.write(bytes(1, 2, 3));
        device.toApp.close();
        waitFor(() -> listener.has("disconnected"));
        assertTrue(listener.data.isEmpty());
    }

    @Test
    public void aLostLinkIsReopenedByTheReconnectLoop() throws Exception {
        Harness.BtDevice device = Harness.connectBluetooth(listener);
        BluetoothConnection connection = MyBtClient.getInstance().btClient;
        android.bluetooth.BluetoothSocket lost = connection.socket;
        device.toApp.close();
        waitFor(() -> connection.state == 0);
        listener.events.clear();
        waitFor(() -> connection.state == 1);
        assertNotSame(lost, connection.socket);
        assertEquals("[connecting, connected]", listener.events.toString());
        assertTrue(connection.mReconnectLoop.stopped);
    }

    @Test
    public void disconnectStopsTheReconnectLoop() throws Exception {
        Harness.BtDevice device = Harness.connectBluetooth(listener);
        BluetoothConnection connection = MyBtClient.getInstance().btClient;
        device.toApp.close();
        waitFor(() -> listener.has("disconnected"));
        MyBtClient.getInstance().disconnect();
        assertFalse(connection.autoReconnect);
        assertTrue(connection.mReconnectLoop.stopped);
        listener.events.clear();
        Thread.sleep(4500);
        ShadowLooper.idleMainLooper();
        assertFalse(listener.has("connecting"));
    }

    @Test
    public void twoQuickConnectsEachKeepToTheirOwnSocket() throws Exception {
        Harness.pairDevice();
        MyBtClient client = MyBtClient.getInstance();
        client.init(listener);
        List<Runnable> workers = new ArrayList<>();
        Executor executor = AppExecutors.executor;
        AppExecutors.executor = workers::add;
        try {
            client.connect(Harness.DEVICE);
            client.connect(Harness.DEVICE);
        } finally {
            AppExecutors.executor = executor;
        }
        List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
        for (Runnable worker : workers) {
            Thread thread = new Thread(worker);
            thread.setUncaughtExceptionHandler((t, e) -> crashes.add(e));
            thread.start();
            thread.join(500);
        }
        waitFor(() -> listener.has("connected"));
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        assertTrue(crashes.toString(), crashes.isEmpty());
        assertEquals("[connecting, connecting, connected]", listener.events.toString());
    }

    @Test
    public void connectingAgainWhileLiveLeavesTheNewLinkAlone() throws Exception {
        Harness.BtDevice first = Harness.connectBluetooth(listener);
        MyBtClient client = MyBtClient.getInstance();
        BluetoothSocket old = client.btClient.socket;
        listener.events.clear();
        client.connect(Harness.DEVICE);
        waitFor(() -> listener.has("connected"));
        Harness.BtDevice second = new Harness.BtDevice(client.btClient.socket);
        assertNotSame(old, client.btClient.socket);
        // The old link's read ends, as it does once its socket is closed.
        first.toApp.close();
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertFalse(listener.has("disconnected"));
        assertEquals(1, client.getConnectStatus());
        client.send(new MessagePacket(bytes(5)));
        assertArrayEquals(bytes(5), second.read());
    }

    @Test
    public void withBluetoothOffConnectDoesNothing() throws Exception {
        Harness.pairDevice();
        BluetoothAdapter.getDefaultAdapter().disable();
        MyBtClient client = MyBtClient.getInstance();
        client.init(listener);
        client.connect(Harness.DEVICE);
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        assertTrue(listener.events.isEmpty());
        assertEquals(0, client.getConnectStatus());
    }
}
