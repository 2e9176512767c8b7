/*
 * Component event that nests operating system, screen and generating application details under
 * device_info, set by a chaining with-method.
 */
package tracking.events.device;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceInfoPayload
    extends ComponentEvent
{

    @SerializedName("device_info")
    @Expose
    private DeviceInfo deviceInfo;

    public DeviceInfoPayload withDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
        return this;
    }

}
