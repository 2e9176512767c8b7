/*
 * Handles a silent-login access-token response. It reports success or failure depending on whether
 * an access token came back, and marks AppConfig as requiring auth. It then sends either the whole
 * response to accessTokenData or only its action string to responseData.
 */
package app.auth.login;

import android.text.TextUtils;

import app.helpers.Helpers;
import app.analytics.events.EventData;
import auth.feature.AccessTokenResponse;
import auth.feature.AppConfig;

public final class SilentAccessTokenHandler implements io.reactivex.functions.Consumer {
    public final LoginViewModel viewModel;

    public SilentAccessTokenHandler( LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {
        LoginViewModel loginViewModel = this.viewModel;
        AccessTokenResponse accessTokenResponse = (AccessTokenResponse) o;
        if (accessTokenResponse.accessToken == null) {
            // A null detail becomes "", so the event never reads "msg=null". For example, a
            // response code of 500 with no detail gives "code=500\nmsg=".
            String fault = (accessTokenResponse.responseDetail == null || accessTokenResponse.responseDetail.isEmpty()) ? "" : accessTokenResponse.responseDetail;
            EventData.EventDataBuilder event = Helpers.buildDeferred("Silent Login", "Access Token", false);
            event.detail = Helpers.newBuilder("code=").append(accessTokenResponse.responseCode).append("\nmsg=").append(fault).toString();
            event.send();
        } else {
            Helpers.executeWithFlag("Silent Login", "Access Token", true);
        }
        // This is set on every response, successful or not, before the result is routed.
        AppConfig.INSTANCE.requiresAuth = true;
        String action = accessTokenResponse.action;
        if (action == null || TextUtils.isEmpty(action)) {
            loginViewModel.accessTokenData.j(accessTokenResponse);
        } else {
            loginViewModel.responseData.j(action);
        }
    }
}
