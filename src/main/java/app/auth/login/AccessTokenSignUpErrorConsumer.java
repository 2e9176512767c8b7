package app.auth.login;

import com.valsaro.exceptionhandlersdk.exception.io.SDKIOException;

import app.analytics.events.EventData;
import app.helpers.Helpers;

/**
 * Handles errors raised while requesting the sign up access token.
 */

public class AccessTokenSignUpErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {


    public final LoginViewModel viewModel;

    /**
     * Class Constructor.
     *
     * @param viewModel View model instance.
     */

    public AccessTokenSignUpErrorConsumer(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        // The failure event is sent before the display check, so it is recorded even when the user
        // closed the UI.
        EventData.EventDataBuilder event = Helpers.buildDeferred("Login", "Access Token Sign Up", false);
        event.detail = throwable.getMessage();
        // The message check ignores case. An SDKIOException is always shown, whatever its message.
        event.send();
        // skip displaying the error message when the user closed the UI
        if (!"User closed UI".equalsIgnoreCase(throwable.getMessage()) ||
                throwable instanceof SDKIOException) {
            // show error message.
            viewModel.errorEvent.j(throwable);
        }


    }
}
