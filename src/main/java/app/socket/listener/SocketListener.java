package app.socket.listener;

/**
 * The main screen's listener: whichever client calls it, a disconnect reaches onDisConnect and
 * the device's data reaches onSocketRead.
 */
public abstract class SocketListener implements ClientListener {

    public abstract void onConnectFailed();

    public abstract void onDisConnect();

    public abstract void onSocketRead(byte[] bytes);

    @Override
    public void onDisconnected() {
        onDisConnect();
    }

    @Override
    public void onDataReceived(byte[] bytes) {
        onSocketRead(bytes);
    }

    @Override
    public void onMessage(byte[] bytes) {
        onSocketRead(bytes);
    }

    @Override
    public void onSendReady() {
    }
}
