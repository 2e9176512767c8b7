// Stand-in for the obfuscated Play services interface b.l.a.b.e.k.g (= Result).
package b.l.a.b.e.k;

public interface g {
    /** getStatus. */
    com.google.android.gms.common.api.Status getStatus();
}
