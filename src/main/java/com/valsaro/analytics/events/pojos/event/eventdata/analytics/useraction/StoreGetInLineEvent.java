/*
 * Carries the get-in-line fields of an analytics event as a mutable Gson data object: a wait time,
 * a get-in-line id, a reason for visit and a nested store identity. Unlike StoreAppointmentEvent,
 * it extends AnalyticsEvent rather than AnalyticsEventWithPage. It repeats its field names instead
 * of sharing them through a common parent. Each field has a setter and a chaining with-method that
 * sets the same field and returns this.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.AnalyticsEvent;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.StoreIdentity;

public class StoreGetInLineEvent
    extends AnalyticsEvent
{

    @SerializedName("in_store_wait_time")
    @Expose
    private String inStoreWaitTime;
    /**
     * The key is getinline_uuid, while the getter is getGetinlineUuid because the field name
     * already starts with get.
     */
    @SerializedName("getinline_uuid")
    @Expose
    private String getinlineUuid;
    @SerializedName("reason_for_visit")
    @Expose
    private String reasonForVisit;
    /**
     * Written as a nested object; a null value leaves the key out under Gson's default null
     * handling.
     */
    @SerializedName("store_identity")
    @Expose
    private StoreIdentity storeIdentity;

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
    public StoreGetInLineEvent withInStoreWaitTime(String inStoreWaitTime) {
        this.inStoreWaitTime = inStoreWaitTime;
        return this;
    }

    /**
     * 
     * @return
     *     The getinlineUuid
     */
    public String getGetinlineUuid() {
        return getinlineUuid;
    }

    /**
     * 
     * @param getinlineUuid
     *     The getinline_uuid
     */
    public void setGetinlineUuid(String getinlineUuid) {
        this.getinlineUuid = getinlineUuid;
    }

    /**
     * 
     * @param getinlineUuid
     *     The getinline_uuid
     */
    public StoreGetInLineEvent withGetinlineUuid(String getinlineUuid) {
        // Returns this so calls can be chained. It overwrites any earlier value, so the last call
        // for a field wins.
        this.getinlineUuid = getinlineUuid;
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
    public StoreGetInLineEvent withReasonForVisit(String reasonForVisit) {
        this.reasonForVisit = reasonForVisit;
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
    public StoreGetInLineEvent withStoreIdentity(StoreIdentity storeIdentity) {
        this.storeIdentity = storeIdentity;
        return this;
    }

}
