// Stand-in for the obfuscated Firebase class b.l.e.t.g0.r (an in-app messaging listener with its executor).
package b.l.e.t.g0;

import java.util.concurrent.Executor;

public final class r {
    public final Object listener;
    public final Executor executor;

    private r(Object listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    /** Wraps a listener with the main-thread executor. */
    public static r e(Object listener) {
        return new r(listener, b.l.a.b.n.i.a);
    }
}
