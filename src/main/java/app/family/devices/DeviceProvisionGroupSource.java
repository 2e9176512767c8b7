/*
 * Contract for fetching one device provision group by profile type, or all of them, each as a
 * Single.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.DeviceProvisionGroup;
import com.dallenia.safepath.family.core.data.model.ProfileType;

import java.util.List;

import io.reactivex.Single;

public interface DeviceProvisionGroupSource {
    Single<DeviceProvisionGroup> getProvisionGroup(ProfileType profileType);

    Single<List<DeviceProvisionGroup>> getAll();
}
