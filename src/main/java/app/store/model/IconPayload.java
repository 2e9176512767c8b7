/*
 * ControlPayload that also records an icon id; setIconId returns IconPayload, so it can start a
 * chain.
 */
package app.store.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IconPayload extends ControlPayload {
    public IconPayload() {
    }


    @SerializedName("icon_id")
    @Expose
    private String iconId;

    public IconPayload setIconId(String iconId) {
        this.iconId = iconId;
        return this;
    }

}
