// Stand-in for the TCP socket library's received data: the body of one frame from the device.
package d.f.a.a.c;

public class a_2 {
    private final byte[] body;

    public a_2(byte[] body) {
        this.body = body;
    }

    public byte[] getBodyBytes() {
        return body;
    }
}
