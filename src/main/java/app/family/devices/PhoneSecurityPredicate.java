/*
 * Combines a running Boolean with one PricePlanDeviceType; once the accumulator is true it stays
 * true, and short-circuiting skips resolveDeviceType for later entries.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.PricePlanDeviceType;

public final class PhoneSecurityPredicate implements io.reactivex.functions.BiFunction {
    public final DevicePolicyRepository planRules;

    public final DeviceType deviceType;

    public PhoneSecurityPredicate(DevicePolicyRepository planRules, DeviceType deviceType) {
        this.planRules = planRules;
        this.deviceType = deviceType;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        Boolean hasAccess = (Boolean) obj;
        PricePlanDeviceType type = (PricePlanDeviceType) obj2;
        // True once any plan entry for this device type has phone security enabled and allowed.
        return hasAccess || type.getType() == planRules.resolveDeviceType(deviceType) && type.isPhoneSecurityEnabled() && type.isPhoneSecurityAllowed();
    }
}
