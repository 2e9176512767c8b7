/*
 * Outcome of a store appointment booking that adds a lead id, transaction id, appointment
 * date-time, success flag and failure reason to StoreAppointmentPayload. These setters return this
 * subclass, but the inherited ones return StoreAppointmentPayload, so chain the result fields
 * first.
 */
package app.store.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreAppointmentResultPayload extends StoreAppointmentPayload {
    public StoreAppointmentResultPayload() {
    }

    @SerializedName("lead_id")
    @Expose
    private String leadId;

    @SerializedName("store_appt_trans_id")
    @Expose
    private String storeApptTransId;

    /**
     * The date-time is a String, not a Date, so Gson writes the caller's text without applying any
     * date format.
     */
    @SerializedName("store_appt_datetime")
    @Expose
    private String storeApptDatetime;

    /**
     * Null, false and true are three distinct states here; with Gson's defaults a null flag is
     * omitted from the JSON.
     */
    @SerializedName("store_appt_success")
    @Expose
    private Boolean storeApptSuccess;

    @SerializedName("store_appt_fail_reason")
    @Expose
    private String storeApptFailReason;

    public StoreAppointmentResultPayload setLeadId(String leadId) {
        this.leadId = leadId;
        return this;
    }

    public StoreAppointmentResultPayload setStoreApptDatetime(String storeApptDatetime) {
        this.storeApptDatetime = storeApptDatetime;
        return this;
    }

    public StoreAppointmentResultPayload setStoreApptFailReason(String storeApptFailReason) {
        this.storeApptFailReason = storeApptFailReason;
        return this;
    }

    public StoreAppointmentResultPayload setStoreApptSuccess(Boolean storeApptSuccess) {
        this.storeApptSuccess = storeApptSuccess;
        return this;
    }

    public StoreAppointmentResultPayload setStoreApptTransId(String storeApptTransId) {
        this.storeApptTransId = storeApptTransId;
        return this;
    }

}
