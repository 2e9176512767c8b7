// Stand-in for the obfuscated io.reactivex.Scheduler (u2.d.v): wraps a served RxJava 2 scheduler.
package u2.d;

import io.reactivex.Scheduler;

public class v extends Scheduler {
    private final Scheduler delegate;

    public v(Scheduler delegate) {
        this.delegate = delegate;
    }

    /** The served scheduler under this type. */
    public static v wrap(Scheduler scheduler) {
        return scheduler instanceof v ? (v) scheduler : new v(scheduler);
    }

    @Override
    public Worker createWorker() {
        return delegate.createWorker();
    }
}
