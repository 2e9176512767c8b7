/*
 * Adds a component id, an analytics SDK as SoftwareInfo and a TriggerEventReference to the session
 * fields of EventDataWithSession, each written by Gson under its snake_case key.
 * InstallReferrerDetails extends this class, so these fields also appear in its JSON.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.pojos.collector.event.SoftwareInfo;
import com.valsaro.shared.events.pojos.event.eventdata.sessionaware.EventDataWithSession;

public class InfoObjectEvent  extends EventDataWithSession {

    @SerializedName("component_id")
    @Expose
    private String componentId;

    @SerializedName("analytics_sdk")
    @Expose
    private SoftwareInfo analyticsSdk;

    /**
     * Only the reference is stored, and the value is serialized under trigger_event_reference. A
     * null value is left out under Gson's defaults.
     */
    @SerializedName("trigger_event_reference")
    @Expose
    private TriggerEventReference triggerEventReference;

    public String getComponentId() {
        return componentId;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    /**
     * Returns InfoObjectEvent, so on a subclass instance a chain started here loses the subclass
     * type and needs a cast to reach the subclass's with-methods.
     */
    public InfoObjectEvent withComponentId(String componentId) {
        this.componentId = componentId;
        return this;
    }

    public SoftwareInfo getAnalyticsSdk() {
        return analyticsSdk;
    }

    public void setAnalyticsSdk(SoftwareInfo analyticsSdk) {
        this.analyticsSdk = analyticsSdk;
    }

    public InfoObjectEvent withAnalyticsSdk(SoftwareInfo analyticsSdk) {
        this.analyticsSdk = analyticsSdk;
        return this;
    }

    public TriggerEventReference getTriggerEventReference() {
        return triggerEventReference;
    }

    public void setTriggerEventReference(TriggerEventReference triggerEventReference) {
        this.triggerEventReference = triggerEventReference;
    }

    public InfoObjectEvent withTriggerEventReference(TriggerEventReference triggerEventReference) {
        this.triggerEventReference = triggerEventReference;
        return this;
    }

}
