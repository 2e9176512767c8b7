/*
 * Result of a getinline request that extends GetInlinePayload with a transaction id, lead id, wait
 * time, success flag, failure reason and queue position. The inherited setters return
 * GetInlinePayload, so set these result fields first when chaining.
 */
package app.store.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetInlineResultPayload extends GetInlinePayload {
    public GetInlineResultPayload() {
    }


    @SerializedName("getinline_trans_id")
    @Expose
    private String getinlineTransId;

    @SerializedName("lead_id")
    @Expose
    private String leadId;

    @SerializedName("getinline_wait_time")
    @Expose
    private String getinlineWaitTime;

    /**
     * This is a boxed Boolean, so null means the outcome was never set; Gson's default settings
     * then omit the key instead of writing false.
     */
    @SerializedName("getinline_success")
    @Expose
    private Boolean getinlineSuccess;

    @SerializedName("getinline_fail_reason")
    @Expose
    private String getinlineFailReason;

    public GetInlineResultPayload setGetinlineFailReason(String getinlineFailReason) {
        this.getinlineFailReason = getinlineFailReason;
        return this;
    }

    public GetInlineResultPayload setGetinlineSuccess(Boolean getinlineSuccess) {
        this.getinlineSuccess = getinlineSuccess;
        return this;
    }

    public GetInlineResultPayload setGetinlineTransId(String getinlineTransId) {
        this.getinlineTransId = getinlineTransId;
        return this;
    }

    public GetInlineResultPayload setGetinlineWaitTime(String getinlineWaitTime) {
        this.getinlineWaitTime = getinlineWaitTime;
        return this;
    }

    public GetInlineResultPayload setLeadId(String leadId) {
        this.leadId = leadId;
        return this;
    }

    @SerializedName("queue_position")
    @Expose
    private String queuePosition;

    /**
     * Returns void, so the queue position cannot be set inside a chain; the value is stored as a
     * String, not a number.
     */
    public void setQueuePosition(String queuePosition) {
        this.queuePosition = queuePosition;
    }
}
