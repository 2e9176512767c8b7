/*
 * Wraps the forgot-password agent in an RxJava Observable of RasAuthcodeResponse. Subscribing
 * starts the flow with the stored context, client ID, scope and params. The callback turns
 * exceptions and error codes into onError. On success it hands the auth code to the session,
 * except when the session state is 303, which is reported as an error instead. onComplete is never
 * called.
 */
package app.auth.login;

import android.content.Context;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import java.util.Map;

import app.auth.sim.Holder;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import app.forgotpassword.ForgotPasswordAgent;
import app.forgotpassword.ForgotPasswordCallback;
import app.ras.auth.AuthManager;
import auth.feature.RasAuthcodeResponse;
import auth.feature.SessionInfo;

public class ForgotPasswordAuthCodeSubscriber implements io.reactivex.ObservableOnSubscribe<RasAuthcodeResponse> {

    public final AuthSession presenter;

    public final Context context;

    public final String clientId;

    public final String scope;

    public final Map params;


    public ForgotPasswordAuthCodeSubscriber(AuthSession presenter, Context context, String clientId, String scope, Map params) {
        this.presenter = presenter;
        this.context = context;
        this.clientId = clientId;
        this.scope = scope;
        this.params = params;
    }

    @Override
    public void subscribe(final io.reactivex.ObservableEmitter<RasAuthcodeResponse> emitter) throws ASDKException {
        ForgotPasswordAgent.getInstance().startForgotPassword(context, clientId, scope, params, new ForgotPasswordCallback() {
                    @Override
                    public void onException(Exception exception) {
                        String message = "Forgot Password auth code error response : " + exception.getMessage();
                        timber.log.Timber.d(message, new Object[0]);
                        // Unlike the TorvoZa subscribers, the original exception is forwarded as
                        // is, keeping its type.
                        emitter.onError(exception);
                    }

                    @Override
                    public void onSuccess(Holder auth) {
                        // Results whose value is not a RasAuthcodeResponse produce no emission and
                        // no error.
                        if (auth.value instanceof RasAuthcodeResponse) {
                            RasAuthcodeResponse rasAuthcodeResponse = (RasAuthcodeResponse) auth.value;
                            SessionInfo sessionInfo = rasAuthcodeResponse.sessionInfo;
                            // State 303 stores the session info on the AuthManager singleton and
                            // fails with UN_SUPPORTED_SPRINT_USER, skipping emitAuthCode.
                            if (sessionInfo != null && sessionInfo.sessionState == 303) {
                                AuthManager.getInstance().sessionInfo = sessionInfo;
                                emitter.onError(ExceptionMapper.getInstance().customError(ErrorCode.UN_SUPPORTED_SPRINT_USER, "Sprint user login"));
                            } else {
                                presenter.emitAuthCode(rasAuthcodeResponse);
                            }
                            String message = "Forgot Password success response : " + rasAuthcodeResponse;
                            timber.log.Timber.d(message, new Object[0]);
                            // This runs in both branches; after the 303 onError the create emitter
                            // is already terminated, so this item is dropped and subscribers see
                            // only the error.
                            emitter.onNext(rasAuthcodeResponse);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorDescription, String errorURI) {
                        String message = "Forgot Password auth code error response : " + errorDescription;
                        timber.log.Timber.d(message, new Object[0]);
                        // The code is compared as text: 400 yields an ASDKException with code
                        // "400" and the description, while 401 yields a plain Throwable holding
                        // only the description.
                        if (String.valueOf(errorCode).equals("400")) {
                            emitter.onError(new ASDKException(String.valueOf(errorCode), errorDescription));
                        } else {
                            emitter.onError(new Throwable(errorDescription));
                        }
                    }
                }, true
        );
    }
}
