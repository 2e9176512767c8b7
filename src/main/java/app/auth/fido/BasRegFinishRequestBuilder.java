/*
 * Builds the signed registration-finish request when subscribed, after checking that the user info
 * and SSO session id are present. The JSON body holds the session id, FIDO message and uuid, user
 * and transaction ids, OAuth params and device state. The headers end in a signature over the
 * earlier headers and the body, and one of two endpoints is chosen. One GeneralRequest is emitted
 * and the stream completes; thrown exceptions reach subscribers as onError.
 */
package app.auth.fido;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import auth.feature.AppConfig;
import auth.feature.GeneralRequest;
import app.auth.sim.DeviceInfo;
import app.auth.sim.LanguageCode;
import app.auth.sim.SdkUtil;
import app.auth.model2.UserInfo;

public class BasRegFinishRequestBuilder implements io.reactivex.ObservableOnSubscribe<GeneralRequest> {

    public final BasAuthClient parent;
    public final String ssoSessionId;
    public final String authorization;
    public final UserInfo oauthParams;
    public final boolean isAuthCode;
    public final String fidoMessage;
    public final String fidoUuid;

    public BasRegFinishRequestBuilder(BasAuthClient parent,
                               UserInfo oauthParams,
                               String ssoSessionId,
                               String fidoUuid,
                               String fidoMessage,
                               boolean isAuthCode,
                               String authorization) {
        this.parent = parent;
        this.oauthParams = oauthParams;
        this.ssoSessionId = ssoSessionId;
        this.authorization = authorization;
        this.isAuthCode = isAuthCode;
        this.fidoUuid = fidoUuid;
        this.fidoMessage = fidoMessage;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<GeneralRequest> subscriber) throws ASDKException, InvalidKeyException,
            NoSuchAlgorithmException, SignatureException, JSONException {
        // The checks run in order, each failing with MISSING_INPUT. A null UserInfo fails first,
        // so when both inputs are missing the error names UserInfo; an ssoSessionId that is null
        // or empty fails second.
        if (oauthParams == null) {
            throw ExceptionMapper.getInstance().customError(ErrorCode.MISSING_INPUT, "UserInfo is null or invalid");
        } else if (ssoSessionId == null || ssoSessionId.isEmpty()) {
            throw ExceptionMapper.getInstance().customError(ErrorCode.MISSING_INPUT, "sessionId is null or empty");
        } else {

            BasAuthClient basAuthClient = this.parent;
            UserInfo userInfo = this.oauthParams;
            String sessionId = this.ssoSessionId;
            String uuid = this.fidoUuid;
            String message = this.fidoMessage;
            boolean isAuthCode = this.isAuthCode;
            String authorization = this.authorization;
            Objects.requireNonNull(basAuthClient);
            JSONObject requestJson = new JSONObject();
            requestJson.put("sso_session_id", sessionId);
            requestJson.put("message", message);
            requestJson.put("lang", LanguageCode.tagOf(AppConfig.INSTANCE.retryCount));
            requestJson.put("trans_id", userInfo.transId);
            requestJson.put("iam", basAuthClient.buildOAuthParams());
            // user_id comes from the stored user id setting rather than from the UserInfo, unlike
            // the auth-finish body.
            requestJson.put("user_id",
                    basAuthClient.settings.getString("com.valsaro.userId"));
            requestJson.put("platform", BasAuthClient.platform);
            requestJson.put("DEVICE", DeviceInfo.buildDeviceInfo(
                    basAuthClient.context));
            requestJson.put("uuid", uuid);
            // Unlike the auth-finish body, no biometric capability, enrolment or registration
            // flags are sent.
            requestJson.put("biometryType", SdkUtil.getBiometricTypes(
                    basAuthClient.activity));
            // The flag is sent as the string "true" or "false".
            requestJson.put("isPushNotificationsEnabled", String.valueOf(
                    DeviceInfo.isNotificationsEnabled(basAuthClient.context)));

            // This four-space-indented string is the one signed below and sent as the body, so the
            // two must stay the same string.
            String basAuthRequestString = requestJson.toString(4);
            HashMap<String, String> headers = new HashMap<>();
            headers.put("content-type", "application/json; charset=utf-8");
            headers.put("authorization", authorization);
            headers.put("accept-language", LanguageCode.tagOf(
                    AppConfig.INSTANCE.retryCount));
            headers.put("x-device-id", DeviceInfo.getDeviceId(
                    basAuthClient.context));
            // This is put last so that signRequest gets the map after content-type, authorization,
            // accept-language and x-device-id are in. Mitigation headers are only added later, by
            // BasRegFinishPost.
            headers.put("x-authorization", basAuthClient.signRequest(headers,basAuthRequestString));

            // There is no push branch here: isAuthCode true picks API_REG_CODE_FINISH and false
            // picks API_REG_FINISH.
            String endpoint = isAuthCode ?
                    basAuthClient.getEndpoint("API_REG_CODE_FINISH") :
                    basAuthClient.getEndpoint("API_REG_FINISH");

            GeneralRequest.Builder builder = new GeneralRequest.Builder();
            builder.headers = headers;
            builder.body = basAuthRequestString;
            builder.url = endpoint;
            GeneralRequest request = builder.build();

            // Nothing is logged, unlike the auth-finish builder; the request is emitted once and
            // the stream completes.
            io.reactivex.ObservableEmitter<GeneralRequest> emitter = (io.reactivex.ObservableEmitter) subscriber;
            emitter.onNext(request);
            emitter.onComplete();
        }
    }
}
