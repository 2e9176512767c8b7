// Stand-in for the obfuscated Play services class b.l.a.b.e.m.o (= PendingResultUtil): a (the type) turns a result into
// a task value, b_2 turns a failed status into an exception, and the field a is the default status converter.
package b.l.a.b.e.m;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class o {
    /** The default StatusConverter: an ApiException of the status. */
    public static final b_2 a = ApiException::new;

    private o() {
    }

    /** ResultConverter. */
    public interface a<R extends b.l.a.b.e.k.g, T> {
        T a(R result);
    }

    /** StatusConverter. */
    public interface b_2 {
        Exception a(Status status);
    }
}
