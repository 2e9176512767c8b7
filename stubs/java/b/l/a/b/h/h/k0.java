// Stand-in for the obfuscated Play services class b.l.a.b.h.h.k0 (the ActivityRecognitionApi call requestActivityUpdates): there is no
// activity recognition service here, so the Status is API_NOT_CONNECTED (17).
package b.l.a.b.h.h;

import android.content.Context;

import com.google.android.gms.common.api.Status;

public class k0 extends b.l.a.b.e.k.c.StatusCall {
    public k0(b.l.a.b.e.k.c client, long detectionIntervalMillis, android.app.PendingIntent intent) {
    }

    @Override
    protected void run(Context context) {
        setResult(new Status(17, "Activity recognition is not available"));
    }
}
