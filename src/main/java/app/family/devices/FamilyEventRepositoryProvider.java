/*
 * Provider that builds a fresh AccountRepositoryImpl on every get. It uses a linked-account
 * repository and an account repository taken from their providers at that call.
 */
package app.family.devices;

import app.family.repository.impl.AccountRepository;
import app.family.repository.impl.LinkedAccountRepositoryImpl;

import javax.inject.Provider;

public final class FamilyEventRepositoryProvider implements Provider {
    public final Provider<LinkedAccountRepositoryImpl> sourceProvider;
    public final Provider<AccountRepository> cacheProvider;

    public FamilyEventRepositoryProvider(
            Provider<LinkedAccountRepositoryImpl> sourceProvider,
            Provider<AccountRepository> cacheProvider
    ) {
        this.sourceProvider = sourceProvider;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public Object get() {
        LinkedAccountRepositoryImpl source = sourceProvider.get();
        AccountRepository cache = cacheProvider.get();
        // Argument order is the linked-account source first, then the account repository.
        return new AccountRepositoryImpl(source, cache);
    }
}
