package app.auth.login;

import auth.feature.AppConfig;
import signup.model.ApiRequest;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.Map;

/**
 * Class to construct the API request for auth code token.
 */
public class AuthRequestMapper2 implements Function<String, Observable> {

    public final LoginViewModel presenter;
    public final String clientId;
    public final Map oAuthParams;

    /**
     * Constructor.
     *
     * @param presenter  used for user login.
     * @param clientId   used as user identifier for login.
     * @param oAuthParams consists of the query parameters for login.
     */
    public AuthRequestMapper2(final LoginViewModel presenter,
                              final String clientId,
                              final Map oAuthParams) {
        this.presenter = presenter;
        this.clientId = clientId;
        this.oAuthParams = oAuthParams;
    }

    /**
     * Used to login with Mobile no. and Auth Request Map.
     *
     * @param deviceFingerPrint will hold the device id and finger print.
     * @return Login with Mobile no. and Auth Request Map.
     */
    @Override
    public Observable apply(final String deviceFingerPrint) {
        AuthSession loginModel = (AuthSession) presenter.loginModel;
        AppConfig appConfig = AppConfig.INSTANCE;
        // This changes the shared AppConfig and the session msisdn. Both stay set for later flows.
        appConfig.bioFlow = false;
        loginModel.config.msisdn = clientId;
        // Redirect URI and scope come from AppConfig, not from oAuthParams.
        ApiRequest request = new ApiRequest(clientId, appConfig.redirectUri, appConfig.scope, oAuthParams);
        SignUpAuthCodeSingle source = new SignUpAuthCodeSingle(loginModel, deviceFingerPrint, request);
        // The login request starts only when the returned Observable is subscribed.
        return Observable.create(source);
    }
}
