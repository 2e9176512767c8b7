/*
 * Maps a DAT response to the next observable of the login flow. A successful response becomes an
 * observable driven by an ActionsWebViewSource over the view model's AuthSession, the redirect
 * URI, the DAT token, the params and the auth type. A failed response becomes an error observable
 * carrying its asdkException.
 */
package app.auth.login;

import dat.change.model.DatResponse;

import java.util.Map;

public class AuthRequestMapper implements io.reactivex.functions.Function {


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
        io.reactivex.Observable authRequest;
        if (authResponse.isSuccess()) {
            AuthSession authSession = ((AuthSession) viewModel.loginModel);
            ActionsWebViewSource source = new ActionsWebViewSource(authSession, redirectUri, authResponse.datToken, params, authType);
            // Observable.create defers the source until subscription, so apply itself starts no
            // request.
            authRequest = io.reactivex.Observable.create(source);
        } else {
            authRequest = io.reactivex.Observable.error(authResponse.asdkException);
        }
        return authRequest;
    }
}
