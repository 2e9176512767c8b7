package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.command.DeviceCommand;

import java.util.List;

import u2.d.b_2;

/**
 * Device access for the family account, with each device keyed by udid. get(), getAll(), the
 * lookups and the has- checks return values directly.
 */
public interface DeviceRepository extends FamilyApiClient {
    Device findDeviceByUdid(String udid);

    u2.d.w<Device> updateDevice(Device device);

    u2.d.w<Device> refreshDevices();

    /**
     * The patch pairs a has-changes flag (a_4) with the patch body (b_4). A false or null flag, or
     * a null body, sends nothing.
     */
    u2.d.l<Device> patchDevice(String udid, s2.j.l.c<Boolean, String> patch);

    u2.d.h<List<Device>> observeDevices();

    b_2 refreshDevice(String udid);

    Device get();

    List<Device> getAll();

    u2.d.h<List<Device>> observeDevicesByProfile(Long profileId);

    Device getRouterDevice();

    b_2 refreshAllDevices();

    b_2 sendDeviceCommand(String udid, DeviceCommand deviceCommand);

    b_2 uploadDeviceImage(String udid, byte[] image);

    boolean hasRouter();

    u2.d.w<Device> renameDevice(String udid, String name);

    /**
     * deviceOnly true keeps the device store entry and updates only the account and messages.
     */
    b_2 deleteDevice(Device device, boolean deviceOnly);

    u2.d.w<Device> fetchDevice(String udid);

    b_2 saveDevice(Device device);

    b_2 refreshCurrentDevice();

    b_2 refreshDeviceState();

    /** Signs this device in to the account after a sign-in: what refreshDeviceState does. */
    default b_2 registerDevice() {
        return refreshDeviceState();
    }

    /** Confirms this device with a one-time sign-in code and its model; answers the stored device. */
    u2.d.w<Device> registerDeviceWithCode(String code, String deviceInfo);

    boolean hasAnyRouter();

    b_2 refreshDeviceProfiles();

    List<Device> getDevicesByProfile(Long profileId);
}
