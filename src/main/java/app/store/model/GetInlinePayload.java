/*
 * Store service payload built on AbstractPayload rather than ParentPayload, holding a getinline
 * uuid, a store identity, a visit reason and an in-store wait time. Each setter returns this, so
 * all four fields can be set in one chain.
 */
package app.store.model;

import app.analytics.model.AbstractPayload;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.StoreIdentity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** For Store Service*/

public class GetInlinePayload extends AbstractPayload {

    
    @SerializedName("getinline_uuid")
    @Expose
    private String getinlineUuid;

    @SerializedName("store_identity")
    @Expose
    private StoreIdentity storeIdentity;

    @SerializedName("reason_for_visit")
    @Expose
    private String reasonForVisit;

    /**
     * The wait time is kept as a String, so its unit and format come from the caller and Gson
     * writes it exactly as given.
     */
    @SerializedName("in_store_wait_time")
    @Expose
    private String inStoreWaitTime;


    public GetInlinePayload() {
    }


    public GetInlinePayload setGetinlineUuid(String getinlineUuid) {
        this.getinlineUuid = getinlineUuid;
        return this;
    }

    public GetInlinePayload setInStoreWaitTime(String inStoreWaitTime) {
        this.inStoreWaitTime = inStoreWaitTime;
        return this;
    }

    public GetInlinePayload setReasonForVisit(String reasonForVisit) {
        this.reasonForVisit = reasonForVisit;
        return this;
    }

    public GetInlinePayload setStoreIdentity(StoreIdentity storeIdentity) {
        this.storeIdentity = storeIdentity;
        return this;
    }
}
