/*
 * Describes a clicked notification: its title, body, destination and a list of extra parameters,
 * each written by Gson under a notification_ key. It extends EventDataWithSession directly rather
 * than an analytics base class, so it carries only that class's fields plus these four. Setters
 * and with-methods assign the same fields, and the with-methods also return this.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.EventParameter;
import com.valsaro.shared.events.pojos.event.eventdata.sessionaware.EventDataWithSession;

import java.util.List;

public class NotificationClick extends EventDataWithSession {

    @Expose
    @SerializedName("notification_title")
    private String notificationTitle;
    @Expose
    @SerializedName("notification_body")
    private String notificationBody;
    @Expose
    @SerializedName("notification_destination")
    private String notificationDestination;
    /**
     * Starts null; with Gson's default settings a null list is dropped from the output, whereas an
     * empty list is written as [].
     */
    @Expose
    @SerializedName("notification_data")
    private List<EventParameter> notificationData = null;

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public NotificationClick withNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
        return this;
    }

    public String getNotificationBody() {
        return notificationBody;
    }

    public void setNotificationBody(String notificationBody) {
        this.notificationBody = notificationBody;
    }

    public NotificationClick withNotificationBody(String notificationBody) {
        this.notificationBody = notificationBody;
        return this;
    }

    public String getNotificationDestination() {
        return notificationDestination;
    }

    public void setNotificationDestination(String notificationDestination) {
        this.notificationDestination = notificationDestination;
    }

    public NotificationClick withNotificationDestination(String notificationDestination) {
        this.notificationDestination = notificationDestination;
        return this;
    }

    public List<EventParameter> getNotificationData() {
        return notificationData;
    }

    /**
     * Stores the given list by reference, so later edits by the caller are reflected when the
     * event is serialized.
     */
    public void setNotificationData(List<EventParameter> notificationData) {
        this.notificationData = notificationData;
    }

    public NotificationClick withNotificationData(List<EventParameter> notificationData) {
        this.notificationData = notificationData;
        return this;
    }

}
