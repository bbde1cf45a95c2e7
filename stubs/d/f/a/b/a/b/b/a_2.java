// Stand-in for the TCP socket library's connection address: host and port, equal by value.
package d.f.a.b.a.b.b;

import java.util.Objects;

public class a_2 {
    public final String ip;
    public final int port;

    public a_2(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof a_2 && ((a_2) o).port == port && Objects.equals(((a_2) o).ip, ip);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ip, port);
    }
}
