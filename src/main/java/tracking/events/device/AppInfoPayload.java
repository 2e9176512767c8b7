/*
 * Component event that nests the app's install, upgrade and launch timestamps under app_info, set
 * through a chaining with-method.
 */
package tracking.events.device;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppInfoPayload
    extends ComponentEvent
{

    @SerializedName("app_info")
    @Expose
    private AppTimestamps appInfo;

    public AppInfoPayload withAppInfo(AppTimestamps appInfo) {
        this.appInfo = appInfo;
        return this;
    }

}
