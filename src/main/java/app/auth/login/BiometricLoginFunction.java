package app.auth.login;

import b.v.f.session.SessionAction;
import dat.change.model.DatResponse;
import app.auth.fido.ApiEndConsumer;
import app.auth.fido.AuthErrorRecordConsumer;
import app.auth.fido.AuthFacade;
import app.auth.fido.AuthSuccessConsumer;
import app.auth.fido.BasAuthClient;
import app.auth.fido.RegisterInitMapper;
import app.auth.fido.RegistrationMapper;
import app.auth.fido.ResultConsumer;
import app.auth.fido.SessionValidator;
import app.auth.fido.StartAuthMapper;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import app.ras.auth.AuthManager;
import app.auth.model2.UserInfo;
import app.rem.transaction.RemReportManager;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Class to initiate biometric registration/login and consume the response.
 */
public class BiometricLoginFunction implements Function<DatResponse, Observable> {
    public final LoginViewModel presenter;
    public final UserInfo config;

    /**
     * Constructor.
     *
     * @param presenter to which the biometric login response is delivered.
     * @param config    user configuration.
     */
    public BiometricLoginFunction(final LoginViewModel presenter,
                                  final UserInfo config) {
        this.presenter = presenter;
        this.config = config;
    }

    @Override
    public Observable apply(final DatResponse response) throws ASDKException {
        Observable observable;
        if (response.isSuccess()) {
            final String deviceId = ((AuthSession) presenter.loginModel).getDeviceId();
            AuthSession loginModel = (AuthSession) presenter.loginModel;
            String datToken = response.datToken;
            // Read once here, so later changes to presenter.bioInProgress do not reach
            // StartAuthMapper.
            boolean bioInProgress = presenter.bioInProgress;
            if (!loginModel.isBioLibraryLoaded()) {
                throw ExceptionMapper.getInstance().customError(ErrorCode.BIO_NOT_ENABLED, "BAS not loaded.");
            }
            String token;
            try {
                token = AuthManager.getInstance().getConfiguration(loginModel.activity).getSsoSessionId();
            } catch (Exception e) {
                token = AuthManager.getInstance().getSessionToken(loginModel.activity).getSsoSessionId();
            }
            BasAuthClient client = AuthFacade.getInstance(loginModel.activity).client;
            // The msisdn is set for reporting before authentication starts.
            RemReportManager.ReportTarget.setUserId(config.msisdn);
            SessionAction.Builder builder = new SessionAction.Builder();
            Observable<String> authObservable = client.buildBasRegInitRequest(config, token, deviceId, datToken);
            Scheduler scheduler = Schedulers.io();
            // Both subscription and downstream work run on the io scheduler.
            Observable mapped = authObservable.subscribeOn(scheduler).observeOn(scheduler)
                    .map(new RegisterInitMapper(client, builder));
            // Steps run in order: register init, registration, finish message, session check, email,
            // then the access token handlers. The first doOnError sees only failures up to ApiEndConsumer;
            // the last sees failures from any step. The flatMaps do not delay errors and have no
            // concurrency limit.
            observable = mapped.doOnNext(new ApiEndConsumer(client, builder))
                    .doOnError(new AuthErrorRecordConsumer(client, builder))
                    .flatMap(new RegistrationMapper(client, config, token, deviceId, datToken),
                            false, Integer.MAX_VALUE)
                    .doOnNext(new ResultConsumer(client))
                    .map(new SessionValidator(client, config, datToken))
                    .doOnNext(new AuthSuccessConsumer(client, config))
                    .flatMap(new StartAuthMapper(client, bioInProgress, datToken, config),
                            false, Integer.MAX_VALUE)
                    .doOnNext(new AccessTokenSuccessHandler(loginModel))
                    .doOnError(new AccessTokenFailureHandler(loginModel));
        } else {
            observable = Observable.error(response.asdkException);
        }
        return observable;
    }
}
