/*
 * Contract both the Bluetooth and socket clients implement: status codes for getConnectStatus,
 * message-kind codes, and listener, connect, send and disconnect calls.
 */
package com.brateria.visualchartcontrol.client;

import app.socket.MessagePacket;
import app.socket.listener.ClientListener;

public interface IClient {

    int DISCONNECTED = 0;
    int CONNECTED = 1;
    int CONNECTING = 2;

    int MSG_READ = 3;
    int MSG_WRITE = 4;

    void init(ClientListener socketActionListener);
    void send(MessagePacket data);
    void connect(String address);
    void disconnect();
    String getAddress();
    int getConnectStatus();
}
