// Stand-in for the TCP socket library's connection manager type: receivers register on it.
package d.f.a.b.a.b.b.e;

import d.f.a.b.a.b.b.c.b_2;

public interface c_2 {
    void a(b_2 receiver);

    void b(b_2 receiver);
}
