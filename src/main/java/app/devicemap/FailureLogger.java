package app.devicemap;

import d3.a.a;

/**
 * Stateless, so the single INSTANCE is shared by every task that reports failures here.
 */
public final class FailureLogger implements b.l.a.b.n.d {
    public static final FailureLogger INSTANCE = new FailureLogger();

    @Override
    public final void onFailure(Exception exc) {
        a.d.e(exc);
    }
}
