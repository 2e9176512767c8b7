package app.analytics.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Analytics event with deeplink data
 */

public class DeeplinkEvent extends BaseAnalyticsEvent {

    /**
     * Strings are passed through as given; null drops the key from the JSON, while an empty string
     * is still written.
     */
    @SerializedName("deeplink_destination")
    @Expose
    private String deeplinkDestination;

    @SerializedName("deeplink_redirect")
    @Expose
    private String deeplinkRedirect;

    @SerializedName("ext_campaign_id")
    @Expose
    private String extCampaignId;

    /**
     * set deeplinkDestination for the analytics event
     *
     * @param deeplinkDestination destination for the event
     * @return DeeplinkEvent() object
     */
    public DeeplinkEvent setDeeplinkDestination(String deeplinkDestination) {
        // Each setter returns this; chain these before setAnalyticsSdk or withComponentId, whose
        // base return type hides these methods.
        this.deeplinkDestination = deeplinkDestination;
        return this;
    }

    /**
     * set deeplinkRedirect for the analytics event
     *
     * @param deeplinkRedirect redirect for the event
     * @return DeeplinkEvent() object
     */
    public DeeplinkEvent setDeeplinkRedirect(String deeplinkRedirect) {
        this.deeplinkRedirect = deeplinkRedirect;
        return this;
    }

    /**
     * set external campaign id for the analytics event
     *
     * @param extCampaignId external campaign id for the event
     * @return DeeplinkEvent() object
     */
    public DeeplinkEvent setExtCampaignId(String extCampaignId) {
        this.extCampaignId = extCampaignId;
        return this;
    }
}
