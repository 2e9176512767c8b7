package app.expired;

import timber.log.Timber;

import u2.d.e0.f;

/**
 * Holds no state and is shared. Input that is not a Throwable throws ClassCastException.
 */
public final class ErrorLogConsumer implements f {
    public static final ErrorLogConsumer instance = new ErrorLogConsumer();

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        Timber.e(error);
    }
}
