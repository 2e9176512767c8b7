/*
 * Holds the analytics fields of an event for Gson, adding campaign, treatment, experience cloud,
 * component and SDK details to the session-aware event data it extends. Each field has a getter, a
 * setter and a with-method that sets the field and returns this. That lets calls chain, as in new
 * AnalyticsEvent().withCampaignId("c1").withComponentId("x").
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.pojos.collector.event.SoftwareInfo;
import com.valsaro.shared.events.pojos.event.eventdata.sessionaware.EventDataWithSession;

public class AnalyticsEvent extends EventDataWithSession {

    @SerializedName("campaign_id")
    @Expose
    private String campaignId;

    @SerializedName("treatment_id")
    @Expose
    private String treatmentId;

    @SerializedName("experience_cloud_id")
    @Expose
    private String experienceCloudId;

    @SerializedName("component_id")
    @Expose
    private String componentId;

    /**
     * Serialized as a nested JSON object under analytics_sdk rather than as a flat string.
     */
    @SerializedName("analytics_sdk")
    @Expose
    private SoftwareInfo analyticsSdk;

    /**
     * 
     * @return
     *     The campaignId
     */
    public String getCampaignId() {
        return campaignId;
    }

    /**
     * 
     * @param campaignId
     *     The campaign_id
     */
    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    /**
     * Has the same effect as setCampaignId but returns this; the other with-methods follow the
     * same pattern.
     */
    public AnalyticsEvent withCampaignId(String campaignId) {
        this.campaignId = campaignId;
        return this;
    }

    /**
     * 
     * @return
     *     The treatmentId
     */
    public String getTreatmentId() {
        return treatmentId;
    }

    /**
     * 
     * @param treatmentId
     *     The treatment_id
     */
    public void setTreatmentId(String treatmentId) {
        this.treatmentId = treatmentId;
    }

    public AnalyticsEvent withTreatmentId(String treatmentId) {
        this.treatmentId = treatmentId;
        return this;
    }

    /**
     * 
     * @return
     *     The experienceCloudId
     */
    public String getExperienceCloudId() {
        return experienceCloudId;
    }

    /**
     * 
     * @param experienceCloudId
     *     The experience_cloud_id
     */
    public void setExperienceCloudId(String experienceCloudId) {
        this.experienceCloudId = experienceCloudId;
    }

    public AnalyticsEvent withExperienceCloudId(String experienceCloudId) {
        this.experienceCloudId = experienceCloudId;
        return this;
    }

    /**
     * 
     * @return
     *     The analyticsSdk
     */
    public SoftwareInfo getAnalyticsSdk() {
        return analyticsSdk;
    }

    /**
     * 
     * @param analyticsSdk
     *     The analytics_sdk
     */
    public void setAnalyticsSdk(SoftwareInfo analyticsSdk) {
        this.analyticsSdk = analyticsSdk;
    }

    public AnalyticsEvent withAnalyticsSdk(SoftwareInfo analyticsSdk) {
        this.analyticsSdk = analyticsSdk;
        return this;
    }

    /**
     *
     * @return
     *     The componentId
     */
    public String getComponentId() {
        return componentId;
    }

    /**
     *
     * @param componentId
     *     The component_id
     */
    public void setComponentId(String componentId) {
        this.componentId = componentId;
    }

    public AnalyticsEvent withComponentId(String componentId) {
        this.componentId = componentId;
        return this;
    }

}
