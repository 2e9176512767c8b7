/*
 * Predicate that accepts a device only when its udid appears in the given list; the match uses the
 * list's contains, so it follows equals on the udid values.
 */
package app.devicemap;

import com.dallenia.safepath.family.core.data.model.Device;

import java.util.List;
import java.util.function.Predicate;

public final class DeviceUdidFilter implements Predicate {
    public final List udids;

    public DeviceUdidFilter(List list) {
        this.udids = list;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return this.udids.contains(((Device) obj).getUdid());
    }
}
