package app.family.parentalcontrol;

import app.family.devices.AppSettings;
import app.family.devices.ProfileRepository;
import app.ui.util.DispatcherProvider;

public final class ParentalControlServiceProvider implements v2.a.a<ParentalControlService> {

    public final v2.a.a<DispatcherProvider> contextProvider;
    public final v2.a.a<app.family.devices.ParentalControlService> categoryStoreProvider;
    public final v2.a.a<ProfileRepository> profileStoreProvider;
    public final v2.a.a<AppSettings> rewardStoreProvider;

    public ParentalControlServiceProvider(v2.a.a<DispatcherProvider> contextProvider,
                                          v2.a.a<app.family.devices.ParentalControlService> categoryStoreProvider,
                                          v2.a.a<ProfileRepository> profileStoreProvider,
                                          v2.a.a<AppSettings> rewardStoreProvider) {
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
        return new ParentalControlService(context, categoryStore, profileStore, rewardStore);
    }
}
