/*
 * Store appointment payload on ParentPayload holding an appointment uuid, a store identity, a
 * visit reason and an in-store wait time; every setter returns this for chaining. It uses the same
 * store_identity, reason_for_visit and in_store_wait_time keys as GetInlinePayload.
 */
package app.store.model;

import app.analytics.model.ParentPayload;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.StoreIdentity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreAppointmentPayload extends ParentPayload {



    @SerializedName("store_appt_uuid")
    @Expose
    private String storeApptUuid;

    @SerializedName("store_identity")
    @Expose
    private StoreIdentity storeIdentity;

    @SerializedName("reason_for_visit")
    @Expose
    private String reasonForVisit;

    /**
     * The wait time is kept as a String, and Gson writes it unchanged, so its unit and format are
     * up to the caller.
     */
    @SerializedName("in_store_wait_time")
    @Expose
    private String inStoreWaitTime;

    public StoreAppointmentPayload() {
    }

    public StoreAppointmentPayload setInStoreWaitTime(String inStoreWaitTime) {
        this.inStoreWaitTime = inStoreWaitTime;
        return this;
    }

    public StoreAppointmentPayload setReasonForVisit(String reasonForVisit) {
        this.reasonForVisit = reasonForVisit;
        return this;
    }

    public StoreAppointmentPayload setStoreApptUuid(String storeApptUuid) {
        this.storeApptUuid = storeApptUuid;
        return this;
    }

    /**
     * Stores the StoreIdentity reference itself; Gson serializes that object's fields when the
     * payload is written.
     */
    public StoreAppointmentPayload setStoreIdentity(StoreIdentity storeIdentity) {
        this.storeIdentity = storeIdentity;
        return this;
    }
}
