/*
 * Adds a campaign id, a treatment id, a SourcePageViewReference and an analytics SDK SoftwareInfo
 * to the session fields inherited from EventDataWithSession. Gson writes each field under its
 * snake_case key, and the two object fields become nested values. Each field has a getter, a void
 * setter and a with-method that returns this for chaining.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.activity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.pojos.collector.event.SoftwareInfo;
import com.valsaro.shared.events.pojos.event.eventdata.sessionaware.EventDataWithSession;

public class PageView extends EventDataWithSession {

    @SerializedName("campaign_id")
    @Expose
    private String campaignId;

    @SerializedName("treatment_id")
    @Expose
    private String treatmentId;

    /**
     * Only the reference is stored, so later changes to the SourcePageViewReference that was
     * passed in show up when this event is serialized.
     */
    @SerializedName("source_page_view_reference")
    @Expose
    private SourcePageViewReference sourcePageViewReference;

    /**
     * Uses the same SoftwareInfo type and analytics_sdk key as InfoObjectEvent, so both event
     * kinds carry that value in the same shape.
     */
    @SerializedName("analytics_sdk")
    @Expose
    private SoftwareInfo analyticsSdk;

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    /**
     * These with-methods return PageView, so a chain that starts here can keep using them.
     * Inherited setters from EventDataWithSession are not shown to return this type.
     */
    public PageView withCampaignId(String campaignId) {
        this.campaignId = campaignId;
        return this;
    }

    public String getTreatmentId() {
        return treatmentId;
    }

    public void setTreatmentId(String treatmentId) {
        this.treatmentId = treatmentId;
    }

    public PageView withTreatmentId(String treatmentId) {
        this.treatmentId = treatmentId;
        return this;
    }

    public SourcePageViewReference getSourcePageViewReference() {
        return sourcePageViewReference;
    }

    public void setSourcePageViewReference(SourcePageViewReference sourcePageViewReference) {
        this.sourcePageViewReference = sourcePageViewReference;
    }

    public PageView withSourcePageViewReference(SourcePageViewReference sourcePageViewReference) {
        this.sourcePageViewReference = sourcePageViewReference;
        return this;
    }

    public SoftwareInfo getAnalyticsSdk() {
        return analyticsSdk;
    }

    public void setAnalyticsSdk(SoftwareInfo analyticsSdk) {
        this.analyticsSdk = analyticsSdk;
    }

    /**
     * Passing null clears the SDK value, and Gson's default settings then omit analytics_sdk from
     * the JSON.
     */
    public PageView withAnalyticsSdk(SoftwareInfo analyticsSdk) {
        this.analyticsSdk = analyticsSdk;
        return this;
    }

}
