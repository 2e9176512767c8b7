/*
 * Shared stateless failure listener that only logs the exception as an error.
 */
package app.devicemap;

import timber.log.Timber;

public final class FailureLogger implements b.l.a.b.n.d {
    public static final FailureLogger INSTANCE = new FailureLogger();

    @Override
    public final void onFailure(Exception exc) {
        Timber.e(exc);
    }
}
