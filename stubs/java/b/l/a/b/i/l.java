// Stand-in for the obfuscated Play services class b.l.a.b.i.l (= LocationSettingsResult): a is its status.
package b.l.a.b.i;

import com.google.android.gms.common.api.Status;

public class l implements b.l.a.b.e.k.g {
    public final Status a;

    public l(Status status) {
        this.a = status;
    }

    @Override
    public Status getStatus() {
        return a;
    }
}
