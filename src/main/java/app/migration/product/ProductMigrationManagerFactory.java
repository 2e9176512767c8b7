package app.migration.product;

import android.content.SharedPreferences;

import app.family.repository.impl.CrudRepository;
import app.di.provider.VpnWhitelistManager;

import com.google.gson.Gson;
import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.gson.CustomAdapterFactory;

/**
 * Each get() pulls every dependency anew and builds a new ProductMigrationManager, so instances
 * share no state.
 */
public final class ProductMigrationManagerFactory implements v2.a.a {
    public final v2.a.a<CustomAdapterFactory> adapterFactoryProvider;
    public final v2.a.a<SharedPreferences> preferencesProvider;
    public final v2.a.a<Gson> gsonProvider;
    public final v2.a.a<CrudRepository<Object, Account>> accountSourcesProvider;
    public final v2.a.a<VpnWhitelistManager> settingsProvider;

    public ProductMigrationManagerFactory(v2.a.a<CustomAdapterFactory> adapterFactoryProvider,
                                          v2.a.a<SharedPreferences> preferencesProvider,
                                          v2.a.a<Gson> gsonProvider,
                                          v2.a.a<CrudRepository<Object, Account>>
                                                  accountSourcesProvider,
                                          v2.a.a<VpnWhitelistManager> settingsProvider) {
        this.adapterFactoryProvider = adapterFactoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
        this.accountSourcesProvider = accountSourcesProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        CustomAdapterFactory adapterFactory = adapterFactoryProvider.get();
        SharedPreferences preferences = preferencesProvider.get();
        Gson gson = gsonProvider.get();
        // A single repository is passed in; the manager wraps it in a one-element list.
        CrudRepository<Object, Account> accountSources = accountSourcesProvider.get();
        VpnWhitelistManager settings = settingsProvider.get();
        return new ProductMigrationManager(adapterFactory, preferences, gson,
                accountSources, settings);
    }
}
