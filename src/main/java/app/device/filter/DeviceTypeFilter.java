/*
 * A Commons Collections predicate that keeps device configurations whose type equals the
 * DeviceType fixed at construction.
 */
package app.device.filter;

import com.dallenia.safepath.family.core.data.model.DeviceConfiguration;
import com.dallenia.safepath.family.core.data.model.DeviceType;

import org.apache.commons.collections4.Predicate;

public final class DeviceTypeFilter implements Predicate<Object> {

    public final DeviceType type;

    public DeviceTypeFilter(DeviceType type) {
        this.type = type;
    }

    @Override
    public final boolean evaluate(Object config) {
        // The argument is cast, so anything that is not a DeviceConfiguration throws
        // ClassCastException and null throws NullPointerException. Types are compared by identity
        // with ==.
        return ((DeviceConfiguration) config).getType() == type;
    }
}
