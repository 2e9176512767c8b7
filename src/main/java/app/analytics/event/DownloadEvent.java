package app.analytics.event;

import com.valsaro.analytics.events.pojos.event.eventdata.analytics.CardIdentity;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.PageIdentity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * BaseAnalyticsEvent override for download data
 */
public class DownloadEvent extends ComponentEvent {

    /**
     * No superclass shown declares these JSON names; Gson rejects a class whose hierarchy binds
     * the same name twice.
     */
    @SerializedName("card_identity")
    @Expose
    private CardIdentity cardIdentity;

    @SerializedName("page_identity")
    @Expose
    private PageIdentity pageIdentity;

    /**
     * Boxed Boolean: null leaves download_state out of the JSON, while false is always written.
     */
    @SerializedName("download_state")
    @Expose
    private Boolean downloadState;

    /**
     * set card identity for the analytics event
     *
     * @param cardIdentity CardIdentity object
     * @return DownloadEvent() object
     */
    public DownloadEvent setCardIdentity(CardIdentity cardIdentity) {
        // Returning DownloadEvent keeps the chain typed; inherited setters return
        // BaseAnalyticsEvent, so call them last.
        this.cardIdentity = cardIdentity;
        return this;
    }

    /**
     * set download state for the analytics event
     *
     * @param downloadState download state for the event
     * @return DownloadEvent() object
     */
    public DownloadEvent setDownloadState(Boolean downloadState) {
        this.downloadState = downloadState;
        return this;
    }

    /**
     * set pageIdentity for the analytics event
     *
     * @param pageIdentity PageIdentity object
     * @return DownloadEvent() object
     */
    public DownloadEvent setPageIdentity(PageIdentity pageIdentity) {
        this.pageIdentity = pageIdentity;
        return this;
    }
}
