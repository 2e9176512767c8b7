/*
 * Builds the signed auth-finish request when subscribed. The JSON body carries the FIDO message,
 * ids, OAuth params and device and biometric state. The headers end in a signature over the
 * earlier headers and the body, and the endpoint is chosen from the push and auth-code flags. One
 * GeneralRequest is emitted and the stream completes; any exception thrown in subscribe, including
 * the missing-input error, reaches subscribers as onError.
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

public class BasAuthFinishRequestBuilder implements io.reactivex.ObservableOnSubscribe<GeneralRequest> {

    public final BasAuthClient parent;
    public final String authorization;
    public final UserInfo oauthParams;
    public final boolean isAuthCode;
    public final boolean isFromPush;
    public final String message;
    public final String uuid;

    public BasAuthFinishRequestBuilder(BasAuthClient parent, UserInfo oauthParams, String fidoUuid,
                                String fidoMessage, String authorization,
                                boolean isAuthCode, boolean isFromPush) {
        this.parent = parent;
        this.oauthParams = oauthParams;
        this.uuid = fidoUuid;
        this.message = fidoMessage;
        this.authorization = authorization;
        this.isAuthCode = isAuthCode;
        this.isFromPush = isFromPush;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<GeneralRequest> subscriber) throws ASDKException, InvalidKeyException,
            NoSuchAlgorithmException, SignatureException, JSONException {
        // Only a null oauthParams is rejected here. Null fields inside it are not checked, and
        // org.json's put drops a key whose value is null.
        if (oauthParams == null) {
            throw ExceptionMapper.getInstance().customError(ErrorCode.MISSING_INPUT, "OauthParams is null or size is zero");
        }
        BasAuthClient basAuthClient = this.parent;
        String basAuthFIDOUUID = this.uuid;
        String basAuthFIDOMessage = this.message;
        String authorization = this.authorization;
        boolean isAuthCode = this.isAuthCode;
        boolean isFromPush = this.isFromPush;
        Objects.requireNonNull(basAuthClient);
        JSONObject requestJson = new JSONObject();
        requestJson.put("message", basAuthFIDOMessage);
        requestJson.put("lang", LanguageCode.tagOf(AppConfig.INSTANCE.retryCount));
        requestJson.put("trans_id", oauthParams.transId);
        requestJson.put("iam", basAuthClient.buildOAuthParams());
        requestJson.put("user_id", oauthParams.userId);
        requestJson.put("uuid", basAuthFIDOUUID);
        requestJson.put("platform", BasAuthClient.platform);
        requestJson.put("DEVICE", DeviceInfo.buildDeviceInfo(basAuthClient.context));
        requestJson.put("biometryType", SdkUtil.getBiometricTypes(basAuthClient.activity));
        // These three device flags and the push flag below are sent as the strings "true" or
        // "false", not as JSON booleans.
        requestJson.put("isDeviceBioCapable", String.valueOf(SdkUtil.canAuthenticate(basAuthClient.context)));
        requestJson.put("isDeviceBioEnrolled", String.valueOf(SdkUtil.hasEnrolledBiometrics(basAuthClient.context)));
        requestJson.put("isDeviceBioRegistered", String.valueOf(oauthParams.isBasRegistered()));
        requestJson.put("isPushNotificationsEnabled", String.valueOf(DeviceInfo.isNotificationsEnabled(basAuthClient.context)));
        // toString(4) pretty-prints with four-space indents. This exact string is both passed to
        // signRequest and sent as the body, so the two must stay the same string.
        String requestBody = requestJson.toString(4);
        HashMap headers = new HashMap();
        headers.put("content-type", "application/json; charset=utf-8");
        headers.put("authorization", authorization);
        headers.put("accept-language", LanguageCode.tagOf(AppConfig.INSTANCE.retryCount));
        headers.put("x-device-id", DeviceInfo.getDeviceId(basAuthClient.context));
        // x-authorization is put last because signRequest is handed the map holding the four
        // headers put before it, plus the body. BasAuthFinishPost adds its mitigation headers only
        // after this point.
        headers.put("x-authorization", basAuthClient.signRequest(headers, requestBody));
        timber.log.Timber.v("buildBasAuthFinishRequest starting...", new Object[0]);
        // toString(4) is called again only for the log and gives the same formatting as the body.
        timber.log.Timber.v("json body" + requestJson.toString(4));
        timber.log.Timber.v("flags isAuthCode: " + isAuthCode);
        timber.log.Timber.v("flags isFromPush: " + isFromPush);
        // isFromPush takes precedence. With push true the endpoint is API_AUTH_FINISH_VERIFY
        // whatever isAuthCode is; with push false and isAuthCode true it is API_AUTH_CODE_FINISH;
        // with both false it is API_AUTH_FINISH.
        String endpoint = isFromPush ? basAuthClient.getEndpoint("API_AUTH_FINISH_VERIFY") : isAuthCode ? basAuthClient.getEndpoint("API_AUTH_CODE_FINISH") : basAuthClient.getEndpoint("API_AUTH_FINISH");
        timber.log.Timber.v("headers" + headers.keySet());
        timber.log.Timber.v("endpoint" + endpoint);
        timber.log.Timber.v("buildBasAuthFinishRequest finished...");
        GeneralRequest.Builder builder = new GeneralRequest.Builder();
        builder.headers = headers;
        builder.body = requestBody;
        builder.url = endpoint;
        GeneralRequest request = builder.build();
        io.reactivex.ObservableEmitter<GeneralRequest> emitter = (io.reactivex.ObservableEmitter) subscriber;
        emitter.onNext(request);
        emitter.onComplete();
    }
}
