package app.auth.login;

import app.auth.model2.UserInfo;
import app.sdk.core.data.request.AuthRequestData;
import dat.change.model.DatResponse;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import app.auth.fido.AuthFacade;
import app.auth.fido.AuthFlowMapper;
import app.auth.fido.BasAuthClient;
import app.auth.fido.RegistrationFlowMapper;
import app.auth.fido.ServerRequestMapper;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class FetchTokenMapper implements Function<DatResponse, ObservableSource<?>> {

    public final LoginViewModel viewModel;

    public FetchTokenMapper(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Needs bio enabled on the session. Otherwise BIO_NOT_ENABLED is thrown, which flatMap turns
     * into a stream error.
     */
    @Override
    public ObservableSource<?> apply(DatResponse response) throws ASDKException {
        String deviceId = ((AuthSession) viewModel.loginModel).getDeviceId();
        String datToken = response.datToken;
        AuthSession authSession = (AuthSession) viewModel.loginModel;
        if (!authSession.isBioEnabled()) {
            throw ExceptionMapper.getInstance().customError(ErrorCode.BIO_NOT_ENABLED, "BAS not loaded.");
        }
        AuthFacade authFacade = AuthFacade.getInstance(authSession.activity);
        UserInfo userInfo = authSession.config;
        BasAuthClient client = authFacade.basAuthClient;
        // Made once per call and shared by the server-request step.
        AuthRequestData requestData = new AuthRequestData();
        Observable<String> requestObservable = client.fetchAuthRequest(userInfo, deviceId, datToken);
        Scheduler scheduler = Schedulers.io();
        // Runs the auth request, server request, auth flow and registration flow in order on the
        // io scheduler. With delayErrors false, the first failure ends the chain.
        Observable source = requestObservable.subscribeOn(scheduler).observeOn(scheduler)
                .flatMap(new ServerRequestMapper(client, requestData), false, Integer.MAX_VALUE)
                .flatMap(new AuthFlowMapper(client, userInfo, deviceId, datToken), false, Integer.MAX_VALUE)
                .flatMap(new RegistrationFlowMapper(client, userInfo, datToken), false, Integer.MAX_VALUE);
        // The session hooks see every emitted value and the error from any stage.
        return source
                .doOnNext(new AccessTokenSuccessHandler(authSession))
                .doOnError(new AccessTokenFailureHandler(authSession));
    }

}
