/*
 * Adapts the sign-up launcher's callback API to an RxJava ObservableOnSubscribe that yields a
 * RasAuthcodeResponse. On subscription it reads the activity from the AuthSession, builds a
 * listener, prepares the request and starts sign-up, and the listener later drives the emitter.
 * Unlike the access-token variant, it accepts only auth-code responses. A session in state 303
 * becomes an unsupported-user error.
 */
package app.auth.login;

import android.app.Activity;

import app.ras.auth.AuthManager;
import auth.feature.RasAuthcodeResponse;
import auth.feature.SessionInfo;
import app.auth.sim.Holder;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import signup.SignUpLauncher;
import signup.callback.SignUpListener;
import signup.model.ApiRequest;
import signup.model.SignUpError;
import app.helpers.Helpers;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class SignUpAuthCodeSingle implements ObservableOnSubscribe<RasAuthcodeResponse> {

    /**
     * The session's activity is looked up on each subscription rather than stored here.
     */
    public final AuthSession activityHolder;
    public final ApiRequest request;
    public final String serviceName;

    public SignUpAuthCodeSingle(AuthSession authSession, String serviceName, ApiRequest request) {
        activityHolder = authSession;
        this.serviceName = serviceName;
        this.request = request;
    }

    @Override
    public void subscribe(ObservableEmitter<RasAuthcodeResponse> emitter) throws ASDKException {
        SignUpLauncher launcher = SignUpLauncher.getInstance();
        Activity activity = activityHolder.activity;
        SignUpListener listener = new SignUpListener() {
            @Override
            public void onFailure(Exception exception) {
                timber.log.Timber.d(Helpers.appendExceptionMessage(exception, new StringBuilder("SignUp access token error response : ")));
                // Only the message crosses into the new Throwable, so the failure's original type
                // and cause are not available downstream.
                emitter.onError(new Throwable(exception.getMessage()));
            }

            @Override
            public void onSuccess(Holder value) {
                Object object = value.value;
                // Any holder value that is not a RasAuthcodeResponse, including an access-token
                // response, produces no emission and no error.
                if (object instanceof RasAuthcodeResponse) {
                    RasAuthcodeResponse response = (RasAuthcodeResponse) object;
                    // Sprint login is not supported
                    SessionInfo sessionInfo = response.sessionInfo;
                    if ((sessionInfo != null && sessionInfo.sessionState == 303)) {
                        // The rejected session is written to the AuthManager singleton before the
                        // unsupported-user error is emitted.
                        AuthManager.getInstance().sessionInfo = sessionInfo;
                        ASDKException du =
                                ExceptionMapper.getInstance().customError(ErrorCode.UN_SUPPORTED_SPRINT_USER, "Sprint user login");
                        emitter.onError(du);
                    } else {
                        emitter.onNext(response);
                    }
                    timber.log.Timber.d("SignUp auth code success response : " + response);
                }
            }

            @Override
            public void onError(SignUpError error) {
                timber.log.Timber.d("SignUp auth code error response : " + error.getErrorDescription() + error.getErrorCode());
                // Only the description goes to the emitter; the error code appears just in the
                // log.
                emitter.onError(new Throwable(error.getErrorDescription()));
            }
        };
        // This check runs after the listener is created but before anything starts. The thrown
        // ASDKException reaches subscribers through ObservableCreate as onError.
        if (activity == null) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE, "Context is missing");
        }
        // The request is prepared again on every subscription, immediately before the sign-up is
        // launched.
        request.prepare();
        launcher.startSignUp(activity, serviceName, request, listener);
    }

}
