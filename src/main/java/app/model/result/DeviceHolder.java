/*
 * Mutable holder for one Device reference that callers may replace or leave null.
 */
package app.model.result;

import com.dallenia.safepath.family.core.data.model.Device;

public class DeviceHolder {

    public Device device;

    public DeviceHolder(Device device) {
        this.device = device;
    }

}
