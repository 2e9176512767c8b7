// Stand-in for the obfuscated Play services class b.l.a.b.i.a (= ActivityRecognition): c is its API, d its calls.
package b.l.a.b.i;

public final class a {
    public static final b.l.a.b.e.k.a.a<Void> c = new b.l.a.b.e.k.a.a<>("ActivityRecognition.API");
    public static final b.l.a.b.h.h.i0 d = new b.l.a.b.h.h.i0();

    private a() {
    }
}
