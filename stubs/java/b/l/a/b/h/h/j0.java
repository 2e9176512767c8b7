// Stand-in for the obfuscated Play services class b.l.a.b.h.h.j0 (the ActivityRecognitionApi call removeActivityUpdates): there is no
// activity recognition service here, so the Status is API_NOT_CONNECTED (17).
package b.l.a.b.h.h;

import android.content.Context;

import com.google.android.gms.common.api.Status;

public class j0 extends b.l.a.b.e.k.c.StatusCall {
    public j0(b.l.a.b.e.k.c client, android.app.PendingIntent intent) {
    }

    @Override
    protected void run(Context context) {
        setResult(new Status(17, "Activity recognition is not available"));
    }
}
