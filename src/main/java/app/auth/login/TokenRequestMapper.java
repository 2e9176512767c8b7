/*
 * Maps a DAT response to a forgot-password token request. On success it labels the AuthSession's
 * request state and returns an observable driven by a ForgotPasswordTokenSource. On failure it
 * returns an error observable with the response's asdkException.
 */
package app.auth.login;

import dat.change.model.DatResponse;

import java.util.Map;

public class TokenRequestMapper implements io.reactivex.functions.Function {

    public final LoginViewModel viewModel;
    public final Map params;
    public final String label;

    public TokenRequestMapper(LoginViewModel viewModel, Map params, String label) {
        this.viewModel = viewModel;
        this.params = params;
        this.label = label;
    }

    @Override
    public Object apply(Object o) {
        DatResponse authResponse = (DatResponse) o;
        io.reactivex.Observable tokenRequest;
        if (authResponse.isSuccess()) {
            AuthSession authSession = (AuthSession) viewModel.loginModel;
            // This write happens when apply runs, not at subscription, because Observable.create
            // defers only the source itself.
            authSession.requestState.label = label;
            ForgotPasswordTokenSource source = new ForgotPasswordTokenSource(authSession, viewModel.context, authResponse.datToken, label, params);
            tokenRequest = io.reactivex.Observable.create(source);
        } else {
            tokenRequest = io.reactivex.Observable.error(authResponse.asdkException);
        }
        return tokenRequest;
    }
}
