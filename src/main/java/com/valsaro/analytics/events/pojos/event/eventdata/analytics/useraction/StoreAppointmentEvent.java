/*
 * Holds the store appointment fields of an analytics event as a mutable Gson data object, on top
 * of whatever AnalyticsEventWithPage contributes. The annotations on the fields set the JSON
 * shape. Each field has a plain setter and a with-method that sets the same field and returns
 * this, so calls can be chained on one instance. StoreAppointmentOutcome extends this class, so
 * the four JSON keys here are also written for every outcome object.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.AnalyticsEventWithPage;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.StoreIdentity;

public class StoreAppointmentEvent
    extends AnalyticsEventWithPage
{

    @SerializedName("store_appt_uuid")
    @Expose
    private String storeApptUuid;
    @SerializedName("reason_for_visit")
    @Expose
    private String reasonForVisit;
    /**
     * The wait time is kept as a String, so Gson writes whatever text the caller supplies and does
     * no numeric check or conversion.
     */
    @SerializedName("in_store_wait_time")
    @Expose
    private String inStoreWaitTime;
    /**
     * Serialized as a nested JSON object built from the fields of StoreIdentity; a null value
     * leaves the key out under Gson's default null handling.
     */
    @SerializedName("store_identity")
    @Expose
    private StoreIdentity storeIdentity;

    /**
     * 
     * @return
     *     The storeApptUuid
     */
    public String getStoreApptUuid() {
        return storeApptUuid;
    }

    /**
     * 
     * @param storeApptUuid
     *     The store_appt_uuid
     */
    public void setStoreApptUuid(String storeApptUuid) {
        this.storeApptUuid = storeApptUuid;
    }

    /**
     * 
     * @param storeApptUuid
     *     The store_appt_uuid
     */
    public StoreAppointmentEvent withStoreApptUuid(String storeApptUuid) {
        // Has the same effect as setStoreApptUuid. Returning this lets a caller build the event in
        // one expression, for example new
        // StoreAppointmentEvent().withStoreApptUuid(id).withReasonForVisit(reason).
        this.storeApptUuid = storeApptUuid;
        return this;
    }

    /**
     * 
     * @return
     *     The reasonForVisit
     */
    public String getReasonForVisit() {
        return reasonForVisit;
    }

    /**
     * 
     * @param reasonForVisit
     *     The reason_for_visit
     */
    public void setReasonForVisit(String reasonForVisit) {
        this.reasonForVisit = reasonForVisit;
    }

    /**
     * 
     * @param reasonForVisit
     *     The reason_for_visit
     */
    public StoreAppointmentEvent withReasonForVisit(String reasonForVisit) {
        this.reasonForVisit = reasonForVisit;
        return this;
    }

    /**
     * 
     * @return
     *     The inStoreWaitTime
     */
    public String getInStoreWaitTime() {
        return inStoreWaitTime;
    }

    /**
     * 
     * @param inStoreWaitTime
     *     The in_store_wait_time
     */
    public void setInStoreWaitTime(String inStoreWaitTime) {
        this.inStoreWaitTime = inStoreWaitTime;
    }

    /**
     * 
     * @param inStoreWaitTime
     *     The in_store_wait_time
     */
    public StoreAppointmentEvent withInStoreWaitTime(String inStoreWaitTime) {
        this.inStoreWaitTime = inStoreWaitTime;
        return this;
    }

    /**
     * 
     * @return
     *     The storeIdentity
     */
    public StoreIdentity getStoreIdentity() {
        return storeIdentity;
    }

    /**
     * 
     * @param storeIdentity
     *     The store_identity
     */
    public void setStoreIdentity(StoreIdentity storeIdentity) {
        this.storeIdentity = storeIdentity;
    }

    /**
     * 
     * @param storeIdentity
     *     The store_identity
     */
    public StoreAppointmentEvent withStoreIdentity(StoreIdentity storeIdentity) {
        this.storeIdentity = storeIdentity;
        return this;
    }

}
