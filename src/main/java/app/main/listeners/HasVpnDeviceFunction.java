/*
 * Reports whether the emitted device list holds at least one qualifying device. It scans the
 * devices in order and returns Boolean.TRUE at the first match, or Boolean.FALSE once the list
 * runs out.
 */
package app.main.listeners;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileType;
import com.dallenia.safepath.family.core.data.model.SmartPhoneData;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class HasVpnDeviceFunction implements io.reactivex.functions.Function {
    public final MainPresenterState mainPresenterState;

    public HasVpnDeviceFunction(MainPresenterState mainPresenterState) {
        this.mainPresenterState = mainPresenterState;
    }

    @Override
    public final Object apply(Object obj) {
        MainPresenterState mainPresenterState = this.mainPresenterState;
        List list = (List) obj;
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                // An empty list, or one holding only routers and non-qualifying devices, ends here
                // with FALSE.
                return Boolean.FALSE;
            }
            Device device = (Device) it.next();
            boolean matches = true;
            // Routers never qualify and skip the profile lookup entirely.
            if (device.getType() != DeviceType.Router) {
                // A profile id with no profile in the repository gives null, which fails the check
                // instead of throwing. Example: a smartphone on a Child profile with VPN disabled
                // fails, while a ProfileDevice on a Home profile qualifies whatever its data.
                Profile profileById = mainPresenterState.profileRepository.getProfileById(device.getProfile());
                // Only child or home profiles count, with a profile device or a smartphone that has VPN enabled
                if (profileById == null || profileById.getType() == null || !Arrays.asList(new ProfileType[]{ProfileType.Child, ProfileType.Home}).contains(profileById.getType()) || (device.getType() != DeviceType.ProfileDevice && (!(device.getData() instanceof SmartPhoneData) || !device.getData(SmartPhoneData.class).isVpnEnabled()))) {
                    matches = false;
                }
                if (matches) {
                    return Boolean.TRUE;
                }
            }
        }
    }
}
