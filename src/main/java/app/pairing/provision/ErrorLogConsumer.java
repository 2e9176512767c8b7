package app.pairing.provision;

public final class ErrorLogConsumer implements u2.d.e0.f {
    /**
     * A single shared instance. It logs the throwable, which must be a Throwable, and does not
     * rethrow it.
     */
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    @Override
    public void accept(final Object throwable) {
        timber.log.Timber.e((Throwable) throwable);
    }
}
