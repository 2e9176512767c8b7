/*
 * Handles a failed biometric registration. It clears the loading state, then picks one view model
 * stream to notify based on the error's class and message text, and finally sends a failed
 * "Fingerprint_Registration" / "Auth Code" analytics event whose detail is the error message. A
 * default RasAuthcodeResponse with an empty action list is built first. The branches that report
 * through accessTokenResult fill it with the error message, while cancellation is reported through
 * authCodeResult.
 */
package app.auth.login;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.custom.DorroTroException;
import com.valsaro.exceptionhandlersdk.exception.io.SDKIOException;

import app.analytics.events.EventData;
import app.auth.sim.SdkUtil;
import app.helpers.Helpers;
import app.nal.ui.ResourceIds;
import auth.feature.RasAuthcodeResponse;
import app.rem.transaction.RemReportManager;

import java.util.ArrayList;

/**
 * Class for performing actions on error during biometric registration.
 */

public class FingerprintRegistrationErrorConsumer implements io.reactivex.functions.Consumer<Throwable> {


    public final LoginViewModel viewModel;

    /**
     * Class constructor.
     *
     * @param viewModel View model instance.
     */
    public FingerprintRegistrationErrorConsumer(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Branch order matters. CANCELED is tested first, then DorroTro errors, then USER_LOCKOUT, then
     * SDKIOException. So an SDKIOException whose message contains USER_LOCKOUT shows the lockout
     * message, not errorEvent.
     */
    @Override
    public void accept(Throwable throwable) throws ASDKException {
        // Text form of the face biometric type, compared below with the device's reported type to
        // choose between face and fingerprint lockout strings.
        String faceType = SdkUtil.BiometricType.FaceId.toString();
        viewModel.setLoading(false);
        // Default response with an empty action list; every branch except CANCELED works with this
        // object.
        RasAuthcodeResponse response = new RasAuthcodeResponse(((AuthSession) viewModel.loginModel).getConfig(viewModel.context), new ArrayList<>(), null);
        if (throwable.getMessage() != null && throwable.getMessage().contains("CANCELED")) {
            // A cancelled registration is reported with the session actions recorded by
            // RemReportManager instead of the empty list, and with no responseMessage.
            response = new RasAuthcodeResponse(((AuthSession) viewModel.loginModel).getConfig(viewModel.context), RemReportManager.getSessionActions(), null);
            viewModel.authCodeResult.j(response);
        } else if (throwable instanceof DorroTroException) {
            // Only DorroTro code "103" is split further by message; any other DorroTro code goes to
            // accessTokenResult.
            if (((DorroTroException) throwable).a.equals("103")){
                // Under DorroTro code "103", a NO_MATCH message publishes false to loginSuccess
                // and sends no response object; the log marks it as a deregister case.
                if (throwable.getMessage() != null && throwable.getMessage().contains("NO_MATCH")){
                    timber.log.Timber.e("Got NO_MATCH, deregister:", new Object[0]);
                    viewModel.loginSuccess.j(false);
                    } else if (throwable.getMessage() != null && throwable.getMessage().contains("USER_LOCKOUT")) {
                    response.responseMessage = throwable.getMessage();
                    // If getBiometricTypes returns the FaceId string, the face lockout text is
                    // shown; any other value, including fingerprint, gives the fingerprint lockout
                    // text.
                    viewModel.errorMessage.j(viewModel.context.getString(SdkUtil.getBiometricTypes(viewModel.context).equals(faceType) ?  ResourceIds.nok_nok_user_lockout_face_error_message :  ResourceIds.nok_nok_user_lockout_fingerprint_error_message));
                } else {
                    response.responseMessage = throwable.getMessage();
                    viewModel.accessTokenResult.j(response);
                }
            } else {
                response.responseMessage = throwable.getMessage();
                viewModel.accessTokenResult.j(response);
            }
        } else if (throwable.getMessage() != null && throwable.getMessage().contains("USER_LOCKOUT")) {
            response.responseMessage = throwable.getMessage();
            viewModel.errorMessage.j(viewModel.context.getString(SdkUtil.getBiometricTypes(viewModel.context).equals(faceType) ? ResourceIds.nok_nok_user_lockout_face_error_message : ResourceIds.nok_nok_user_lockout_fingerprint_error_message));
        } else if (throwable instanceof SDKIOException) {
            // I/O errors go to errorEvent as the raw throwable, bypassing the response object
            // entirely.
            viewModel.errorEvent.j(throwable);
        } else {
            // Any remaining error lands here, including one with a null message, in which case
            // responseMessage is null.
            response.responseMessage = throwable.getMessage();
            viewModel.accessTokenResult.j(response);

        }
        // Runs after whichever branch was taken, so every handled error is recorded once with its
        // message as detail.
        EventData.EventDataBuilder event = Helpers.buildDeferred("Fingerprint_Registration", "Auth Code", false);
        event.detail = throwable.getMessage();
        event.send();
    }
}
