/*
 * Provider that wraps the ParentalControlCategoryRepository from the injected provider in a new
 * CategoryRepositoryWrapper on every get() call, exposing it as a ParentalControlService.
 */
package app.family.devices;

import app.family.repository.impl.ParentalControlCategoryRepository;

import javax.inject.Provider;

public final class RepositoryProviderFactory implements Provider {

    public final Provider<ParentalControlCategoryRepository> repositoryProvider;

    public RepositoryProviderFactory(Provider<ParentalControlCategoryRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public Object get() {
        return new CategoryRepositoryWrapper(repositoryProvider.get());
    }
}
