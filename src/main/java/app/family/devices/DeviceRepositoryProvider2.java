/*
 * Injection provider that creates a new DeviceProvisionGroupRepository on each get() call. Each
 * one wraps whatever ProvisionGroupRepository the wrapped provider returns at that moment.
 */
package app.family.devices;

import app.family.repository.impl.ProvisionGroupRepository;

import javax.inject.Provider;

public final class DeviceRepositoryProvider2 implements Provider {
    public final Provider<ProvisionGroupRepository> repositoryProvider;

    public DeviceRepositoryProvider2(Provider<ProvisionGroupRepository> provider) {
        this.repositoryProvider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        ProvisionGroupRepository provisionGroupRepository = this.repositoryProvider.get();
        return new DeviceProvisionGroupRepository(provisionGroupRepository);
    }
}
