package com.valsaro.tmoid.helperlib.sit.http;

import com.google.gson.annotations.SerializedName;

/**
 * One service entry of the SIT server's manageConnectivity answer.
 */
public class ServiceNameInternal {

    @SerializedName("appstore-url")
    private String appstoreUrl;
    @SerializedName("client-id")
    private String clientId;
    @SerializedName("package-name")
    private String packageName;
    @SerializedName("service-name")
    private String serviceName;

    public String getAppstoreUrl() {
        return appstoreUrl;
    }

    public String getClientId() {
        return clientId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getServiceName() {
        return serviceName;
    }
}
