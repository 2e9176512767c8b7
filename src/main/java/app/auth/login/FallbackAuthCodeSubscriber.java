/*
 * Wraps the TorvoZa fallback login in an RxJava Observable of RasAuthcodeResponse for the auth
 * code flow. Subscribing creates a callback that logs each result and passes it to the emitter. It
 * then requires the session's activity, prepares the APIRequest and hands both to
 * TorvoZaManager.startLogin. Success only calls onNext and never onComplete, so downstream sees
 * either auth codes or an error.
 */
package app.auth.login;

import android.app.Activity;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import app.fallback.callback.AuthCallback;
import app.fallback.model.APIRequest;
import app.fallback.model.TorvoZaError;
import app.auth.sim.Holder;
import auth.feature.RasAuthcodeResponse;
import torvoza.TorvoZaManager;

/**
 * Emits the auth code obtained through the fallback login.
 */

public class FallbackAuthCodeSubscriber implements io.reactivex.ObservableOnSubscribe<RasAuthcodeResponse> {

    public final AuthSession presenter;
    public final String clientId;
    public final APIRequest authConfig;

    public FallbackAuthCodeSubscriber(
            AuthSession presenter, String clientId,
            APIRequest authConfig
    ) {
        this.presenter = presenter;
        this.clientId = clientId;
        this.authConfig = authConfig;
    }

    @Override
    public void subscribe(final io.reactivex.ObservableEmitter<RasAuthcodeResponse> emitter) throws ASDKException {
        TorvoZaManager manager = TorvoZaManager.getInstance();
        Activity activity = presenter.activity;
        AuthCallback callback = new AuthCallback() {
            @Override
            public void onFailure(Exception e) {
                String message = "TorvoZa auth code error response : " + e.getMessage();
                timber.log.Timber.d(message, new Object[0]);
                emitter.onError(new Throwable(e.getMessage()));

            }

            @Override
            public void onSuccess(Holder value) {
                // Any held value that is not a RasAuthcodeResponse is ignored, leaving the stream
                // waiting without an emission.
                if (value.value instanceof RasAuthcodeResponse) {
                    RasAuthcodeResponse rasAuthcodeResponse = (RasAuthcodeResponse) value.value;
                    String message = "TorvoZa auth code success response : " + rasAuthcodeResponse;
                    timber.log.Timber.d(message, new Object[0]);
                    emitter.onNext(rasAuthcodeResponse);
                }
            }

            @Override
            public void onError(TorvoZaError torvoZaError) {
                // The log concatenates description and code with no separator, but the emitted
                // Throwable carries only the description.
                String message = "TorvoZa auth code error response : " + torvoZaError.getErrorDescription() + torvoZaError.getErrorCode();
                timber.log.Timber.d(message, new Object[0]);
                emitter.onError(new Throwable(torvoZaError.getErrorDescription()));
            }

        };
        // authConfig.prepare() and startLogin below run only when an activity exists.
        if (activity == null) {
            // Observable.create turns this thrown exception into onError, and the method exits
            // before startLogin.
            throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE, "Context is missing");
        } else {
            // Runs once per subscription, right before the login starts with this same config
            // object.
            authConfig.prepare();
        }
        manager.startLogin(activity, clientId, authConfig, callback);
    }
}
