/*
 * Combines a premium plan flag with a price plan device type into a Boolean saying whether single
 * location is available for the device type given at construction.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.PricePlanDeviceType;

public final class SingleLocationFilter implements io.reactivex.functions.BiFunction {
    public final DevicePolicyRepository service;
    public final DeviceType deviceType;

    public SingleLocationFilter(DevicePolicyRepository repositoryImpl, DeviceType deviceType) {
        this.service = repositoryImpl;
        this.deviceType = deviceType;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {

        DevicePolicyRepository repositoryImpl = this.service;
        DeviceType deviceType = this.deviceType;
        Boolean premiumPlan = (Boolean) obj;
        PricePlanDeviceType deviceType2 = (PricePlanDeviceType) obj2;
        // True for any premium plan. Otherwise the plan's type must equal resolveDeviceType of the
        // device type, and single location must be enabled. Example: not premium, type matches,
        // enabled gives true; a different type gives false whatever the flag.
        if (premiumPlan.booleanValue() || (deviceType2.getType() == repositoryImpl.resolveDeviceType(deviceType) && deviceType2.isSingleLocationEnabled())) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
