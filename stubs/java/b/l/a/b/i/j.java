// Stand-in for the obfuscated Play services class b.l.a.b.i.j (= LocationSettingsRequest).
package b.l.a.b.i;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.List;

public class j {
    public final List<LocationRequest> a;
    public final boolean b;
    public final boolean c;

    public j(List<LocationRequest> requests, boolean alwaysShow, boolean needBle, Object configuration) {
        this.a = new ArrayList<>(requests);
        this.b = alwaysShow;
        this.c = needBle;
    }
}
