package app.family.devices;

import api.PricePlanApi;
import app.family.repository.impl.CrudRepository;

import com.dallenia.safepath.family.core.data.model.Account;

import v2.a.a;

public final class DevicePolicyRepositoryProvider implements a {
    public final a<CrudRepository<Object, Account>> accountSourceProvider;
    public final a<PricePlanApi> planRepositoryProvider;

    public DevicePolicyRepositoryProvider(a<CrudRepository<Object, Account>> provider, a<PricePlanApi> provider2) {
        this.accountSourceProvider = provider;
        this.planRepositoryProvider = provider2;
    }

    @Override // v2.a.a
    public Object get() {
        CrudRepository<Object, Account> repository = this.accountSourceProvider.get();
        PricePlanApi pricePlanApi = this.planRepositoryProvider.get();
        return new DevicePolicyRepository(repository, pricePlanApi);
    }
}
