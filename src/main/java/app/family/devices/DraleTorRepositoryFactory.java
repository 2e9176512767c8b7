package app.family.devices;

import javax.inject.Provider;

/**
 * Supplies a new DraleTorRepository2 on each call, taking the impl repository and the b3.d.a.c
 * instance from their providers.
 */
public final class DraleTorRepositoryFactory
implements Provider {
    public final Provider<app.family.repository.impl.DraleTorRepository> repositoryProvider;
    public final Provider<b3.d.a.c> schedulerProvider;

    public DraleTorRepositoryFactory(Provider<app.family.repository.impl.DraleTorRepository> repositoryProvider, Provider<b3.d.a.c> schedulerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object get() {
        app.family.repository.impl.DraleTorRepository draleTorRepository = this.repositoryProvider.get();
        b3.d.a.c eventBus = this.schedulerProvider.get();
        return new DraleTorRepository2(draleTorRepository, eventBus);
    }
}
