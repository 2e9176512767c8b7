/*
 * Injection provider that builds a new ParentalControlService on every get() call from four other
 * providers. It asks each provider for its instance at call time and caches nothing, so sharing
 * depends entirely on how those providers are scoped.
 */
package app.family.parentalcontrol;

import app.family.devices.AppSettings;
import app.family.devices.ProfileRepository;
import app.ui.util.DispatcherProvider;

public final class ParentalControlServiceProvider implements javax.inject.Provider<ParentalControlService> {

    public final javax.inject.Provider<DispatcherProvider> contextProvider;
    public final javax.inject.Provider<app.family.devices.ParentalControlService> categoryStoreProvider;
    public final javax.inject.Provider<ProfileRepository> profileStoreProvider;
    public final javax.inject.Provider<AppSettings> rewardStoreProvider;

    public ParentalControlServiceProvider(javax.inject.Provider<DispatcherProvider> contextProvider,
                                          javax.inject.Provider<app.family.devices.ParentalControlService> categoryStoreProvider,
                                          javax.inject.Provider<ProfileRepository> profileStoreProvider,
                                          javax.inject.Provider<AppSettings> rewardStoreProvider) {
        this.contextProvider = contextProvider;
        this.categoryStoreProvider = categoryStoreProvider;
        this.profileStoreProvider = profileStoreProvider;
        this.rewardStoreProvider = rewardStoreProvider;
    }

    @Override
    public ParentalControlService get() {
        DispatcherProvider context = contextProvider.get();
        app.family.devices.ParentalControlService categoryStore = categoryStoreProvider.get();
        ProfileRepository profileStore = profileStoreProvider.get();
        AppSettings rewardStore = rewardStoreProvider.get();
        // Arguments follow the service constructor's order, which takes the category store second,
        // before the profile store, unlike the order of the fields here.
        return new ParentalControlService(context, categoryStore, profileStore, rewardStore);
    }
}
