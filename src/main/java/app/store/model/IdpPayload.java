/*
 * Payload carrying an idp uuid, an IdpIdentity, an effective date and a product id, serialized by
 * Gson under snake_case keys; IdpPurchasePayload and IdpEmptyPayload extend it.
 */
package app.store.model;

import app.analytics.model.IdpIdentity;
import app.analytics.model.ParentPayload;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IdpPayload extends ParentPayload {
    @SerializedName("idp_uuid")
    @Expose
    private String idpUuid;

    @SerializedName("idp_identity")
    @Expose
    private IdpIdentity idpIdentity;

    /**
     * The effective date is a String, so Gson copies whatever format the caller supplies.
     */
    @SerializedName("idp_effective_date")
    @Expose
    private String idpEffectiveDate;

    public IdpPayload() { }


    public IdpPayload setIdpEffectiveDate(String idpEffectiveDate) {
        this.idpEffectiveDate = idpEffectiveDate;
        return this;
    }

    public IdpPayload setIdpIdentity(IdpIdentity idpIdentity) {
        this.idpIdentity = idpIdentity;
        return this;
    }

    public IdpPayload setIdpUuid(String idpUuid) {
        this.idpUuid = idpUuid;
        return this;
    }

    @SerializedName("product_id")
    @Expose
    private String productId;

    /**
     * This is the only void setter here, so call it outside any chain of the fluent idp setters.
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }
}
