/*
 * Combines a premium plan flag with a price plan device type into a Boolean saying whether
 * parental controls are available for the device type given at construction.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.PricePlanDeviceType;

public final class ParentalControlsFilter implements io.reactivex.functions.BiFunction {
    public final DevicePolicyRepository service;
    public final DeviceType deviceType;

    public ParentalControlsFilter(DevicePolicyRepository service, DeviceType deviceType) {
        this.service = service;
        this.deviceType = deviceType;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {

        DevicePolicyRepository service = this.service;
        DeviceType deviceType = this.deviceType;
        Boolean premiumPlan = (Boolean) obj;
        PricePlanDeviceType deviceType2 = (PricePlanDeviceType) obj2;
        // True for any premium plan. Otherwise the plan's type must equal resolveDeviceType of the
        // device type, and controls must be both enabled and allowed. Example: not premium, type
        // matches, enabled but not allowed gives false. A premium plan skips resolveDeviceType
        // entirely.
        if (premiumPlan.booleanValue() || (deviceType2.getType() == service.resolveDeviceType(deviceType) && deviceType2.isParentalControlsEnabled() && deviceType2.isParentalControlsAllowed())) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
