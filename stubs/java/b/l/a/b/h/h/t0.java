// Stand-in for the obfuscated Play services class b.l.a.b.h.h.t0 (the FusedLocationApi call requestLocationUpdates for a listener): runs it through
// the FusedLocationProviderClient stand-in; the Status is SUCCESS (0) or INTERNAL_ERROR (8).
package b.l.a.b.h.h;

import android.content.Context;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public class t0 extends b.l.a.b.e.k.c.StatusCall {
    private final com.google.android.gms.location.LocationRequest request;
    private final b.l.a.b.i.i listener;
    private final android.os.Looper looper;

    public t0(b.l.a.b.e.k.c client, com.google.android.gms.location.LocationRequest request, b.l.a.b.i.i listener, android.os.Looper looper) {
        this.request = request;
        this.listener = listener;
        this.looper = looper;
    }

    @Override
    protected void run(Context context) {
        Task<Void> task = new com.google.android.gms.location.FusedLocationProviderClient(context).requestLocationUpdates(request, listener, looper);
        task.addOnCompleteListener(Runnable::run, done -> setResult(new Status(done.isSuccessful() ? 0 : 8)));
    }
}
