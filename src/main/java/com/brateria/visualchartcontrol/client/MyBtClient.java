/*
 * Bluetooth-backed IClient that keeps one shared instance and works through its
 * BluetoothConnection, whose fields hold the listener, address, state and send flag. send writes
 * one framed packet. connect and disconnect turn automatic reconnection off in the cases shown and
 * call mReconnectLoop.c() before acting on the socket.
 */
package com.brateria.visualchartcontrol.client;

import android.util.Log;

import app.socket.MessagePacket;
import app.socket.bluetooth.BluetoothConnection;
import app.socket.listener.ClientListener;

public class MyBtClient implements IClient {

    public static volatile MyBtClient INSTANCE;

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the instance
     * exists.
     */
    public static MyBtClient getInstance() {
        if (INSTANCE == null) {
            synchronized (MyBtClient.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MyBtClient();
                }
            }
        }
        return INSTANCE;
    }

    public BluetoothConnection btClient = new BluetoothConnection();

    @Override
    public void init(ClientListener socketActionListener) {
        btClient.listener = socketActionListener;
    }

    @Override
    public void send(MessagePacket data) {
        // un seul envoi à la fois
        boolean busy = btClient.sending;
        // A send that finds the flag set is logged and dropped, not queued.
        if (busy) {
            Log.i("d.e.a.l.b",
                    "tt_bt checkSend-> \u6b63\u5728\u53d1\u9001\u5176\u5b83\u6570\u636e,\u8bf7\u7a0d\u540e\u518d\u53d1...");
        }
        if (!busy) {
            btClient.sending = true;
            try {
                // Frame: an int 0, the content length as an int, then the content bytes, flushed
                // at once; a 3-byte packet goes out as 0, 3 and those three bytes.
                btClient.output.writeInt(0);
                btClient.output.writeInt(data.getContent().length);
                btClient.output.write(data.getContent());
                btClient.output.flush();
                btClient.notifyState(MSG_WRITE, "\u53d1\u9001\u77ed\u6d88\u606f\uff1a" + data);
            } catch (Throwable e) {
                // Any failure closes the socket with true; the flag is still reset below because
                // the catch takes every Throwable.
                btClient.closeSocket(true);
                Log.e("d.e.a.l.b",
                        "tt_bt-> \u53d1\u9001\u6d88\u606f\u5f02\u5e38,\u65ad\u5f00\u84dd\u7259" + e.toString());
            }
            btClient.sending = false;
        }
    }

    @Override
    public void connect(String mac) {
        // autoReconnect is switched off only when already connected.
        if (btClient.state == CONNECTED) {
            btClient.autoReconnect = false;
        }
        btClient.mReconnectLoop.c();
        btClient.connect(mac);
    }

    @Override
    public void disconnect() {
        btClient.autoReconnect = false;
        btClient.mReconnectLoop.c();
        btClient.closeSocket(false);
    }

    @Override
    public String getAddress() {
        String address = btClient.address;
        if (address != null) {
            return address;
        }
        return "";
    }

    @Override
    public int getConnectStatus() {
        return btClient.state;
    }
}
