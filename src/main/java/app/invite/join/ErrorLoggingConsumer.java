/*
 * Stateless, shared error handler that logs every Throwable it receives through Timber;
 * QrJoinClickListener passes it as its error callback.
 */
package app.invite.join;

public final class ErrorLoggingConsumer implements io.reactivex.functions.Consumer {
    public static final ErrorLoggingConsumer instance = new ErrorLoggingConsumer();

    @Override
    public void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        timber.log.Timber.e(throwable);
    }
}
