/*
 * Turns a DAT response into a stream of BAS auth code results. It first checks that the biometric
 * library is loaded. It then calls the facade's authenticate with the session config, the
 * session's device ID and the DAT token. Success and failure are passed to the session's handlers
 * through doOnNext and doOnError, so whoever subscribes only has to consume the stream.
 */
package app.auth.login;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import app.auth.fido.AuthFacade;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import auth.feature.RasAuthcodeResponse;
import dat.change.model.DatResponse;

/**
 * Maps a DAT response to a BAS auth code request.
 */

public class BasAuthCodeMapper implements io.reactivex.functions.Function<DatResponse, io.reactivex.Observable<RasAuthcodeResponse>> {

    public final LoginViewModel viewModel;

    /**
     * Class constructor.
     *
     * @param viewModel View model instance.
     */
    public BasAuthCodeMapper(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public io.reactivex.Observable<RasAuthcodeResponse> apply(DatResponse datResponse) throws ASDKException {
        String msisdn = ((AuthSession) viewModel.loginModel).getDeviceId();
        AuthSession session = (AuthSession) viewModel.loginModel;
        // Throwing here ends apply before authenticate is ever called, so the BIO_NOT_ENABLED
        // error reaches whichever operator invoked this mapper.
        if (!session.isBioLibraryLoaded()) {
            throw ExceptionMapper.getInstance().customError(ErrorCode.BIO_NOT_ENABLED, "BAS not loaded.");
        }
        return AuthFacade.getInstance(session.activity).authenticate(session.config, msisdn, datResponse.datToken, false).doOnNext(new AuthCodeSuccessHandler(session)).doOnError(new AuthCodeFailureHandler(session));
    }
}
