/*
 * Reducer step that turns true once an entry matches the resolved device type and has check-in
 * both enabled and allowed.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.PricePlanDeviceType;

public final class PlanCheckInCombiner implements io.reactivex.functions.BiFunction {
    public final DevicePolicyRepository priceHelper;
    public final DeviceType deviceType;

    public PlanCheckInCombiner(DevicePolicyRepository deviceRepositoryImpl, DeviceType deviceType) {
        this.priceHelper = deviceRepositoryImpl;
        this.deviceType = deviceType;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // The type match uses ==, by identity. An entry for another type with both flags set
        // leaves false as false. resolveDeviceType runs again for each entry while the result is
        // still false.
        return Boolean.valueOf(((Boolean) obj).booleanValue() || (((PricePlanDeviceType) obj2).getType() == this.priceHelper.resolveDeviceType(this.deviceType) && ((PricePlanDeviceType) obj2).isCheckInEnabled() && ((PricePlanDeviceType) obj2).isCheckInAllowed()));
    }
}
