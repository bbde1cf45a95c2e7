/*
 * Holds a raw byte payload, and parse turns it into a frame made of a 4-byte length followed by
 * those bytes.
 */
package app.socket;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class MessagePacket implements d.f.a.a.b.d.c_2 {
    public byte[] content;

    public MessagePacket(byte[] content) {
        this.content = content;
    }

    public byte[] getContent() {
        return content;
    }

    // Frames the content with a big-endian length prefix.
    @Override
    public byte[] parse() {
        // For example, a 3-byte content gives a 7-byte array: 00 00 00 03, then the three payload
        // bytes.
        ByteBuffer buffer = ByteBuffer.allocate(4 + content.length);
        buffer.order(ByteOrder.BIG_ENDIAN);
        buffer.putInt(content.length);
        buffer.put(content);
        return buffer.array();
    }
}
