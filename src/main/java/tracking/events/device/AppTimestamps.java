package tracking.events.device;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.Date;

/**
 * Dates are kept by reference, so changing a passed Date afterwards changes what gets serialized.
 * No ordering between the dates is enforced.
 */
public class AppTimestamps {

    /**
     * The date the current app was last upgraded
     * 
     */
    @SerializedName("upgrade_timestamp")
    @Expose
    private Date upgradeTimestamp;
    /**
     * The date the current app was installed
     * 
     */
    @SerializedName("install_timestamp")
    @Expose
    private Date installTimestamp;
    /**
     * The date the current app was first launched
     * 
     */
    @SerializedName("first_launch_timestamp")
    @Expose
    private Date firstLaunchTimestamp;
    /**
     * The date the current app was last launched
     * 
     */
    @SerializedName("last_launch_timestamp")
    @Expose
    private Date lastLaunchTimestamp;

    /**
     * The date the current app was first launched
     * 
     */
    public AppTimestamps withFirstLaunchTimestamp(Date firstLaunchTimestamp) {
        // How each Date becomes JSON text depends on the date settings of the Gson instance in
        // use.
        this.firstLaunchTimestamp = firstLaunchTimestamp;
        return this;
    }

    /**
     * The date the current app was installed
     * 
     */
    public AppTimestamps withInstallTimestamp(Date installTimestamp) {
        this.installTimestamp = installTimestamp;
        return this;
    }

    /**
     * The date the current app was last launched
     * 
     */
    public AppTimestamps withLastLaunchTimestamp(Date lastLaunchTimestamp) {
        this.lastLaunchTimestamp = lastLaunchTimestamp;
        return this;
    }

    /**
     * The date the current app was last upgraded
     * 
     */
    public AppTimestamps withUpgradeTimestamp(Date upgradeTimestamp) {
        this.upgradeTimestamp = upgradeTimestamp;
        return this;
    }

}
