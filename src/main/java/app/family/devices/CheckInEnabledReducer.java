/*
 * Folds a stream of PricePlanDeviceType entries into one Boolean that tells whether check-in is
 * enabled for a given device type. It is used as an RxJava reduce step, with the running result as
 * the first argument and each plan entry as the second.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.PricePlanDeviceType;

import java.util.Objects;

public final class CheckInEnabledReducer implements io.reactivex.functions.BiFunction {
    public final DevicePolicyRepository policy;
    public final DeviceType deviceType;

    public CheckInEnabledReducer(DevicePolicyRepository devicePolicyRepository, DeviceType deviceType) {
        this.policy = devicePolicyRepository;
        this.deviceType = deviceType;
    }

    @Override // io.reactivex.functions.BiFunction
    public final Object apply(Object obj, Object obj2) {
        PricePlanDeviceType pricePlanDeviceType = (PricePlanDeviceType) obj2;
        Objects.requireNonNull(this.policy);
        // Once any entry matches, the result stays true. For example, a ProfileDevice is resolved
        // to Router, so it is true only if some Router entry has check-in enabled.
        return (Boolean) obj || (pricePlanDeviceType.getType() == this.policy.resolveDeviceType(this.deviceType) && pricePlanDeviceType.isCheckInEnabled());
    }
}
