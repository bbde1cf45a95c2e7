// Stand-in for the TCP socket library's connection, on java.net.Socket: it opens in the
// background, reads frames (a header holding the body length, then the body), writes packets in
// order, and reports each event to its receivers.
package d.f.a.b.a.a.a;

import d.f.a.a.b.d.c_2;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public class b_2 extends a_2 implements d.f.a.b.a.b.b.e.c_2 {

    public d.f.a.b.a.b.b.b_2 f;

    private final List<d.f.a.b.a.b.b.c.b_2> receivers = new CopyOnWriteArrayList<>();
    private BlockingQueue<c_2> outbox;
    private Socket socket;
    private Thread writer;
    // Each connect or close starts a new session; threads of an older one stop reporting.
    private int session;
    private boolean opening;
    private volatile boolean connected;

    public b_2(d.f.a.b.a.b.b.a_2 address, d.f.a.b.a.b.b.b_2 options) {
        this.address = address;
        this.f = options;
    }

    @Override
    public void a(d.f.a.b.a.b.b.c.b_2 receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    @Override
    public void b(d.f.a.b.a.b.b.c.b_2 receiver) {
        receivers.remove(receiver);
    }

    public void a(d.f.a.b.a.b.b.b_2 options) {
        f = options;
    }

    /** Whether the connection is open. */
    public boolean d() {
        return connected;
    }

    /** Opens the connection in the background, unless it is open or opening. */
    public void a() {
        final int current;
        final d.f.a.b.a.b.b.a_2 target = address;
        final BlockingQueue<c_2> queue = new LinkedBlockingQueue<>();
        synchronized (this) {
            if (opening || connected) {
                return;
            }
            opening = true;
            current = ++session;
            outbox = queue;
        }
        if (f.l != null) {
            f.l.onConnect();
        }
        new Thread(() -> open(current, target, queue), "socket-" + target.ip).start();
    }

    /** Sends a packet; one sent while the connection opens is written once it is open. */
    public synchronized void a(c_2 packet) {
        if (opening || connected) {
            outbox.add(packet);
        }
    }

    /** Closes the connection and reports a manual disconnect. */
    public void b() {
        close(currentSession(), null);
    }

    /** Closes the connection and reports a disconnect by this exception. */
    public void a(Exception cause) {
        close(currentSession(), cause);
    }

    private synchronized int currentSession() {
        return session;
    }

    private void open(int current, d.f.a.b.a.b.b.a_2 target, BlockingQueue<c_2> queue) {
        Socket sock = new Socket();
        try {
            sock.connect(new InetSocketAddress(target.ip, target.port), f.k * 1000);
        } catch (IOException e) {
            closeQuietly(sock);
            synchronized (this) {
                if (current != session) {
                    return;
                }
                opening = false;
            }
            for (d.f.a.b.a.b.b.c.b_2 receiver : receivers) {
                receiver.b(target, "connect failed", e);
            }
            if (f.l != null) {
                f.l.onConnectFailed(this);
            }
            return;
        }
        synchronized (this) {
            if (current != session) {
                closeQuietly(sock);
                return;
            }
            socket = sock;
            opening = false;
            connected = true;
            writer = new Thread(() -> write(current, target, sock, queue), "socket-writer");
        }
        for (d.f.a.b.a.b.b.c.b_2 receiver : receivers) {
            receiver.a(target, "connected");
        }
        if (f.l != null) {
            f.l.onConnected();
        }
        writer.start();
        read(current, target, sock);
    }

    private void write(int current, d.f.a.b.a.b.b.a_2 target, Socket sock, BlockingQueue<c_2> queue) {
        try {
            OutputStream out = sock.getOutputStream();
            while (true) {
                c_2 packet = queue.take();
                out.write(packet.parse());
                out.flush();
                for (d.f.a.b.a.b.b.c.b_2 receiver : receivers) {
                    receiver.a(target, "written", packet);
                }
            }
        } catch (InterruptedException e) {
            // closed
        } catch (IOException e) {
            close(current, e);
        }
    }

    private void read(int current, d.f.a.b.a.b.b.a_2 target, Socket sock) {
        try {
            DataInputStream in = new DataInputStream(sock.getInputStream());
            while (true) {
                byte[] header = new byte[f.e.headerLength()];
                in.readFully(header);
                int length = f.e.bodyLength(header, f.d);
                if (length < 0 || length > f.i * 1024 * 1024) {
                    throw new IOException("Bad frame length: " + length);
                }
                byte[] body = new byte[length];
                in.readFully(body);
                for (d.f.a.b.a.b.b.c.b_2 receiver : receivers) {
                    receiver.a(target, "read", new d.f.a.a.c.a_2(body));
                }
            }
        } catch (IOException e) {
            close(current, e);
        }
    }

    private void close(int current, Exception cause) {
        d.f.a.b.a.b.b.a_2 target;
        synchronized (this) {
            if (current != session || !(opening || connected)) {
                return;
            }
            session++;
            opening = false;
            connected = false;
            if (socket != null) {
                closeQuietly(socket);
                socket = null;
            }
            if (writer != null) {
                writer.interrupt();
                writer = null;
            }
            target = address;
        }
        for (d.f.a.b.a.b.b.c.b_2 receiver : receivers) {
            receiver.a(target, "disconnected", cause);
        }
        if (f.l != null) {
            f.l.onLost(this, cause);
        }
    }

    private static void closeQuietly(Socket sock) {
        try {
            sock.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
