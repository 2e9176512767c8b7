/*
 * Payment outcome payload that adds a transaction id, a success flag and a failure reason to
 * PaymentPayload's fields.
 */
package app.store.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentResultPayload extends PaymentPayload {

    /**
     * payment_trans_id is a separate key from the inherited transaction_id, so both can appear in
     * one JSON object.
     */
    @SerializedName("payment_trans_id")
    @Expose
    private String paymentTransId;

    @SerializedName("payment_succeeded")
    @Expose
    private Boolean paymentSucceeded;

    @SerializedName("payment_fail_reason")
    @Expose
    private String paymentFailReason;

    public PaymentResultPayload() {
    }

    public PaymentResultPayload setPaymentFailReason(String paymentFailReason) {
        this.paymentFailReason = paymentFailReason;
        return this;
    }

    /**
     * This is a boxed Boolean, so null stays distinct from false; set it before the inherited
     * setters when chaining, since those return PaymentPayload.
     */
    public PaymentResultPayload setPaymentSucceeded(Boolean paymentSucceeded) {
        this.paymentSucceeded = paymentSucceeded;
        return this;
    }

    public PaymentResultPayload setPaymentTransId(String paymentTransId) {
        this.paymentTransId = paymentTransId;
        return this;
    }
}
