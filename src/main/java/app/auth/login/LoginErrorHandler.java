/*
 * Handles a forgot-password access-token failure. It sends a failed event carrying the raw
 * message, and shows the message directly for an ASDKException with error code "400". Otherwise it
 * passes the throwable to errorEvent unless the user closed the UI.
 */
package app.auth.login;

import app.helpers.Helpers;
import app.analytics.events.EventData;
import app.error.ErrorCode;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.io.SDKIOException;

public class LoginErrorHandler implements io.reactivex.functions.Consumer {
    public final LoginViewModel viewModel;

    public LoginErrorHandler(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        EventData.EventDataBuilder event = Helpers.buildDeferred("Login", "Access Token Forgot Password", false);
        event.detail = throwable.getMessage();
        event.send();
        if (throwable instanceof ASDKException) {
            ASDKException exception = (ASDKException) throwable;
            String code = exception.errorCode;
            ErrorCode badRequest = ErrorCode.BAD_REQUEST;
            // The constant comes first, so a null errorCode is simply no match.
            if ("400".equals(code)) {
                viewModel.errorMessage.j(exception.getMessage());
                return;
            }
        }

        String message = throwable.getMessage();
        ErrorCode userClosedUi = ErrorCode.USER_CLOSED_UI;
        // Case is ignored here. For example, an ASDKException with code "401" and message "User
        // closed UI" is dropped, while the same message on an SDKIOException still reaches
        // errorEvent.
        if (!"User closed UI".equalsIgnoreCase(message)
                || throwable instanceof SDKIOException) {
            viewModel.errorEvent.j(throwable);
        }
    }
}
