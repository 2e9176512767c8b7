/*
 * Reducer over price-plan device types that turns true, and then stays true, once an entry matches
 * the policy's resolved form of the given type and has parental controls enabled and allowed,
 * while phone security, geofence, continuous location, check-in and breadcrumbs are each neither
 * enabled nor allowed.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.PricePlanDeviceType;

import io.reactivex.functions.BiFunction;

public final class ParentalControlsFullPredicate implements BiFunction {
    public final DevicePolicyRepository policy;
    public final DeviceType type;

    public ParentalControlsFullPredicate(DevicePolicyRepository devicePolicyRepository, DeviceType deviceType) {
        this.policy = devicePolicyRepository;
        this.type = deviceType;
    }

    @Override // io.reactivex.functions.BiFunction
    public final Object apply(Object obj, Object obj2) {
        // Example: a matching entry with parental controls on and allowed but geofence allowed
        // gives false, since one enabled or allowed flag among the five excluded features is
        // enough to reject the entry.
        Boolean result = (Boolean) obj;
        PricePlanDeviceType planType = (PricePlanDeviceType) obj2;
        // Plan offers parental controls only, without any of the location or security features
        return result || planType.getType() == this.policy.resolveDeviceType(this.type)
                && planType.isParentalControlsEnabled() && planType.isParentalControlsAllowed()
                && !planType.isPhoneSecurityEnabled() && !planType.isPhoneSecurityAllowed()
                && !planType.isGeofenceEnabled() && !planType.isGeofenceAllowed()
                && !planType.isContinuousLocationEnabled() && !planType.isContinuousLocationAllowed()
                && !planType.isCheckInEnabled() && !planType.isCheckInAllowed()
                && !planType.isBreadcrumbsEnabled() && !planType.isBreadcrumbsAllowed();
    }
}
