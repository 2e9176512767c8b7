package app.auth.login;

/**
 * Logs access token login failures.
 */

public class AccessTokenErrorLogger2 implements io.reactivex.functions.Consumer<Throwable> {

    /**
     * Class Constructor.
     *
     * @param presenter Auth session instance.
     */

    public AccessTokenErrorLogger2(AuthSession presenter) {
    }

    @Override
    public void accept(Throwable throwable) {
        String message = "loginAccessToken accessToken failure: " + throwable.getMessage();
        // Only logs; the throwable is not rethrown or forwarded from here.
        timber.log.Timber.v(message, new Object[0]);

    }
}
