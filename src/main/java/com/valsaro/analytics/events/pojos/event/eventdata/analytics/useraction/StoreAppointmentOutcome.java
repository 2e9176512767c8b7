/*
 * Extends the store appointment event with the result of the appointment request: transaction and
 * lead ids, a success flag, a failure reason, the appointment time and a duration. Gson writes
 * these fields together with every inherited field into one flat JSON object. The with-methods
 * here return StoreAppointmentOutcome, but the inherited ones return StoreAppointmentEvent. In a
 * chain, the outcome-specific calls must therefore come before any inherited with-method, or the
 * chain loses access to them.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreAppointmentOutcome
    extends StoreAppointmentEvent
{

    /**
     * Gson rejects a class whose own and inherited fields declare the same JSON name. New keys
     * here must therefore differ from those in StoreAppointmentEvent and its superclasses.
     */
    @SerializedName("store_appt_trans_id")
    @Expose
    private String storeApptTransId;
    @SerializedName("lead_id")
    @Expose
    private String leadId;
    /**
     * A Boolean rather than a boolean, so the key can be absent; unboxing a null result of
     * getStoreApptSuccess into a boolean throws NullPointerException.
     */
    @SerializedName("store_appt_success")
    @Expose
    private Boolean storeApptSuccess;
    @SerializedName("store_appt_fail_reason")
    @Expose
    private String storeApptFailReason;
    /**
     * The appointment date and time is a plain String; no format is enforced here.
     */
    @SerializedName("store_appt_datetime")
    @Expose
    private String storeApptDatetime;
    @Expose
    private Long duration;

    /**
     * 
     * @return
     *     The storeApptTransId
     */
    public String getStoreApptTransId() {
        return storeApptTransId;
    }

    /**
     * 
     * @param storeApptTransId
     *     The store_appt_trans_id
     */
    public void setStoreApptTransId(String storeApptTransId) {
        this.storeApptTransId = storeApptTransId;
    }

    /**
     * 
     * @param storeApptTransId
     *     The store_appt_trans_id
     */
    public StoreAppointmentOutcome withStoreApptTransId(String storeApptTransId) {
        this.storeApptTransId = storeApptTransId;
        return this;
    }

    /**
     * 
     * @return
     *     The leadId
     */
    public String getLeadId() {
        return leadId;
    }

    /**
     * 
     * @param leadId
     *     The lead_id
     */
    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    /**
     * 
     * @param leadId
     *     The lead_id
     */
    public StoreAppointmentOutcome withLeadId(String leadId) {
        this.leadId = leadId;
        return this;
    }

    /**
     * 
     * @return
     *     The storeApptSuccess
     */
    public Boolean getStoreApptSuccess() {
        return storeApptSuccess;
    }

    /**
     * 
     * @param storeApptSuccess
     *     The store_appt_success
     */
    public void setStoreApptSuccess(Boolean storeApptSuccess) {
        this.storeApptSuccess = storeApptSuccess;
    }

    /**
     * 
     * @param storeApptSuccess
     *     The store_appt_success
     */
    public StoreAppointmentOutcome withStoreApptSuccess(Boolean storeApptSuccess) {
        // For example, new
        // StoreAppointmentOutcome().withStoreApptSuccess(false).withStoreApptFailReason(reason).withStoreApptUuid(id)
        // compiles. Putting withStoreApptUuid first would return a StoreAppointmentEvent, which
        // has no withStoreApptSuccess.
        this.storeApptSuccess = storeApptSuccess;
        return this;
    }

    /**
     * 
     * @return
     *     The storeApptFailReason
     */
    public String getStoreApptFailReason() {
        return storeApptFailReason;
    }

    /**
     * 
     * @param storeApptFailReason
     *     The store_appt_fail_reason
     */
    public void setStoreApptFailReason(String storeApptFailReason) {
        this.storeApptFailReason = storeApptFailReason;
    }

    /**
     * 
     * @param storeApptFailReason
     *     The store_appt_fail_reason
     */
    public StoreAppointmentOutcome withStoreApptFailReason(String storeApptFailReason) {
        this.storeApptFailReason = storeApptFailReason;
        return this;
    }

    /**
     * 
     * @return
     *     The storeApptDatetime
     */
    public String getStoreApptDatetime() {
        return storeApptDatetime;
    }

    /**
     * 
     * @param storeApptDatetime
     *     The store_appt_datetime
     */
    public void setStoreApptDatetime(String storeApptDatetime) {
        this.storeApptDatetime = storeApptDatetime;
    }

    /**
     * 
     * @param storeApptDatetime
     *     The store_appt_datetime
     */
    public StoreAppointmentOutcome withStoreApptDatetime(String storeApptDatetime) {
        this.storeApptDatetime = storeApptDatetime;
        return this;
    }

    /**
     * 
     * @return
     *     The duration
     */
    public Long getDuration() {
        return duration;
    }

    /**
     * 
     * @param duration
     *     The duration
     */
    public void setDuration(Long duration) {
        this.duration = duration;
    }

    /**
     * 
     * @param duration
     *     The duration
     */
    public StoreAppointmentOutcome withDuration(Long duration) {
        this.duration = duration;
        return this;
    }

}
