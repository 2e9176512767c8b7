/*
 * Converts a patched Device into a new list of its preset messages; ValidationResultHandler maps
 * the patch response through it before PresetSavedHandler receives the list.
 */
package app.belmetor;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.SingleDeviceData;

import java.util.ArrayList;

public final class DevicePresetMessageListMapper implements io.reactivex.functions.Function {
    public static final DevicePresetMessageListMapper INSTANCE = new DevicePresetMessageListMapper();

    @Override
    public final Object apply(Object o) {
        Device device = (Device) o;
        return new ArrayList<>(device.getData(SingleDeviceData.class).getBelmeTor().values());
    }
}
