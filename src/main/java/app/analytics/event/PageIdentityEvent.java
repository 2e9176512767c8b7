package app.analytics.event;

import com.valsaro.analytics.events.pojos.event.eventdata.analytics.PageIdentity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Analytics event with page identity
 */

public class PageIdentityEvent extends BaseAnalyticsEvent {

    @SerializedName("page_identity")
    @Expose
    private PageIdentity pageIdentity;

    /**
     * set page identity for the analytics event
     *
     * @param pageIdentity PageIdentity object
     * @return PageIdentityEvent() object
     */
    public PageIdentityEvent setPageIdentity(PageIdentity pageIdentity) {
        // Returns PageIdentityEvent, so chain this before the inherited setters, which return the
        // base type.
        this.pageIdentity = pageIdentity;
        return this;
    }
}
