/*
 * Handles a failed forgot-password auth-code request. It always sends a failed analytics event
 * with the error message as detail, then chooses how the view model reports the error.
 */
package app.auth.login;

import app.analytics.events.EventData;
import app.helpers.Helpers;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.io.SDKIOException;

import io.reactivex.functions.Consumer;

public class ForgotPasswordErrorConsumer implements Consumer<Throwable> {
    public final LoginViewModel viewModel;

    public ForgotPasswordErrorConsumer(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) {
        EventData.EventDataBuilder event = Helpers.buildDeferred("Login", "Auth Code Forgot Password", false);
        event.detail = throwable.getMessage();
        event.send();

        // An ASDKException whose errorCode is the string 400 shows its own message through
        // errorMessage instead of errorEvent.
        if (throwable instanceof ASDKException
                && "400".equals(((ASDKException) throwable).errorCode)) {
            viewModel.errorMessage.j(((ASDKException) throwable).getMessage());
        } else if (!"User closed UI".equalsIgnoreCase(throwable.getMessage()) || throwable instanceof SDKIOException) {
            viewModel.errorEvent.j(throwable);
        }
    }
}
