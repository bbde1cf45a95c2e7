package app.socket.listener;

/**
 * A client's listener: the Bluetooth states, and the Wi-Fi client's messages.
 */
public interface ClientListener extends BluetoothStateListener {
    void onMessage(byte[] bytes);
}
