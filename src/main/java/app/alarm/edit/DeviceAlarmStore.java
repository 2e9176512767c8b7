/*
 * Wraps FamilyApiClient for the alarm screens. It looks devices up by id, returns a device's alarm
 * map and sends a device back to the client as a JSON patch.
 */
package app.alarm.edit;

import app.family.devices.FamilyApiClient;
import app.ui.util.DeviceUtils;

import com.dallenia.safepath.family.core.data.model.Alarm;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.SingleDeviceData;
import com.dallenia.safepath.family.core.data.model.WearableSubDevice;

import java.util.HashMap;
import java.util.Map;

public class DeviceAlarmStore {
    public FamilyApiClient repository;

    public DeviceAlarmStore(FamilyApiClient familyApiClient) {
        this.repository = familyApiClient;
    }

    public Device getDevice(String str) {
        return this.repository.findDeviceByUdid(str);
    }

    public Map<String, Alarm> getAlarms(String str) {
        Device findDeviceByUdid = this.repository.findDeviceByUdid(str);
        // An unknown id yields null, not an empty map, so callers must check for it.
        if (findDeviceByUdid == null) {
            return null;
        }
        Map<String, Alarm> alarms = findDeviceByUdid.getData(SingleDeviceData.class).getAlarms();
        // A device without alarms gets an empty HashMap stored on its WearableSubDevice, so added
        // alarms have a map to go into. This requires the device data to be a WearableSubDevice.
        if (alarms == null) {
            alarms = new HashMap<>();
            ((WearableSubDevice) findDeviceByUdid.getData(SingleDeviceData.class).getDevice()).setAlarms(alarms);
        }
        return alarms;
    }

    public io.reactivex.Completable updateDeviceAlarms(String str, Device device) {
        FamilyApiClient familyApiClient = this.repository;
        // The patch is built from the given device against the client's current record for the
        // same id.
        io.reactivex.Maybe patchResult = familyApiClient.patchDevice(str, DeviceUtils.buildJsonPatch(device, familyApiClient.findDeviceByUdid(str), false));
        // The patch response value is dropped. The Completable completes when the Maybe succeeds
        // or is empty, and it passes on any error.
        return new io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable<>(patchResult);
    }
}
