package com.valsaro.myaccount.consumer.clienttracingconsumer.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A zipkin timeline annotation ("cs", "sr", "ss", "cr") with its time in microseconds.
 */
public class ClientSpanAnnotation {
    @Expose
    @SerializedName("timestamp")
    private long timestamp;
    @Expose
    @SerializedName("value")
    private String value;
    @Expose
    @SerializedName("endpoint")
    private ClientSpanEndpoint endpoint;

    public ClientSpanAnnotation withTimestamp(long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public ClientSpanAnnotation withValue(String value) {
        this.value = value;
        return this;
    }

    public ClientSpanAnnotation withEndpoint(ClientSpanEndpoint endpoint) {
        this.endpoint = endpoint;
        return this;
    }
}
