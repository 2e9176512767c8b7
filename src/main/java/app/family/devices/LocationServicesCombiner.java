/*
 * Reduction step over price plan device types. It yields true once any entry's type equals the
 * device type resolved by the policy repository and that entry has location services enabled.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.PricePlanDeviceType;

import io.reactivex.functions.BiFunction;

/**
 * Tells whether any price plan device type matching the device type has location services enabled.
 */
public final class LocationServicesCombiner implements BiFunction<Boolean, PricePlanDeviceType, Boolean> {

    public final DevicePolicyRepository planResolver;
    public final DeviceType deviceType;

    public LocationServicesCombiner(DevicePolicyRepository planResolver, DeviceType deviceType) {
        this.planResolver = planResolver;
        this.deviceType = deviceType;
    }

    @Override
    public Boolean apply(Boolean result, PricePlanDeviceType pricePlanDeviceType) {
        // Because of short-circuiting, resolveDeviceType is not called again once result is true.
        // Start the reduction with false, or every result comes out true.
        return result || (pricePlanDeviceType.getType() == planResolver.resolveDeviceType(deviceType) && pricePlanDeviceType.isLocationServicesEnabled());
    }
}
