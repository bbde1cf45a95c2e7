package app.socket;

import d.f.a.b.a.b.b.a_2;

public abstract class SocketListener {

    /**
     * Only the read callback must be implemented; the others default to doing nothing.
     */
    public abstract void onReadResponse(a_2 info, String json,
                                        d.f.a.a.c.a_2 response);

    public void onWriteResponse(a_2 info, String json,
                                d.f.a.a.b.d.c_2 request) {

    }

    public void onDisconnection(a_2 info, String json,
                                Exception response) {

    }

    // Called when the socket connection has been established.
    public void onConnected() {

    }

    // Called when the socket has been disconnected, manually or by an error.
    public void onDisconnected() {

    }

}
