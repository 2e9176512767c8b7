// Stand-in for the obfuscated Play services interface b.l.a.b.i.d (= Geofence).
package b.l.a.b.i;

import com.google.android.gms.location.Geofence;

public interface d extends Geofence {
}
