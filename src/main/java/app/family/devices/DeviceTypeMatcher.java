/*
 * Commons Collections predicate that accepts a device configuration only when its type is the one
 * given at construction.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.DeviceConfiguration;
import com.dallenia.safepath.family.core.data.model.DeviceType;

public final class DeviceTypeMatcher implements org.apache.commons.collections4.Predicate<Object> {
    public final DeviceType deviceType;

    public DeviceTypeMatcher(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public final boolean evaluate(Object obj) {
        DeviceType deviceType = this.deviceType;
        DeviceConfiguration config = (DeviceConfiguration) obj;

        // A null configuration is rejected rather than dereferenced. The type test is an identity
        // comparison with ==.
        if (config != null) {
            boolean permitted =  config.getType() == deviceType;
            return permitted;
        } else  {
            return false;
        }

    }
}
