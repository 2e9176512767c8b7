/*
 * Reduces price plan entries to one Boolean for drive. Once the running value is true it stays
 * true. Otherwise an entry counts only when its type matches planService's resolved type for
 * deviceType and it has drive enabled.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.PricePlanDeviceType;

public final class DriveEnabledFilter implements io.reactivex.functions.BiFunction {
    public final DevicePolicyRepository planService;
    public final DeviceType deviceType;

    public DriveEnabledFilter(DevicePolicyRepository planService, DeviceType deviceType) {
        this.planService = planService;
        this.deviceType = deviceType;
    }

    @Override
    public final Object apply(Object o, Object o1) {
        Boolean allowed = (Boolean) o;
        PricePlanDeviceType pricePlan = (PricePlanDeviceType) o1;
        return allowed || pricePlan.getType() == planService.resolveDeviceType(deviceType) && pricePlan.isDriveEnabled();
    }
}
