/*
 * Saves one device into an Account as an RxJava mapping step. It recomputes the device's state
 * from the account's safe zones and the repository's geocoder, settings and access policy. It then
 * puts the device into the account's device map, saves the account and, when the save completes,
 * runs DevicesRefreshedAction.
 */
package app.family.devices;

import app.helpers.Helpers;
import app.ui.util.DeviceUtils;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.Device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import io.reactivex.Maybe;

public final class DeviceSaveMapper implements io.reactivex.functions.Function {
    public final Device device;
    public final DeviceRepositoryImpl saveContext;

    public DeviceSaveMapper(DeviceRepositoryImpl deviceRepositoryImpl, Device device) {
        this.saveContext = deviceRepositoryImpl;
        this.device = device;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        DeviceRepositoryImpl deviceRepositoryImpl = this.saveContext;
        Device device = this.device;
        Account account = (Account) obj;
        Objects.requireNonNull(deviceRepositoryImpl);
        // The state is set before the device is stored, so the saved account carries the
        // recomputed state. The safe zones are copied into a new list for the computation.
        device.setDeviceState(DeviceUtils.getDeviceState(device, new ArrayList<>(account.getSafeZones().values()), deviceRepositoryImpl.locationGeocoder, deviceRepositoryImpl.appSettings, deviceRepositoryImpl.deviceAccessPolicy));
        Map<String, Device> devices = account.getDevices();
        // An account with no device map gets a new one, so the first device can still be stored.
        if (devices == null) {
            devices = new HashMap<>();
        }
        // Devices are keyed by udid, so saving a device whose udid is already present replaces the
        // earlier entry.
        devices.put(device.getUdid(), device);
        account.setDevices(devices);
        Maybe<Account> saved = deviceRepositoryImpl.accountStore.save(account);
        // The refresh action is attached with doOnComplete, so it runs only after the save
        // completes.
        return Helpers.wrapRequireNonNull(saved, saved).doOnComplete(new DevicesRefreshedAction(deviceRepositoryImpl));
    }
}
