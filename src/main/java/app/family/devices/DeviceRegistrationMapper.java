/*
 * Given the device captured at construction and an emitted Account, recomputes the device's state
 * against that account's safe zones, stores the device in the account's device map and saves the
 * account.
 */
package app.family.devices;

import app.ui.util.DeviceUtils;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.Device;

import java.util.ArrayList;

import io.reactivex.functions.Function;

public final class DeviceRegistrationMapper implements Function {

    public final DeviceRepositoryImpl store;

    public final Device device;

    public DeviceRegistrationMapper(DeviceRepositoryImpl store, Device device) {
        this.store = store;
        this.device = device;
    }

    @Override
    public final Object apply(Object obj) {
        Account account = (Account) obj;
        // Update the device state, put the device into the account and save the account.
        device.setDeviceState(DeviceUtils.getDeviceState(device, new ArrayList<>(account.getSafeZones().values()), store.locationGeocoder,
                store.appSettings, store.deviceAccessPolicy));
        // Keyed by UDID, so a device already held under that UDID is replaced rather than added
        // twice.
        account.getDevices().put(device.getUdid(), device);
        io.reactivex.Maybe<Account> saved = store.accountStore.save(account);
        // On completion, a ClientErrorException carrying DEVICES_REFRESHED is passed to
        // store.eventBus.g.
        return b.d.b.a.a.n(saved, saved).doOnComplete(() -> store.eventBus.g(new app.model.result.ClientErrorException("DEVICES_REFRESHED")));
    }
}
