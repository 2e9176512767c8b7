// Stand-in for the obfuscated Wearable class b.l.a.b.o.l (= Wearable): a is the client key of its API.
package b.l.a.b.o;

public final class l {
    public static final b.l.a.b.e.k.a.g<b.l.a.b.o.n.d2> a = new b.l.a.b.e.k.a.g<>();
    /** The Wearable API a client adds. */
    public static final b.l.a.b.e.k.a.a<Void> b = new b.l.a.b.e.k.a.a<>("Wearable.API");

    private l() {
    }
}
