/*
 * Holds a software component's identifier and version as a Gson data object that maps them to the
 * JSON keys component_id and component_version. Values can be set through plain setters or through
 * chained with-methods.
 */
package com.valsaro.myaccount.events.pojos.collector.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SoftwareInfo {

    @Expose
    @SerializedName("component_id")
    private String componentId;
    @Expose
    @SerializedName("component_version")
    private String componentVersion;

    public String getComponentId() {
        return componentId;
    }

    public String getComponentVersion() {
        return componentVersion;
    }

    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public void setComponentVersion(String componentVersion) {
        this.componentVersion = componentVersion;
    }

    /**
     * Changes this same instance and returns it, so calls can chain, as in new
     * SoftwareInfo().withComponentId(a).withComponentVersion(b).
     */
    public SoftwareInfo withComponentId(String componentId) {
        this.componentId = componentId;
        return this;
    }

    public SoftwareInfo withComponentVersion(String componentVersion) {
        this.componentVersion = componentVersion;
        return this;
    }
}
