/*
 * Builds the JSON body for the device registration call and turns a route into a shared Observable
 * of the HTTP response. The body carries the device public key, an optional old key, token fields,
 * the client id and device info. Each response is paired with the exact body text sent, so later
 * steps can report what was posted.
 */
package mivafen.request.init;

import android.content.Context;
import android.util.Pair;

import app.auth.jwt.KeyAgent;
import app.auth.sim.DeviceInfo;
import app.retry.NonMobileApiCall;

import auth.feature.AppConfig;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Response;

public final class DatInitRequest implements io.reactivex.functions.Function {
    public final DatSingleton singleton;
    public final Context context;

    @Override
    public final Object apply(Object t) throws ASDKException {
        DatSingleton singleton = this.singleton;
        Context context = this.context;

        String url = (String) t;
        String urlJsonString;
        NonMobileApiCall apiCall = new NonMobileApiCall();
        apiCall.tag = "Dat Init Reg";
        apiCall.retryEnabled = true;
        KeyAgent keyAgent = KeyAgent.getInstance();
        // The same encoding name is passed to every KeyAgent encode and decode call in these
        // files.
        String devicePublicKey = keyAgent.encodePublicKey("NODE_JS_COMPATIBLE");

        timber.log.Timber.d(new StringBuilder("Generated encoded public key: ").append(devicePublicKey).append(" at alias: ").append(AppConfig.INSTANCE.environment).append("asdk_dat_key").toString(), new Object[0]);
        JSONObject datJsonobject = new JSONObject();
        try {
            datJsonobject.put("Device_PK", devicePublicKey);

            String oldDevicePk = AppConfig.INSTANCE.accountId;
            // Old_Device_PK is sent only when accountId holds text: for example "abc" is sent,
            // while null or an empty value leaves the key out.
            if (oldDevicePk != null && !oldDevicePk.isEmpty()) {
                datJsonobject.put("Old_Device_PK", oldDevicePk);
            }

            datJsonobject.put("FCM_ID", AppConfig.INSTANCE.tokenUrl);
            datJsonobject.put("Algorithm", "AES-256-CBC");
            datJsonobject.put("trans_id", AppConfig.INSTANCE.clientId);
            JSONObject iamJsonobject = new JSONObject();
            iamJsonobject.put("client_id", AppConfig.INSTANCE.authUrl);
            datJsonobject.put("iam", iamJsonobject);
            datJsonobject.put("device", DeviceInfo.buildDeviceInfo(context));

            urlJsonString = datJsonobject.toString();
        } catch (JSONException e) {
            // A JSON failure is rethrown unchecked, so it surfaces as an error of the flatMap step
            // that called apply.
            throw new IllegalStateException("unable to build JSON post body", e);
        }

        timber.log.Timber.d("dat init registration Request: " + urlJsonString);

        apiCall.addHeader("Content-Type", "application/json");
        apiCall.setUrl(url);
        apiCall.setMethod("POST");
        apiCall.setPayload(urlJsonString);

        // share lets several subscribers reuse one HTTP call instead of each one starting its own.
        return apiCall.asObservable().observeOn(io.reactivex.schedulers.Schedulers.io()).map(response -> {
            // After a 200 reply to a request that carried the old key, accountId is cleared, so
            // the next request omits Old_Device_PK.
            if (datJsonobject.has("Old_Device_PK") && ((Response) response).code() == 200) {
                AppConfig.INSTANCE.accountId = "";
            }
            return Pair.create(urlJsonString, response);
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).share();
    }

    public DatInitRequest(DatSingleton singleton, Context context) {
        this.singleton = singleton;
        this.context = context;
    }
}
