package app.family.devices;

import com.dallenia.safepath.family.core.data.model.DeviceProvisionGroup;
import com.dallenia.safepath.family.core.data.model.ProfileType;

import java.util.List;

import u2.d.w;

/**
 * Read access to provision groups, either for one profile type or all at once.
 */
public interface DeviceProvisionGroupSource {
    w<DeviceProvisionGroup> getProvisionGroup(ProfileType profileType);

    w<List<DeviceProvisionGroup>> getAll();
}
