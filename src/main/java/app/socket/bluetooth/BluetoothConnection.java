/*
 * Manages one RFCOMM client link to a Bluetooth device chosen by address, reporting state changes
 * and received frames to a BluetoothStateListener through VccApp.runUi. connect() closes the
 * current socket, posts CONNECTING, creates a socket for SERIAL_UUID and hands both connecting and
 * a blocking read loop to AppExecutors.executor. The read loop decodes frames made of a zero int
 * marker, an int length and the payload. On a read error it closes the socket, reports
 * DISCONNECTED and, while autoReconnect is on, calls mReconnectLoop.d(); the loop's b() later
 * calls connect(address) again. The socket, state, running and output fields are shared between
 * the caller and the worker threads.
 */
package app.socket.bluetooth;

import a.a.a.b.g.k;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import com.brateria.visualchartcontrol.VccApp;
import com.brateria.visualchartcontrol.client.IClient;

import app.socket.AppExecutors;
import app.socket.listener.BluetoothStateListener;

import d.f.a.b.b.a.a.a_2;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.UUID;

public class BluetoothConnection {

    public String address;
    public BluetoothStateListener listener;
    /**
     * Socket most recently created by connect(). It is copied into socket before the worker
     * starts.
     */
    public BluetoothSocket pendingSocket = null;
    public DataOutputStream output;
    /**
     * Written only inside notifyState's posted runnable. connect() reads it to refuse a new
     * attempt while it is CONNECTING.
     */
    public int state = 0;
    public boolean reconnectPending;
    /**
     * volatile because worker threads compare it with their own socket to tell whether a newer
     * connect() has replaced them.
     */
    public volatile BluetoothSocket socket;
    public boolean sending;

    //初始化
    public ReconnectLoop mReconnectLoop = new ReconnectLoop();
    /**
     * Reset to true on every CONNECTED notice. It decides whether a read error calls
     * mReconnectLoop.d().
     */
    public boolean autoReconnect = true;
    /**
     * Cleared by closeSocket to end the read loop and set by the worker once it is connected.
     * volatile because different threads write and read it.
     */
    public volatile boolean running;

    public BluetoothConnection() {

    }

    public static final UUID SERIAL_UUID = UUID.fromString("00001234-0000-1000-8000-00805F9B34FB");

    public static String getTag() {
        return "b";
    }

    /**
     * c() sets stopped before its super call, and d() clears it after super.d(). b() calls
     * k.a(4000L) and then connect(address) only if stopped is still false at that point.
     */
    public class ReconnectLoop extends a_2 {

        public boolean stopped;

        @Override
        public void a(Exception e) {
            Log.i(getTag(), "tt_bt loopFinish-> 重连结束");

        }

        @Override
        public void b() {
            k.a(4000L);
            // Checked after k.a returns, so a c() issued in the meantime, for example by a
            // CONNECTED notice, cancels this attempt.
            if (stopped) return;
            Log.i(getTag(), "tt_bt runInLoopThread-> 开始重连=" + state);
            connect(address);
        }

        @Override
        public void c() {
            stopped = true;
            super.c();
        }

        @Override
        public void d() {
            super.d();
            stopped = false;

        }
    }

