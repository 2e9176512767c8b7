package app.analytics.event;

import com.valsaro.analytics.events.pojos.event.eventdata.analytics.PageIdentity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Analytics event with page identity and status
 */
public class StatusEvent extends ComponentEvent {

    @SerializedName("page_identity")
    @Expose
    private PageIdentity pageIdentity;

    /**
     * Held as a String and written as a JSON string, not a number.
     */
    @SerializedName("status_code")
    @Expose
    private String statusCode;

    /**
     * A null reason omits status_reason; an empty string is still sent.
     */
    @SerializedName("status_reason")
    @Expose
    private String statusReason;

    /**
     * set page identity for the analytics event
     *
     * @param pageIdentity PageIdentity object
     * @return StatusEvent object
     */
    public StatusEvent setPageIdentity(PageIdentity pageIdentity) {
        // All three setters return StatusEvent; chain them before inherited ones, which return
        // BaseAnalyticsEvent or nothing.
        this.pageIdentity = pageIdentity;
        return this;
    }

    /**
     * set statusCode for the analytics event
     *
     * @param statusCode Status Code for the analyticsData
     * @return StatusEvent object
     */
    public StatusEvent setStatusCode(String statusCode) {
        this.statusCode = statusCode;
        return this;
    }

    /**
     * set Status Reason for the analytics event
     *
     * @param statusReason Status Reason for the analyticsData
     * @return StatusEvent object
     */
    public StatusEvent setStatusReason(String statusReason) {
        this.statusReason = statusReason;
        return this;
    }

}
