/*
 * Builds the signed login request for the auth code and emits it as a single GeneralRequest. It
 * first validates the context, the OAuth params and the DAT token. It then fills four base
 * headers, serializes the profile JSON, signs both into a PoP token and adds mitigation headers
 * for the configured API_AUTH_CODE URL. As a side effect, the subscription replaces the session's
 * deviceState and metrics and creates its store if absent. Callers such as AuthCodeFetcher depend
 * on those being set before the request runs.
 */
package app.ras.auth;

import android.content.Context;
import android.os.Build;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth.model2.UserInfo;
import app.auth.ras.response.SessionPrefs;
import auth.feature.AppConfig;
import auth.feature.GeneralRequest;
import b.v.f.session.SessionAction;
import app.auth.sim.DeviceInfo;
import app.auth.sim.LanguageCode;
import app.auth.sim.SdkUtil;
import app.timesync.NetworkTimeClient;
import app.environment.EnvironmentConfig;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class LoginSubscriber implements ObservableOnSubscribe<GeneralRequest> {
    public final RasSession session;
    public final Context context;
    public final Map oauthParams;
    public final String datToken;
    public final String userId;
    public final String password;

    public LoginSubscriber(RasSession session, Context context, Map oauthParams, String datToken, String userId, String password) {
        this.session = session;
        this.context = context;
        this.oauthParams = oauthParams;
        this.datToken = datToken;
        this.userId = userId;
        this.password = password;
    }

    @Override
    public void subscribe(ObservableEmitter<GeneralRequest> emitter) throws ASDKException, InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        String profileParamsAsString;
        // The checks run in order and the first failure throws before anything is logged or
        // stored. An empty oauthParams map fails the same way as a null one.
        if (context == null) {
            throw ExceptionMapper.getInstance().customError(ErrorCode.MISSING_APPLICATION_CONTEXT, "Requires Application Context");
        } else if (oauthParams == null || oauthParams.size() == 0) {
            throw ExceptionMapper.getInstance().customError(ErrorCode.MISSING_INPUT, context.getString(R.string.bad_oauth_params));
        } else if (datToken == null || datToken.isEmpty()) {
            throw ExceptionMapper.getInstance().customError(ErrorCode.MISSING_INPUT, context.getString(R.string.bad_dat_token));
        } else {
            timber.log.Timber.d("Ras UserId: " + userId, new Object[0]);
            timber.log.Timber.d("Ras Password: [redacted]");
            timber.log.Timber.d("Ras Dat Token: [redacted]");
            session.deviceState = NetworkTimeClient.getInstance(context);
            // The store is created lazily and kept on the shared session, so later requests reuse
            // it.
            if (session.store == null) {
                session.store = new SessionPrefs(context);
            }
            // At signing time these four entries are the only headers that buildPopToken sees.
            HashMap<String, String> requestHeaders = new HashMap<>();
            requestHeaders.put("content-type", "application/json; charset=utf-8");
            requestHeaders.put("accept-language", LanguageCode.tagOf(AppConfig.INSTANCE.retryCount));
            requestHeaders.put("x-device-id", DeviceInfo.getDeviceId(context));
            requestHeaders.put("authorization", datToken);
            JSONObject profileParams = new JSONObject();
            try {
                profileParams.put("trans_id", AppConfig.INSTANCE.clientId);
                profileParams.put("user_id", userId);
                profileParams.put("password", password);
                // With offline mode on and region equal to "", the ternary yields null. Android's
                // JSONObject.put with a null value removes the key, so sso_session_id is left out
                // of the body entirely.
                if (AppConfig.INSTANCE.isOfflineMode) {
                    profileParams.put("sso_session_id", AppConfig.INSTANCE.region != null && !AppConfig.INSTANCE.region.isEmpty() ? AppConfig.INSTANCE.region : null);
                } else {
                    profileParams.put("sso_session_id", !session.store.getString("com.valsaro.rassdk_session_id").isEmpty() ? session.store.getString("com.valsaro.rassdk_session_id") : null);
                }
                profileParams.put("platform", "android " + Build.VERSION.RELEASE);
                profileParams.put("client_id", AppConfig.INSTANCE.authUrl);
                // The caller's entries go in after the fixed fields, so a key such as "user_id" in
                // oauthParams overrides the value set above. Each key is cast to String.
                for (Map.Entry entry : (Set<Map.Entry>) oauthParams.entrySet()) {
                    profileParams.put((String) entry.getKey(), entry.getValue());
                }

                UserInfo userInfo = UserInfo.getInstance(context);
                // Booleans are sent as the strings "true" or "false", not as JSON booleans.
                profileParams.put("isDeviceBioEnrolled", String.valueOf(SdkUtil.hasEnrolledBiometrics(context)));
                profileParams.put("isDeviceBioCapable", String.valueOf(SdkUtil.canAuthenticate(context)));
                profileParams.put("isDeviceBioRegistered", String.valueOf(userInfo.isBasRegistered()));
                profileParams.put("isPushNotificationsEnabled", String.valueOf(DeviceInfo.isNotificationsEnabled(context)));
            } catch (JSONException exception) {
                timber.log.Timber.e(exception.getMessage(), new Object[0]);
                throw ExceptionMapper.getInstance().customError(ErrorCode.INVALID_ARGUMENTS, context.getString(R.string.unknown_exception));
            }
            timber.log.Timber.d("getProfileParamsAsString " + profileParams.names(), new Object[0]);
            profileParamsAsString = profileParams.toString();
            // The body string is final before signing, so the token covers exactly the bytes that
            // are sent.
            String popToken = RasSession.buildPopToken(session, requestHeaders, profileParamsAsString);
            // The header is stored before the null or empty check. On failure the exception still
            // stops emission, so no request leaves with a bad token.
            requestHeaders.put("x-authorization", popToken);
            timber.log.Timber.d("Ras Pop Token: [redacted]");
            if (popToken == null || popToken.isEmpty()) {
                throw ExceptionMapper.getInstance().customError(ErrorCode.MISSING_INPUT, context.getString(R.string.pop_token_error));
            }

            String authUrl = EnvironmentConfig.INSTANCE.getConfigValue(
                    AppConfig.INSTANCE.environment, "API_AUTH_CODE");
            // Mitigation headers are added after signing, so they are not part of the PoP input.
            session.requestStore.addMitigationHeaders(authUrl, profileParamsAsString, requestHeaders);
            GeneralRequest.Builder builder = new GeneralRequest.Builder();
            builder.url = authUrl;
            builder.body = profileParamsAsString;
            builder.headers = requestHeaders;
            GeneralRequest request = builder.build();
            // A fresh builder replaces any earlier metrics. apiStartTime comes from the network
            // time client's cached time, not the device clock.
            session.metrics = new SessionAction.Builder();
            session.metrics.withParam("apiRoute", authUrl);
            session.metrics.withParam("apiProvider", "ras");
            session.metrics.withParam("apiStartTime", "" + session.deviceState.getCachedTime());
            // Exactly one request is emitted, then the stream completes.
            emitter.onNext(request);
            emitter.onComplete();
        }
    }
}
