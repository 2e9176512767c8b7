package app.location;

public final class MockLocationErrorConsumer implements u2.d.e0.f {
    public static final MockLocationErrorConsumer INSTANCE = new MockLocationErrorConsumer();

    @Override
    public final void accept(Object obj) {
        timber.log.Timber.e((Throwable) obj, "failed to get mock location", new Object[0]);
    }
}
