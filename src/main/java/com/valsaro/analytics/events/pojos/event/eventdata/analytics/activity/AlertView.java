/*
 * Adds an alert's title and message to the fields inherited from AnalyticsEventWithPage, and Gson
 * writes them under alert_title and alert_message. Each field has a getter, a void setter and a
 * with-method that returns this same instance so that calls can be chained.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.activity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.AnalyticsEventWithPage;

public class AlertView extends AnalyticsEventWithPage {

    @SerializedName("alert_title")
    @Expose
    private String alertTitle;

    @SerializedName("alert_message")
    @Expose
    private String alertMessage;


    public String getAlertTitle() {
        return alertTitle;
    }

    public void setAlertTitle(String alertTitle) {
        this.alertTitle = alertTitle;
    }

    /**
     * Changes this object instead of making a copy, so any reference already held sees the new
     * title.
     */
    public AlertView withAlertTitle(String alertTitle) {
        this.alertTitle = alertTitle;
        return this;
    }

    public String getAlertMessage() {
        return alertMessage;
    }

    public void setAlertMessage(String alertMessage) {
        this.alertMessage = alertMessage;
    }

    /**
     * Passing null clears the message, and Gson leaves a null field out of the JSON unless
     * serializeNulls is enabled.
     */
    public AlertView withAlertMessage(String alertMessage) {
        this.alertMessage = alertMessage;
        return this;
    }
}
