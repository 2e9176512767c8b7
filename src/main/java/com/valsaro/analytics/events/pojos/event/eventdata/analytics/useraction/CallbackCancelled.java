/*
 * Extends AnalyticsEventWithPage with two free strings, written by Gson under appointment_id and
 * cancel_reason, and neither is checked.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.AnalyticsEventWithPage;

public class CallbackCancelled extends AnalyticsEventWithPage {

    @Expose
    @SerializedName("appointment_id")
    private String appointmentId;
    @Expose
    @SerializedName("cancel_reason")
    private String cancelReason;

    public String getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    /**
     * Does the same assignment as setAppointmentId but returns this, e.g. new
     * CallbackCancelled().withAppointmentId(id).withCancelReason(reason) builds the event in one
     * expression.
     */
    public CallbackCancelled withAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
        return this;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public CallbackCancelled withCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
        return this;
    }

}
