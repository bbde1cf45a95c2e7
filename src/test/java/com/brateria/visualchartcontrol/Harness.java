package com.brateria.visualchartcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import app.socket.SocketManager;
import app.socket.TimeHolder;
import app.socket.listener.ClientListener;

import com.brateria.visualchartcontrol.client.MyBtClient;
import com.brateria.visualchartcontrol.client.MySocketClient;

import org.robolectric.shadows.ShadowLooper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests share: the app's statics cleared, waiting on the main looper, the chart device's ends. */
public final class Harness {

    public static final String DEVICE = "00:11:22:33:44:55";

    /** The app keeps its clients and settings in statics, which outlive one test's Application. */
    public static void reset() {
        MyBtClient.INSTANCE = null;
        MySocketClient.INSTANCE = null;
        SocketManager.instance = null;
        SPUtils.instance = null;
        TimeHolder.lastTick = 0;
        d.f.a.b.a.b.a_2.a.a.clear();
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    public static BluetoothDevice pairDevice() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.enable();
        BluetoothDevice device = adapter.getRemoteDevice(DEVICE);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        return device;
    }

    /** Connects MyBtClient to the paired device, as the connect screen does. */
    public static BtDevice connectBluetooth(ClientListener listener) throws Exception {
        pairDevice();
        MyBtClient client = MyBtClient.getInstance();
        client.init(listener);
        client.connect(DEVICE);
        waitFor(() -> client.getConnectStatus() == 1);
        return new BtDevice(client.btClient.socket);
    }

    /** The chart device's end of the RFCOMM socket: frames of int 0, int length, content. */
    public static class BtDevice {
        public final DataInputStream fromApp;
        public final DataOutputStream toApp;

        public BtDevice(BluetoothSocket socket) throws IOException {
            fromApp = new DataInputStream(shadowOf(socket).getOutputStreamSink());
            toApp = new DataOutputStream(shadowOf(socket).getInputStreamFeeder());
        }

        public byte[] read() throws IOException {
            assertTrue("no frame sent", fromApp.available() >= 8);
            assertEquals(0, fromApp.readInt());
            byte[] content = new byte[fromApp.readInt()];
            fromApp.readFully(content);
            return content;
        }

        /** The opcodes of the frames sent since the last read. */
        public List<Integer> opcodes() throws IOException {
            List<Integer> opcodes = new ArrayList<>();
            while (fromApp.available() > 0) {
                opcodes.add((int) read()[0]);
            }
            return opcodes;
        }

        public void send(byte... payload) throws IOException {
            toApp.writeInt(0);
            toApp.writeInt(payload.length);
            toApp.write(payload);
            toApp.flush();
        }
    }

    public static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }

    /** Records what a client reports. */
    public static class Recorder implements ClientListener {
        public final List<String> events = Collections.synchronizedList(new ArrayList<>());
        public final List<byte[]> data = Collections.synchronizedList(new ArrayList<>());

        @Override public void onConnecting() { events.add("connecting"); }
        @Override public void onConnected() { events.add("connected"); }
        @Override public void onDisconnected() { events.add("disconnected"); }
        @Override public void onDataReceived(byte[] bytes) { data.add(bytes); }
        @Override public void onSendReady() { events.add("sent"); }
        @Override public void onMessage(byte[] bytes) { data.add(bytes); }

        public boolean has(String event) {
            return events.contains(event);
        }

        public boolean received(byte[] bytes) {
            synchronized (data) {
                return data.stream().anyMatch(d -> Arrays.equals(d, bytes));
            }
        }
    }
}
