/*
 * On subscription, builds one signed request for the API_REG_DELETE endpoint, emits it and
 * completes. The SDK client on the shared BasAuthClient is created and initialized if missing, and
 * it supplies the DELETE_REG operation message. The JSON body adds user, device and platform
 * details and is signed together with the content-type header. The session token and signature are
 * then added as headers. Any exception thrown here reaches subscribers as onError through
 * Observable.create.
 */
package app.auth.fido;

import auth.feature.AppConfig;
import auth.feature.GeneralRequest;
import app.auth.sim.SdkUtil;
import app.auth.sim.DeviceInfo;
import app.auth.sim.LanguageCode;
import appsdk.client.AppSdkClient;
import app.auth.model2.UserInfo;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteRegistrationEmitter implements io.reactivex.ObservableOnSubscribe<GeneralRequest> {

    public final BasAuthClient client;
    public final String sessionToken;
    public final UserInfo transaction;
    public final String uuid;

    public DeleteRegistrationEmitter(BasAuthClient client, String uuid, UserInfo transaction, String sessionToken) {
        this.client = client;
        this.sessionToken = sessionToken;
        this.transaction = transaction;
        this.uuid = uuid;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<GeneralRequest> observer) throws ASDKException, InvalidKeyException, NoSuchAlgorithmException, SignatureException, JSONException {
        // Only a newly created client is initialized here; an existing one is reused as is and
        // shared with the other flows.
        if (client.dorroTroClient == null) {
            final AppSdkClient sdkClient = new AppSdkClient(client.activity);
            sdkClient.initialize();
            client.dorroTroClient = sdkClient;
        }
        final String message = client.dorroTroClient.initV2Operation(app.sdk.result.SdkClient.Operation.DELETE_REG);
        // setup the request
        final JSONObject bodyObj = new JSONObject();
        bodyObj.put("lang", LanguageCode.tagOf(AppConfig.INSTANCE.retryCount));
        bodyObj.put("message", message);
        bodyObj.put("uuid", uuid);
        bodyObj.put("trans_id", transaction.transId);
        bodyObj.put("deleteAll", 1);
        bodyObj.put("user_id", transaction.userId);
        bodyObj.put("platform", BasAuthClient.platform);
        bodyObj.put("biometryType", SdkUtil.getBiometricTypes(client.activity));
        bodyObj.put("DEVICE", DeviceInfo.buildDeviceInfo(client.context));
        // String.valueOf turns the boolean into the text "true" or "false", so this field is a
        // JSON string, not a JSON boolean.
        bodyObj.put("isPushNotificationsEnabled", String.valueOf(DeviceInfo.isNotificationsEnabled(client.context)));
        // The same indented string is signed and sent as the body, so any change to the body
        // content has to happen before this point.
        final String body = bodyObj.toString(4);
        final HashMap<String, String> headers = new HashMap<>();
        headers.put("content-type", "application/json; charset=utf-8");
        // the signature covers the headers set so far and the body
        final String signature = client.signRequest(headers, body);
        headers.put("authorization", sessionToken);
        headers.put("x-authorization", signature);
        final String givenEndpoint = client.getEndpoint("API_REG_DELETE");
        final GeneralRequest.Builder headerBuilder = new GeneralRequest.Builder();
        headerBuilder.url = givenEndpoint;
        headerBuilder.headers = headers;
        headerBuilder.body = body;
        final GeneralRequest headerRequest = headerBuilder.build();
        // Exactly one request is emitted, followed by completion.
        observer.onNext(headerRequest);
        observer.onComplete();
    }
}
