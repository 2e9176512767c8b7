/*
 * Error consumer for the permission request that logs the throwable at error level; a single
 * stateless INSTANCE is reused.
 */
package app.family.profile.settings;

public final class ThrowableLogConsumer implements io.reactivex.functions.Consumer {
    public static final ThrowableLogConsumer INSTANCE = new ThrowableLogConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable it = (Throwable) obj;
        timber.log.Timber.e(it);
    }
}
