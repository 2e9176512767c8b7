// Stand-in for the obfuscated Play services class b.l.a.b.h.h.i0 (= ActivityRecognitionApi): its calls are j0 and k0.
package b.l.a.b.h.h;

public final class i0 {
}
