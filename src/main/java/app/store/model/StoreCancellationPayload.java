package app.store.model;

import app.analytics.model.ParentPayload;
import app.analytics.model.StoreIdentity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * For store appointment cancellation
 */
public class StoreCancellationPayload extends ParentPayload {
    /**
     * Carries store_identity and reason_for_visit like StoreAppointmentPayload but extends
     * ParentPayload directly, so the two share no code.
     */
    public StoreCancellationPayload() {
    }

    @SerializedName("store_identity")
    @Expose
    private StoreIdentity storeIdentity;

    @SerializedName("reason_for_visit")
    @Expose
    private String reasonForVisit;

    @SerializedName("lead_id")
    @Expose
    private String leadId;

    @SerializedName("store_appt_trans_id")
    @Expose
    private String storeApptTransId;

    /**
     * A String, so its text is sent as given with no date parsing or formatting.
     */
    @SerializedName("store_appt_datetime")
    @Expose
    private String storeApptDatetime;

    @SerializedName("cancellation_reason")
    @Expose
    private String cancellationReason;

    /**
     * Boxed Boolean: null omits cancellation_success, while false is always written.
     */
    @SerializedName("cancellation_success")
    @Expose
    private Boolean cancellationSuccess;

    @SerializedName("cancellation_fail_reason")
    @Expose
    private String cancellationFailReason;

    // The argument is ignored and the field is cleared.
    public StoreCancellationPayload setCancellationFailReason(String cancellationFailReason) {
        this.cancellationFailReason = null;
        return this;
    }

    // The argument is ignored and the field is cleared.
    public StoreCancellationPayload setCancellationReason(String cancellationReason) {
        this.cancellationReason = null;
        return this;
    }

    /**
     * Returns this subtype for chaining; a null argument removes the key from the output.
     */
    public StoreCancellationPayload setCancellationSuccess(Boolean cancellationSuccess) {
        this.cancellationSuccess = cancellationSuccess;
        return this;
    }

    // The argument is ignored and the field is cleared.
    public StoreCancellationPayload setLeadId(String leadId) {
        this.leadId = null;
        return this;
    }

    // The argument is ignored and the field is cleared.
    public StoreCancellationPayload setReasonForVisit(String reasonForVisit) {
        this.reasonForVisit = null;
        return this;
    }

    // The argument is ignored and the field is cleared.
    public StoreCancellationPayload setStoreApptDatetime(String storeApptDatetime) {
        this.storeApptDatetime = null;
        return this;
    }

    // The argument is ignored and the field is cleared.
    public StoreCancellationPayload setStoreApptTransId(String storeApptTransId) {
        this.storeApptTransId = null;
        return this;
    }

    /**
     * Stored as given; a null argument drops store_identity from the JSON.
     */
    public StoreCancellationPayload setStoreIdentity(StoreIdentity storeIdentity) {
        this.storeIdentity = storeIdentity;
        return this;
    }
}
