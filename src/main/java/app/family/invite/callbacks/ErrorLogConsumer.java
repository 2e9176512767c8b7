package app.family.invite.callbacks;

import timber.log.Timber;

import u2.d.e0.f;

/**
 * Shared stateless logger. Its input must be a Throwable.
 */
public final class ErrorLogConsumer implements f {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    public ErrorLogConsumer() {
    }

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        Timber.w(error);
    }
}
