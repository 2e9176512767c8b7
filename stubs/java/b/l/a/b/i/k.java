// Stand-in for the obfuscated Play services class b.l.a.b.i.k (= LocationSettingsResponse): the settings met a request.
package b.l.a.b.i;

public class k {
}
