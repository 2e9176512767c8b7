// Stand-in for the obfuscated Play services class b.l.a.b.h.h.v (the location API's client): only named as a key's type.
package b.l.a.b.h.h;

public final class v {
    private v() {
    }
}
