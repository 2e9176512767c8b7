/*
 * Dependency-injection provider that builds a new DeviceAlarmStore on every get. It takes the
 * FamilyApiClient from its own provider at that moment, not at construction.
 */
package app.alarm.edit;

import app.family.devices.FamilyApiClient;

public final class DeviceAlarmStoreFactory implements javax.inject.Provider {
    public final javax.inject.Provider<FamilyApiClient> repositoryProvider;

    public DeviceAlarmStoreFactory(javax.inject.Provider<FamilyApiClient> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        FamilyApiClient familyApiClient = this.repositoryProvider.get();
        return new DeviceAlarmStore(familyApiClient);
    }
}
