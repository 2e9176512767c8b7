package tracking.events.device;

import app.analytics.event.payload.ComponentInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Every field is optional. Nulls are left out of default Gson output.
 */
public class DeviceInfo {


    /**
     * Version of the operating system
     * 
     */
    @SerializedName("os_version")
    @Expose
    private String osVersion;

    /**
     * Default language of the operating system
     * 
     */
    @SerializedName("os_language")
    @Expose
    private String osLanguage;

    /**
     * The screen size
     * 
     */
    @SerializedName("screen_size")
    @Expose
    private String screenSize;

    /**
     * OEM identifier of the device
     * 
     */
    @SerializedName("oem_id")
    @Expose
    private String oemId;

    /**
     * screen resolution
     */
    @SerializedName("screen_resolution")
    @Expose
    private ScreenResolution screenResolution;

    /**
     * Uses the same ComponentInfo type as "analytics_sdk" on events, under its own key.
     */
    @SerializedName("generating_application")
    @Expose
    private ComponentInfo generatingApplication;

    public DeviceInfo withGeneratingApplication(ComponentInfo generatingApplication) {
        this.generatingApplication = generatingApplication;
        return this;
    }

    /**
     * OEM identifier of the device
     * 
     */
    public DeviceInfo withOemId(String oemId) {
        this.oemId = oemId;
        return this;
    }

    /**
     * Default language of the operating system
     * 
     */
    public DeviceInfo withOsLanguage(String osLanguage) {
        this.osLanguage = osLanguage;
        return this;
    }

    /**
     * Version of the operating system
     * 
     */
    public DeviceInfo withOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    /**
     * ScreenResolution declares no fields, so any non-null value is written as an empty object {}.
     */
    public DeviceInfo withScreenResolution(ScreenResolution screenResolution) {
        this.screenResolution = screenResolution;
        return this;
    }

    /**
     * The screen size
     * 
     */
    public DeviceInfo withScreenSize(String screenSize) {
        this.screenSize = screenSize;
        return this;
    }

}
