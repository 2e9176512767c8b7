/*
 * Shared parent of CardLoadStart, BubbleLoadStart and Deeplink here, adding a component id and an
 * analytics_sdk SoftwareInfo to the fields of EventDataWithSession; Gson writes subclass fields
 * and these inherited ones into one JSON object.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.lifecycle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.pojos.collector.event.SoftwareInfo;
import com.valsaro.shared.events.pojos.event.eventdata.sessionaware.EventDataWithSession;

public class LifecycleEvent extends EventDataWithSession {

    @SerializedName("component_id")
    @Expose
    private String componentId;

    @SerializedName("analytics_sdk")
    @Expose
    private SoftwareInfo analyticsSdk;

    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    /**
     * Declared to return LifecycleEvent, so on a subclass instance a chain that calls this loses
     * the subclass type; call the subclass with methods first.
     */
    public LifecycleEvent withComponentId(String componentId) {
        this.componentId = componentId;
        return this;
    }

    public SoftwareInfo getAnalyticsSdk() {
        return analyticsSdk;
    }

    public void setAnalyticsSdk(SoftwareInfo analyticsSdk) {
        this.analyticsSdk = analyticsSdk;
    }

    public LifecycleEvent withAnalyticsSdk(SoftwareInfo analyticsSdk) {
        this.analyticsSdk = analyticsSdk;
        return this;
    }

}
