// Stand-in for the TCP socket library's reconnect manager: after a connection is lost by an
// exception it reopens it, a pause at a time, until it is open again or stopped.
package d.f.a.b.a.b.b.e;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class b_2 {
    public static final long PAUSE_MS = 1000L;

    private final Set<Class<?>> ignored = new CopyOnWriteArraySet<>();
    private volatile boolean stopped;
    private volatile boolean retrying;

    /** A disconnect by this exception type is not retried. */
    public void a(Class<? extends Exception> type) {
        ignored.add(type);
    }

    /** Stops reopening until the next connect. */
    public void a() {
        stopped = true;
        retrying = false;
    }

    /** Forgets the exception types given to a(Class). */
    public void b() {
        ignored.clear();
    }

    public void onConnect() {
        stopped = false;
    }

    public void onConnected() {
        retrying = false;
    }

    public void onLost(d.f.a.b.a.a.a.b_2 connection, Exception cause) {
        if (stopped || cause == null) {
            return;
        }
        for (Class<?> type : ignored) {
            if (type.isInstance(cause)) {
                return;
            }
        }
        retrying = true;
        reopenLater(connection);
    }

    public void onConnectFailed(d.f.a.b.a.a.a.b_2 connection) {
        if (retrying && !stopped) {
            reopenLater(connection);
        }
    }

    private void reopenLater(d.f.a.b.a.a.a.b_2 connection) {
        new Thread(() -> {
            try {
                Thread.sleep(PAUSE_MS);
            } catch (InterruptedException e) {
                return;
            }
            if (!stopped) {
                connection.a();
            }
        }, "socket-reconnect").start();
    }
}
