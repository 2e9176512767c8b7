/*
 * Error consumer for the mock location chain that casts the received item to Throwable and logs
 * it.
 */
package app.location;

public final class MockLocationErrorConsumer implements io.reactivex.functions.Consumer {
    public static final MockLocationErrorConsumer INSTANCE = new MockLocationErrorConsumer();

    @Override
    public final void accept(Object obj) {
        timber.log.Timber.e((Throwable) obj, "failed to get mock location", new Object[0]);
    }
}
