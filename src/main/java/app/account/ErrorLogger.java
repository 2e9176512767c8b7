/*
 * Shared, stateless Rx error consumer that only logs each throwable it receives through Timber at
 * error level.
 */
package app.account;

public final class ErrorLogger implements io.reactivex.functions.Consumer<Throwable> {

    public static final ErrorLogger instance = new ErrorLogger();

    @Override
    public final void accept(Throwable throwable) {
        timber.log.Timber.e(throwable);
    }
}
