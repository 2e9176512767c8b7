package app.di.component;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import android.preference.PreferenceManager;

import app.core.MediaPlayerController;
import app.core.ReceiverManager;
import app.core.ReceiverManagerFactory;
import app.core.SecureTokenStore;
import app.core.TokenHolder;
import app.core.UserPrefs;
import app.core.PreferencesFactory;
import app.di.drive.DriveManagerFactory;
import app.di.provider2.ApplicationServiceProvider;
import app.di.provider2.ApplicationSettingsProvider;
import app.di.provider2.ContextUtilProvider;
import app.di.provider2.GsonConverterProvider;
import app.di.provider2.GsonProvider;
import app.di.provider2.InstallationIdProvider;
import app.di.provider2.PreferenceStoreProvider;
import app.family.devices.AppSettings;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.ProfileRepository;

import com.google.gson.Gson;
import com.dallenia.safepath.family.core.drive.DriveManager;
import com.dallenia.safepath.family.core.gson.CustomAdapterFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import v2.a.Provider;

/**
 * Written by hand in place of the generated component. The app-wide objects are made once each,
 * through the first commit's factory classes, from the Application handed to the builder.
 * DaggerFlavorAppComponent extends it with the flavor's screens.
 *
 * Work in progress: the bindings below are the ones whose factories are known; the rest of
 * AppComponent (accessors, inject methods and the subcomponents) is still to be joined, so this
 * file is not yet in build-include.txt.
 */
public class DaggerAppComponent {

    protected final Application application;
    protected final Provider<Application> applicationProvider;
    protected final Provider<Context> contextProvider;
    protected final Provider<SharedPreferences> sharedPreferencesProvider;
    protected final Provider<CustomAdapterFactory> customAdapterFactoryProvider;
    protected Provider<AppSettings> appSettingsProvider;
    protected Provider<DeviceAccessPolicy> deviceAccessPolicyProvider;
    protected Provider<ProfileRepository> profileRepositoryProvider;
    protected final Provider<Gson> gsonProvider;
    protected final Provider<c3.g0.a.a> gsonConverterProvider;
    protected final Provider<ReceiverManager> receiverManagerProvider;
    protected final Provider<UserPrefs> userPrefsProvider;
    protected final Provider<SecureTokenStore> secureTokenStoreProvider;
    protected final Provider<TokenHolder> tokenHolderProvider;
    protected final Provider<MediaPlayerController> mediaPlayerControllerProvider;
    protected final Provider<b.g.a.j> requestManagerProvider;
    protected final Provider<String> installationIdProvider;
    protected final Provider<DriveManager> driveManagerProvider;

    protected DaggerAppComponent(Application application) {
        this.application = application;
        this.applicationProvider = () -> application;
        this.contextProvider = () -> application;
        this.sharedPreferencesProvider = single(() -> PreferenceManager.getDefaultSharedPreferences(application));
        this.customAdapterFactoryProvider = single(CustomAdapterFactory::new);
        this.gsonProvider = single(new GsonProvider(customAdapterFactoryProvider, () -> appSettingsProvider.get(), contextProvider));
        this.gsonConverterProvider = single(new GsonConverterProvider(gsonProvider));
        this.receiverManagerProvider = single(new ReceiverManagerFactory(contextProvider));
        this.userPrefsProvider = new PreferencesFactory(sharedPreferencesProvider)::get;
        this.secureTokenStoreProvider = single(new PreferenceStoreProvider(contextProvider, sharedPreferencesProvider));
        this.tokenHolderProvider = single(new ContextUtilProvider(contextProvider));
        this.mediaPlayerControllerProvider = single(new ApplicationSettingsProvider(applicationProvider, () -> appSettingsProvider.get()));
        this.requestManagerProvider = single(new ApplicationServiceProvider(applicationProvider));
        this.installationIdProvider = single(new InstallationIdProvider(applicationProvider));
        this.driveManagerProvider = single(new DriveManagerFactory(contextProvider, sharedPreferencesProvider,
                () -> appSettingsProvider.get(), installationIdProvider, () -> deviceAccessPolicyProvider.get(),
                () -> profileRepositoryProvider.get()));
    }

    /** Made once on first use, then shared, as a singleton binding is. */
    protected static <T> Provider<T> single(javax.inject.Provider<T> source) {
        javax.inject.Provider<T> once = DoubleCheck.provider(source);
        return once::get;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        protected Application application;

        public Builder application(Application application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        public DaggerAppComponent build() {
            Preconditions.checkBuilderRequirement(application, Application.class);
            return new DaggerAppComponent(application);
        }
    }
}
