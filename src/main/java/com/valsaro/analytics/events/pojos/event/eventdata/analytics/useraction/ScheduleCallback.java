/*
 * Captures a callback booking as a Gson bean extending AnalyticsEventWithPage. It holds the
 * appointment id, call topic, the scheduled_msisdn value, the slots offered, the slot picked and
 * whether scheduling succeeded. No date adapter is declared here, so the Date values are written
 * in whatever format the Gson instance uses. Each property has a getter, a setter and a
 * with-method returning this.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.AnalyticsEventWithPage;

import java.util.Date;
import java.util.List;

/**
 * Represents the event for a user scheduling a callback.
 */
public class ScheduleCallback extends AnalyticsEventWithPage {

    @Expose
    @SerializedName("appointment_id")
    private String appointmentId;
    @Expose
    @SerializedName("call_topic")
    private String callTopic;
    @Expose
    @SerializedName("scheduled_msisdn")
    private String scheduledMsisdn;
    /**
     * Starts null and is dropped from default Gson output, while an empty list would be written as
     * [], so the two look different in the JSON.
     */
    @Expose
    @SerializedName("presented_time_slots")
    private List<Date> presentedTimeSlots = null;
    /**
     * Not checked against presentedTimeSlots, so it may hold a date absent from that list or be
     * set while the list is null.
     */
    @Expose
    @SerializedName("selected_slot")
    private Date selectedSlot;
    /**
     * Uses a Boolean wrapper, so null means not set and is omitted by default, which keeps it
     * distinct from an explicit false.
     */
    @Expose
    @SerializedName("schedule_success")
    private Boolean scheduleSuccess;

    public String getCallTopic() {
        return callTopic;
    }

    public void setCallTopic(String callTopic) {
        this.callTopic = callTopic;
    }

    public ScheduleCallback withCallTopic(String callTopic) {
        this.callTopic = callTopic;
        return this;
    }

    public String getScheduledMsisdn() {
        return scheduledMsisdn;
    }

    public void setScheduledMsisdn(String scheduledMsisdn) {
        this.scheduledMsisdn = scheduledMsisdn;
    }

    public ScheduleCallback withScheduledMsisdn(String scheduledMsisdn) {
        this.scheduledMsisdn = scheduledMsisdn;
        return this;
    }

    public List<Date> getPresentedTimeSlots() {
        return presentedTimeSlots;
    }

    /**
     * Keeps the caller's list by reference, not a copy.
     */
    public void setPresentedTimeSlots(List<Date> presentedTimeSlots) {
        this.presentedTimeSlots = presentedTimeSlots;
    }

    public ScheduleCallback withPresentedTimeSlots(List<Date> presentedTimeSlots) {
        this.presentedTimeSlots = presentedTimeSlots;
        return this;
    }

    public Date getSelectedSlot() {
        return selectedSlot;
    }

    public void setSelectedSlot(Date selectedSlot) {
        this.selectedSlot = selectedSlot;
    }

    public ScheduleCallback withSelectedSlot(Date selectedSlot) {
        this.selectedSlot = selectedSlot;
        return this;
    }

    public Boolean getScheduleSuccess() {
        return scheduleSuccess;
    }

    public void setScheduleSuccess(Boolean scheduleSuccess) {
        this.scheduleSuccess = scheduleSuccess;
    }

    public ScheduleCallback withScheduleSuccess(Boolean scheduleSuccess) {
        this.scheduleSuccess = scheduleSuccess;
        return this;
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public ScheduleCallback withAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
        return this;
    }

}
