/*
 * Turns a dat response into the next step of the login chain. On success it records the flow on
 * the shared AppConfig and the username on the session's UserInfo. It then returns an observable
 * driven by FallbackAccessTokenSubscriber with the dat token and a new APIRequest. On failure it
 * returns an error observable carrying the response's asdkException.
 */
package app.auth.login;

import app.auth.model2.UserInfo;
import auth.feature.AppConfig;
import dat.change.model.DatResponse;
import app.fallback.model.APIRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Map;

public class AccessTokenLoginMapper implements Function<DatResponse, ObservableSource<?>> {

    public final LoginViewModel viewModel;
    public final String username;
    public final boolean isLoginFlow;
    public final Map extras;

    public AccessTokenLoginMapper(LoginViewModel viewModel, String username, boolean isLoginFlow, Map extras) {
        this.viewModel = viewModel;
        this.username = username;
        this.isLoginFlow = isLoginFlow;
        this.extras = extras;
    }

    @Override
    public ObservableSource<?> apply(DatResponse response) {
        ObservableSource<?> source;
        if (response.isSuccess()) {
            // loginModel must be an AuthSession, or this cast throws.
            AuthSession authSession = (AuthSession) viewModel.loginModel;
            AppConfig config = AppConfig.INSTANCE;
            config.flowName = "Login";
            // isRegistration is the inverse of isLoginFlow: false for a login and true otherwise.
            config.isRegistration = !isLoginFlow;
            UserInfo userInfo = authSession.config;
            userInfo.userId = username;
            APIRequest apiRequest = new APIRequest(username, "Login", userInfo.transId, extras);
            // ObservableCreate runs the subscriber's subscribe on each subscription, so nothing
            // starts until the returned source is subscribed.
            source = new io.reactivex.internal.operators.observable.ObservableCreate<>(new FallbackAccessTokenSubscriber(authSession, response.datToken, apiRequest));
        } else {
            source = Observable.error(response.asdkException);
        }
        return source;
    }

}
