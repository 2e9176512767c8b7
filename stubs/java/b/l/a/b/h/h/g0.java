// Stand-in for the obfuscated Play services class b.l.a.b.h.h.g0 (the SettingsApi call checkLocationSettings): answered
// by the SettingsClient stand-in.
package b.l.a.b.h.h;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import b.l.a.b.i.j;
import b.l.a.b.i.l;
import b.l.a.b.i.n;

public class g0 extends b.l.a.b.e.k.c.Call<l> {
    private final j request;

    public g0(b.l.a.b.e.k.c client, j request) {
        this.request = request;
    }

    @Override
    protected void run(Context context) {
        new n(context).e(request).addOnCompleteListener(Runnable::run, done -> {
            Exception e = done.getException();
            setResult(new l(e instanceof ApiException ? ((ApiException) e).a : new Status(e == null ? 0 : 8)));
        });
    }

    @Override
    public l failed(int statusCode) {
        return new l(new Status(statusCode));
    }
}
