/*
 * Maps a device list to a stream of profiles: it keeps the devices whose udid is in the given
 * list, collects their profile ids into a set, and filters all profiles by that set.
 */
package app.devicemap;

import com.dallenia.safepath.family.core.data.model.Device;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public final class DeviceProfileMapper implements io.reactivex.functions.Function {
    public final List devices;
    public final MapDeviceController presenter;

    public DeviceProfileMapper(MapDeviceController mapDeviceController, List list) {
        this.presenter = mapDeviceController;
        this.devices = list;
    }

    @Override
    public final Object apply(Object obj) {
        MapDeviceController controller = this.presenter;
        List udids = this.devices;
        List list = (List) obj;
        // A set drops duplicates, so two matching devices on one profile give that profile once.
        Set set = (Set) ((List<Device>) list).stream().filter((java.util.function.Predicate<Device>) new DeviceUdidFilter(udids)).map(Device::getProfile).collect(Collectors.toSet());
        return controller.profileRepository.getAllAsync().map(new ProfileSetFilter(set));
    }
}
