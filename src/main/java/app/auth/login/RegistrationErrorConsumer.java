/*
 * Handles a biometric registration failure by hiding the loader, choosing one presenter output
 * from the error's message and type, and then sending an analytics event that describes the error.
 * A cancel yields an access token result with the session actions, and a lockout yields a face or
 * fingerprint message string. An SDKIOException goes to the error event, and a no-match under code
 * 103 reports login failure with false. The rest go to authCodeData with the message attached.
 */
package app.auth.login;

import app.helpers.Helpers;
import app.analytics.events.EventData;
import auth.feature.AccessTokenResponse;
import app.auth.sim.SdkUtil;
import app.error.mapper.ExceptionMapper;
import app.rem.transaction.RemReportManager;
import b.v.ui.R;
import com.valsaro.exceptionhandlersdk.exception.custom.DorroTroException;
import com.valsaro.exceptionhandlersdk.exception.io.SDKIOException;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * Class to consume the biometric registration error.
 */
public class RegistrationErrorConsumer implements Consumer<Throwable> {

    public final LoginViewModel presenter;

    /**
     * Constructor.
     * @param presenter to which the registration error response is delivered.
     */
    public RegistrationErrorConsumer(final LoginViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Throwable e) {
        SdkUtil.BiometricType faceId = SdkUtil.BiometricType.FaceId;
        presenter.setLoading(false);
        // Built up front with an empty action list, but only some branches below send it.
        AccessTokenResponse bioResult = new AccessTokenResponse(
                ((AuthSession) presenter.loginModel).getAuthToken(presenter.context), new ArrayList<>(), null);
        // Checked first, so a CANCELED message wins over the exception type; a DorroTroException
        // whose message holds CANCELED takes this branch.
        if (e.getMessage() != null && e.getMessage().contains("CANCELED")) {
            AccessTokenResponse bioCancelResult = new AccessTokenResponse(
                    ((AuthSession) presenter.loginModel).getAuthToken(presenter.context),
                    RemReportManager.getSessionActions(), null);
            presenter.accessTokenData.j(bioCancelResult);
        } else if (e instanceof DorroTroException) {
            // Only error code 103 looks at NO_MATCH and USER_LOCKOUT; any other DorroTroException
            // code goes straight to authCodeData, even with a lockout message.
            if (((DorroTroException) e).errorCode.equals("103")) {
                if (e.getMessage() != null && e.getMessage().contains("NO_MATCH")) {
                    timber.log.Timber.e("Got NO_MATCH, deregister:", new Object[0]);
                    presenter.loginSuccess.j(false);
                } else if (e.getMessage() != null && e.getMessage().contains("USER_LOCKOUT")) {
                    bioResult.responseMessage = e.getMessage();
                    // The face message is chosen when the device's biometric type string equals
                    // FaceId; any other type gets the fingerprint message.
                    presenter.errorMessage.j(presenter.context.getString(
                            SdkUtil.getBiometricTypes(presenter.context).equals(faceId.toString())
                            ? R.string.nok_nok_user_lockout_face_error_message
                            : R.string.nok_nok_user_lockout_fingerprint_error_message));
                } else {
                    bioResult.responseMessage = e.getMessage();
                    presenter.authCodeData.j(bioResult);
                }
            } else {
                bioResult.responseMessage = e.getMessage();
                presenter.authCodeData.j(bioResult);
            }

        } else if (e.getMessage() != null && e.getMessage().contains("USER_LOCKOUT")) {
            bioResult.responseMessage = e.getMessage();
            presenter.errorMessage.j(presenter.context.getString(
                    SdkUtil.getBiometricTypes(presenter.context).equals(faceId.toString())
                    ? R.string.nok_nok_user_lockout_face_error_message
                    : R.string.nok_nok_user_lockout_fingerprint_error_message));
        } else if (e instanceof SDKIOException) {
            presenter.errorEvent.j(e);
        } else {
            bioResult.responseMessage = e.getMessage();
            presenter.authCodeData.j(bioResult);
        }

        // Track registration failure
        EventData.EventDataBuilder event = Helpers.buildDeferred("Fingerprint_Registration", "Access Token", false);
        // Runs after whichever branch notified the presenter, so every error is reported with a
        // description from ExceptionMapper.
        event.detail = ExceptionMapper.getInstance().describe(e);
        event.send();
    }
}
