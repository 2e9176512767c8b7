// Stand-in for the obfuscated Play services class b.l.a.b.i.e (= GeofencingClient) with its short method names.
package b.l.a.b.i;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.tasks.Task;

public class e extends GeofencingClient {
    public e(Context context) {
        super(context);
    }

    /** addGeofences. */
    public Task<Void> e(g request, PendingIntent pendingIntent) {
        return addGeofences(request, pendingIntent);
    }

    /** removeGeofences. */
    public Task<Void> f(PendingIntent pendingIntent) {
        return removeGeofences(pendingIntent);
    }
}
