/*
 * Shared stateless error consumer that logs each received Throwable at warning level through
 * Timber and does nothing else.
 */
package app.family.invite.callbacks;

import timber.log.Timber;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    public ErrorLogConsumer() {
    }

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        Timber.w(error);
    }
}
