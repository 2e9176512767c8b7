/*
 * Builds a DevicePolicyRepository for dependency injection. Each get() call asks both wrapped
 * providers for their current instances and creates a new repository from them, so nothing is
 * cached at this level. Any sharing depends on what the wrapped providers return.
 */
package app.family.devices;

import api.PricePlanApi;
import app.family.repository.impl.CrudRepository;

import com.dallenia.safepath.family.core.data.model.Account;

import javax.inject.Provider;

public final class DevicePolicyRepositoryProvider implements Provider {
    public final Provider<CrudRepository<Object, Account>> accountSourceProvider;
    public final Provider<PricePlanApi> planRepositoryProvider;

    public DevicePolicyRepositoryProvider(Provider<CrudRepository<Object, Account>> provider, Provider<PricePlanApi> provider2) {
        this.accountSourceProvider = provider;
        this.planRepositoryProvider = provider2;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // The account source is requested before the plan API, and both are passed to the
        // repository in that order.
        CrudRepository<Object, Account> repository = this.accountSourceProvider.get();
        PricePlanApi pricePlanApi = this.planRepositoryProvider.get();
        return new DevicePolicyRepository(repository, pricePlanApi);
    }
}
