// Stand-in for the TCP socket library's sendable: what a connection writes is parse()'s bytes.
package d.f.a.a.b.d;

public interface c_2 {
    byte[] parse();
}
