package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Device;

import java.util.List;

/**
 * The family's devices as the history, alarm, quest and helper code read them: look-ups by udid
 * and by profile, and patches. DeviceRepository extends it, so any device repository serves
 * where one is asked for.
 */
public interface FamilyApiClient {

    Device findDeviceByUdid(String udid);

    Device get();

    List<Device> getAll();

    List<Device> getDevicesByProfile(Long profileId);

    u2.d.l<Device> patchDevice(String udid, s2.j.l.c<Boolean, String> patch);

    /** The cached device with this udid, or null. */
    default Device getDevice(String udid) {
        return findDeviceByUdid(udid);
    }

    /** The cached device with this udid, or null; Kotlin callers write deviceService[udid]. */
    default Device get(String udid) {
        return findDeviceByUdid(udid);
    }

    default List<Device> getDevicesForProfile(Long profileId) {
        return getDevicesByProfile(profileId);
    }

    default List<Device> getProfileDevices(Long profileId) {
        return getDevicesByProfile(profileId);
    }

    default u2.d.l<Device> patch(String udid, s2.j.l.c<Boolean, String> patch) {
        return patchDevice(udid, patch);
    }
}
