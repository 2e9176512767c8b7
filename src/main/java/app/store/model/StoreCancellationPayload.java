/*
 * Cancellation record for a store appointment, built directly on ParentPayload rather than on
 * StoreAppointmentPayload, so it declares its own store identity, visit reason, lead id,
 * transaction id and date-time keys. Each of its eight setters returns this, so one chain can fill
 * every field in any order.
 */
package app.store.model;

import app.analytics.model.ParentPayload;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.StoreIdentity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * For store appointment cancellation
 */
public class StoreCancellationPayload extends ParentPayload {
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

    /**
     * Uses the same JSON keys as StoreAppointmentResultPayload for the lead id, transaction id and
     * date-time, so both payloads put these values under identical names.
     */
    @SerializedName("store_appt_trans_id")
    @Expose
    private String storeApptTransId;

    @SerializedName("store_appt_datetime")
    @Expose
    private String storeApptDatetime;

    /**
     * cancellation_reason and cancellation_fail_reason are distinct keys, and setting one never
     * touches the other.
     */
    @SerializedName("cancellation_reason")
    @Expose
    private String cancellationReason;

    /**
     * This is a boxed Boolean, so leave it null until the outcome is known; Gson's defaults omit
     * null keys rather than sending false.
     */
    @SerializedName("cancellation_success")
    @Expose
    private Boolean cancellationSuccess;

    @SerializedName("cancellation_fail_reason")
    @Expose
    private String cancellationFailReason;

    public StoreCancellationPayload setCancellationFailReason(String cancellationFailReason) {
        this.cancellationFailReason = cancellationFailReason;
        return this;
    }

    public StoreCancellationPayload setCancellationReason(String cancellationReason) {
        this.cancellationReason = cancellationReason;
        return this;
    }

    public StoreCancellationPayload setCancellationSuccess(Boolean cancellationSuccess) {
        this.cancellationSuccess = cancellationSuccess;
        return this;
    }

    public StoreCancellationPayload setLeadId(String leadId) {
        this.leadId = leadId;
        return this;
    }

    public StoreCancellationPayload setReasonForVisit(String reasonForVisit) {
        this.reasonForVisit = reasonForVisit;
        return this;
    }

    public StoreCancellationPayload setStoreApptDatetime(String storeApptDatetime) {
        this.storeApptDatetime = storeApptDatetime;
        return this;
    }

    public StoreCancellationPayload setStoreApptTransId(String storeApptTransId) {
        this.storeApptTransId = storeApptTransId;
        return this;
    }

    public StoreCancellationPayload setStoreIdentity(StoreIdentity storeIdentity) {
        this.storeIdentity = storeIdentity;
        return this;
    }
}
