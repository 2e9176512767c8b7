package tracking.events;

import app.analytics.event.payload.ComponentInfo;
import app.rem.payload.RemRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Base analytics event carrying campaign and component identifiers.
 */
public class ExperienceEvent
    extends UserActionPayload
{

    /**
     * A string containing the campaign ID
     * 
     */
    @SerializedName("campaign_id")
    @Expose
    private String campaignId;
    /**
     * Identifier of the component that emitted the event
     * 
     */
    @SerializedName("component_id")
    @Expose
    private String componentId;
    /**
     * Serialized as "treatment_id". This class has no accessor for it, so only Gson reflection
     * fills or reads it.
     */
    @SerializedName("treatment_id")
    @Expose
    private String treatmentId;
    @SerializedName("experience_cloud_id")
    @Expose
    private String experienceCloudId;
    /**
     * A subclass that declares another field named "analytics_sdk" or "component_id" makes Gson
     * reject the class for duplicate JSON names.
     */
    @SerializedName("analytics_sdk")
    @Expose
    private ComponentInfo analyticsSdk;

    /**
     * Identifier of the component that emitted the event
     * 
     */
    public String getComponentId() {
        return componentId;
    }

    /**
     * Identifier of the component that emitted the event
     * 
     */
    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    /**
     * Returns ExperienceEvent, so in a chain on a subclass, call subclass with-methods first or
     * cast the result.
     */
    public ExperienceEvent withAnalyticsSdk(ComponentInfo analyticsSdk) {
        this.analyticsSdk = analyticsSdk;
        return this;
    }

    /**
     * A string containing the campaign ID
     * 
     */
    public ExperienceEvent withCampaignId(String campaignId) {
        this.campaignId = campaignId;
        return this;
    }

    /**
     * Identifier of the component that emitted the event
     * 
     */
    public ExperienceEvent withComponentId(String componentId) {
        this.componentId = componentId;
        return this;
    }

}
