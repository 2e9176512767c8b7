// Stand-in for the obfuscated Play services class b.l.a.b.h.h.r0 (= FusedLocationApi): its calls are t0, u0, v0 and w0.
package b.l.a.b.h.h;

public final class r0 {
}
