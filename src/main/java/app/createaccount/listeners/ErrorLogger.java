/*
 * RxJava consumer shared as one instance: each received Throwable is logged at error level through
 * Timber.
 */
package app.createaccount.listeners;

public final class ErrorLogger implements io.reactivex.functions.Consumer {

    public static final ErrorLogger instance = new ErrorLogger();

    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        timber.log.Timber.e(throwable);
    }

}
