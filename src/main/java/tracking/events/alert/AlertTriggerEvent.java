package tracking.events.alert;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import tracking.events.PageViewEvent;

/**
 * Serialized as one JSON object with all PageViewEvent and ExperienceEvent fields, so no key here
 * may repeat an inherited one.
 */
public class AlertTriggerEvent
    extends PageViewEvent
{

    /**
     * Title of the alert
     * 
     */
    @SerializedName("alert_title")
    @Expose
    private String alertTitle;
    /**
     * Message of the alert
     * 
     */
    @SerializedName("alert_message")
    @Expose
    private String alertMessage;
    /**
     * Source of the trigger
     * 
     */
    @SerializedName("trigger_source")
    @Expose
    private String triggerSource;
    /**
     * Type of the trigger
     * 
     */
    @SerializedName("trigger_type")
    @Expose
    private String triggerType;
    /**
     * Message of the trigger
     * 
     */
    @SerializedName("trigger_message")
    @Expose
    private String triggerMessage;

    /**
     * Message of the alert
     * 
     */
    public AlertTriggerEvent withAlertMessage(String alertMessage) {
        // Returns AlertTriggerEvent. Call these before inherited with-methods, which return a
        // supertype.
        this.alertMessage = alertMessage;
        return this;
    }

    /**
     * Title of the alert
     * 
     */
    public AlertTriggerEvent withAlertTitle(String alertTitle) {
        this.alertTitle = alertTitle;
        return this;
    }

    /**
     * Resets the trigger message; the argument is ignored.
     * 
     */
    public AlertTriggerEvent clearTriggerMessage(String value) {
        // Nulling removes "trigger_message" from default Gson output; the parameter is not read.
        this.triggerMessage = null;
        return this;
    }

    /**
     * Resets the trigger source; the argument is ignored.
     * 
     */
    public AlertTriggerEvent clearTriggerSource(String value) {
        this.triggerSource = null;
        return this;
    }

    /**
     * Resets the trigger type; the argument is ignored.
     * 
     */
    public AlertTriggerEvent clearTriggerType(String value) {
        this.triggerType = null;
        return this;
    }

}
