package com.valsaro.myaccount.consumer.clienttracingconsumer.pojos;

import app.analytics.event.base.ClientEventBase;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The event data of an "observability.zipkin.span" event: one zipkin span, times in microseconds.
 */
public class ClientSpanEventData extends ClientEventBase {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("traceId")
    private String traceId;
    @Expose
    @SerializedName("parentId")
    private String parentId;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("timestamp")
    private long timestamp;
    @Expose
    @SerializedName("duration")
    private long duration;
    @Expose
    @SerializedName("annotations")
    private List<ClientSpanAnnotation> annotations;
    @Expose
    @SerializedName("binaryAnnotations")
    private List<ClientSpanBinaryAnnotation> binaryAnnotations;

    public void setName(String name) {
        this.name = name;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setAnnotations(List<ClientSpanAnnotation> annotations) {
        this.annotations = annotations;
    }

    public void setBinaryAnnotations(List<ClientSpanBinaryAnnotation> binaryAnnotations) {
        this.binaryAnnotations = binaryAnnotations;
    }
}
