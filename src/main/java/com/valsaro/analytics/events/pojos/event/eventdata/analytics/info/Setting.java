/*
 * Pairs a setting name with a Boolean flag, with the same layout as Permission but keyed
 * setting_name.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Setting {

    @SerializedName("setting_name")
    @Expose
    private String settingName;

    /**
     * Uses the same is_allowed key as Permission, so in JSON the two classes differ only by their
     * name key.
     */
    @SerializedName("is_allowed")
    @Expose
    private Boolean isAllowed;

    public String getSettingName() {
        return settingName;
    }

    public void setSettingName(String settingName) {
        this.settingName = settingName;
    }

    public Setting withSettingName(String settingName) {
        this.settingName = settingName;
        return this;
    }

    /**
     * Returns null if the flag was never set, and assigning that to a boolean throws
     * NullPointerException.
     */
    public Boolean getIsAllowed() {
        return isAllowed;
    }

    public void setIsAllowed(Boolean isAllowed) {
        this.isAllowed = isAllowed;
    }

    public Setting withIsAllowed(Boolean isAllowed) {
        this.isAllowed = isAllowed;
        return this;
    }

}
