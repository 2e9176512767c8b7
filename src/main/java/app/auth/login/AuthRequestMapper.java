package app.auth.login;

import dat.change.model.DatResponse;

import java.util.Map;

/**
 * Turns a DAT response into the auth code request: success builds an AuthCodeSource from the DAT
 * token, failure yields the response's exception.
 */
public class AuthRequestMapper implements u2.d.e0.i {


    public final LoginViewModel viewModel;
    public final String redirectUri;
    public final boolean fromCache;
    public final Map params;
    public final String authType;

    public AuthRequestMapper(LoginViewModel viewModel, boolean fromCache, Map params,
                             String authType, String redirectUri) {
        this.viewModel = viewModel;
        this.fromCache = fromCache;
        this.params = params;
        this.authType = authType;
        this.redirectUri = redirectUri;
    }

    @Override
    public Object apply(Object o) {
        DatResponse authResponse = (DatResponse) o;
        u2.d.p authRequest;
        if (authResponse.isSuccess()) {
            AuthSession authSession = ((AuthSession) viewModel.loginModel);
            // Redirect URI, params and auth type pass through unchanged from the constructor.
            AuthCodeSource source = new AuthCodeSource(authSession, redirectUri, authResponse.datToken, params, authType);
            authRequest = new u2.d.f0.e.e.h<>(source);
        } else {
            authRequest = u2.d.p.q(authResponse.exception);
        }
        return authRequest;
    }
}
