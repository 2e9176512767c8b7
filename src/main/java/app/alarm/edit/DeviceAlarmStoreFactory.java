package app.alarm.edit;

import app.family.devices.FamilyApiClient;

/**
 * Creates a new DeviceAlarmStore on every get, using the client the provider returns at that
 * moment.
 */
public final class DeviceAlarmStoreFactory implements v2.a.a {
    public final v2.a.a<FamilyApiClient> repositoryProvider;

    public DeviceAlarmStoreFactory(v2.a.a<FamilyApiClient> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        FamilyApiClient familyApiClient = this.repositoryProvider.get();
        return new DeviceAlarmStore(familyApiClient);
    }
}
