/*
 * Holds a sticker's name and description, written by Gson as sticker_name and sticker_description
 * next to the fields of AnalyticsEvent.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.AnalyticsEvent;

public class StickerView extends AnalyticsEvent {

    @Expose
    @SerializedName("sticker_name")
    private String stickerName;
    @Expose
    @SerializedName("sticker_description")
    private String stickerDescription;

    public String getStickerName() {
        return stickerName;
    }

    public void setStickerName(String stickerName) {
        this.stickerName = stickerName;
    }

    /**
     * Returns this so both sticker fields can be set in one chain, e.g. new
     * StickerView().withStickerName(n).withStickerDescription(d).
     */
    public StickerView withStickerName(String stickerName) {
        this.stickerName = stickerName;
        return this;
    }

    public String getStickerDescription() {
        return stickerDescription;
    }

    public void setStickerDescription(String stickerDescription) {
        this.stickerDescription = stickerDescription;
    }

    public StickerView withStickerDescription(String stickerDescription) {
        this.stickerDescription = stickerDescription;
        return this;
    }

}
