// Stand-in for the TCP socket library's action adapter: a connection's receiver, every event
// ignored unless overridden.
package d.f.a.b.a.b.b.c;

import d.f.a.b.a.b.b.a_2;

public class b_2 {
    /** Connected. */
    public void a(a_2 info, String action) {
    }

    /** The connection could not be opened. */
    public void b(a_2 info, String action, Exception e) {
    }

    /** Disconnected; a null exception means a manual disconnect. */
    public void a(a_2 info, String action, Exception e) {
    }

    /** One frame read. */
    public void a(a_2 info, String action, d.f.a.a.c.a_2 data) {
    }

    /** One packet written. */
    public void a(a_2 info, String action, d.f.a.a.b.d.c_2 data) {
    }
}
