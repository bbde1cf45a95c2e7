package app.socket.listener;

/**
 * What BluetoothConnection reports, on the main thread.
 */
public interface BluetoothStateListener {
    void onConnecting();

    void onConnected();

    void onDisconnected();

    void onDataReceived(byte[] bytes);

    void onSendReady();
}
