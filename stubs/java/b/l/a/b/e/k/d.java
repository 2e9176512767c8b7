// Stand-in for the obfuscated Play services class b.l.a.b.e.k.d (= PendingResult).
package b.l.a.b.e.k;

import java.util.concurrent.TimeUnit;

public abstract class d<R extends g> {
    /** await with a timeout. */
    public abstract R b(long time, TimeUnit unit);

    /** StatusListener. */
    public interface a {
        void a(com.google.android.gms.common.api.Status status);
    }
}
