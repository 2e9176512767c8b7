/*
 * After authentication, sends an email about the biometric event and then emits the original auth
 * code response. The email outcome does not affect the result: ErrorFalseMapper turns errors into
 * false, and ResultPassMapper then drops the boolean. The caller therefore gets the same response
 * whether sending succeeded or failed.
 */
package app.auth.fido;

import android.content.Context;

import auth.feature.RasAuthcodeResponse;
import app.session.biometric.BiometricAuthEvent;
import app.session.email.EmailService;
import app.session.email.EmailServiceImpl;
import app.auth.model2.UserInfo;

public class LocalAuthMapper implements io.reactivex.functions.Function {
    public final boolean biometricEnabled;
    public final String uuid;
    public final UserInfo transaction;
    public final BasAuthClient client;

    public LocalAuthMapper(BasAuthClient client,
                           boolean biometricEnabled,
                           String uuid,
                           UserInfo transaction) {
        this.client = client;
        this.biometricEnabled = biometricEnabled;
        this.uuid = uuid;
        this.transaction = transaction;
    }

    @Override
    public io.reactivex.Observable<RasAuthcodeResponse> apply(Object o) {
        final RasAuthcodeResponse result = (RasAuthcodeResponse) o;
        final EmailService emailService = EmailServiceImpl.getInstance();
        BiometricAuthEvent biometricAuthEvent;
        // When biometrics are already enabled, the event describes a change; otherwise it
        // describes a creation.
        if (biometricEnabled) {
            biometricAuthEvent = BiometricAuthEvent.changeEvent(client.context);
        } else {
            biometricAuthEvent = BiometricAuthEvent.creationEvent(client.context);
        }
        // A null authCode throws here, inside apply, before any email is sent.
        final String authCode = result.authCode.code;
        final Context context = client.context;
        // The cast requires getInstance to return an EmailServiceImpl; any other type throws
        // ClassCastException.
        return ((EmailServiceImpl) emailService).sendEmail(biometricAuthEvent, uuid, authCode, transaction, context)
                .onErrorReturn(new ErrorFalseMapper(this))
                .map(new ResultPassMapper(this, result));
    }
}
