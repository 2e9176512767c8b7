/*
 * Accepts a device only when it is a router whose status is CONFIRMED; the shared instance holds
 * no state and can be reused by any caller.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.DeviceStatus;
import com.dallenia.safepath.family.core.data.model.DeviceType;

import java.util.function.Predicate;

/**
 * Filter for routers that are confirmed.
 */
public final class ConfirmedRouterFilter implements Predicate<Device> {

    public static final ConfirmedRouterFilter INSTANCE = new ConfirmedRouterFilter();

    @Override
    public boolean test(final Device device) {
        return device.getType() == DeviceType.Router && device.getStatus() == DeviceStatus.CONFIRMED;
    }
}
