package app.family.devices;

import java.util.List;

public final class ProvisionGroupsMapper implements io.reactivex.functions.Function {
    public final DeviceRepositoryImpl provisioningManager;

    public ProvisionGroupsMapper(DeviceRepositoryImpl deviceRepositoryImpl) {
        this.provisioningManager = deviceRepositoryImpl;
    }

    @Override
    public final Object apply(Object obj) {
        DeviceRepositoryImpl manager = this.provisioningManager;
        List list = (List) obj;
        // The stored list is fetched with a null key and mapped together with the incoming list.
        // The message repository then handles that same incoming list.
        return manager.accountStore.get(null).flatMapCompletable(new DeviceSafeZoneSyncFunction(manager, list)).andThen(manager.messageRepositoryProvider.get().notifyDevices(list));
    }
}
