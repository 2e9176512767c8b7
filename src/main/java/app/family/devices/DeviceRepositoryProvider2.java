package app.family.devices;

import app.family.repository.impl.ProvisionGroupRepository;

import v2.a.a;

public final class DeviceRepositoryProvider2 implements a {
    public final a<ProvisionGroupRepository> repositoryProvider;

    public DeviceRepositoryProvider2(a<ProvisionGroupRepository> provider) {
        this.repositoryProvider = provider;
    }

    @Override // v2.a.a
    public Object get() {
        ProvisionGroupRepository provisionGroupRepository = this.repositoryProvider.get();
        return new DeviceProvisionGroupRepository(provisionGroupRepository);
    }
}
