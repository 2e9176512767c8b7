/*
 * Keeps only the devices whose profile id equals the id given at construction, returning them in a
 * new list in their original order.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Device;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class DevicesByProfileFilter implements io.reactivex.functions.Function {
    public final Long profileId;

    public DevicesByProfileFilter(Long profileId) {
        this.profileId = profileId;
    }

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        ArrayList arrayList = new ArrayList();
        for (Device next : (List<Device>) list) {
            // Objects.equals makes a null profileId match devices whose profile is also null.
            // Empty input gives an empty list.
            if (!Objects.equals(next.getProfile(), (Long) this.profileId)) {
            } else {
                arrayList.add(next);
            }
        }
        return arrayList;
    }
}
