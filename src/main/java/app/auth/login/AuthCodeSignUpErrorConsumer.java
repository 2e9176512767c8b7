package app.auth.login;

import app.helpers.Helpers;
import app.analytics.events.EventData;
import com.valsaro.exceptionhandlersdk.exception.io.SDKIOException;
import io.reactivex.functions.Consumer;

/**
 * Class to consume the biometric auth code SignUp error.
 */
public class AuthCodeSignUpErrorConsumer implements Consumer<Throwable> {

    public final LoginViewModel presenter;

    /**
     * Constructor.
     *
     * @param presenter from which the auth code error response is delivered.
     */
    public AuthCodeSignUpErrorConsumer(final LoginViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Throwable e) {
        // The failure event, with the raw message, is sent for every error before filtering.
        EventData.EventDataBuilder event = Helpers.buildDeferred("Login", "Auth Code Sign Up", false);
        event.detail = e.getMessage();
        event.send();
        // "User closed UI", in any case, is not forwarded unless the error is an SDKIOException.
        // The loader is not changed here.
        if (!"User closed UI".equalsIgnoreCase(e.getMessage()) || e instanceof SDKIOException) {
            presenter.errorEvent.j(e);
        }
    }
}
