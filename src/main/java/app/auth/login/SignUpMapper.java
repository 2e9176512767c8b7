/*
 * Builds the sign-up stream from an access token. It marks the shared AppConfig flow as "SignUp",
 * writes userId into the session's UserInfo and builds an ApiRequest from them. It then wraps
 * SignUpAccessTokenSingle in Observable.create.
 */
package app.auth.login;

import java.util.Map;

import app.auth.model2.UserInfo;
import auth.feature.AppConfig;
import signup.model.ApiRequest;

/**
 * Maps an access token to the sign up request.
 */

public class SignUpMapper implements io.reactivex.functions.Function<String, io.reactivex.Observable> {

    public final LoginViewModel viewModel;
    public final String userId;
    public final Map extras;

    /**
     * Class constructor.
     *
     * @param viewModel  View model instance.
     * @param userId     User identifier.
     * @param extras     Additional request parameters.
     */
    public SignUpMapper(LoginViewModel viewModel, String userId, Map extras) {
        this.viewModel = viewModel;
        this.userId = userId;
        this.extras = extras;
    }


    @Override
    public io.reactivex.Observable apply(String accesstoken) {
        AuthSession session = (AuthSession) viewModel.loginModel;
        AppConfig appConfig = AppConfig.INSTANCE;
        // AppConfig.INSTANCE and session.config are shared objects, so these writes take effect as
        // soon as apply runs, before anything subscribes, and are visible to every later reader.
        appConfig.flowName = "SignUp";
        appConfig.flowEnabled = true;
        UserInfo userInfo = session.config;
        userInfo.userId = userId;
        ApiRequest apiRequest = new ApiRequest(userId, "SignUp", userInfo.clientId, extras);
        SignUpAccessTokenSingle subscriber = new SignUpAccessTokenSingle(session, accesstoken, apiRequest);
        // The sign-up request itself starts only when the returned Observable is subscribed.
        return io.reactivex.Observable.create(subscriber);

    }
}
