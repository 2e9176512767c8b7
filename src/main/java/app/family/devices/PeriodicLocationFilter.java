/*
 * Decides, as an RxJava BiFunction over an incoming flag and a price-plan device type, whether
 * periodic location applies for the device type given at construction.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.PricePlanDeviceType;

import java.util.Objects;

import io.reactivex.functions.BiFunction;

public final class PeriodicLocationFilter implements BiFunction {
    public final DevicePolicyRepository policyRepository;
    public final DeviceType deviceType;

    @Override
    public final Object apply(Object obj, Object obj2) {
        DevicePolicyRepository devicePolicyRepository = this.policyRepository;
        Boolean enabled = (Boolean) obj;
        PricePlanDeviceType type = (PricePlanDeviceType) obj2;
        Objects.requireNonNull(devicePolicyRepository);
        // A true flag returns true at once, since && binds tighter than ||; otherwise the plan
        // type must match the resolved device type and periodic location must be both enabled and
        // allowed.
        return enabled || type.getType() == devicePolicyRepository.resolveDeviceType(this.deviceType) && type.isPeriodicLocationEnabled() && type.isPeriodicLocationAllowed();
    }

    public PeriodicLocationFilter(DevicePolicyRepository devicePolicyRepository, DeviceType deviceType) {
        this.policyRepository = devicePolicyRepository;
        this.deviceType = deviceType;
    }
}
