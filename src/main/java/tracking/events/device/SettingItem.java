package tracking.events.device;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A key value pair representing an app setting and its enabled status
 * 
 */
public class SettingItem {

    /**
     * Setting name
     * 
     */
    @SerializedName("setting_name")
    @Expose
    private String settingName;
    /**
     * Enabled or disabled state of the setting
     * 
     */
    @SerializedName("is_enabled")
    @Expose
    private Boolean isEnabled;

    /**
     * Enabled or disabled state of the setting
     * 
     */
    public void setIsEnabled(Boolean isEnabled) {
        // Boolean wrapper: null leaves "is_enabled" out, which differs from sending false.
        this.isEnabled = isEnabled;
    }

    /**
     * Enabled or disabled state of the setting
     * 
     */
    public SettingItem withIsEnabled(Boolean isEnabled) {
        this.isEnabled = isEnabled;
        return this;
    }

    /**
     * Setting name
     * 
     */
    public SettingItem withSettingName(String settingName) {
        // No getters; values leave this object only through Gson serialization.
        this.settingName = settingName;
        return this;
    }

}
