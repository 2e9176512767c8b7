/*
 * Extends UserAction with a control name and an element location, serialized by Gson as
 * control_name and element_location. IconClick builds on this class, so these keys are also
 * written for every icon click.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ControlClick extends UserAction {

    @Expose
    @SerializedName("control_name")
    private String controlName;
    @Expose
    @SerializedName("element_location")
    private String elementLocation;

    public String getControlName() {
        return controlName;
    }

    public void setControlName(String controlName) {
        this.controlName = controlName;
    }

    /**
     * Returns ControlClick, so in a chain started on a subclass such as IconClick, the subclass's
     * own with-methods must come first.
     */
    public ControlClick withControlName(String controlName) {
        this.controlName = controlName;
        return this;
    }

    public String getElementLocation() {
        return elementLocation;
    }

    public void setElementLocation(String elementLocation) {
        this.elementLocation = elementLocation;
    }

    public ControlClick withElementLocation(String elementLocation) {
        this.elementLocation = elementLocation;
        return this;
    }

}
