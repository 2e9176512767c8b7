/*
 * Adds install-referrer data to InfoObjectEvent: when the install began, the referrer string, and
 * when the referrer was clicked. Gson writes these as install_begin_time, install_referrer and
 * referrer_click_timestamp, together with all inherited fields.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class InstallReferrerDetails extends InfoObjectEvent {

    @SerializedName("install_begin_time")
    @Expose
    private Date installBeginTime;

    /**
     * Kept as an opaque string, and nothing here splits or decodes it.
     */
    @SerializedName("install_referrer")
    @Expose
    private String installReferrer;

    @SerializedName("referrer_click_timestamp")
    @Expose
    private Date referrerClickTimestamp;

    public Date getInstallBeginTime() {
        return installBeginTime;
    }

    public void setInstallBeginTime(Date installBeginTime) {
        this.installBeginTime = installBeginTime;
    }

    /**
     * Call these before any inherited with-methods in a chain, because these return
     * InstallReferrerDetails while InfoObjectEvent's return the base type.
     */
    public InstallReferrerDetails withInstallBeginTime(Date installBeginTime) {
        this.installBeginTime = installBeginTime;
        return this;
    }

    public String getInstallReferrer() {
        return installReferrer;
    }

    public void setInstallReferrer(String installReferrer) {
        this.installReferrer = installReferrer;
    }

    public InstallReferrerDetails withInstallReferrer(String installReferrer) {
        this.installReferrer = installReferrer;
        return this;
    }

    public Date getReferrerClickTimestamp() {
        return referrerClickTimestamp;
    }

    /**
     * The Date is stored by reference, so changing it afterwards changes the serialized value.
     */
    public void setReferrerClickTimestamp(Date referrerClickTimestamp) {
        this.referrerClickTimestamp = referrerClickTimestamp;
    }

    public InstallReferrerDetails withReferrerClickTimestamp(Date referrerClickTimestamp) {
        this.referrerClickTimestamp = referrerClickTimestamp;
        return this;
    }

}
