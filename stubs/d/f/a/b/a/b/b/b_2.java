// Stand-in for the TCP socket library's connection options.
package d.f.a.b.a.b.b;

import java.nio.ByteOrder;

public class b_2 {
    public enum a_2 { DUPLEX }

    public a_2 a;
    public boolean b;
    public boolean m;
    /** Byte order of what is written. */
    public ByteOrder c;
    /** Byte order of the frame headers read. */
    public ByteOrder d;
    /** How a frame read is delimited. */
    public d.f.a.b.b.a.c.a_2 e;
    public int f;
    public int g;
    /** The largest body read, in MB. */
    public int i;
    public int j;
    /** Connect timeout, in seconds. */
    public int k;
    public long h;
    /** Reopens a connection lost by an exception. */
    public d.f.a.b.a.b.b.e.b_2 l;
}
