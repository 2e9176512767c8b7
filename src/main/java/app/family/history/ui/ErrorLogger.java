/*
 * Stateless error callback shared as a singleton; it logs each Throwable through Timber at error
 * level.
 */
package app.family.history.ui;

public final class ErrorLogger implements io.reactivex.functions.Consumer {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        timber.log.Timber.e(throwable);
    }
}
