/*
 * Combines a running Boolean with one PricePlanDeviceType; once the accumulator is true it stays
 * true, and short-circuiting skips resolveDeviceType for later entries.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.PricePlanDeviceType;

public final class PricePlanDevicePredicate implements io.reactivex.functions.BiFunction {
    public final DevicePolicyRepository planRules;
    public final DeviceType deviceType;

    public PricePlanDevicePredicate(DevicePolicyRepository planRules, DeviceType deviceType) {
        this.planRules = planRules;
        this.deviceType = deviceType;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        Boolean hasAccess = (Boolean) obj;
        PricePlanDeviceType type = (PricePlanDeviceType) obj2;
        // True once any plan entry for this device type has parental controls enabled.
        return hasAccess || type.getType() == planRules.resolveDeviceType(deviceType) && type.isParentalControlsEnabled();
    }

}
