/*
 * Groups four java.util.Date values, for install, upgrade, first launch and last launch, each
 * written by Gson under its snake_case key. How a Date looks in the JSON depends on the date
 * pattern or type adapter set on the Gson instance doing the work. Each field has a getter, a
 * setter and a with-method that returns this.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class AppInfo {

    /**
     * Date is mutable and only the reference is stored, so changing the passed Date later also
     * changes what this object serializes.
     */
    @SerializedName("install_timestamp")
    @Expose
    private Date installTimestamp;

    @SerializedName("upgrade_timestamp")
    @Expose
    private Date upgradeTimestamp;

    @SerializedName("first_launch_timestamp")
    @Expose
    private Date firstLaunchTimestamp;

    @SerializedName("last_launch_timestamp")
    @Expose
    private Date lastLaunchTimestamp;

    public Date getInstallTimestamp() {
        return installTimestamp;
    }

    public void setInstallTimestamp(Date installTimestamp) {
        this.installTimestamp = installTimestamp;
    }

    /**
     * Chainable, for example new AppInfo().withInstallTimestamp(a).withUpgradeTimestamp(b), with
     * every call acting on the same instance.
     */
    public AppInfo withInstallTimestamp(Date installTimestamp) {
        this.installTimestamp = installTimestamp;
        return this;
    }

    /**
     * Null means the timestamp is unset, and Gson omits it by default.
     */
    public Date getUpgradeTimestamp() {
        return upgradeTimestamp;
    }

    public void setUpgradeTimestamp(Date upgradeTimestamp) {
        this.upgradeTimestamp = upgradeTimestamp;
    }

    public AppInfo withUpgradeTimestamp(Date upgradeTimestamp) {
        this.upgradeTimestamp = upgradeTimestamp;
        return this;
    }

    public Date getFirstLaunchTimestamp() {
        return firstLaunchTimestamp;
    }

    public void setFirstLaunchTimestamp(Date firstLaunchTimestamp) {
        this.firstLaunchTimestamp = firstLaunchTimestamp;
    }

    public AppInfo withFirstLaunchTimestamp(Date firstLaunchTimestamp) {
        this.firstLaunchTimestamp = firstLaunchTimestamp;
        return this;
    }

    public Date getLastLaunchTimestamp() {
        return lastLaunchTimestamp;
    }

    public void setLastLaunchTimestamp(Date lastLaunchTimestamp) {
        this.lastLaunchTimestamp = lastLaunchTimestamp;
    }

    public AppInfo withLastLaunchTimestamp(Date lastLaunchTimestamp) {
        this.lastLaunchTimestamp = lastLaunchTimestamp;
        return this;
    }

}
