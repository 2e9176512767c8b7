/*
 * Folds one price plan device type into a running yes/no answer on whether breadcrumbs are
 * available for the device type given at construction.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.PricePlanDeviceType;

/**
 * Combines whether breadcrumbs are allowed with the next price plan device type.
 */
public final class BreadcrumbsAccessCombiner implements io.reactivex.functions.BiFunction {

    public final DevicePolicyRepository repository;
    public final DeviceType deviceType;

    public BreadcrumbsAccessCombiner(final DevicePolicyRepository repository, final DeviceType deviceType) {
        this.repository = repository;
        this.deviceType = deviceType;
    }

    @Override
    public final Object apply(final Object previous, final Object current) {
        Boolean allowed = (Boolean) previous;
        PricePlanDeviceType planType = (PricePlanDeviceType) current;
        // Since && binds tighter than ||, a true previous value stays true. Otherwise the plan
        // counts only if its type equals the repository's resolved type and both breadcrumb flags
        // are set, so a plan that is enabled but not allowed gives false.
        return allowed || planType.getType() == repository.resolveDeviceType(deviceType)
                && planType.isBreadcrumbsEnabled() && planType.isBreadcrumbsAllowed();
    }
}
