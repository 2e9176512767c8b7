/*
 * Narrows a device list to the default devices the map may show. The current profile and device
 * are read once per list, and each device's profile is looked up in the controller's profile
 * repository.
 */
package app.devicemap;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.Profile;

import java.util.ArrayList;
import java.util.List;

public final class DefaultDeviceFilter implements io.reactivex.functions.Function {
    public final MapDeviceController presenter;

    public DefaultDeviceFilter(MapDeviceController mapDeviceController) {
        this.presenter = mapDeviceController;
    }

    @Override
    public final Object apply(Object obj) {
        MapDeviceController controller = this.presenter;
        List list = (List) obj;
        ArrayList result = new ArrayList<>();
        // Read once before the loop; if there is no current profile, every device is dropped and
        // an empty list is returned.
        Profile currentProfile = controller.profileRepository.get();
        Device currentDevice = controller.deviceRepository.get();
        for (Device device : (List<Device>) list) {
            // A device whose profile is not found gives null here and is left out.
            Profile profile = controller.profileRepository.findProfile(device.getProfile());
            boolean shown = false;
            // Keep default devices whose location may be shown, or the current user's own one
            if (profile != null && currentProfile != null && device.isDefault() && (controller.isDeviceVisible(profile, device)
                    || profile.getId().equals(currentProfile.getId()) && currentProfile.isVisible() && controller.isDeviceVisible(currentProfile, currentDevice))) {
                shown = true;
            }
            if (shown) {
                result.add(device);
            }
        }
        return result;
    }
}
