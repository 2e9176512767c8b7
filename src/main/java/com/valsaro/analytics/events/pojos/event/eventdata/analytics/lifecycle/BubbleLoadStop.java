/*
 * Carries the same card identity, bubble identity and bubble_data fields as BubbleLoadStart, but
 * its parent is LifecycleStopEvent, so its JSON also holds whatever fields that parent defines.
 * Identity objects are held by reference, so a start and stop pair can share the same instances.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.lifecycle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.BubbleIdentity;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.CardIdentity;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.EventParameter;

import java.util.List;

public class BubbleLoadStop extends LifecycleStopEvent {

    @SerializedName("card_identity")
    @Expose
    private CardIdentity cardIdentity;
    @SerializedName("bubble_identity")
    @Expose
    private BubbleIdentity bubbleIdentity;
    /**
     * Null until set; a missing bubble_data key on input also leaves it null rather than empty.
     */
    @SerializedName("bubble_data")
    @Expose
    private List<EventParameter> bubbleData = null;

    public CardIdentity getCardIdentity() {
        return cardIdentity;
    }

    public void setCardIdentity(CardIdentity cardIdentity) {
        this.cardIdentity = cardIdentity;
    }

    public BubbleLoadStop withCardIdentity(CardIdentity cardIdentity) {
        this.cardIdentity = cardIdentity;
        return this;
    }

    public BubbleIdentity getBubbleIdentity() {
        return bubbleIdentity;
    }

    public void setBubbleIdentity(BubbleIdentity bubbleIdentity) {
        this.bubbleIdentity = bubbleIdentity;
    }

    public BubbleLoadStop withBubbleIdentity(BubbleIdentity bubbleIdentity) {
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
     * Returns this same object with the list reference replaced; the earlier list is dropped, not
     * merged.
     */
    public BubbleLoadStop withBubbleData(List<EventParameter> bubbleData) {
        this.bubbleData = bubbleData;
        return this;
    }

}
