/*
 * Carries a bubble view as a Gson-mapped bean, adding the card identity, bubble identity and
 * bubble parameters under their snake_case keys next to the fields AnalyticsEvent contributes.
 * Each property has a getter, a setter and a with-method that returns this for chaining.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.AnalyticsEvent;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.BubbleIdentity;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.CardIdentity;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.EventParameter;

import java.util.List;

public class BubbleView extends AnalyticsEvent {

    @Expose
    @SerializedName("card_identity")
    private CardIdentity cardIdentity;
    @Expose
    @SerializedName("bubble_identity")
    private BubbleIdentity bubbleIdentity;
    /**
     * Left null until set; with default Gson settings a null list is omitted, while an empty list
     * is written as [].
     */
    @Expose
    @SerializedName("bubble_data")
    private List<EventParameter> bubbleData = null;

    public CardIdentity getCardIdentity() {
        return cardIdentity;
    }

    public void setCardIdentity(CardIdentity cardIdentity) {
        this.cardIdentity = cardIdentity;
    }

    public BubbleView withCardIdentity(CardIdentity cardIdentity) {
        this.cardIdentity = cardIdentity;
        return this;
    }

    public BubbleIdentity getBubbleIdentity() {
        return bubbleIdentity;
    }

    public void setBubbleIdentity(BubbleIdentity bubbleIdentity) {
        this.bubbleIdentity = bubbleIdentity;
    }

    public BubbleView withBubbleIdentity(BubbleIdentity bubbleIdentity) {
        this.bubbleIdentity = bubbleIdentity;
        return this;
    }

    public List<EventParameter> getBubbleData() {
        return bubbleData;
    }

    public void setBubbleData(List<EventParameter> bubbleData) {
        this.bubbleData = bubbleData;
    }

    /**
     * Keeps a reference to the given list rather than copying it, so edits the caller makes
     * afterwards change what is serialized.
     */
    public BubbleView withBubbleData(List<EventParameter> bubbleData) {
        this.bubbleData = bubbleData;
        return this;
    }

}
