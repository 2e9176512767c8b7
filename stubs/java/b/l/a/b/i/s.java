// Stand-in for the obfuscated Play services class b.l.a.b.i.s: the remote call that sets a mock location on a fused
// location client.
package b.l.a.b.i;

import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;

public class s implements b.l.a.b.e.k.i.s.RemoteCall<Void> {
    private final Location location;

    public s(Location location) {
        this.location = location;
    }

    @Override
    public void a(b.l.a.b.e.k.b_2 client, b.l.a.b.n.d0<Void> task) {
        ((FusedLocationProviderClient) client).setMockLocation(location, task);
    }
}
