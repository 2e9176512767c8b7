/*
 * Combines a running Boolean with one price plan entry. The result is true if the running value
 * already was true, or if the entry's type equals the resolved type of the device and breadcrumbs
 * are enabled.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.PricePlanDeviceType;

public final class BreadcrumbsFilter implements io.reactivex.functions.BiFunction {
    public final DevicePolicyRepository planService;
    public final DeviceType deviceType;

    public BreadcrumbsFilter(DevicePolicyRepository planService, DeviceType deviceType) {
        this.planService = planService;
        this.deviceType = deviceType;
    }

    @Override
    public final Object apply(Object o, Object o1) {
        Boolean allowed = (Boolean) o;
        PricePlanDeviceType pricePlan = (PricePlanDeviceType) o1;
        return allowed || pricePlan.getType() == planService.resolveDeviceType(deviceType) && pricePlan.isBreadcrumbsEnabled();
    }
}
