/*
 * Wraps the forgot password flow of ForgotPasswordAgent as the source of an Observable of
 * AccessTokenResponse. Subscribing starts the flow with the app id, scope and OAuth params, and
 * the callback later maps its outcome onto the emitter. Errors and exceptions become onError, and
 * a successful Holder holding an AccessTokenResponse becomes onNext, with actions pushed to the
 * session first when an access token is present. The callback never calls onComplete.
 */
package app.auth.login;

import android.content.Context;

import app.helpers.Helpers;
import auth.feature.AccessTokenResponse;
import auth.feature.SessionInfo;
import app.auth.sim.Holder;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import app.forgotpassword.ForgotPasswordAgent;
import app.forgotpassword.ForgotPasswordCallback;
import app.ras.auth.AuthManager;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Map;

/**
 * Starts the forgot password flow and emits the access token response.
 */
public class ForgotPasswordTokenSource implements ObservableOnSubscribe<AccessTokenResponse> {

    public final Context context;
    public final String appId;
    public final String scope;
    public final Map oAuthParams;
    public final AuthSession session;

    /**
     * Constructor.
     *
     * @param session   to auth case.
     * @param context   application/activity context.
     * @param appId     will hold the app id.
     * @param scope     will hold the scope value.
     * @param oAuthParams will hold oAuth params.
     */
    public ForgotPasswordTokenSource(final AuthSession session, final Context context,
                                     final String appId, final String scope, final Map oAuthParams) {
        this.session = session;
        this.context = context;
        this.appId = appId;
        this.scope = scope;
        this.oAuthParams = oAuthParams;
    }

    @Override
    public void subscribe(final ObservableEmitter<AccessTokenResponse> emitter) throws ASDKException {
        ForgotPasswordAgent.getInstance().startForgotPassword(context, appId, scope, oAuthParams,
                new ForgotPasswordCallback() {
                    @Override
                    public void onException(Exception e) {
                        String message = Helpers.appendExceptionMessage(e, Helpers.newBuilder(
                                "Forgot Password access token " + "error response : "));
                        timber.log.Timber.d(message, new Object[0]);
                        // The original exception is passed on, so downstream type checks see its
                        // real type.
                        emitter.onError(e);
                    }

                    @Override
                    public void onSuccess(Holder response) {
                        Object result = response.value;
                        // A Holder whose value is not an AccessTokenResponse is dropped with
                        // nothing emitted, so the subscriber keeps waiting.
                        if (result instanceof AccessTokenResponse) {
                            AccessTokenResponse resp = (AccessTokenResponse) result;
                            SessionInfo sessionInfo = resp.sessionInfo;
                            // A session state of 303 is stored on AuthManager and reported as an
                            // unsupported-user error; the onNext below still runs, but RxJava
                            // drops items sent after onError.
                            if (sessionInfo != null && sessionInfo.sessionState == 303) {
                                AuthManager.getInstance().sessionInfo = sessionInfo;
                                ASDKException ex = ExceptionMapper.getInstance().customError(ErrorCode
                                        .UN_SUPPORTED_SPRINT_USER, "Sprint user login");
                                emitter.onError(ex);
                            } else if (resp.accessToken != null) {
                                // Actions go to the session's subject only when an access token is
                                // present; a response without one is still emitted below.
                                session.emitActions(resp);
                                String message = "Forgot Password success response : " + resp;
                                timber.log.Timber.d(message, new Object[0]);
                            }
                            emitter.onNext(resp);
                        }
                    }

                    @Override
                    public void onError(int error, String errorMessage, String errorDescription) {
                        String message = Helpers.concatStrings("Forgot Password access token error response : ",
                                errorMessage);
                        timber.log.Timber.d(message, new Object[0]);
                        // Comparing the string form makes 400 the only code turned into an
                        // ASDKException that keeps the code and message; any other code, such as
                        // 401, becomes a plain Throwable holding just the message.
                        if (String.valueOf(error).equals("400")) {
                            ASDKException exception = new ASDKException(String.valueOf(error), errorMessage);
                            emitter.onError(exception);
                        } else {
                            emitter.onError(new Throwable(errorMessage));
                        }
                    }
                }, false);
    }
}
