/*
 * Socket-backed IClient that drives the SocketManager singleton and keeps its own connection
 * status. It passes socket events to the ClientListener on the UI thread through VccApp.runUi.
 * init must run before connect, because connect reports onConnecting through the stored listener.
 * connect reuses the current connection when the address is unchanged or a connection already
 * exists. Otherwise it builds one keyed by the address paired with 8080 and registers
 * SocketManager's callback on it.
 */
package com.brateria.visualchartcontrol.client;

import android.text.TextUtils;

import com.brateria.visualchartcontrol.VccApp;

import app.socket.MessagePacket;
import app.socket.RedirectException;
import app.socket.SocketListener;
import app.socket.SocketManager;
import app.socket.listener.ClientListener;

import d.f.a.b.a.a.a.b_2;
import d.f.a.b.a.b.b.a_2;
import d.f.a.b.a.b.b.e.c_2;

import java.nio.ByteOrder;

public class MySocketClient implements IClient {

    public static volatile MySocketClient INSTANCE;

    public static MySocketClient getInstance() {
        if (INSTANCE == null) {
            synchronized (MySocketClient.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MySocketClient();
                }
            }
        }
        return INSTANCE;
    }

    public ClientListener mSocketActionListener;

    /**
     * Status is tracked here by hand: set to CONNECTING on connect, CONNECTED once the connection
     * is open, and DISCONNECTED on error, loss or disconnect.
     */
    public int connectStatus = IClient.DISCONNECTED;

    @Override
    public void init(ClientListener socketActionListener) {
        mSocketActionListener = socketActionListener;
        // Replaces whatever listener SocketManager held, so the last call to init decides where
        // events go.
        SocketManager.getInstance().listener = new SocketListener(){
            @Override
            public void onReadResponse(a_2 serverAddress, String tag, d.f.a.a.c.a_2 response) {
                // The body is taken out before posting, so onMessage receives just the byte array.
                byte[] bytes = response.getBodyBytes();
                VccApp.runUi(() -> socketActionListener.onMessage(bytes));
            }

            @Override
            public void onDisconnection(a_2 serverAddress, String tag, Exception e) {
                super.onDisconnection(serverAddress, tag, e);
                connectStatus = DISCONNECTED;
                VccApp.runUi(socketActionListener::onDisconnected);

            }

            @Override
            public void onConnected() {
                connectStatus = CONNECTED;
                VccApp.runUi(socketActionListener::onConnected);
            }

            @Override
            public void onDisconnected() {
                connectStatus = DISCONNECTED;
                VccApp.runUi(socketActionListener::onDisconnected);
            }

            @Override
            public void onWriteResponse(a_2 serverAddress, String tag, d.f.a.a.b.d.c_2 response) {
                super.onWriteResponse(serverAddress, tag, response);
                VccApp.runUi(socketActionListener::onConnected);
            }
        };
    }

    @Override
    public void send(MessagePacket data) {

        // With no connection yet, the packet is dropped without notice.
        c_2 connection = SocketManager.getInstance().connection;

        if (connection != null) {
            ((b_2)connection).a(data);
        }
    }

    @Override
    public void connect(String mac) {

        // The connecting state and callback are reported before any check; an existing live
        // connection to the same address then reports connected again.
        connectStatus = IClient.CONNECTING;

        // mSocketActionListener is only set by init; if init has not run, evaluating this method
        // reference throws NullPointerException.
        VccApp.runUi(mSocketActionListener::onConnecting);

        SocketManager socketManager = SocketManager.getInstance();
        // Three paths. A new address with an existing connection reuses that object. The same
        // address either reports connected or calls a() on the existing connection. Otherwise the
        // address is recorded and a connection is built below.
        if (!TextUtils.equals(mac, socketManager.deviceAddress)) {
            if (socketManager.deviceAddress != null) {
                c_2 connection = socketManager.connection;
                if (connection != null) {
                    // deviceAddress is switched before either branch, so getAddress already
                    // returns the new address while the reuse runs.
                    socketManager.deviceAddress = mac;
                    if (((b_2) connection).d()) {
                        // déjà connecté : redirection vers la nouvelle adresse
                        ((b_2) socketManager.connection).f.l.a(RedirectException.class);
                        RedirectException redirect = new RedirectException(new a_2(mac, 8080));
                        ((b_2) connection).a(redirect);
                        return;
                    }
                    a_2 serverAddress = new a_2(mac, 8080);
                    ((d.f.a.b.a.a.a.a_2) connection).a(serverAddress);
                    ((b_2) socketManager.connection).a();
                    return;
                }
            }
            socketManager.deviceAddress = mac;
        } else {
            c_2 connection = socketManager.connection;
            if (connection != null && ((b_2) connection).d()) {
                connectStatus = IClient.CONNECTED;
                VccApp.runUi(mSocketActionListener::onConnected);
                return;
            }
            if (connection != null) {
                ((b_2) connection).a();
                return;
            }
        }
        a_2 serverAddress = new a_2(mac, 8080);
        d.f.a.b.a.a.a.c_2 connections = d.f.a.b.a.b.a_2.a;
        // A connection already registered for this address is reused with its own options f; only
        // when none exists are fresh options built with the values below.
        c_2 existing = connections.a.get(serverAddress);
        c_2 connection;
        if (existing == null) {
            d.f.a.b.a.b.b.b_2 options = new d.f.a.b.a.b.b.b_2();
            options.h = 5000L;
            options.a = d.f.a.b.a.b.b.b_2.a_2.DUPLEX;
            options.e = new d.f.a.b.b.a.c.a_2();
            options.k = 5;
            options.j = 3;
            options.f = 100;
            options.g = 50;
            options.c = options.d = ByteOrder.BIG_ENDIAN;
            options.b = true;
            options.i = 5;
            options.l = new d.f.a.b.a.b.b.e.b_2();
            options.m = true;
            connection = connections.b(serverAddress, options);
        } else {
            connection = connections.b(serverAddress, ((b_2) existing).f);
        }
        socketManager.connection = connection;
        d.f.a.b.a.b.b.b_2 options = ((b_2) socketManager.connection).f;
        // On every path h ends as 20000 and b as true, whether the options are new or taken from
        // an existing connection.
        options.h = 20000L;
        options.b = true;
        ((b_2) socketManager.connection).a(options);
        // The callback is attached before the final a() call on the connection.
        socketManager.connection.a(socketManager.callback);
        ((b_2) socketManager.connection).a();
    }

    @Override
    public void disconnect() {
        // Status drops to DISCONNECTED at once, before SocketManager.disconnect() runs.
        connectStatus = IClient.DISCONNECTED;
        SocketManager.getInstance().disconnect();
    }

    @Override
    public String getAddress() {
        // Unlike the Bluetooth client, this returns deviceAddress as it is, which may be null
        // since connect checks it for null.
        return SocketManager.getInstance().deviceAddress;
    }
    @Override
    public int getConnectStatus() {
        return connectStatus;
    }


}
