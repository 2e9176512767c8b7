/*
 * Gathers the device lookups used by the edit screens. Devices come from deviceRepository by udid,
 * while update periods and profiles are read from deviceService's TrackerConfiguration on each
 * call, with nothing cached. findProfile and findUpdatePeriods search those lists, and fetchDevice
 * refreshes a device on the same schedulers that saveProfile uses.
 */
package app.devicesettings.actions;

import android.text.TextUtils;

import app.family.devices.AppSettings;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.DeviceRepository;
import app.ui.util.DispatcherProvider;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.TrackerConfiguration;
import com.dallenia.safepath.family.core.data.model.TrackerProfile;
import com.dallenia.safepath.family.core.data.model.TrackerUpdatePeriod;

import java.util.List;
import java.util.Objects;

public class TrackerManager {

    public DeviceRepository deviceRepository;
    public DeviceAccessPolicy profileRepository;
    /**
     * Supplies the schedulers for fetchDevice and for BaseEditProfileFragment.saveProfile.
     */
    public DispatcherProvider scheduler;
    public AppSettings deviceService;

    public TrackerManager(DeviceRepository deviceRepository, DeviceAccessPolicy profileRepository,
                          DispatcherProvider scheduler, AppSettings deviceService) {
        this.deviceRepository = deviceRepository;
        this.profileRepository = profileRepository;
        this.scheduler = scheduler;
        this.deviceService = deviceService;
    }

    public Device getDevice(String deviceId) {
        return deviceRepository.findDeviceByUdid(deviceId);
    }

    public List<TrackerUpdatePeriod> getUpdatePeriods() {
        return deviceService.getDeviceConfiguration(TrackerConfiguration.class).getUpdatePeriods();
    }

    public List<TrackerProfile> getProfiles() {
        return deviceService.getDeviceConfiguration(TrackerConfiguration.class).getProfiles();
    }

    // Convenience method for finding any profile if we only have the id
    public TrackerProfile findProfile(String profileId) {
        // An empty or null id returns null without reading the configuration.
        if (TextUtils.isEmpty(profileId)) {
            return null;
        }

        for (TrackerProfile profile : getProfiles()) {
            if (Objects.equals(profileId, profile.getId())) {
                return profile;
            }
        }

        return null;
    }

    /**
     * Returns an s2.j.l.c built from the location period first and the device update period
     * second. Each is the first period whose value equals its interval, or null if none does.
     */
    public s2.j.l.c<TrackerUpdatePeriod, TrackerUpdatePeriod> findUpdatePeriods(long locationInterval, long updateInterval) {
        TrackerUpdatePeriod locationUpdatePeriod = null;
        TrackerUpdatePeriod deviceUpdatePeriod = null;

        for (TrackerUpdatePeriod updatePeriod : getUpdatePeriods()) {
            if (locationUpdatePeriod == null && updatePeriod.getValue() == locationInterval) {
                locationUpdatePeriod = updatePeriod;
            }
            if (deviceUpdatePeriod == null && updatePeriod.getValue() == updateInterval) {
                deviceUpdatePeriod = updatePeriod;
            }

            // Stops once both are found. For values 60, 300, 900 with locationInterval 300 and
            // updateInterval 60, the first pass sets the device period, the second sets the
            // location period, and then the loop breaks.
            if (deviceUpdatePeriod != null && locationUpdatePeriod != null) {
                break;
            }
        }

        return new s2.j.l.c<>(locationUpdatePeriod, deviceUpdatePeriod);
    }

    public io.reactivex.Completable fetchDevice(String deviceId) {
        // The refresh runs on defaultDispatcher, and completion is delivered on ioDispatcher.
        return deviceRepository.refreshDevice(deviceId)
                .subscribeOn(scheduler.defaultDispatcher())
                .observeOn(scheduler.ioDispatcher());
    }
}
