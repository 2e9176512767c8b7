package app.family.devices;

import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.PricePlanDeviceType;

import io.reactivex.functions.BiFunction;

/**
 * Reducer over price-plan device types: once the accumulator is true it stays true; otherwise it
 * turns true for an entry whose type equals the policy's resolved form of the given type and whose
 * geofence is enabled and allowed. Example: entries [other type, matching type with geofence on
 * and allowed] with a false seed give true.
 */
public final class GeofencePredicate implements BiFunction {
    public final DevicePolicyRepository policy;
    public final DeviceType type;

    public GeofencePredicate(DevicePolicyRepository devicePolicyRepository, DeviceType deviceType) {
        this.policy = devicePolicyRepository;
        this.type = deviceType;
    }

    @Override // io.reactivex.functions.BiFunction
    public final Object apply(Object obj, Object obj2) {
        Boolean result = (Boolean) obj;
        PricePlanDeviceType planType = (PricePlanDeviceType) obj2;
        return result || planType.getType() == this.policy.resolveDeviceType(this.type)
                && planType.isGeofenceEnabled() && planType.isGeofenceAllowed();
    }
}
