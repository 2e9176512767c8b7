// Stand-in for the obfuscated Play services class b.l.a.b.h.h.w0 (the FusedLocationApi call removeLocationUpdates for a listener): runs it through
// the FusedLocationProviderClient stand-in; the Status is SUCCESS (0) or INTERNAL_ERROR (8).
package b.l.a.b.h.h;

import android.content.Context;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public class w0 extends b.l.a.b.e.k.c.StatusCall {
    private final b.l.a.b.i.i listener;

    public w0(b.l.a.b.e.k.c client, b.l.a.b.i.i listener) {
        this.listener = listener;
    }

    @Override
    protected void run(Context context) {
        Task<Void> task = new com.google.android.gms.location.FusedLocationProviderClient(context).removeLocationUpdates(listener);
        task.addOnCompleteListener(Runnable::run, done -> setResult(new Status(done.isSuccessful() ? 0 : 8)));
    }
}
