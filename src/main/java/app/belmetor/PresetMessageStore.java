package app.belmetor;

import app.family.devices.DeviceRepository;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.PresetMessage;
import com.dallenia.safepath.family.core.data.model.SingleDeviceData;

import java.util.ArrayList;
import java.util.List;

public class PresetMessageStore {
    public DeviceRepository deviceRepository;

    public PresetMessageStore(DeviceRepository deviceRepository) {
        this.deviceRepository = deviceRepository;
    }

    /**
     * Returns a new list of the device's preset messages, or null when no device matches. The save
     * check submits nothing then.
     */
    public List<PresetMessage> getBelmeTor(String deviceUdid) {
        Device device = this.deviceRepository.findDeviceByUdid(deviceUdid);
        if (device == null) {
            return null;
        }
        return new ArrayList<>(device.getData(SingleDeviceData.class).getBelmeTor().values());
    }

    public enum ValidationResult {
        EMPTY_MESSAGE,
        LIMIT_REACHED,
        VALIDATION_OK
    }
}
