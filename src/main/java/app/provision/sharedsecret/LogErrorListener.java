/*
 * Logs code scanner errors through Timber; one shared stateless instance serves every scanner.
 */
package app.provision.sharedsecret;

public final class LogErrorListener implements com.budiyev.android.codescanner.ErrorCallback {
    public static final LogErrorListener instance = new LogErrorListener();

    @Override
    public final void onError(Exception exc) {
        timber.log.Timber.e(exc);
    }
}
