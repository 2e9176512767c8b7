/*
 * Handles a failure in the access-token login chain. It logs the error, sends an analytics event
 * whose detail comes from ExceptionMapper, then picks one view model outlet by the error's type
 * and message. The checks run in a fixed order, so an error that fits several of them takes the
 * first match: server actions, then DorroTro key or match errors, then a lockout message, then IO
 * or missing-account errors, then the rest. It reads and writes state on the shared LoginViewModel
 * and needs its loginModel to be an AuthSession.
 */
package app.auth.login;

import app.analytics.events.EventData;
import app.nal.ui.ResourceIds;
import app.auth.sim.SdkUtil;
import app.error.mapper.ExceptionMapper;
import app.helpers.Helpers;

import com.valsaro.exceptionhandlersdk.exception.custom.DorroTroException;
import com.valsaro.exceptionhandlersdk.exception.io.SDKIOException;
import com.valsaro.exceptionhandlersdk.exception.service.IamAccountNotFoundException;
import com.valsaro.exceptionhandlersdk.exception.service.ServerActionsException;

import io.reactivex.functions.Consumer;

public class AccessTokenErrorConsumer implements Consumer<Throwable> {

    public final LoginViewModel viewModel;
    public final boolean sendPushStatus;

    public AccessTokenErrorConsumer(LoginViewModel viewModel, boolean sendPushStatus) {
        this.viewModel = viewModel;
        this.sendPushStatus = sendPushStatus;
    }

    /**
     * Sends one failed analytics event for every error, then routes it. A ServerActionsException
     * goes to responseData only.
     */
    @Override
    public void accept(Throwable throwable) {

        timber.log.Timber.v(Helpers.appendThrowableMessage(throwable, new StringBuilder("basAuthAccessToken: error: ")));

        // sendPushStatus only adds this log line; no later step reads it.
        if (sendPushStatus) {
            timber.log.Timber.v("basAuthAccessToken: send push status");
        }

        EventData.EventDataBuilder event = Helpers.buildDeferred("Fingerprint_Authentication", "Access Token", false);
        event.detail = ExceptionMapper.getInstance().describe(throwable);
        event.send();

        // The early return means a server-actions error never reaches the DorroTro, lockout or
        // message branches below. A DorroTro error that passes neither test in the next condition
        // falls through to those later checks.
        if (throwable instanceof ServerActionsException) {
            timber.log.Timber.v("basAuthAccessToken: error with actions, launching... WEB_ACTION");
            viewModel.responseData.j(throwable.getMessage());
            return;
        }

        // Taken for a DorroTro error whose message is a deregister action or contains NO_MATCH. For
        // NO_MATCH alone, bioInProgress and loginSuccess both become false.
        if (throwable instanceof DorroTroException && (((AuthSession) viewModel.loginModel).isKeyInvalid(throwable.getMessage())
                || (throwable.getMessage() != null && throwable.getMessage().contains("NO_MATCH")))) {
            timber.log.Timber.v("basAuthAccessToken: error from NOK NOK, error contains deregister action");
            viewModel.bioInProgress = ((AuthSession) viewModel.loginModel).isKeyInvalid(throwable.getMessage());
            viewModel.loginSuccess.j(viewModel.bioInProgress);
        } else if (throwable.getMessage() != null && throwable.getMessage().contains("USER_LOCKOUT")) {
            // The face lockout text is chosen when the device's biometric type string equals
            // FaceId.toString(). The fingerprint text is used for any other type.
            viewModel.errorMessage.j(viewModel.context.getString(SdkUtil.getBiometricTypes(viewModel.context).equals(SdkUtil.BiometricType.FaceId.toString()) ? ResourceIds.nok_nok_user_lockout_face_error_message : ResourceIds.nok_nok_user_lockout_fingerprint_error_message));
        } else if (throwable instanceof SDKIOException || throwable instanceof IamAccountNotFoundException) {
            viewModel.errorEvent.j(throwable);
        } else {
            timber.log.Timber.v("basAuthAccessToken: Normal error just showing dialog");
            String message = null;
            // A null message, or one containing CANCELED, leaves message null, so j is called on
            // errorMessage with null. For example, "Flow CANCELED by user" gives null, and
            // "Timeout" is passed as is.
            if (throwable.getMessage() != null && !throwable.getMessage().contains("CANCELED")) {
                message = throwable.getMessage();
            }
            viewModel.errorMessage.j(message);
        }
    }
}
