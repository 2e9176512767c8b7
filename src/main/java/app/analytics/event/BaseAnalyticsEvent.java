package app.analytics.event;

import app.analytics.event.payload.ComponentInfo;
import app.rem.payload.RemRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Base model for logging analytics data
 */
public class BaseAnalyticsEvent extends RemRequest {

    /**
     * Shared by every event subtype; subclasses must not declare analytics_sdk or component_id
     * again, or Gson fails on the duplicate names.
     */
    @SerializedName("analytics_sdk")
    @Expose
    private ComponentInfo analyticsSdk;

    @SerializedName("component_id")
    @Expose
    private String componentId;

    /**
     * get Component id of the analytics request
     *
     * @return String component id
     */
    public String getComponentId() {
        return componentId;
    }

    /**
     * set Component for the analytics request
     *
     * @param componentId component id
     */
    public void setComponentId(String componentId) {
        // Writes the same field as withComponentId but returns nothing, so it cannot continue a
        // chain.
        this.componentId = componentId;
    }

    /**
     * set analytics Sdk->Component Info
     *
     * @param analyticsSdk ComponentInfo object
     * @return BaseAnalyticsEvent() object
     */
    public BaseAnalyticsEvent setAnalyticsSdk(ComponentInfo analyticsSdk) {
        this.analyticsSdk = analyticsSdk;
        return this;
    }

    /**
     * set Component for the analytics request
     *
     * @param componentId component id
     * @return BaseAnalyticsEvent() object
     */
    public BaseAnalyticsEvent withComponentId(String componentId) {
        // Returns the base type, so subclass setters are no longer reachable later in the same
        // chain.
        this.componentId = componentId;
        return this;
    }

}
