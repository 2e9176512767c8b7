package app.auth.login;

import auth.feature.RasAuthcodeResponse;

import java.util.Map;

/**
 * Auth-code counterpart of TokenRequestMapper: starts the forgot-password flow with the DAT token
 * and emits the auth-code response.
 */
public class AuthCodeForgotPasswordMapper implements io.reactivex.functions.Function<String, io.reactivex.Observable<RasAuthcodeResponse>> {

    public final LoginViewModel viewModel;
    public final Map params;
    public final String label;

    public AuthCodeForgotPasswordMapper(LoginViewModel viewModel, Map params, String label) {
        this.viewModel = viewModel;
        this.params = params;
        this.label = label;
    }

    @Override
    public io.reactivex.Observable<RasAuthcodeResponse> apply(String datToken) {
        AuthSession authSession = (AuthSession) viewModel.loginModel;
        authSession.requestState.label = label;
        ForgotPasswordAuthCodeSubscriber source = new ForgotPasswordAuthCodeSubscriber(authSession, viewModel.context, datToken, label, params);
        return new io.reactivex.internal.operators.observable.ObservableCreate<>(source);
    }
}
