/*
 * Payload that carries an appointment id and a cancellation reason on top of ParentPayload; both
 * setters return this, so they can be chained.
 */
package app.store.model;

import app.analytics.model.ParentPayload;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppointmentCancelPayload extends ParentPayload {

    @SerializedName("appointment_id")
    @Expose
    private String appointmentId;

    /**
     * This stays null unless setCancelReason is called, and Gson's default settings leave null
     * fields out of the JSON.
     */
    @SerializedName("cancel_reason")
    @Expose
    private String cancelReason;

    public AppointmentCancelPayload() {
    }

    public AppointmentCancelPayload setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
        return this;
    }

    public AppointmentCancelPayload setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
        return this;
    }

}
