/*
 * Combines a running Boolean with one price-plan entry. The result is true if the flag is already
 * true, or if the entry's type equals the repository's resolved form of the stored device type and
 * its maximum is above zero.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.PricePlanDeviceType;

import java.util.Objects;

public final class DeviceTypeLimitCombiner implements io.reactivex.functions.BiFunction {
    public final DevicePolicyRepository devicePolicyRepository;
    public final DeviceType deviceType;

    @Override
    public final Object apply(Object obj, Object obj2) {
        DevicePolicyRepository repository = this.devicePolicyRepository;
        DeviceType type = this.deviceType;
        Boolean maxTypeReached = (Boolean) obj;
        PricePlanDeviceType planType = (PricePlanDeviceType) obj2;
        Objects.requireNonNull(repository);
        // Example: false with an entry of the resolved type and maximum 0 gives false; the same
        // entry with maximum 2 gives true. A true flag gives true whatever the entry holds.
        return Boolean.valueOf(maxTypeReached.booleanValue() || (planType.getType() == repository.resolveDeviceType(type) && planType.getMaximum() > 0));
    }

    public DeviceTypeLimitCombiner(DevicePolicyRepository devicePolicyRepository2, DeviceType deviceType2) {
        this.devicePolicyRepository = devicePolicyRepository2;
        this.deviceType = deviceType2;
    }
}
