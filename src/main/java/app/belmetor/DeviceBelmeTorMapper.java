/*
 * Converts a Device emitted in an Rx chain into a new list built from the values of its
 * getBelmeTor map, in that map's iteration order.
 */
package app.belmetor;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.SingleDeviceData;

import java.util.ArrayList;

public final class DeviceBelmeTorMapper implements io.reactivex.functions.Function {
    public static final DeviceBelmeTorMapper INSTANCE = new DeviceBelmeTorMapper();

    @Override
    public final Object apply(Object o) {
        Device device = (Device) o;
        return new ArrayList<>(device.getData(SingleDeviceData.class).getBelmeTor().values());
    }
}
