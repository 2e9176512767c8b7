/*
 * Takes a cached account and recomputes each supplied device's state against the account's safe
 * zones, the geocoder, settings and access policy. It then replaces the account's device map with
 * these devices keyed by udid and saves the account. DevicesRefreshedAction2 is attached as the
 * save's completion hook.
 */
package app.family.devices;

import app.helpers.Helpers;
import app.ui.util.DeviceUtils;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.SafeZone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class DeviceSafeZoneSyncFunction implements io.reactivex.functions.Function {
    public final DeviceRepositoryImpl deviceRepository;
    public final List devices;

    @Override
    public final Object apply(Object obj) {
        DeviceRepositoryImpl deviceRepositoryImpl = this.deviceRepository;
        List list = this.devices;
        Account account = (Account) obj;
        Objects.requireNonNull(deviceRepositoryImpl);
        // A fresh map is built, so devices in the account but missing from the list are dropped. A
        // repeated udid keeps the last device in the list.
        HashMap<String, Device> hashMap = new HashMap<>();
        // The zones are copied into a list once and shared by every device's state calculation.
        List<SafeZone> zones = new ArrayList<>(account.getSafeZones().values());
        for (Device device : (List<Device>) list) {
            device.setDeviceState(DeviceUtils.getDeviceState(device, zones, deviceRepositoryImpl.locationGeocoder, deviceRepositoryImpl.appSettings, deviceRepositoryImpl.deviceAccessPolicy));
            hashMap.put(device.getUdid(), device);
        }
        account.setDevices(hashMap);
        io.reactivex.Maybe<Account> saved = deviceRepositoryImpl.accountStore.save(account);
        return Helpers.wrapRequireNonNull(saved, saved).doOnComplete(new DevicesRefreshedAction2(deviceRepositoryImpl));
    }

    public DeviceSafeZoneSyncFunction(DeviceRepositoryImpl deviceRepositoryImpl, List list) {
        this.deviceRepository = deviceRepositoryImpl;
        this.devices = list;
    }
}
