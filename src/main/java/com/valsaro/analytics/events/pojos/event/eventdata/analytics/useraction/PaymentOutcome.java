/*
 * Adds the result of a payment to the inherited PaymentEvent fields: a success flag, a failure
 * reason, a transaction id and a duration. Gson serializes all of them together with the inherited
 * payment_ keys.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentOutcome extends PaymentEvent {

    /**
     * Uses a Boolean wrapper, so an unset result stays null and is omitted by default Gson output
     * rather than reading as false.
     */
    @Expose
    @SerializedName("payment_succeeded")
    private Boolean paymentSucceeded;
    @Expose
    @SerializedName("payment_fail_reason")
    private String paymentFailReason;
    @Expose
    @SerializedName("payment_trans_id")
    private String paymentTransId;
    @Expose
    private Long duration;

    public Boolean getPaymentSucceeded() {
        return paymentSucceeded;
    }

    public void setPaymentSucceeded(Boolean paymentSucceeded) {
        this.paymentSucceeded = paymentSucceeded;
    }

    /**
     * Returns PaymentOutcome; call it before the inherited with-methods, which return
     * PaymentEvent.
     */
    public PaymentOutcome withPaymentSucceeded(Boolean paymentSucceeded) {
        this.paymentSucceeded = paymentSucceeded;
        return this;
    }

    public String getPaymentFailReason() {
        return paymentFailReason;
    }

    public void setPaymentFailReason(String paymentFailReason) {
        this.paymentFailReason = paymentFailReason;
    }

    public PaymentOutcome withPaymentFailReason(String paymentFailReason) {
        this.paymentFailReason = paymentFailReason;
        return this;
    }

    public String getPaymentTransId() {
        return paymentTransId;
    }

    public void setPaymentTransId(String paymentTransId) {
        this.paymentTransId = paymentTransId;
    }

    public PaymentOutcome withPaymentTransId(String paymentTransId) {
        this.paymentTransId = paymentTransId;
        return this;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public PaymentOutcome withDuration(Long duration) {
        this.duration = duration;
        return this;
    }

}
