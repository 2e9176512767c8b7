/*
 * Handles a login response (an AccessTokenResponse) and decides how login finishes. A response
 * carrying an auth code but no access token goes straight to onAuthCodeReceived. Otherwise the
 * response is stored in the activity's nalResult, and the flow deregisters biometrics, shows the
 * fingerprint setup prompt, or calls completeAuthCodeLogin directly, depending on device biometric
 * support and the user's BAS flags.
 */
package app.nal.ui;

import com.valsaro.nalactivitysdk.NALActivity;

import auth.feature.AccessTokenResponse;
import auth.feature.AppConfig;
import auth.feature.AuthCode;
import auth.feature.AuthToken;
import auth.feature.RasAuthcodeResponse;
import app.auth.model2.UserInfo;
import app.auth.sim.SdkUtil;
import app.session.biometric.BiometricAuthEvent;

public final class LoginResultConsumer implements s2.s.s {
    public final NALActivity activity;

    @Override
    public final void a(Object obj) {
        NALActivity nALActivity = this.activity;
        AccessTokenResponse accessTokenResponse = (AccessTokenResponse) obj;
        // Sign-in is re-enabled first, so every path below leaves it enabled even when it returns
        // early.
        nALActivity.setSignInEnabled(true);
        AuthToken authToken = accessTokenResponse.accessToken;
        // Only a response with no access token and a non-null auth code takes this early exit;
        // when a token is present, the auth code is not used here.
        if (authToken == null) {
            AuthCode authCode = accessTokenResponse.authCode;
            if (authCode != null) {
                nALActivity.onAuthCodeReceived(new RasAuthcodeResponse(authCode, accessTokenResponse.sessionActions, accessTokenResponse.action));
                return;
            }
        }
        // The retry flag is stored under the keep-me-login key only for a non-empty token outside
        // offline mode; any exception here is logged and the flow continues.
        try {
            if (authToken.getAccessToken() != null && !accessTokenResponse.accessToken.getAccessToken().isEmpty()) {
                AppConfig appConfig = AppConfig.INSTANCE;
                if (!appConfig.isOfflineMode) {
                    nALActivity.prefs.saveBoolean("com.valsaro.keep_me_login", appConfig.isRetryEnabled);
                }
            }
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
        AuthToken authToken2 = accessTokenResponse.accessToken;
        boolean z2 = false;
        // The else branch (the biometric offer) runs only when a token or code is present,
        // biometric login is available, BAS is enabled but not yet registered, the user is
        // primary, and AppConfig does not require auth. Failing any one of these leads into this
        // block.
        if (authToken2 == null && accessTokenResponse.authCode == null || !SdkUtil.isBiometricLoginAvailable(nALActivity.getApplicationContext()) || !nALActivity.userInfo.isBasEnabled() || nALActivity.userInfo.isBasRegistered() || !nALActivity.userInfo.isPrimaryUser || AppConfig.INSTANCE.requiresAuth) {
            // A primary user whose BAS is registered but not enabled is deregistered, and
            // completion is called right after deRegister returns.
            if ((accessTokenResponse.accessToken != null || accessTokenResponse.authCode != null) && SdkUtil.isBiometricLoginAvailable(nALActivity.getApplicationContext()) && !nALActivity.userInfo.isBasEnabled() && nALActivity.userInfo.isBasRegistered()) {
                UserInfo userInfo = nALActivity.userInfo;
                if (userInfo.isPrimaryUser) {
                    nALActivity.viewModel.deRegister(userInfo, true, BiometricAuthEvent.deleteEvent(nALActivity.getApplicationContext()), nALActivity.oauthParams);
                    nALActivity.nalResult = accessTokenResponse;
                    nALActivity.completeAuthCodeLogin();
                    return;
                }
            }
            // All remaining cases store the response and complete directly.
            timber.log.Timber.d("Nal: Bio Not Capable or Enroll or Register: returning RAS token from NAL", new Object[0]);
            nALActivity.nalResult = accessTokenResponse;
            nALActivity.completeAuthCodeLogin();
            return;
        }
        // Biometric-offer path: the response is stored before deciding, so it is kept whether the
        // prompt is shown or login completes.
        String str = nALActivity.bioStatusMessage;
        Object[] objArr = new Object[0];
        timber.log.Timber.d(str, objArr);
        nALActivity.nalResult = accessTokenResponse;
        // Offer biometric setup unless this was a fallback login
        if ((nALActivity.isBioTriggerPending || !nALActivity.isBioAlreadyTriggered()) && nALActivity.userInfo.isBasEnabled()) {
            // If the read throws, z2 stays false and only isTorvoZa can skip the prompt.
            try {
                z2 = nALActivity.prefs.getBoolean("isTorvoZa");
            } catch (Exception e3) {
                timber.log.Timber.e(e3);
            }
            // Example: with the stored pref false and the field false, the prompt is shown and the
            // method returns without calling completeAuthCodeLogin; if either flag is true, it
            // falls through to completion.
            if (!z2 && !nALActivity.isTorvoZa) {
                nALActivity.showFingerprintPrompt();
                return;
            }
        }
        // Reached when the trigger condition fails or either isTorvoZa flag is set.
        nALActivity.completeAuthCodeLogin();
    }

    public LoginResultConsumer(NALActivity nALActivity) {
        this.activity = nALActivity;
    }
}
