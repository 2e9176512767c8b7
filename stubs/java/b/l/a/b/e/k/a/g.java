// Stand-in for the obfuscated Play services class b.l.a.b.e.k.a.g (= Api.ClientKey): names one API's client.
package b.l.a.b.e.k.a;

public final class g<C> {
}
