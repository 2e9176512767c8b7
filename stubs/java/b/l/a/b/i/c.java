// Stand-in for the obfuscated Play services class b.l.a.b.i.c (= FusedLocationProviderClient) with its short method names.
package b.l.a.b.i;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;

import b.l.a.b.n.g;

public class c extends FusedLocationProviderClient {
    private boolean mockMode;

    public c(Context context) {
        super(context);
    }

    /** getLastLocation. */
    public g<Location> e() {
        return (g<Location>) getLastLocation();
    }

    /** removeLocationUpdates. */
    public g<Void> f(h callback) {
        return (g<Void>) removeLocationUpdates(callback);
    }

    /** setMockMode: no mock provider is kept here; the mode is only recorded. */
    public g<Void> h(boolean mockMode) {
        this.mockMode = mockMode;
        b.l.a.b.n.d0<Void> task = new b.l.a.b.n.d0<>();
        task.setResult(null);
        return task;
    }

    /** requestLocationUpdates. */
    public g<Void> g(LocationRequest request, h callback, Looper looper) {
        return (g<Void>) requestLocationUpdates(request, callback, looper);
    }
}
