package com.valsaro.myaccount.consumer.clienttracingconsumer.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The service a zipkin annotation was recorded at.
 */
public class ClientSpanEndpoint {
    @Expose
    @SerializedName("serviceName")
    private String serviceName;

    public ClientSpanEndpoint withServiceName(String serviceName) {
        this.serviceName = serviceName;
        return this;
    }
}
