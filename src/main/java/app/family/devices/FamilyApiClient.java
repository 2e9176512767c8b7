package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Device;

import java.util.List;

/**
 * The family's device repository under the name the history, alarm and helper code use; its
 * look-ups by udid and by profile hand on to the DeviceRepository members.
 */
public interface FamilyApiClient extends DeviceRepository {

    /** The cached device with this udid, or null. */
    default Device getDevice(String udid) {
        return findDeviceByUdid(udid);
    }

    default List<Device> getDevicesForProfile(Long profileId) {
        return getDevicesByProfile(profileId);
    }

    default List<Device> getProfileDevices(Long profileId) {
        return getDevicesByProfile(profileId);
    }

    /** The cached device with this udid, or null; Kotlin callers write deviceService[udid]. */
    default Device get(String udid) {
        return findDeviceByUdid(udid);
    }

    default u2.d.l<Device> patch(String udid, s2.j.l.c<Boolean, String> patch) {
        return patchDevice(udid, patch);
    }
}
