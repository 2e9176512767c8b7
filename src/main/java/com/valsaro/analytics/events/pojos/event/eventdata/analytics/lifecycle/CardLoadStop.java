/*
 * Extends LifecycleStopEvent with the same page and card identities as CardLoadStart plus a
 * download_state flag, all written by Gson under their snake_case keys.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.lifecycle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.CardIdentity;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.PageIdentity;

public class CardLoadStop extends LifecycleStopEvent {

    @SerializedName("page_identity")
    @Expose
    private PageIdentity pageIdentity;

    @SerializedName("card_identity")
    @Expose
    private CardIdentity cardIdentity;

    /**
     * A Boolean wrapper, so it may be true, false or null; null means it was never set or the key
     * was absent, and unboxing it directly throws NullPointerException.
     */
    @SerializedName("download_state")
    @Expose
    private Boolean downloadState;

    public PageIdentity getPageIdentity() {
        return pageIdentity;
    }

    public void setPageIdentity(PageIdentity pageIdentity) {
        this.pageIdentity = pageIdentity;
    }

    public CardLoadStop withPageIdentity(PageIdentity pageIdentity) {
        this.pageIdentity = pageIdentity;
        return this;
    }

    public CardIdentity getCardIdentity() {
        return cardIdentity;
    }

    public void setCardIdentity(CardIdentity cardIdentity) {
        this.cardIdentity = cardIdentity;
    }

    public CardLoadStop withCardIdentity(CardIdentity cardIdentity) {
        this.cardIdentity = cardIdentity;
        return this;
    }

    public Boolean getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(Boolean downloadState) {
        this.downloadState = downloadState;
    }

    /**
     * Chainable like the other with methods; it assigns the field on this object and returns it.
     */
    public CardLoadStop withDownloadState(Boolean downloadState) {
        this.downloadState = downloadState;
        return this;
    }

}
