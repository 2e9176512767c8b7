/*
 * Used as a flatMap step after a token is obtained. It starts a notification email for the
 * biometric event and returns an ObservableJust that re-emits the same AccessTokenResponse. The
 * email call receives the event, the session id, the access token string, userInfo and the
 * client's application context.
 */
package app.auth.fido;

import android.content.Context;

import app.session.email.EmailService;
import app.session.email.EmailServiceImpl;
import app.session.biometric.BiometricAuthEvent;
import app.auth.model2.UserInfo;
import auth.feature.AccessTokenResponse;

public class StartAuthMapper implements io.reactivex.functions.Function {

    public final BasAuthClient client;
    public final boolean isChange;
    public final String sessionId;
    public final UserInfo userInfo;

    public StartAuthMapper(BasAuthClient basAuthClient, boolean change, String sessionId, UserInfo authInfo) {
        client = basAuthClient;
        isChange = change;
        this.sessionId = sessionId;
        userInfo = authInfo;
    }

    @Override
    public Object apply(Object o) {
        AccessTokenResponse result = (AccessTokenResponse) o;
        // The instance is cast to EmailServiceImpl for sendEmail, so getInstance must return that
        // type or a ClassCastException is thrown here.
        EmailService svcMail = EmailServiceImpl.getInstance();

        // isChange true selects the change event and false the creation event. Both are built from
        // the application context.
        BiometricAuthEvent evt = isChange ? BiometricAuthEvent.changeEvent(client.context) : BiometricAuthEvent.creationEvent(client.context);
        String json = result.accessToken.getAccessToken();
        Context context = client.context;

        ((EmailServiceImpl) svcMail).sendEmail(evt, sessionId, json, userInfo, context)
                .onErrorReturn(new ErrorToFalseMapper(this))
                .subscribe(new NoOpBooleanConsumer(this), new ErrorLogConsumer(this));

        // The email is sent on the side, and its outcome goes only to the handlers above. The same
        // response is passed on whether or not the email succeeds.
        return new io.reactivex.internal.operators.observable.ObservableJust<>(result);
    }
}
