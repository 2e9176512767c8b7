/*
 * Wraps the sign-up launcher's callback API as an RxJava ObservableOnSubscribe that yields an
 * AccessTokenResponse. On subscription it reads the activity from the AuthSession, builds a
 * listener, prepares the request and starts sign-up. The listener later feeds the emitter. A
 * result that is either an access-token response or an auth-code response is accepted, with the
 * auth-code one converted into an access-token response. A session in state 303 is turned into an
 * unsupported-user error instead of a value.
 */
package app.auth.login;

import android.app.Activity;

import app.ras.auth.AuthManager;
import auth.feature.AccessTokenResponse;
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

public class SignUpAccessTokenSingle implements ObservableOnSubscribe<AccessTokenResponse> {

    /**
     * The activity is read from this session at each subscription, not captured at construction.
     */
    public final AuthSession activityHolder;
    public final ApiRequest request;
    public final String serviceName;

    public SignUpAccessTokenSingle(AuthSession authSession, String serviceName, ApiRequest request) {
        activityHolder = authSession;
        this.serviceName = serviceName;
        this.request = request;
    }

    @Override
    public void subscribe(ObservableEmitter<AccessTokenResponse> emitter) throws ASDKException {
        SignUpLauncher launcher = SignUpLauncher.getInstance();
        Activity activity = activityHolder.activity;
        SignUpListener listener = new SignUpListener() {

            @Override
            public void onFailure(Exception exception) {
                timber.log.Timber.d(Helpers.appendExceptionMessage(exception, new StringBuilder("SignUp access token error response : ")));
                // Only the message is kept. The new Throwable drops the original type and cause,
                // so downstream instanceof checks such as SDKIOException do not match it.
                emitter.onError(new Throwable(exception.getMessage()));
            }

            @Override
            public void onSuccess(Holder value) {
                // A holder value of any other type is ignored, so the emitter gets neither a value
                // nor an error from this callback.
                Object object = value.value;
                if (object instanceof AccessTokenResponse) {
                    AccessTokenResponse response = (AccessTokenResponse) object;
                    // Sprint login is not supported
                    SessionInfo sessionInfo = response.sessionInfo;
                    if ((sessionInfo != null && sessionInfo.sessionState == 303)) {
                        // The rejected session is stored on the AuthManager singleton before the
                        // error is emitted.
                        AuthManager.getInstance().sessionInfo = sessionInfo;
                        ASDKException du =
                                ExceptionMapper.getInstance().customError(ErrorCode.UN_SUPPORTED_SPRINT_USER, "Sprint user login");
                        emitter.onError(du);
                    } else {
                        emitter.onNext(response);
                    }
                    // This log runs after either outcome, whether the emitter got the response or
                    // the 303 error.
                    timber.log.Timber.d("SignUp access token success response : " + response);
                } else if (object instanceof RasAuthcodeResponse) {
                    RasAuthcodeResponse response = (RasAuthcodeResponse) object;
                    // Sprint login is not supported
                    SessionInfo sessionInfo = response.sessionInfo;
                    if ((sessionInfo != null && sessionInfo.sessionState == 303)) {
                        AuthManager.getInstance().sessionInfo = sessionInfo;
                        ASDKException du =
                                ExceptionMapper.getInstance().customError(ErrorCode.UN_SUPPORTED_SPRINT_USER, "Sprint user login");
                        emitter.onError(du);
                    } else {
                        // The conversion passes only authCode, sessionActions and sessionId into
                        // the access-token constructor. Other fields of the auth-code response,
                        // such as sessionInfo, are not carried over.
                        AccessTokenResponse acc = new AccessTokenResponse(response.authCode, response.sessionActions, response.sessionId);
                        emitter.onNext(acc);
                    }
                    timber.log.Timber.d("Rebellion SignUp  response : " + response);
                }
            }

            @Override
            public void onError(SignUpError error) {
                timber.log.Timber.d("SignUp access token error response : " + error.getErrorDescription() + error.getErrorCode());
                // As with onFailure, only the error description reaches the emitter; the error
                // code is logged but not passed on.
                emitter.onError(new Throwable(error.getErrorDescription()));
            }
        };
        // A null activity throws here, after the listener is built but before prepare or launch.
        // ObservableCreate catches this and routes it to the emitter's onError.
        if (activity == null) {
            throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE, "Context is missing");
        }
        // prepare runs right before startSignUp on every subscription, so resubscribing prepares
        // the same request object again.
        request.prepare();
        launcher.startSignUp(activity, serviceName, request, listener);
    }

}
