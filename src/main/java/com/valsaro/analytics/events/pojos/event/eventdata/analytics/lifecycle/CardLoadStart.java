/*
 * Extends LifecycleEvent with a page identity and a card identity, serialized by Gson as
 * page_identity and card_identity next to the inherited fields.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.lifecycle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.CardIdentity;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.PageIdentity;

public class CardLoadStart extends LifecycleEvent {

    @SerializedName("page_identity")
    @Expose
    private PageIdentity pageIdentity;

    @SerializedName("card_identity")
    @Expose
    private CardIdentity cardIdentity;

    public PageIdentity getPageIdentity() {
        return pageIdentity;
    }

    public void setPageIdentity(PageIdentity pageIdentity) {
        this.pageIdentity = pageIdentity;
    }

    /**
     * Returns CardLoadStart, so it can follow withCardIdentity in a chain; once an inherited with
     * method is called, the static type becomes LifecycleEvent and these methods need a cast.
     */
    public CardLoadStart withPageIdentity(PageIdentity pageIdentity) {
        this.pageIdentity = pageIdentity;
        return this;
    }

    public CardIdentity getCardIdentity() {
        return cardIdentity;
    }

    public void setCardIdentity(CardIdentity cardIdentity) {
        this.cardIdentity = cardIdentity;
    }

    public CardLoadStart withCardIdentity(CardIdentity cardIdentity) {
        this.cardIdentity = cardIdentity;
        return this;
    }

}
