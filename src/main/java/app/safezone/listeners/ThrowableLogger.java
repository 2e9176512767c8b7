/*
 * Stateless error consumer shared through INSTANCE that logs each Throwable at error level with
 * Timber.
 */
package app.safezone.listeners;

public final class ThrowableLogger implements io.reactivex.functions.Consumer<Throwable> {
    public static final ThrowableLogger INSTANCE = new ThrowableLogger();

    @Override
    public final void accept(Throwable typo) {
        timber.log.Timber.e(typo);
    }
}
