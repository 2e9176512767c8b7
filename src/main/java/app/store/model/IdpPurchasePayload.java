/*
 * Adds purchase outcome fields, a success flag and a failure reason, to the idp fields of
 * IdpPayload.
 */
package app.store.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IdpPurchasePayload extends IdpPayload {
    @SerializedName("idp_purchase_fail_reason")
    @Expose
    private String idpPurchaseFailReason;

    @SerializedName("idp_purchase_success")
    @Expose
    private Boolean idpPurchaseSuccess;

    public IdpPurchasePayload() {
    }

    /**
     * Set these fields before the inherited setters in a chain, because those return IdpPayload
     * and hide this class's methods.
     */
    public IdpPurchasePayload setIdpPurchaseFailReason(String idpPurchaseFailReason) {
        this.idpPurchaseFailReason = idpPurchaseFailReason;
        return this;
    }

    public IdpPurchasePayload setIdpPurchaseSuccess(Boolean idpPurchaseSuccess) {
        this.idpPurchaseSuccess = idpPurchaseSuccess;
        return this;
    }
}
