// Stand-in for the TCP socket library's reader protocol: a 4-byte header that holds the body
// length, in the options' read byte order.
package d.f.a.b.b.a.c;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class a_2 {
    public int headerLength() {
        return 4;
    }

    public int bodyLength(byte[] header, ByteOrder order) {
        return ByteBuffer.wrap(header).order(order).getInt();
    }
}
