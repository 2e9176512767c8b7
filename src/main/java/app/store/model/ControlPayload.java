/*
 * Adds a control name and an element location to the card destination fields; AlertPayload,
 * IconPayload and ControlVariantPayload build on it.
 */
package app.store.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ControlPayload extends CardDestinationPayload {

    @SerializedName("control_name")
    @Expose
    private String controlName;

    @SerializedName("element_location")
    @Expose
    private String elementLocation;


    public ControlPayload() { }

    public String getControlName() {
        return controlName;
    }

    public String getElementLocation() {
        return elementLocation;
    }

    public void setControlName(String controlName) {
        this.controlName = controlName;
    }

    public void setElementLocation(String elementLocation) {
        this.elementLocation = elementLocation;
    }

    /**
     * Fluent twin of setControlName; because it returns ControlPayload, subclass-only setters such
     * as setIconId need their own statement after it.
     */
    public ControlPayload withControlName(String controlName) {
        this.controlName = controlName;
        return this;
    }

    public ControlPayload withElementLocation(String elementLocation) {
        this.elementLocation = elementLocation;
        return this;
    }
}
