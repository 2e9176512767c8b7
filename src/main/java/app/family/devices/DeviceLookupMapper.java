/*
 * For each Device, reads the account from store.accountStore with a null key and hands it, with
 * that device, to DeviceRegistrationMapper, merging the results into one Completable.
 */
package app.family.devices;

import com.dallenia.safepath.family.core.data.model.Device;

import io.reactivex.functions.Function;

public final class DeviceLookupMapper implements Function {

    public final DeviceRepositoryImpl store;

    public DeviceLookupMapper(DeviceRepositoryImpl store) {
        this.store = store;
    }

    @Override
    public final Object apply(Object obj) {
        Device device = (Device) obj;
        return store.accountStore.get(null).flatMapCompletable(new DeviceRegistrationMapper(store, device));
    }
}
