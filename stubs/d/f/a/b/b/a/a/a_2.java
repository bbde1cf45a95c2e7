// Stand-in for the TCP socket library's loop thread: d() starts a thread that runs b() again and
// again until c() stops it, then reports the end to a(Exception).
package d.f.a.b.b.a.a;

public abstract class a_2 {
    private boolean running;
    // Each start has its own number, so a thread of an earlier start stops looping.
    private int started;
    private Thread thread;

    /** One pass of the loop. */
    public abstract void b() throws Exception;

    /** The loop ended; the exception that ended it, or null. */
    public void a(Exception e) {
    }

    /** Starts the loop, unless it runs. */
    public synchronized void d() {
        if (running) {
            return;
        }
        running = true;
        final int number = ++started;
        thread = new Thread(() -> {
            Exception error = null;
            try {
                while (isCurrent(number)) {
                    b();
                }
            } catch (Exception e) {
                error = e;
            }
            synchronized (a_2.this) {
                if (number == started) {
                    running = false;
                }
            }
            a(error);
        }, "loop");
        thread.start();
    }

    private synchronized boolean isCurrent(int number) {
        return running && number == started;
    }

    /** Stops the loop; a pass that is running ends first. */
    public synchronized void c() {
        running = false;
        if (thread != null && thread != Thread.currentThread()) {
            thread.interrupt();
        }
    }
}
