// Stand-in for the TCP socket library's entry point: the shared connections by address.
package d.f.a.b.a.b;

import d.f.a.b.a.a.a.c_2;

public class a_2 {
    public static final c_2 a = new c_2();
}
