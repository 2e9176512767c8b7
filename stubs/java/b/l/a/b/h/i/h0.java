// Stand-in for the obfuscated Play services class b.l.a.b.h.i.h0 (the analytics measurement client): no analytics
// service is reached; while collection is on, events go to the log. c_3 runs its tasks in order.
package b.l.a.b.h.i;

import android.os.Bundle;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class h0 {
    public final Executor c_3 = Executors.newSingleThreadExecutor();
    volatile boolean collectionEnabled = true;
    volatile String userId;

    /** Sets a user property (kept nowhere; logged while collection is on). */
    public void g(String origin, String name, Object value, boolean automatic) {
        if (collectionEnabled) {
            Log.i("FirebaseAnalytics", "user property " + name + " = " + value);
        }
    }

    /** Logs an event. */
    public void d(String origin, String name, Bundle params, boolean automatic, boolean checkRules, Long timestamp) {
        if (collectionEnabled) {
            Log.i("FirebaseAnalytics", "event " + name + (userId != null ? " user " + userId : "")
                    + (params != null ? " " + params : ""));
        }
    }
}
