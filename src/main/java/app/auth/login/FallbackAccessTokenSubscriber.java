/*
 * Bridges the TorvoZa fallback login callback into an RxJava Observable of AccessTokenResponse. On
 * each subscription it builds an AuthCallback that logs every outcome and forwards it to the
 * emitter. It then checks that the session has an activity, prepares the request config and starts
 * the login. Results arrive later through the callback. No branch calls onComplete, so the stream
 * ends only through an error.
 */
package app.auth.login;

import android.app.Activity;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import app.fallback.callback.AuthCallback;
import app.fallback.model.APIRequest;
import app.fallback.model.TorvoZaError;
import app.auth.sim.Holder;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import auth.feature.AccessTokenResponse;
import torvoza.TorvoZaManager;

/**
 * Emits the access token obtained through the fallback login.
 */

public class FallbackAccessTokenSubscriber implements io.reactivex.ObservableOnSubscribe<AccessTokenResponse> {

    public final AuthSession presenter;
    public final String clientId;
    public final APIRequest authConfig;

    public FallbackAccessTokenSubscriber(
            AuthSession presenter, String clientId,
            APIRequest authConfig) {
        this.presenter = presenter;
        this.clientId = clientId;
        this.authConfig = authConfig;
    }

    @Override
    public void subscribe(final io.reactivex.ObservableEmitter<AccessTokenResponse> emitter) throws ASDKException {
        TorvoZaManager manager = TorvoZaManager.getInstance();
        Activity activity = presenter.activity;
        AuthCallback callback = new AuthCallback() {
            @Override
            public void onFailure(Exception e) {
                String message = "TorvoZa access token error response : " + e.getMessage();
                timber.log.Timber.d(message, new Object[0]);
                emitter.onError(new Throwable(e.getMessage()));

            }

            @Override
            public void onSuccess(Holder value) {
                // A success whose held value is not an AccessTokenResponse is dropped silently:
                // nothing is emitted, and the subscriber keeps waiting.
                if (value.value instanceof AccessTokenResponse) {
                    AccessTokenResponse accessTokenResponse = (AccessTokenResponse) value.value;
                    String message = "TorvoZa access token success response : " + accessTokenResponse;
                    timber.log.Timber.d(message, new Object[0]);
                    emitter.onNext(accessTokenResponse);
                }
            }

            @Override
            public void onError(TorvoZaError torvoZaError) {
                // The log line appends the error code directly after the description with no
                // separator. Only the description is carried into the emitted error.
                String message = "TorvoZa access token error response : " + torvoZaError.getErrorDescription() + torvoZaError.getErrorCode();
                timber.log.Timber.d(message, new Object[0]);
                emitter.onError(new Throwable(torvoZaError.getErrorDescription()));
            }

        };
        // authConfig.prepare() and startLogin below run only when an activity exists.
        if (activity == null) {
            // This exception is thrown from subscribe, which Observable.create catches and
            // delivers as onError, so startLogin never runs without an activity.
            throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE, "Context is missing");
        } else {
            // prepare runs on every subscription, so subscribing again prepares the same
            // APIRequest again before the next startLogin.
            authConfig.prepare();
        }
        manager.startLogin(activity, clientId, authConfig, callback);
    }
}
