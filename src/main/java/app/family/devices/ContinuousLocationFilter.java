/*
 * One step of a boolean fold over price-plan device types. It answers whether any visited entry
 * has the resolved device type and has continuous location both enabled and allowed. Once the
 * running value is true it stays true.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.PricePlanDeviceType;

import java.util.Objects;

public final class ContinuousLocationFilter implements io.reactivex.functions.BiFunction {
    public final DevicePolicyRepository checker;
    public final DeviceType deviceType;

    public ContinuousLocationFilter(DevicePolicyRepository devicePolicyRepository, DeviceType deviceType) {
        this.checker = devicePolicyRepository;
        this.deviceType = deviceType;
    }

    @Override
    public final Object apply(Object accumulator, Object element) {
        DevicePolicyRepository checker = this.checker;
        DeviceType deviceType = this.deviceType;
        boolean matched = ((Boolean) accumulator).booleanValue();
        PricePlanDeviceType type = (PricePlanDeviceType) element;
        Objects.requireNonNull(checker);
        // When matched is already true, the || short-circuits and resolveDeviceType is not called.
        // Example: start false; an entry of another type keeps false; a matching entry that is
        // enabled but not allowed keeps false; a matching, enabled and allowed one gives true.
        boolean result = Boolean.valueOf(matched || (type.getType() == checker.resolveDeviceType(deviceType) && type.isContinuousLocationEnabled() && type.isContinuousLocationAllowed())).booleanValue();
        return result;
    }
}
