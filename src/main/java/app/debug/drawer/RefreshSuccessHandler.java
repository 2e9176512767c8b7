/*
 * Logs at info level when the client configuration refresh completes; one shared stateless
 * instance is reused.
 */
package app.debug.drawer;

public final class RefreshSuccessHandler implements io.reactivex.functions.Action {
    public static final RefreshSuccessHandler INSTANCE = new RefreshSuccessHandler();

    @Override
    public void run() {
        timber.log.Timber.i("Refreshed ClientConfiguration successfully", new Object[0]);
    }
}
