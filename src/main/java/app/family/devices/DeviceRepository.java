/*
 * Contract for reading, observing and changing the account's devices. It mixes synchronous lookups
 * (by udid, all, by profile, router) with reactive calls that reach the backend and refresh local
 * copies. It extends FamilyApiClient, so implementations serve that contract as well.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.command.DeviceCommand;

import java.util.List;

import io.reactivex.Completable;

public interface DeviceRepository extends FamilyApiClient {
    Device findDeviceByUdid(String udid);

    io.reactivex.Single<Device> updateDevice(Device device);

    io.reactivex.Single<Device> refreshDevices();

    /**
     * Answers a Maybe, so the result can complete without a device; in the shown implementation
     * that happens when the patch carries no change.
     */
    io.reactivex.Maybe<Device> patchDevice(String udid, s2.j.l.c<Boolean, String> patch);

    io.reactivex.Flowable<List<Device>> observeDevices();

    Completable refreshDevice(String udid);

    Device get();

    List<Device> getAll();

    io.reactivex.Flowable<List<Device>> observeDevicesByProfile(Long profileId);

    Device getRouterDevice();

    Completable refreshAllDevices();

    Completable sendDeviceCommand(String udid, DeviceCommand deviceCommand);

    Completable uploadDeviceImage(String udid, byte[] image);

    /**
     * In the shown implementation this adds a device-access policy check on top of hasAnyRouter.
     */
    boolean hasRouter();

    io.reactivex.Single<Device> renameDevice(String udid, String name);

    /**
     * In the shown implementation, deviceOnly true removes the device only from the account and
     * its messages; false also deletes it from the device store first.
     */
    Completable deleteDevice(Device device, boolean deviceOnly);

    io.reactivex.Single<Device> fetchDevice(String udid);

    Completable saveDevice(Device device);

    Completable refreshCurrentDevice();

    Completable refreshDeviceState();

    /** Signs this device in to the account after a sign-in: what refreshDeviceState does. */
    default Completable registerDevice() {
        return refreshDeviceState();
    }

    /** Confirms this device with a one-time sign-in code and its model; answers the stored device. */
    io.reactivex.Single<Device> registerDeviceWithCode(String code, String deviceInfo);

    boolean hasAnyRouter();

    Completable refreshDeviceProfiles();

    List<Device> getDevicesByProfile(Long profileId);
}
