package com.valsaro.tmoid.helperlib.sit.internal;

import com.google.gson.annotations.SerializedName;

/**
 * Registers, renews or removes (operation) a push token of an app with the SIT server.
 */
public class ManagePushTokenAPIRequest {

    @SerializedName("method")
    final String method = "managePushToken";
    @SerializedName("service-name")
    private final String serviceName;
    @SerializedName("msisdn")
    private final String msisdn;
    @SerializedName("operation")
    private final int operation;
    @SerializedName("push-token")
    private final String pushToken;
    @SerializedName("package-name")
    private final String packageName;
    @SerializedName("flags")
    private final int flags;
    @SerializedName("sender-id")
    private final String senderId;
    @SerializedName("notification-type")
    private final String notificationType;
    @SerializedName("aka-token")
    private final String akaToken;

    public ManagePushTokenAPIRequest(String serviceName, String msisdn, int operation, String pushToken,
                                     String packageName, int flags, String senderId,
                                     String notificationType, String akaToken) {
        this.serviceName = serviceName;
        this.msisdn = msisdn;
        this.operation = operation;
        this.pushToken = pushToken;
        this.packageName = packageName;
        this.flags = flags;
        this.senderId = senderId;
        this.notificationType = notificationType;
        this.akaToken = akaToken;
    }
}
