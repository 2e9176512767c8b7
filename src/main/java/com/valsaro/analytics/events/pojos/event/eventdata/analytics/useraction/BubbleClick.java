/*
 * Holds the data of one bubble click as a Gson-mapped bean, on top of whatever AnalyticsEvent
 * adds. Each @Expose field is written under the JSON key given by its @SerializedName. Callers
 * fill it through plain setters or through the with-methods, which assign the same field and
 * return this so calls can be chained. Nothing is validated or defaulted, so a field left unset
 * stays null.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.AnalyticsEvent;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.BubbleIdentity;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.CardIdentity;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.EventParameter;

import java.util.List;

public class BubbleClick extends AnalyticsEvent {

    @Expose
    @SerializedName("bubble_identity")
    private BubbleIdentity bubbleIdentity;
    /**
     * Starts null, and with Gson's default settings a null field is left out of the JSON, whereas
     * an empty list is written as [].
     */
    @Expose
    @SerializedName("bubble_data")
    private List<EventParameter> bubbleData = null;
    @Expose
    @SerializedName("card_identity")
    private CardIdentity cardIdentity;
    /**
     * page_destination and url_destination are separate keys; neither is set from the other, so
     * one, both or none may be present.
     */
    @Expose
    @SerializedName("page_destination")
    private String pageDestination;
    @Expose
    @SerializedName("url_destination")
    private String urlDestination;

    public BubbleIdentity getBubbleIdentity() {
        return bubbleIdentity;
    }

    public void setBubbleIdentity(BubbleIdentity bubbleIdentity) {
        this.bubbleIdentity = bubbleIdentity;
    }

    public BubbleClick withBubbleIdentity(BubbleIdentity bubbleIdentity) {
        this.bubbleIdentity = bubbleIdentity;
        return this;
    }

    public List<EventParameter> getBubbleData() {
        return bubbleData;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show up when the
     * event is serialized.
     */
    public void setBubbleData(List<EventParameter> bubbleData) {
        this.bubbleData = bubbleData;
    }

    public BubbleClick withBubbleData(List<EventParameter> bubbleData) {
        this.bubbleData = bubbleData;
        return this;
    }

    public CardIdentity getCardIdentity() {
        return cardIdentity;
    }

    public void setCardIdentity(CardIdentity cardIdentity) {
        this.cardIdentity = cardIdentity;
    }

    public BubbleClick withCardIdentity(CardIdentity cardIdentity) {
        this.cardIdentity = cardIdentity;
        return this;
    }

    public String getPageDestination() {
        return pageDestination;
    }

    public void setPageDestination(String pageDestination) {
        this.pageDestination = pageDestination;
    }

    public BubbleClick withPageDestination(String pageDestination) {
        this.pageDestination = pageDestination;
        return this;
    }

    public String getUrlDestination() {
        return urlDestination;
    }

    public void setUrlDestination(String urlDestination) {
        this.urlDestination = urlDestination;
    }

    public BubbleClick withUrlDestination(String urlDestination) {
        this.urlDestination = urlDestination;
        return this;
    }

}
