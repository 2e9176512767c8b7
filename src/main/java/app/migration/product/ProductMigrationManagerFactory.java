/*
 * Injection provider that builds a new ProductMigrationManager on each get call. It keeps one
 * provider per constructor argument and resolves all five at call time, in the order the arguments
 * are declared. Each manager therefore receives whatever instances those providers hand out at
 * that moment. No dependency is resolved or cached when the factory itself is constructed.
 */
package app.migration.product;

import android.content.SharedPreferences;

import app.family.repository.impl.CrudRepository;
import app.di.provider.VpnWhitelistManager;

import com.google.gson.Gson;
import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.gson.CustomAdapterFactory;

public final class ProductMigrationManagerFactory implements javax.inject.Provider {
    public final javax.inject.Provider<CustomAdapterFactory> adapterFactoryProvider;
    public final javax.inject.Provider<SharedPreferences> preferencesProvider;
    public final javax.inject.Provider<Gson> gsonProvider;
    /**
     * Supplies a single repository, which the manager wraps into its one-element accountSources
     * list.
     */
    public final javax.inject.Provider<CrudRepository<Object, Account>> accountSourcesProvider;
    public final javax.inject.Provider<VpnWhitelistManager> settingsProvider;

    public ProductMigrationManagerFactory(javax.inject.Provider<CustomAdapterFactory> adapterFactoryProvider,
                                          javax.inject.Provider<SharedPreferences> preferencesProvider,
                                          javax.inject.Provider<Gson> gsonProvider,
                                          javax.inject.Provider<CrudRepository<Object, Account>>
                                                  accountSourcesProvider,
                                          javax.inject.Provider<VpnWhitelistManager> settingsProvider) {
        this.adapterFactoryProvider = adapterFactoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
        this.accountSourcesProvider = accountSourcesProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Returns Object because the raw Provider interface is implemented, so callers have to cast
     * the result to ProductMigrationManager.
     */
    @Override
    public Object get() {
        // All five dependencies are fetched again on every call, before the manager is
        // constructed.
        CustomAdapterFactory adapterFactory = adapterFactoryProvider.get();
        SharedPreferences preferences = preferencesProvider.get();
        Gson gson = gsonProvider.get();
        CrudRepository<Object, Account> accountSources = accountSourcesProvider.get();
        VpnWhitelistManager settings = settingsProvider.get();
        return new ProductMigrationManager(adapterFactory, preferences, gson,
                accountSources, settings);
    }
}
