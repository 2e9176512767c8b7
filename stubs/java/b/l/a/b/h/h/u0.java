// Stand-in for the obfuscated Play services class b.l.a.b.h.h.u0 (the FusedLocationApi call requestLocationUpdates for a PendingIntent): runs it through
// the FusedLocationProviderClient stand-in; the Status is SUCCESS (0) or INTERNAL_ERROR (8).
package b.l.a.b.h.h;

import android.content.Context;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public class u0 extends b.l.a.b.e.k.c.StatusCall {
    private final com.google.android.gms.location.LocationRequest request;
    private final android.app.PendingIntent intent;

    public u0(b.l.a.b.e.k.c client, com.google.android.gms.location.LocationRequest request, android.app.PendingIntent intent) {
        this.request = request;
        this.intent = intent;
    }

    @Override
    protected void run(Context context) {
        Task<Void> task = new com.google.android.gms.location.FusedLocationProviderClient(context).requestLocationUpdates(request, intent);
        task.addOnCompleteListener(Runnable::run, done -> setResult(new Status(done.isSuccessful() ? 0 : 8)));
    }
}
