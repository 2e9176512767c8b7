package app.auth.login;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import app.auth.fido.ApiEndConsumer;
import app.auth.fido.AuthErrorConsumer;
import app.auth.fido.AuthFacade;
import app.auth.fido.AuthenticationMapper;
import app.auth.fido.BasAuthClient;
import app.auth.fido.LocalAuthMapper;
import app.auth.fido.RegisterResponseMapper;
import app.auth.fido.RegistrationSuccessConsumer;
import app.auth.fido.ResultConsumer;
import app.auth.fido.SessionRequestMapper;
import app.auth.model2.UserInfo;
import app.ras.auth.AuthManager;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import b.v.f.session.SessionAction;
import dat.change.model.DatResponse;

public class AuthCodeLoginMapper implements io.reactivex.functions.Function<DatResponse, io.reactivex.Observable> {

    public final LoginViewModel viewModel;

    /**
     * Field for user information.
     */
    public final UserInfo authParams;

    /**
     * Class constructor.
     *
     * @param viewModel  View model instance.
     * @param authParams User info instance.
     */
    public AuthCodeLoginMapper(LoginViewModel viewModel, UserInfo authParams) {
        this.viewModel = viewModel;
        this.authParams = authParams;
    }

    @Override
    public io.reactivex.Observable apply(DatResponse datResponse) throws ASDKException {
        // A failed DAT response skips authCode entirely and passes its own exception on.
        // bioInProgress becomes isRetry.
        return datResponse.isSuccess() ? authCode(((AuthSession) viewModel.loginModel).getDeviceId(), authParams, datResponse.datToken, viewModel.bioInProgress) : io.reactivex.Observable.error(datResponse.asdkException);

    }

    /**
     * Method for invoking BAS authCode
     *
     * @param msisdn   logged in users msisdn information
     * @param params   logged in user information.
     * @param datToken dat token used to login.
     * @param isRetry  whether a biometric registration is already in progress.
     * @return access token stream or error
     */
    private io.reactivex.Observable authCode(String msisdn, UserInfo params, String datToken, boolean isRetry) throws ASDKException {
        AuthSession session = (AuthSession) viewModel.loginModel;
        // Checked first, so an unloaded BAS fails with BIO_NOT_ENABLED before any credential
        // lookup or session request.
        if (!session.isBioLibraryLoaded()) {
            throw ExceptionMapper.getInstance().customError(ErrorCode.BIO_NOT_ENABLED, "BAS not loaded.");
        }
        String deviceKey;
        // Any exception while reading the device credential id switches to the backup credential
        // key. An exception from the backup lookup itself propagates.
        try {
            deviceKey = AuthManager.getInstance().getSessionToken(session.activity).getSsoSessionId();
        } catch (Exception e) {
            deviceKey = AuthManager.getInstance().getConfiguration(session.activity).getSsoSessionId();
        }
        BasAuthClient client = AuthFacade.getInstance(session.activity).client;
        // This single builder is shared by RegisterResponseMapper, ApiEndConsumer and
        // AuthErrorConsumer, so their session actions go into one record.
        SessionAction.Builder sessionAction = new SessionAction.Builder();
        io.reactivex.Observable<String> sessionRequest = client.buildBasRegInitRequest(params, deviceKey, msisdn, datToken);
        // The same scheduler is passed to both H and y on the session request.
        io.reactivex.Scheduler scheduler = io.reactivex.schedulers.Schedulers.io();
        io.reactivex.Observable sessionStream = sessionRequest.subscribeOn(scheduler).observeOn(scheduler).map(new RegisterResponseMapper(client, sessionAction));
        // Order matters: session request, authentication, registration, then local auth.
        // AuthenticationMapper reuses deviceKey, msisdn and datToken from the session request.
        // isRetry reaches only LocalAuthMapper. The access token handlers run last.
        return sessionStream.doOnNext(new ApiEndConsumer(client, sessionAction))
                .doOnError(new AuthErrorConsumer(client, sessionAction))
                .flatMap(new AuthenticationMapper(client, params, deviceKey, msisdn, datToken), false, Integer.MAX_VALUE)
                .doOnNext(new ResultConsumer(client))
                .map(new SessionRequestMapper(client, params))
                .doOnNext(new RegistrationSuccessConsumer(client, params))
                .flatMap(new LocalAuthMapper(client, isRetry, datToken, params), false, Integer.MAX_VALUE)
                .doOnNext(new AccessTokenSuccessHandler(session))
                .doOnError(new AccessTokenFailureHandler(session));
    }
}
