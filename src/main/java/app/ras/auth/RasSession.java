/*
 * Holds the per-session state that the login and logout subscribers, mappers and handlers share.
 * This includes three reusable HTTP call objects, the network time client, the preferences store,
 * the current metrics builder, the mitigation header provider and the list of recorded actions.
 * Its static helpers serialize the profile JSON body and sign headers plus body into a PoP JWT.
 * getAccessToken reads and parses the stored token, optionally rejecting an expired session.
 */
package app.ras.auth;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.valsaro.commonssdk.utils.JsonUtils;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.auth.model2.UserInfo;
import app.auth.ras.response.RasResponseParser;
import app.auth.ras.response.SessionPrefs;
import auth.feature.AppConfig;
import auth.feature.AuthToken;
import b.v.f.session.SessionAction;
import app.auth.sim.DeviceInfo;
import app.auth.sim.MitigationHeaderProvider;
import app.auth.sim.SdkUtil;
import app.timesync.NetworkTimeClient;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import app.auth.jwt.PopSigner;
import app.retry.RetryingHttpCall;

public class RasSession {
    public RetryingHttpCall loginRequest;
    public RetryingHttpCall tokenRequest;
    public RetryingHttpCall logoutRequest;
    public NetworkTimeClient deviceState;
    public SessionPrefs store;
    /**
     * Replaced by each subscriber at subscribe time, so it only describes the most recent request.
     */
    public SessionAction.Builder metrics;
    public MitigationHeaderProvider requestStore;
    /**
     * Actions accumulate here until a logout response copies them out or an error handler clears
     * them.
     */
    public List<SessionAction> history;

    public RasSession() {
        loginRequest = new RetryingHttpCall<>();
        tokenRequest = new RetryingHttpCall<>();
        logoutRequest = new RetryingHttpCall<>();
        requestStore = new MitigationHeaderProvider();
        history = new ArrayList<>();
    }

    /**
     * The fixed fields are written first, then the caller's params, which can override them, then
     * the device info. Setting includeDeviceAttributes to false adds the four biometric and
     * notification flags; true omits them.
     */
    public static String buildProfileParams(RasSession session, Map params, String userId, String password, Context context, boolean includeDeviceAttributes) throws ASDKException {
        JSONObject profileParams = new JSONObject();
        try {
            profileParams.put("trans_id", AppConfig.INSTANCE.clientId);
            // For an empty userId, offline mode uses AppConfig.deviceId and online mode reads the
            // stored user ID. This requires session.store to be non-null.
            if (userId == null || TextUtils.isEmpty(userId)) {
                if (AppConfig.INSTANCE.isOfflineMode) {
                    userId = AppConfig.INSTANCE.deviceId;
                } else {
                    userId = session.store.getString("com.valsaro.userId");
                }
            }
            profileParams.put("user_id", userId);
            profileParams.put("password", password);
            if (AppConfig.INSTANCE.isOfflineMode) {
                String region = AppConfig.INSTANCE.region;
                // A null region or "" yields null, which makes org.json drop the sso_session_id
                // key.
                profileParams.put("sso_session_id", region != null && !region.isEmpty() ? region : null);
            } else {
                profileParams.put("sso_session_id", !session.store.getString("com.valsaro.rassdk_session_id").isEmpty() ? session.store.getString("com.valsaro.rassdk_session_id") : null);
            }
            // The key is only written when the flag is true, so a disabled flag produces no
            // keep_me_logged_in entry at all.
            if (AppConfig.INSTANCE.isRetryEnabled) {
                profileParams.put("keep_me_logged_in", AppConfig.INSTANCE.isRetryEnabled);
            }
            profileParams.put("platform", "android " + Build.VERSION.RELEASE);
            profileParams.put("client_id", AppConfig.INSTANCE.authUrl);
            // The keys must be Strings. A key that is already present is overwritten with the
            // caller's value.
            for (Object o : params.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                profileParams.put((String) entry.getKey(), entry.getValue());
            }
            profileParams.put("device", DeviceInfo.buildDeviceInfo(context));
            if (!includeDeviceAttributes) {
                UserInfo userInfo = UserInfo.getInstance(context);
                profileParams.put("isDeviceBioEnrolled", String.valueOf(SdkUtil.hasEnrolledBiometrics(context)));
                profileParams.put("isDeviceBioCapable", String.valueOf(SdkUtil.canAuthenticate(context)));
                profileParams.put("isDeviceBioRegistered", String.valueOf(userInfo.isBasRegistered()));
                profileParams.put("isPushNotificationsEnabled", String.valueOf(DeviceInfo.isNotificationsEnabled(context)));
            }
        } catch (JSONException exception) {
            timber.log.Timber.e(exception.getMessage(), new Object[0]);
            // context.getString is called here, so a null context surfaces as an exception instead
            // of INVALID_ARGUMENTS.
            throw ExceptionMapper.getInstance().customError(ErrorCode.INVALID_ARGUMENTS, context.getString(R.string.unknown_exception));
        }
        timber.log.Timber.d("getProfileParamsAsString " + profileParams.names(), new Object[0]);
        return profileParams.toString();
    }

    public static String buildPopToken(RasSession session, Map requestHeaders, String profileParamsAsString) throws ASDKException, InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        // A new signer is created on each call with AppConfig.cacheTtlSeconds, and it signs the
        // given headers and body string.
        return new PopSigner(AppConfig.INSTANCE.cacheTtlSeconds).buildPopJwt(requestHeaders, profileParamsAsString);
    }

    public final AuthToken getAccessToken(Context context, boolean verifyExpired) {
        try {
            String accessToken;
            if (store == null) {
                store = new SessionPrefs(context);
            }
            // Offline mode takes the token from AppConfig.logTag instead of the preferences store.
            if (AppConfig.INSTANCE.isOfflineMode) {
                accessToken = AppConfig.INSTANCE.logTag;
            } else {
                accessToken = store.getString("com.valsaro.rassdk.accesstoken");
            }
            if (accessToken == null || accessToken.isEmpty()) {
                throw ExceptionMapper.getInstance().customError(ErrorCode.NO_SESSION, context.getString(R.string.no_session_initialized));
            }
            try {
                AuthToken authToken = new JsonUtils().parseAccessToken(accessToken);
                // Expiry is only checked when verifyExpired is true. The check passes the token's
                // SSO session ID and TTL to RasResponseParser.isDateInFuture.
                if (verifyExpired && !RasResponseParser.isDateInFuture(authToken.getSsoSessionId(), authToken.getSsoSessionTtl())) {
                    throw ExceptionMapper.getInstance().customError(ErrorCode.NO_SESSION, context.getString(R.string.session_expired_invalid));
                }
                return authToken;
            } catch (JsonSyntaxException exception) {
                timber.log.Timber.d("Ras Stored Access Token: " + exception.getMessage(), new Object[0]);
                throw ExceptionMapper.getInstance().systemError(ErrorCode.PARSE, exception.getMessage());
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Through erasure the cast to T is unchecked, so the original throwable is thrown as is.
        // The RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
