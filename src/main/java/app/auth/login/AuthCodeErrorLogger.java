package app.auth.login;

/**
 * Logs errors raised while fetching the DAT for the auth code.
 */

public final class AuthCodeErrorLogger implements io.reactivex.functions.Consumer<Throwable> {

    /**
     * Stateless, so one shared instance serves every subscription.
     */
    public static final AuthCodeErrorLogger INSTANCE = new AuthCodeErrorLogger();


    @Override
    public final void accept(Throwable throwable) {
        String message = "AuthCode: authCode -> get dat error: " + throwable.getMessage();
        // Only logs; the throwable is not rethrown or forwarded from here.
        timber.log.Timber.v(message, new Object[0]);
    }
}
