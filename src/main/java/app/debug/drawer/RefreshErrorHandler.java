/*
 * Logs a failed client configuration refresh at info level with its throwable; one shared
 * stateless instance serves every subscription.
 */
package app.debug.drawer;

public final class RefreshErrorHandler implements io.reactivex.functions.Consumer {
    public static final RefreshErrorHandler INSTANCE = new RefreshErrorHandler();

    @Override
    public void accept(Object value) {
        Throwable error = (Throwable) value;
        timber.log.Timber.i(error, "Failed to refresh ClientConfiguration", new Object[0]);
    }
}
