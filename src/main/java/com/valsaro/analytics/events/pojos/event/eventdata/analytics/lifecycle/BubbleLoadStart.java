/*
 * Extends LifecycleEvent with a card identity, a bubble identity and a list of EventParameter
 * entries, so one Gson-serialized object carries these three keys alongside the inherited fields.
 * Chains should start with this class's with methods, because the inherited ones return
 * LifecycleEvent and hide them.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.lifecycle;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.BubbleIdentity;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.CardIdentity;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.EventParameter;

import java.util.List;

public class BubbleLoadStart extends LifecycleEvent {

    @SerializedName("card_identity")
    @Expose
    private CardIdentity cardIdentity;
    @SerializedName("bubble_identity")
    @Expose
    private BubbleIdentity bubbleIdentity;
    /**
     * Starts as null, not an empty list, so Gson omits bubble_data by default when nothing is set,
     * and readers must check for null before iterating.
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

    public BubbleLoadStart withCardIdentity(CardIdentity cardIdentity) {
        this.cardIdentity = cardIdentity;
        return this;
    }

    public BubbleIdentity getBubbleIdentity() {
        return bubbleIdentity;
    }

    public void setBubbleIdentity(BubbleIdentity bubbleIdentity) {
        this.bubbleIdentity = bubbleIdentity;
    }

    public BubbleLoadStart withBubbleIdentity(BubbleIdentity bubbleIdentity) {
        this.bubbleIdentity = bubbleIdentity;
        return this;
    }

    public List<EventParameter> getBubbleData() {
        return bubbleData;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show up in this event
     * and in what getBubbleData returns.
     */
    public void setBubbleData(List<EventParameter> bubbleData) {
        this.bubbleData = bubbleData;
    }

    public BubbleLoadStart withBubbleData(List<EventParameter> bubbleData) {
        this.bubbleData = bubbleData;
        return this;
    }

}
