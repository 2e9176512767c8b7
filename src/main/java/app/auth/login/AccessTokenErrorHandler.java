/*
 * Handles an access-token failure on the login screen. It turns loading off, sends a failed
 * login-outcome event timed with the current clock and described by ExceptionMapper, and then
 * passes the throwable to errorEvent unless the user closed the UI.
 */
package app.auth.login;

import app.helpers.Helpers;
import app.analytics.events.EventData;
import app.auth.sim.SdkUtil;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;

import com.valsaro.exceptionhandlersdk.exception.io.SDKIOException;

public class AccessTokenErrorHandler implements io.reactivex.functions.Consumer {

    public final LoginViewModel viewModel;

    public AccessTokenErrorHandler(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        viewModel.setLoading(false);
        EventData.EventDataBuilder event = Helpers.newLoginOutcomeEvent("Login", "Access Token", false, System.currentTimeMillis());
        event.detail = ExceptionMapper.getInstance().describe(throwable);
        event.send();

        String message = throwable.getMessage();
        ErrorCode userClosedUi = ErrorCode.USER_CLOSED_UI;
        // The comparison ignores case, and a null message counts as no match. A "user closed ui"
        // message is dropped, but the same message on an SDKIOException still reaches errorEvent.
        if (!"User closed UI".equalsIgnoreCase(message)
                || throwable instanceof SDKIOException) {
            viewModel.errorEvent.j(throwable);
        }
    }
}
