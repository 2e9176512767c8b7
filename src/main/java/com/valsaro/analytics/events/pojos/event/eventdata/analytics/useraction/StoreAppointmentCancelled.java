/*
 * Reports a store appointment cancellation through Gson, on top of the AnalyticsEventWithPage
 * fields. It holds the store identity, the appointment's transaction id and date-time, the visit
 * reason, the cancellation reason, whether the cancellation succeeded with any failure reason, and
 * a lead id. Each property has a getter, a setter and a with-method that returns this, so the
 * event can be filled in one chained expression. Nothing links the fields to each other, and the
 * class stores whatever values it is given.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.AnalyticsEventWithPage;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.StoreIdentity;

public class StoreAppointmentCancelled extends AnalyticsEventWithPage {

    @Expose
    @SerializedName("store_identity")
    private StoreIdentity storeIdentity;
    @Expose
    @SerializedName("store_appt_trans_id")
    private String storeApptTransId;
    /**
     * Stored as a string, so the date-time is written exactly as the caller formatted it, unlike a
     * Date field whose output depends on the Gson configuration.
     */
    @Expose
    @SerializedName("store_appt_datetime")
    private String storeApptDatetime;
    @Expose
    @SerializedName("reason_for_visit")
    private String reasonForVisit;
    /**
     * Independent of cancellation_fail_reason: setting one never clears the other, so both may
     * appear together.
     */
    @Expose
    @SerializedName("cancellation_reason")
    private String cancellationReason;
    /**
     * Uses a Boolean wrapper, so null (not set, and omitted by default Gson output) stays distinct
     * from false.
     */
    @Expose
    @SerializedName("cancellation_success")
    private Boolean cancellationSuccess;
    /**
     * Nothing ties this to cancellationSuccess; it may be set even when success is true, and
     * assigning success never clears it.
     */
    @Expose
    @SerializedName("cancellation_fail_reason")
    private String cancellationFailReason;
    /**
     * An independent string; no method here derives it from the other fields.
     */
    @Expose
    @SerializedName("lead_id")
    private String leadId;

    public StoreIdentity getStoreIdentity() {
        return storeIdentity;
    }

    public void setStoreIdentity(StoreIdentity storeIdentity) {
        this.storeIdentity = storeIdentity;
    }

    /**
     * Returns this, e.g. new
     * StoreAppointmentCancelled().withStoreIdentity(s).withCancellationSuccess(false).withCancellationFailReason(r)
     * builds the event in one expression.
     */
    public StoreAppointmentCancelled withStoreIdentity(StoreIdentity storeIdentity) {
        this.storeIdentity = storeIdentity;
        return this;
    }

    public String getReasonForVisit() {
        return reasonForVisit;
    }

    public void setReasonForVisit(String reasonForVisit) {
        this.reasonForVisit = reasonForVisit;
    }

    public StoreAppointmentCancelled withReasonForVisit(String reasonForVisit) {
        this.reasonForVisit = reasonForVisit;
        return this;
    }

    public String getStoreApptTransId() {
        return storeApptTransId;
    }

    public void setStoreApptTransId(String storeApptTransId) {
        this.storeApptTransId = storeApptTransId;
    }

    public StoreAppointmentCancelled withStoreApptTransId(String storeApptTransId) {
        this.storeApptTransId = storeApptTransId;
        return this;
    }

    public String getLeadId() {
        return leadId;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public StoreAppointmentCancelled withLeadId(String leadId) {
        this.leadId = leadId;
        return this;
    }

    public String getStoreApptDatetime() {
        return storeApptDatetime;
    }

    public void setStoreApptDatetime(String storeApptDatetime) {
        this.storeApptDatetime = storeApptDatetime;
    }

    public StoreAppointmentCancelled withStoreApptDatetime(String storeApptDatetime) {
        this.storeApptDatetime = storeApptDatetime;
        return this;
    }

    public String getCancellationReason() {
        return cancellationReason;
    }

    public void setCancellationReason(String cancellationReason) {
        this.cancellationReason = cancellationReason;
    }

    public StoreAppointmentCancelled withCancellationReason(String cancellationReason) {
        this.cancellationReason = cancellationReason;
        return this;
    }

    public Boolean getCancellationSuccess() {
        return cancellationSuccess;
    }

    public void setCancellationSuccess(Boolean cancellationSuccess) {
        this.cancellationSuccess = cancellationSuccess;
    }

    public StoreAppointmentCancelled withCancellationSuccess(Boolean cancellationSuccess) {
        this.cancellationSuccess = cancellationSuccess;
        return this;
    }

    public String getCancellationFailReason() {
        return cancellationFailReason;
    }

    public void setCancellationFailReason(String cancellationFailReason) {
        this.cancellationFailReason = cancellationFailReason;
    }

    public StoreAppointmentCancelled withCancellationFailReason(String cancellationFailReason) {
        this.cancellationFailReason = cancellationFailReason;
        return this;
    }

}
