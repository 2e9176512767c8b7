/*
 * Adds an icon id and an action string to the inherited control-click fields, and Gson writes all
 * four. action has no @SerializedName, so under Gson's default naming its key is the field name.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IconClick extends ControlClick {

    @Expose
    @SerializedName("icon_id")
    private String iconId;
    @Expose
    private String action;

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public IconClick withIconId(String iconId) {
        this.iconId = iconId;
        return this;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Returns IconClick, so call it before any inherited with-method.
     */
    public IconClick withAction(String action) {
        this.action = action;
        return this;
    }

}
