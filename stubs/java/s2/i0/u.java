// Stand-in for androidx.work.WorkManager under its shrunk name s2.i0.u (s2.i0.y.l, WorkManagerImpl, extends it):
// a(name) cancels the work tagged or uniquely named so; real is the served WorkManager.
package s2.i0;

import android.content.Context;

public abstract class u {
    public final androidx.work.WorkManager real;

    protected u(androidx.work.WorkManager real) {
        this.real = real;
    }

    /** WorkManager.getInstance(context). */
    public static u b(Context context) {
        return s2.i0.y.l.e(context);
    }

    /** Cancels the work that carries this tag or unique name. */
    public void a(String name) {
        real.cancelAllWorkByTag(name);
        real.cancelUniqueWork(name);
    }
}