    /**
     * address is stored first so that ReconnectLoop retries the same device. The previous socket
     * is closed without a DISCONNECTED notice before the adapter and CONNECTING checks, so an
     * early return still leaves it closed.
     */
    public void connect(String address) {
        Log.i("b", "tt_bt-> 先close再去连接" + address + "  state = " + state);
        this.address = address;
        closeSocket(false);

        //建立socket
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (!adapter.isEnabled()) {
            return;
        }
        if (state == IClient.CONNECTING) {
            Log.i("b", "tt_bt connect-> 当前正在连接");
            return;
        }

        notifyState(IClient.CONNECTING, null);

        BluetoothDevice device = adapter.getRemoteDevice(address);

        try {
            pendingSocket = device.createInsecureRfcommSocketToServiceRecord(SERIAL_UUID);
        } catch (IOException e) {
            //连接失败
            closeSocket(true);
            Log.e("b", "tt_bt connect-> createRfcommSocket异常=" + e.toString());
            return;
        }
        // The socket made here is the current one from now on, and the worker keeps to it; a
        // worker whose socket a later connect() replaced ends without closing or reporting.
        final BluetoothSocket workerSocket = socket = pendingSocket;
        AppExecutors.executor.execute(new Runnable() {
            @Override
            public void run() {
                DataInputStream input = null;
                Log.i("d.e.a.l.b", "tt_bt-> 开始连接");
                // The socket made by this connect() is not connected yet, so input is opened here.
                if (!workerSocket.isConnected()) {
                    try {
                        workerSocket.connect();
                        // output is a shared field that each successful connect overwrites.
                        output = new DataOutputStream(workerSocket.getOutputStream());
                        input = new DataInputStream(workerSocket.getInputStream());
                    } catch (IOException e) {
                        if (socket != workerSocket) {
                            return;
                        }
                        // A failed connect reports DISCONNECTED but does not start the reconnect
                        // loop; only read errors do that.
                        closeSocket(true);
                        e.printStackTrace();
                        Log.e("d.e.a.l.b", "tt_bt loopRead-> 连接异常= " + e.toString());
                        return;
                    }
                }

                Log.i("d.e.a.l.b", "tt_bt-> 连接成功");
                // The CONNECTED notice also calls mReconnectLoop.c() and turns autoReconnect back
                // on (see notifyState).
                notifyState(IClient.CONNECTED, workerSocket.getRemoteDevice());

                running = true;

                while (running) {
                    try {
                        // A frame starts with a zero marker, followed by the payload length and the payload.
                        if (input.readInt() == 0) {
                            // A non-zero marker int is consumed and ignored, and the next int is
                            // read as a new marker. For example, 00000000 00000003 followed by 3
                            // bytes yields one 3-byte MSG_READ.
                            int length = input.readInt();
                            byte[] buffer = readPayload(input, length);
                            notifyState(IClient.MSG_READ, buffer);
                        }
                    } catch (IOException e) {
                        if (socket != workerSocket) {
                            return;
                        }
                        // closeSocket(true) clears running, so the loop ends after this catch, and
                        // it posts DISCONNECTED before any reconnect is requested.
                        closeSocket(true);
                        e.printStackTrace();
                        Log.e("d.e.a.l.b", "tt_bt loopRead-> socket读取数据异常= " + e.toString());
                        if (autoReconnect) {
                            Log.i("d.e.a.l.b", "tt_bt loopRead-> 开启重连线程");
                            mReconnectLoop.d();
                        }
                    }
                }
            }
        });
    }

    // Reads the payload in chunks so memory only grows with the bytes that actually arrive.
    private static byte[] readPayload(DataInputStream input, int length) throws IOException {
        // The IOException for a negative length goes to the read loop's catch, like any other read
        // error.
        if (length < 0) {
            throw new IOException("Invalid frame length: " + length);
        }
        byte[] chunk = new byte[8192];
        // The initial capacity is capped at 8192, so a large claimed length allocates nothing up
        // front. Length 20000 reads at most 8192, 8192 and 3616 bytes, and fewer whenever read
        // returns less. Length 0 returns an empty array without reading.
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, chunk.length));
        int remaining = length;
        while (remaining > 0) {
            int n = input.read(chunk, 0, Math.min(remaining, chunk.length));
            // read returns -1 at end of stream, so the exception keeps a short frame from being
            // returned as if it were complete.
            if (n < 0) {
                throw new EOFException();
            }
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * Returns at once when listener is null, in which case state is never updated either.
     * Otherwise the dispatch runs inside VccApp.runUi, so this.state changes when that runnable
     * runs, not at call time. MSG_READ and MSG_WRITE leave state untouched.
     */
    public void notifyState(int state, Object arg) {
        if (listener == null) {
            return;
        }
        Log.i("b", "tt_bt notifyUI-> 连接状态改变 = " + state);
        VccApp.runUi(() -> {
            if (state == IClient.CONNECTING) {
                this.state = state;
                listener.onConnecting();
            } else if (state == IClient.CONNECTED) {
                Log.i("b", "tt_bt notifyUI-> 收到通知断开重连线程");
                // mReconnectLoop.c() sets stopped, so a pending retry skips its connect() once the
                // link is up.
                autoReconnect = true;
                mReconnectLoop.c();
                this.state = state;
                listener.onConnected();
            } else if (state == IClient.DISCONNECTED) {
                this.state = state;
                listener.onDisconnected();
            } else if (state == IClient.MSG_READ) {
                listener.onDataReceived((byte[]) arg);
            } else if (state == IClient.MSG_WRITE) {
                listener.onSendReady();
            }
        });
    }

    /**
     * running is cleared before close so that the read loop exits. Closing a BluetoothSocket also
     * makes a blocked read in another thread throw. connectFailed adds a DISCONNECTED notice, and
     * any Throwable is printed and swallowed, so nothing propagates to callers.
     */
    public void closeSocket(boolean connectFailed) {
        try {

            running = false;
            if (socket != null) {
                socket.close();
            }
            if (connectFailed) {
                notifyState(IClient.DISCONNECTED, null);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


}
