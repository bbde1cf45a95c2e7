// Stand-in for the TCP socket library's base connection: the address the next connect opens.
package d.f.a.b.a.a.a;

public abstract class a_2 {
    protected volatile d.f.a.b.a.b.b.a_2 address;

    /** Switches to another address for the next connect. */
    public void a(d.f.a.b.a.b.b.a_2 address) {
        this.address = address;
    }
}
