package com.valsaro.myaccount.consumer.clienttracingconsumer.pojos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A zipkin key/value tag of a span, such as the HTTP response code.
 */
public class ClientSpanBinaryAnnotation {
    @Expose
    @SerializedName("key")
    private String key;
    @Expose
    @SerializedName("value")
    private String value;
    @Expose
    @SerializedName("endpoint")
    private ClientSpanEndpoint endpoint;

    public ClientSpanBinaryAnnotation withKey(String key) {
        this.key = key;
        return this;
    }

    public ClientSpanBinaryAnnotation withValue(String value) {
        this.value = value;
        return this;
    }

    public ClientSpanBinaryAnnotation withEndpoint(ClientSpanEndpoint endpoint) {
        this.endpoint = endpoint;
        return this;
    }
}
