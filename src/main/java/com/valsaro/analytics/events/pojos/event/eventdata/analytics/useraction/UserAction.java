/*
 * Describes a user action by adding a destination URL, a destination page and a nested card
 * identity to AnalyticsEventWithPage, as a mutable Gson data object. Each field has a setter and a
 * with-method that sets it and returns this. The with-methods return UserAction, so they chain
 * with each other.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.AnalyticsEventWithPage;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.CardIdentity;

public class UserAction
    extends AnalyticsEventWithPage
{
    @SerializedName("url_destination")
    @Expose
    private String urlDestination;
    @SerializedName("page_destination")
    @Expose
    private String pageDestination;
    /**
     * Written as a nested JSON object built from the fields of CardIdentity; a null value leaves
     * the key out under Gson's default null handling.
     */
    @SerializedName("card_identity")
    @Expose
    private CardIdentity cardIdentity;

    /**
     * 
     * @return
     *     The cardIdentity
     */
    public CardIdentity getCardIdentity() {
        return cardIdentity;
    }

    /**
     * 
     * @param cardIdentity
     *     The card_identity
     */
    public void setCardIdentity(CardIdentity cardIdentity) {
        this.cardIdentity = cardIdentity;
    }

    /**
     * 
     * @param cardIdentity
     *     The card_identity
     */
    public UserAction withCardIdentity(CardIdentity cardIdentity) {
        // Overwrites any earlier value and returns this, so in a chain the last call for a field
        // wins.
        this.cardIdentity = cardIdentity;
        return this;
    }

    /**
     * 
     * @return
     *     The pageDestination
     */
    public String getPageDestination() {
        return pageDestination;
    }

    /**
     * 
     * @param pageDestination
     *     The page_destination
     */
    public void setPageDestination(String pageDestination) {
        this.pageDestination = pageDestination;
    }

    /**
     * 
     * @param pageDestination
     *     The page_destination
     */
    public UserAction withPageDestination(String pageDestination) {
        this.pageDestination = pageDestination;
        return this;
    }

    /**
     *
     * @return
     *     The urlDestination
     */
    public String getUrlDestination() {
        return urlDestination;
    }

    /**
     *
     * @param urlDestination
     *     The url_destination
     */
    public void setUrlDestination(String urlDestination) {
        this.urlDestination = urlDestination;
    }

    /**
     *
     * @param urlDestination
     *     The url_destination
     */
    public UserAction withUrlDestination(String urlDestination) {
        this.urlDestination = urlDestination;
        return this;
    }
}
