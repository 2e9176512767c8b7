/*
 * Refreshes the state of an account's known devices from a freshly synced list and saves the
 * account. For each synced device it computes a state from the account's safe zones and the
 * repository's geocoder, settings and access policy. It then swaps that device into the account's
 * map by udid. The stream built from the save gets DeviceListRefreshNotifier attached for
 * completion.
 */
package app.family.devices;

import app.ui.util.DeviceUtils;

import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.Device;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import io.reactivex.functions.Function;

public final class AccountDevicesUpdater implements Function {
    public final  ProfileRepositoryImpl repository;
    public final List devices;

    public AccountDevicesUpdater(
            ProfileRepositoryImpl profileRepositoryImpl,
            List list
    ) {
    this.repository = profileRepositoryImpl;
    this.devices = list;
    }

    @Override
    public final Object apply(Object obj) {
        ProfileRepositoryImpl profileImpl = this.repository;
        List devicesFromSyncList = this.devices;
        Account account = (Account) obj;

        Objects.requireNonNull(profileImpl);
        // The safe zones are copied into a list once, before the loop, and every device is checked
        // against that same list.
        ArrayList safeZones = new ArrayList(account.getSafeZones().values());
        Iterator it = devicesFromSyncList.iterator();

        while (it.hasNext()) {
            Device device = (Device) it.next();
            // The state is set on the synced device object itself, so the caller's list sees the
            // change.
            device.setDeviceState(DeviceUtils.getDeviceState(
                        device,
                        safeZones,
                        profileImpl.locationGeocoder,
                        profileImpl.appSettings,
                        profileImpl.deviceAccessPolicy
            ));
            // Map.replace acts only when the udid is already a key. With an account holding A and
            // B and a synced list of B and C, B is replaced and C is dropped, never added.
            account.getDevices().replace(device.getUdid(), device);
        }
 
        io.reactivex.Maybe<Account> accountUpdate = profileImpl.accountCache.save(account);
        // DeviceListRefreshNotifier runs only when the stream returned by n completes, not on
        // error.
        return b.d.b.a.a.n(accountUpdate, accountUpdate).doOnComplete(new DeviceListRefreshNotifier(profileImpl));
    }
}
