/*
 * Payment service payload on AbstractPayload holding the method, network, wallet, amount, type,
 * currency and transaction id, each mapped by Gson to a snake_case key. The fluent setters return
 * PaymentPayload, while setCurrency and setTransactionId return void and must be called
 * separately. PaymentResultPayload and PaymentSubPayload extend it.
 */
package app.store.model;

import app.analytics.model.AbstractPayload;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** For Payment Service*/

public class PaymentPayload extends AbstractPayload {

    @SerializedName("payment_uuid")
    @Expose
    private String paymentUuid;

    @SerializedName("payment_method")
    @Expose
    private String paymentMethod;

    @SerializedName("payment_method_network")
    @Expose
    private String paymentMethodNetwork;

    @SerializedName("payment_wallet")
    @Expose
    private String paymentWallet;

    /**
     * The amount is a String, so decimal places and any symbols are kept exactly as passed in; the
     * currency travels in its own field.
     */
    @SerializedName("payment_amount")
    @Expose
    private String paymentAmount;

    @SerializedName("payment_type")
    @Expose
    private String paymentType;

    public PaymentPayload() {
    }

    public PaymentPayload setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
        return this;
    }

    public PaymentPayload setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
        return this;
    }

    public PaymentPayload setPaymentMethodNetwork(String paymentMethodNetwork) {
        this.paymentMethodNetwork = paymentMethodNetwork;
        return this;
    }

    public PaymentPayload setPaymentType(String paymentType) {
        this.paymentType = paymentType;
        return this;
    }

    public PaymentPayload setPaymentWallet(String paymentWallet) {
        this.paymentWallet = paymentWallet;
        return this;
    }

    @SerializedName("currency")
    @Expose
    private String currency;

    @SerializedName("transaction_id")
    @Expose
    private String transactionId;

    /**
     * The currency is a free-form String; nothing here checks it against the amount or against any
     * list of codes.
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
