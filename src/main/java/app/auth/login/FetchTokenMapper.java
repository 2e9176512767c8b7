/*
 * Runs the biometric access-token exchange once a dat token is available. It checks that the BAS
 * library is loaded, then chains an init request, the auth flow, the registration flow and the
 * server request through the client from AuthFacade, all on the io scheduler. Success and failure
 * of the chain are reported back to the AuthSession through doOnNext and doOnError handlers.
 */
package app.auth.login;

import app.auth.model2.UserInfo;
import b.v.f.session.SessionAction;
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

    @Override
    public ObservableSource<?> apply(DatResponse response) throws ASDKException {
        // loginModel must be an AuthSession. The device id is read before the library check, so it
        // is fetched even when the check then fails.
        String deviceId = ((AuthSession) viewModel.loginModel).getDeviceId();
        String datToken = response.datToken;
        AuthSession authSession = (AuthSession) viewModel.loginModel;
        // When apply throws inside a flatMap, RxJava delivers the ASDKException downstream as
        // onError, so no request is built when the library is missing.
        if (!authSession.isBioLibraryLoaded()) {
            throw ExceptionMapper.getInstance().customError(ErrorCode.BIO_NOT_ENABLED, "BAS not loaded.");
        }
        AuthFacade authFacade = AuthFacade.getInstance(authSession.activity);
        UserInfo userInfo = authSession.config;
        BasAuthClient client = authFacade.client;
        // Made once per call and shared by the auth-flow step.
        SessionAction.Builder requestData = new SessionAction.Builder();
        Observable<String> requestObservable = client.buildBasAuthInitRequest(userInfo, deviceId, datToken);
        Scheduler scheduler = Schedulers.io();
        // Runs the auth request, auth flow, finish request and server response in order on the
        // io scheduler. With delayErrors false, the first failure ends the chain.
        Observable source = requestObservable.subscribeOn(scheduler).observeOn(scheduler)
                .flatMap(new AuthFlowMapper(client, requestData), false, Integer.MAX_VALUE)
                .flatMap(new RegistrationFlowMapper(client, userInfo, deviceId, datToken), false, Integer.MAX_VALUE)
                .flatMap(new ServerRequestMapper(client, userInfo, datToken), false, Integer.MAX_VALUE);
        // These handlers see every value emitted by the last step and the first error from
        // anywhere in the chain, including the init request.
        return source
                .doOnNext(new AccessTokenSuccessHandler(authSession))
                .doOnError(new AccessTokenFailureHandler(authSession));
    }

}
