/*
 * Turns an auth-code failure from fingerprint authentication into one view-model outcome. Every
 * failure is first logged and reported as a failed outcome event, with the ElapsedTimer duration
 * and an ExceptionMapper description. The throwable is then tested in a fixed order: server
 * actions, DorroTro key or match failures, user lockout, SDK I/O or missing account, and anything
 * else. Only the first branch that matches feeds the view model, so reordering the checks changes
 * where a failure lands.
 */
package app.auth.login;

import app.helpers.Helpers;
import app.analytics.events.EventData;
import app.auth.sim.ElapsedTimer;
import app.auth.sim.SdkUtil;
import app.error.mapper.ExceptionMapper;
import app.nal.ui.ResourceIds;

import com.valsaro.exceptionhandlersdk.exception.custom.DorroTroException;
import com.valsaro.exceptionhandlersdk.exception.io.SDKIOException;
import com.valsaro.exceptionhandlersdk.exception.service.IamAccountNotFoundException;
import com.valsaro.exceptionhandlersdk.exception.service.ServerActionsException;

public class AuthCodeErrorHandler implements io.reactivex.functions.Consumer {

    public final LoginViewModel viewModel;

    public AuthCodeErrorHandler( LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        timber.log.Timber.v(Helpers.appendThrowableMessage(throwable, Helpers.newBuilder("basAuthCode: error: ")), new Object[0]);
        EventData.EventDataBuilder event = Helpers.newLoginOutcomeEvent("Fingerprint_Authentication", "Auth Code", false, ElapsedTimer.elapsedMillis());
        event.detail = ExceptionMapper.getInstance().describe(throwable);
        event.send();
        // Server action errors post their message to responseData and stop here.
        if (throwable instanceof ServerActionsException) {
            timber.log.Timber.v("basAuthCode: error with actions, launching... WEB_ACTION");
            viewModel.responseData.j(throwable.getMessage());
            return;
        }
        // DorroTro deregister actions and NO_MATCH failures stop here; loginSuccess gets whether a
        // deregister is pending.
        if ((throwable instanceof DorroTroException) && (((AuthSession) viewModel.loginModel).isKeyInvalid(throwable.getMessage())
                || (throwable.getMessage() != null && throwable.getMessage().contains("NO_MATCH")))) {
            timber.log.Timber.v("basAuthCode: error from NOK NOK, error contains deregister action");
            // isKeyInvalid is asked again here. A NO_MATCH failure with a valid key therefore sets
            // bioInProgress to false and sends false to loginSuccess.
            viewModel.bioInProgress = ((AuthSession)viewModel.loginModel).isKeyInvalid(throwable.getMessage());
            viewModel.loginSuccess.j(viewModel.bioInProgress);
            return;
        }
        // This case-sensitive test runs for any throwable type, an SDKIOException included, before
        // the type checks below. The face message is chosen only when getBiometricTypes equals the
        // FaceId name; otherwise the fingerprint message is used.
        if (throwable.getMessage() != null && throwable.getMessage().contains("USER_LOCKOUT")) {
            viewModel.errorMessage.j(viewModel.context
                    .getString((SdkUtil.getBiometricTypes(viewModel.context)).equals(SdkUtil.BiometricType.FaceId.toString())
                                    ? ResourceIds.nok_nok_user_lockout_face_error_message
                                    : ResourceIds.nok_nok_user_lockout_fingerprint_error_message));


        } else if ((throwable instanceof SDKIOException) || throwable instanceof IamAccountNotFoundException) {
            viewModel.errorEvent.j(throwable);
        } else {
            timber.log.Timber.v("basAuthCode: Normal error just showing dialog");
            // A message containing "CANCELED" becomes null, and a null message stays null; any
            // other message is passed on as is.
            viewModel.errorMessage.j(throwable.getMessage() == null || !throwable.getMessage().contains("CANCELED") ? throwable.getMessage() : null);
        }

    }
}
