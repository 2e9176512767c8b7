// Stand-in for the obfuscated Play services class b.l.a.b.i.g (= GeofencingRequest).
package b.l.a.b.i;

import com.google.android.gms.location.GeofencingRequest;

import java.util.List;

import b.l.a.b.h.h.e0;

public class g extends GeofencingRequest {
    public g(List<e0> geofences, int initialTrigger, String tag) {
        super(geofences, initialTrigger, tag);
    }
}
