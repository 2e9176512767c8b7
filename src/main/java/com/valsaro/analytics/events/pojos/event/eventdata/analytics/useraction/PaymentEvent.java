/*
 * Collects the descriptive fields of a payment as strings, each written by Gson under a payment_
 * key alongside the AnalyticsEvent fields. PaymentOutcome extends this class, so these six keys
 * appear in outcome events too. Every property has a getter, a setter and a with-method returning
 * this, and none of them checks or converts its value.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.AnalyticsEvent;

/**
 * An analytics event representing a payment.
 */
public class PaymentEvent extends AnalyticsEvent {

    @Expose
    @SerializedName("payment_uuid")
    private String paymentUuid;
    /**
     * Held as text, so whatever form the caller passes, such as "12.50", is written exactly as
     * given; no parsing, rounding or currency handling happens here.
     */
    @Expose
    @SerializedName("payment_amount")
    private String paymentAmount;
    @Expose
    @SerializedName("payment_method")
    private String paymentMethod;
    /**
     * Set independently of payment_method; neither value is derived from the other.
     */
    @Expose
    @SerializedName("payment_method_network")
    private String paymentMethodNetwork;
    @Expose
    @SerializedName("payment_type")
    private String paymentType;
    @Expose
    @SerializedName("payment_wallet")
    private String paymentWallet;

    /**
     * Gets the payment UUID.
     *
     * @return The value
     */
    public String getPaymentUuid() {
        return paymentUuid;
    }

    /**
     * Sets the payment UUID.
     *
     * @param paymentUuid The value
     */
    public void setPaymentUuid(String paymentUuid) {
        this.paymentUuid = paymentUuid;
    }

    /**
     * Returns PaymentEvent rather than the subclass type, so on a PaymentOutcome the
     * outcome-specific with-methods have to be called before any of these in a chain.
     */
    public PaymentEvent withPaymentUuid(String paymentUuid) {
        this.paymentUuid = paymentUuid;
        return this;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public PaymentEvent withPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
        return this;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public PaymentEvent withPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
        return this;
    }

    public String getPaymentMethodNetwork() {
        return paymentMethodNetwork;
    }

    public void setPaymentMethodNetwork(String paymentMethodNetwork) {
        this.paymentMethodNetwork = paymentMethodNetwork;
    }

    public PaymentEvent withPaymentMethodNetwork(String paymentMethodNetwork) {
        this.paymentMethodNetwork = paymentMethodNetwork;
        return this;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public PaymentEvent withPaymentType(String paymentType) {
        this.paymentType = paymentType;
        return this;
    }

    public String getPaymentWallet() {
        return paymentWallet;
    }

    public void setPaymentWallet(String paymentWallet) {
        this.paymentWallet = paymentWallet;
    }

    public PaymentEvent withPaymentWallet(String paymentWallet) {
        this.paymentWallet = paymentWallet;
        return this;
    }

}
