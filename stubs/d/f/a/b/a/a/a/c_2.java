// Stand-in for the TCP socket library's connection holder: one connection per address.
package d.f.a.b.a.a.a;

import d.f.a.b.a.b.b.a_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class c_2 {
    public final Map<a_2, d.f.a.b.a.b.b.e.c_2> a = new ConcurrentHashMap<>();

    /** The connection for this address, made with these options when there is none. */
    public d.f.a.b.a.b.b.e.c_2 b(a_2 address, d.f.a.b.a.b.b.b_2 options) {
        return a.computeIfAbsent(address, key -> new b_2(key, options));
    }
}
