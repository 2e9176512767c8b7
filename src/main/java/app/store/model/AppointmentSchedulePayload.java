/*
 * Payload describing an appointment scheduling attempt: the time slots offered, the chosen slot,
 * the number, topic, outcome and time zone, each mapped by Gson to a snake_case JSON key. Every
 * setter except setTimeZone returns this for chaining, so setTimeZone needs its own statement.
 */
package app.store.model;

import app.analytics.model.ParentPayload;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.Date;
import java.util.List;

public class AppointmentSchedulePayload extends ParentPayload {

    @SerializedName("appointment_id")
    @Expose
    private String appointmentId;

    /**
     * Gson renders each Date using whatever Date format is configured on the Gson instance that
     * serializes this payload.
     */
    @SerializedName("presented_time_slots")
    @Expose
    private List<Date> presentedTimeSlots = null;

    @SerializedName("selected_slot")
    @Expose
    private Date selectedSlot;

    @SerializedName("scheduled_msisdn")
    @Expose
    private String scheduledMsisdn;

    @SerializedName("call_topic")
    @Expose
    private String callTopic;

    @SerializedName("schedule_success")
    @Expose
    private Boolean scheduleSuccess;


    public AppointmentSchedulePayload() {
    }

    public AppointmentSchedulePayload setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
        return this;
    }

    public AppointmentSchedulePayload setCallTopic(String callTopic) {
        this.callTopic = callTopic;
        return this;
    }

    /**
     * Stores the caller's list itself, not a copy, so entries added to that list later still
     * appear when the payload is serialized.
     */
    public AppointmentSchedulePayload setPresentedTimeSlots(List<Date> presentedTimeSlots) {
        this.presentedTimeSlots = presentedTimeSlots;
        return this;
    }

    public AppointmentSchedulePayload setScheduleSuccess(Boolean scheduleSuccess) {
        this.scheduleSuccess = scheduleSuccess;
        return this;
    }

    public AppointmentSchedulePayload setScheduledMsisdn(String scheduledMsisdn) {
        this.scheduledMsisdn = scheduledMsisdn;
        return this;
    }

    @SerializedName("time_zone")
    @Expose
    private String timeZone;

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
