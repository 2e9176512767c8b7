/*
 * Turns a TransactionInfo and a list of session actions into a flat JSON string with org.json.
 * Callers assign the transaction field and add actions through addAction, then call toJson. toJson
 * reads the transaction's getters and adds fixed component and platform values, the SDK version
 * from AppConfig, and the device OS version and model from DeviceInfo. JSON errors and changes to
 * the action list while it is being serialized are rethrown as SDKSystemException.
 */
package app.rem.transaction;

import auth.feature.AppConfig;
import b.v.f.session.DeviceInfo;
import b.v.f.session.SessionAction;

import com.valsaro.exceptionhandlersdk.exception.SDKSystemException;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A serializer class.
 */
public class TransactionSerializer {

    /**
     * Must be assigned before toJson; a null transaction fails at the first getter call.
     */
    public TransactionInfo transaction;
    /**
     * Plain ArrayList with no locking; adding actions while toJson iterates can raise
     * ConcurrentModificationException.
     */
    public List<SessionAction> actions = new ArrayList<>();

    public void addAction(SessionAction sessionAction) {
        actions.add(sessionAction);
    }
    /**
     * A serializer method.
     *
     * @return the transaction as a JSON string
     */
    @SneakyThrows
    public String toJson() throws ASDKException {
        JSONObject jsonObject = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so any unset field is left out
            // of the output rather than written as null.
            jsonObject.put("networkType", transaction.getNetworkType());
            jsonObject.put("appVersion", transaction.getAppVersion());
            jsonObject.put("componentName", "sdk");
            jsonObject.put("sdkVersion", AppConfig.INSTANCE.sdkVersion);
            jsonObject.put("platform", "android");
            jsonObject.put("deviceOSVersion", DeviceInfo.osVersion);
            jsonObject.put("deviceModel", DeviceInfo.model);
            jsonObject.put("ssoTtlRemaining", transaction.getSsoTtlRemaining());
            jsonObject.put("transId", transaction.getTransId());
            try {
                // Null entries are skipped, and the array is added even when empty, so
                // sessionActions is always present.
                JSONArray actionLogs = new JSONArray();
                for (SessionAction action : actions) {
                    if (action != null) {
                        actionLogs.put(action.data);
                    }
                }
                jsonObject.put("sessionActions", actionLogs);

            } catch (ConcurrentModificationException cme) {
                // The failure is logged and wrapped, so callers get one SDK exception type for
                // serialization failures.
                timber.log.Timber.e("RemTransaction Runtime Error - ConcurrentModificationException" + cme.getLocalizedMessage(), new Object[0]);
                throw new SDKSystemException(cme, cme.getMessage());
            }
            jsonObject.put("flow", transaction.getFlow());
            jsonObject.put("loginId", transaction.getLoginId());
            jsonObject.put("sdkId", transaction.getSdkId());
            jsonObject.put("status", transaction.getStatus());
            jsonObject.put("clientId", transaction.getClientId());
            jsonObject.put("transStartTime", transaction.getTransStart());
            jsonObject.put("transEndTime", transaction.getTransEnd());
            jsonObject.put("authParams",
                    transaction.getAuthParams() != null ? new JSONObject(transaction.getAuthParams()) : null);
            jsonObject.put("systemMessage", transaction.getSystemMessage());
            jsonObject.put("userMessage", transaction.getUserMessage());
            jsonObject.put("appName", transaction.getAppName());
            jsonObject.put("microServiceEnv", transaction.getMicroServiceEnv());
            jsonObject.put("flowComponent", transaction.getFlowComponent());
            jsonObject.put("keepMeLoggedIn", transaction.getKeepMeLoggedIn());
            jsonObject.put("isDeviceBioCapable", transaction.getIsDeviceBioCapable());
            jsonObject.put("isDeviceBioEnrolled", transaction.getIsDeviceBioEnrolled());
            jsonObject.put("isDeviceBioRegistered", transaction.getIsDeviceBioRegistered());
            jsonObject.put("biometryType", transaction.getBiometryType());
            jsonObject.put("isPushNotificationsEnabled", transaction.getIsPushNotificationsEnabled());
            jsonObject.put("failureReason", transaction.getFailureReason());

        } catch (JSONException e) {
            // Wraps the JSON failure with its message, and the partly filled object is discarded.
            throw new SDKSystemException(e, e.getMessage());
        }
        return jsonObject.toString();
    }
}
