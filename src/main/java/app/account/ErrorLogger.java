package app.account;

/**
 * Stateless consumer that only logs; the shared instance serves every caller.
 */
public final class ErrorLogger implements u2.d.e0.f<Throwable> {

    public static final ErrorLogger instance = new ErrorLogger();

    @Override
    public final void accept(Throwable throwable) {
        timber.log.Timber.e(throwable);
    }
}
