/*
 * Handles a silent-login auth-code response. A missing authCode sends a failed event with the code
 * and detail, and a present one sends a success event. AppConfig.requiresAuth is then set, and the
 * response is routed by its session id.
 */
package app.auth.login;

import android.text.TextUtils;

import app.helpers.Helpers;
import app.analytics.events.EventData;
import auth.feature.AppConfig;
import auth.feature.RasAuthcodeResponse;

public final class SilentAuthCodeHandler implements io.reactivex.functions.Consumer {
    public final LoginViewModel viewModel;

    public SilentAuthCodeHandler( LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object o) {
        LoginViewModel loginViewModel = this.viewModel;
        RasAuthcodeResponse authCode = (RasAuthcodeResponse) o;
        if (authCode.authCode == null) {
            // As with access tokens, a null or empty detail becomes "", so a code of 500 with no
            // detail gives "code=500\nmsg=".
            String fault = (authCode.responseDetail == null || authCode.responseDetail.isEmpty()) ? "" : authCode.responseDetail;
            EventData.EventDataBuilder event = Helpers.buildDeferred("Silent Login", "Auth Code", false);
            event.detail = Helpers.newBuilder("code=").append(authCode.responseCode).append("\nmsg=").append(fault).toString();
            event.send();
        } else {
            Helpers.executeWithFlag("Silent Login", "Auth Code", true);
        }
        // This is set on every response before routing, whether or not an auth code came back.
        AppConfig.INSTANCE.requiresAuth = true;
        String sessionId = authCode.sessionId;
        // A null or empty session id sends the whole response to authCodeResult; otherwise only
        // the id goes to responseData.
        if (sessionId == null || TextUtils.isEmpty(sessionId)) {
            loginViewModel.authCodeResult.j(authCode);
        } else {
            loginViewModel.responseData.j(sessionId);
        }
    }
}
