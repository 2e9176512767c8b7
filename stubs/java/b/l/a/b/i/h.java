// Stand-in for the obfuscated Play services class b.l.a.b.i.h (= LocationCallback's base): a gets results, b availability.
package b.l.a.b.i;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public abstract class h {
    public void a(LocationResult result) {
    }

    public void b(LocationAvailability availability) {
    }
}
