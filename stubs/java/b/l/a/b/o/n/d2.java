// Stand-in for the obfuscated Wearable class b.l.a.b.o.n.d2 (the Wearable client implementation), named by its client key.
package b.l.a.b.o.n;

public final class d2 {
    private d2() {
    }
}
