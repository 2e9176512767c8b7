/*
 * Gson payload for alerts that adds alert title and element name keys to the control and
 * destination fields it inherits through ControlPayload.
 */
package app.store.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

//Payload for alerts.
public class AlertPayload extends ControlPayload{
    public AlertPayload() {
    }

    /*For alerts*/
    @SerializedName("alert_title")
    @Expose
    private String alertTitle;

    public AlertPayload setAlertTitle(String alertTitle) {
        this.alertTitle = alertTitle;
        return this;
    }

    @SerializedName("element_name")
    @Expose
    private String elementName;

    /**
     * This setter returns void, unlike setAlertTitle, so it must be called as a separate statement
     * rather than chained.
     */
    public void setElementName(String elementName) {
        this.elementName = elementName;
    }
}
