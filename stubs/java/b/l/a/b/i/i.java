// Stand-in for the obfuscated Play services interface b.l.a.b.i.i (= LocationListener).
package b.l.a.b.i;

public interface i extends com.google.android.gms.location.LocationListener {
}
