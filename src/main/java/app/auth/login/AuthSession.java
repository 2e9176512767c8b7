/*
 * Holds the state of one login: the activity and its application context, the user config, the
 * current request state and a subject that publishes web view actions. Device id, token and config
 * lookups all go through the AuthManager singleton. emitActions and emitAuthCode push a
 * WebViewAction to resultSubject only when the response carries a non-empty value.
 */
package app.auth.login;

import android.app.Activity;
import android.content.Context;

import auth.feature.AccessTokenResponse;
import auth.feature.AuthCode;
import auth.feature.AuthToken;
import auth.feature.RasAuthcodeResponse;
import app.ras.auth.AuthManager;
import app.auth.model2.UserInfo;
import app.auth.profile.RasClientProvider;
import app.auth.model.WebViewAction;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import io.reactivex.subjects.PublishSubject;

public class AuthSession implements AuthContext {
    public Context context;
    public Activity activity;
    public UserInfo config;
    public io.reactivex.subjects.PublishSubject<WebViewAction> resultSubject;
    /**
     * The request under way; TokenRequestMapper labels it before the token request is built.
     */
    public RequestState requestState = new RequestState();

    public AuthSession(final Activity activity, final UserInfo config) {
        this.activity = activity;
        // The application context is kept apart from the activity, and the lookups below use it
        // when no context is passed in.
        this.context = activity.getApplicationContext();
        this.config = config;
        RasClientProvider.getInstance(context);
        this.resultSubject = PublishSubject.create();
    }

    /**
     * Tests whether the biometric facade class can be loaded by name; a missing class is logged
     * and reported as false rather than thrown.
     */
    public final Boolean isBioLibraryLoaded() {
        try {
            Class.forName("app.auth.fido.AuthFacade");
            return true;
        } catch (ClassNotFoundException e) {
            timber.log.Timber.e(e);
            return false;
        }
    }

    public String getDeviceId() {
        return AuthManager.getInstance().getUuid(context);
    }

    public AuthToken getAuthToken(Context context) {
        return AuthManager.getInstance().getConfiguration(context);
    }

    public AuthCode getConfig(Context context) throws ASDKException {
        return AuthManager.getInstance().getSessionToken(context);
    }

    /**
     * Nothing is emitted for a null or empty action, so subscribers only see responses that carry
     * one.
     */
    public void emitActions(AccessTokenResponse response) {
        if (response.action != null && !response.action.isEmpty()) {
            WebViewAction action = new WebViewAction(response.action, 4);
            resultSubject.onNext(action);
        }
    }

    public void emitAuthCode(RasAuthcodeResponse response) {
        if (response.sessionId != null && !response.sessionId.isEmpty()) {
            WebViewAction action = new WebViewAction(response.sessionId, 4);
            resultSubject.onNext(action);
        }
    }

    /**
     * Matches case-insensitively anywhere in the message, so a message containing
     * user_not_enrolled returns true; a null message returns false.
     */
    public boolean isKeyInvalid(String message) {
        String lowerMsg = (message != null) ? message.toLowerCase() : null;

        return (lowerMsg != null && (lowerMsg.contains("KEY_DISAPPEARED_PERMANENTLY".toLowerCase())
                || lowerMsg.contains("AUTHENTICATOR_ACCESS_DENIED".toLowerCase())
                || lowerMsg.contains("USER_NOT_ENROLLED".toLowerCase())));
    }
}
