/*
 * Builds the signed logout request and emits it. It validates the context and DAT token,
 * serializes the profile body with an empty user ID and password, signs headers and body into a
 * PoP token and adds mitigation headers for API_LOGOUT. Subscribing also clears local session
 * state before any network call. In offline mode it resets the offline AppConfig fields; otherwise
 * it calls RasResponseParser.clearSession. It also sets deviceState and fresh metrics for the
 * later response or error handlers.
 */
package app.ras.auth;

import android.content.Context;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.HashMap;
import java.util.Map;

import app.auth.ras.response.RasResponseParser;
import app.auth.ras.response.SessionPrefs;
import auth.feature.AppConfig;
import auth.feature.GeneralRequest;
import b.v.f.session.SessionAction;
import app.auth.sim.DeviceInfo;
import app.auth.sim.LanguageCode;
import app.timesync.NetworkTimeClient;
import app.environment.EnvironmentConfig;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class LogoutSubscriber implements ObservableOnSubscribe<GeneralRequest> {
    public final RasSession session;
    public final Context context;
    public final String datToken;
    public final Map params;

    public LogoutSubscriber(RasSession session, Context context, String datToken, Map params) {
        this.session = session;
        this.context = context;
        this.datToken = datToken;
        this.params = params;
    }

    @Override
    public void subscribe(ObservableEmitter<GeneralRequest> emitter) throws ASDKException, InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        final GeneralRequest request;
        final String api = "API_LOGOUT";
        // The context is checked first because every later step, including the error messages,
        // needs it.
        if (context == null) {
            throw ExceptionMapper.getInstance().customError(ErrorCode.MISSING_APPLICATION_CONTEXT, "Requires Application Context");
        } else if (datToken == null || datToken.isEmpty()) {
            throw ExceptionMapper.getInstance().customError(ErrorCode.MISSING_INPUT, context.getString(R.string.bad_dat_token));
        }
        timber.log.Timber.d("Ras Dat Token: [redacted]", new Object[0]);
        if (session.store == null) {
            session.store = new SessionPrefs(context);
        }
        HashMap<String, String> requestHeaders = new HashMap<>();
        requestHeaders.put("content-type", "application/json; charset=utf-8");
        requestHeaders.put("accept-language", LanguageCode.tagOf(AppConfig.INSTANCE.retryCount));
        requestHeaders.put("x-device-id", DeviceInfo.getDeviceId(context));
        requestHeaders.put("authorization", datToken);

        // With an empty userId, buildProfileParams falls back to the offline deviceId or the
        // stored user ID. Passing true leaves out the biometric and notification flags.
        String profileParamsAsString = RasSession.buildProfileParams(
                session, params,
                /* userId= */ "",
                /* password= */ "",
                context,
                true);
        String popToken = RasSession.buildPopToken(session, requestHeaders, profileParamsAsString);
        requestHeaders.put("x-authorization", popToken);

        timber.log.Timber.d("Logout Pop Token: [redacted]");
        // The token is placed in the headers before this check, but the throw prevents any
        // emission.
        if (popToken == null || popToken.isEmpty()) {
            throw ExceptionMapper.getInstance().customError(ErrorCode.MISSING_INPUT, context.getString(R.string.pop_token_error));
        }

        // This is set after signing but before metrics, because apiStartTime below reads its
        // cached time.
        session.deviceState = NetworkTimeClient.getInstance(context);
        String authUrl = EnvironmentConfig.INSTANCE.getConfigValue(AppConfig.INSTANCE.environment, api);
        session.requestStore.addMitigationHeaders(authUrl, profileParamsAsString, requestHeaders);

        GeneralRequest.Builder builder = new GeneralRequest.Builder();
        builder.headers = requestHeaders;
        builder.body = profileParamsAsString;
        builder.url = authUrl;
        request = builder.build();

        // The request was already built, so its body still holds the sso_session_id read before
        // this reset.
        if (AppConfig.INSTANCE.isOfflineMode) {
            AppConfig.INSTANCE.isOfflineMode = false;
            AppConfig.INSTANCE.region = "";
            AppConfig.INSTANCE.redirectUri = "";
            AppConfig.INSTANCE.ssoUrl = "";
        } else {
            RasResponseParser.clearSession();
        }
        // Metrics are replaced here so that LogoutResponseParser and LogoutErrorHandler record
        // this call's route and start time.
        session.metrics = new SessionAction.Builder();
        session.metrics.withParam("apiRoute", authUrl);
        session.metrics.withParam("apiProvider", "ras");
        session.metrics.withParam("apiStartTime", "" + session.deviceState.getCachedTime());
        emitter.onNext(request);
    }
}
