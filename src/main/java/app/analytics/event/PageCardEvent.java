package app.analytics.event;

import com.valsaro.analytics.events.pojos.event.eventdata.analytics.CardIdentity;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.PageIdentity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Analytics event with page and card identity
 */

public class PageCardEvent extends BaseAnalyticsEvent {

    /**
     * Left null until set, so Gson omits card_identity unless the Gson instance serializes nulls.
     */
    @SerializedName("card_identity")
    @Expose
    private CardIdentity cardIdentity;

    @SerializedName("page_identity")
    @Expose
    private PageIdentity pageIdentity;

    /**
     * set card identity for the analytics event
     *
     * @param cardIdentity CardIdentity object
     * @return PageCardEvent object
     */
    public PageCardEvent setCardIdentity(CardIdentity cardIdentity) {
        // Returns this so calls chain; call before setAnalyticsSdk or withComponentId, which
        // return the base type.
        this.cardIdentity = cardIdentity;
        return this;
    }

    /**
     * set page identity
     *
     * @param pageIdentity PageIdentity object
     * @return PageCardEvent object
     */
    public PageCardEvent setPageIdentity(PageIdentity pageIdentity) {
        this.pageIdentity = pageIdentity;
        return this;
    }
}
