/*
 * Adds the result of a get-in-line request to StoreGetInLineEvent: lead and transaction ids, a
 * success flag, a failure reason, a wait time and a duration. Gson serializes these fields and all
 * inherited ones into a single flat JSON object. The with-methods declared here return
 * StoreGetInLineOutcome, while inherited ones such as withReasonForVisit return
 * StoreGetInLineEvent. Outcome-specific calls therefore have to come earlier in a chain.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreGetInLineOutcome
    extends StoreGetInLineEvent
{

    /**
     * Gson fails on duplicate JSON names across a class and its superclasses. Keys added here must
     * not repeat in_store_wait_time or any other inherited name.
     */
    @SerializedName("lead_id")
    @Expose
    private String leadId;
    @SerializedName("getinline_trans_id")
    @Expose
    private String getinlineTransId;
    /**
     * Boxed so the value can be missing; a caller that unboxes a null getGetinlineSuccess result
     * into a boolean gets a NullPointerException.
     */
    @SerializedName("getinline_success")
    @Expose
    private Boolean getinlineSuccess;
    @SerializedName("getinline_fail_reason")
    @Expose
    private String getinlineFailReason;
    /**
     * A separate key from the inherited in_store_wait_time, so both can appear in the same JSON
     * object with different text.
     */
    @SerializedName("getinline_wait_time")
    @Expose
    private String getinlineWaitTime;
    @Expose
    private Long duration;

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
    public StoreGetInLineOutcome withLeadId(String leadId) {
        this.leadId = leadId;
        return this;
    }

    /**
     * 
     * @return
     *     The getinlineTransId
     */
    public String getGetinlineTransId() {
        return getinlineTransId;
    }

    /**
     * 
     * @param getinlineTransId
     *     The getinline_trans_id
     */
    public void setGetinlineTransId(String getinlineTransId) {
        this.getinlineTransId = getinlineTransId;
    }

    /**
     * 
     * @param getinlineTransId
     *     The getinline_trans_id
     */
    public StoreGetInLineOutcome withGetinlineTransId(String getinlineTransId) {
        this.getinlineTransId = getinlineTransId;
        return this;
    }

    /**
     * 
     * @return
     *     The getinlineSuccess
     */
    public Boolean getGetinlineSuccess() {
        return getinlineSuccess;
    }

    /**
     * 
     * @param getinlineSuccess
     *     The getinline_success
     */
    public void setGetinlineSuccess(Boolean getinlineSuccess) {
        this.getinlineSuccess = getinlineSuccess;
    }

    /**
     * 
     * @param getinlineSuccess
     *     The getinline_success
     */
    public StoreGetInLineOutcome withGetinlineSuccess(Boolean getinlineSuccess) {
        // For example, new
        // StoreGetInLineOutcome().withGetinlineSuccess(true).withLeadId(id).withReasonForVisit(reason)
        // compiles. After withReasonForVisit the expression is a StoreGetInLineEvent, and
        // withLeadId can no longer be reached without a cast.
        this.getinlineSuccess = getinlineSuccess;
        return this;
    }

    /**
     * 
     * @return
     *     The getinlineFailReason
     */
    public String getGetinlineFailReason() {
        return getinlineFailReason;
    }

    /**
     * 
     * @param getinlineFailReason
     *     The getinline_fail_reason
     */
    public void setGetinlineFailReason(String getinlineFailReason) {
        this.getinlineFailReason = getinlineFailReason;
    }

    /**
     * 
     * @param getinlineFailReason
     *     The getinline_fail_reason
     */
    public StoreGetInLineOutcome withGetinlineFailReason(String getinlineFailReason) {
        this.getinlineFailReason = getinlineFailReason;
        return this;
    }

    /**
     * 
     * @return
     *     The getinlineWaitTime
     */
    public String getGetinlineWaitTime() {
        return getinlineWaitTime;
    }

    /**
     * 
     * @param getinlineWaitTime
     *     The getinline_wait_time
     */
    public void setGetinlineWaitTime(String getinlineWaitTime) {
        this.getinlineWaitTime = getinlineWaitTime;
    }

    /**
     * 
     * @param getinlineWaitTime
     *     The getinline_wait_time
     */
    public StoreGetInLineOutcome withGetinlineWaitTime(String getinlineWaitTime) {
        this.getinlineWaitTime = getinlineWaitTime;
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
    public StoreGetInLineOutcome withDuration(Long duration) {
        this.duration = duration;
        return this;
    }

}
