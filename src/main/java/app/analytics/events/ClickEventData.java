package app.analytics.events;

import app.store.model.ControlPayload;

/**
 * Data holder for events which concern direct user interaction via taps or clicks.
 */
public class ClickEventData extends ControlPayload {
    public String screenName;
    public String sourceScreen;
    public String iconName;
    public String alertName;
    public String switchState;
    public String targetName;
    public String label;
    public String detail;

    /**
     * loc becomes the element location and type becomes the control name. The remaining fields are
     * left for the caller to set.
     */
    public ClickEventData(String loc, String type) {
        setElementLocation(loc);
        setControlName(type);
    }
}
