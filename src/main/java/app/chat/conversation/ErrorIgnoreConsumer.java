package app.chat.conversation;

/**
 * Generic consumer for all errors which we want to be ignored and only be print in logs
 * <p>
 * Single shared instance
 */
public final class ErrorIgnoreConsumer implements io.reactivex.functions.Consumer {
    public static final ErrorIgnoreConsumer INSTANCE = new ErrorIgnoreConsumer();

    @Override
    public void accept(final Object o) {
        final Throwable throwable = (Throwable) o;
        timber.log.Timber.e(throwable);
    }
}
