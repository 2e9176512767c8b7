/*
 * Dagger provider that assembles a FamilyApiRepository from ten injected providers. Six
 * dependencies are resolved when get runs. Four are wrapped as Lazy and resolved only when the
 * repository first uses them. Every get call builds a new repository.
 */
package app.family.devices;

import android.content.SharedPreferences;

import api.AppConfigApi;
import api.CircleCategoryApi;
import api.DeviceStatusApi;
import api.FirmwareApi;

import app.di.provider.TrackingFileManager;
import app.firmware.upgrade.FirmwareUpgradeManager;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class FamilyApiRepositoryFactory implements Provider {

    public final Provider<DeviceRepository> apiProvider;
    /**
     * Despite its name, this supplies the CircleCategoryApi that becomes the repository's
     * circleAccountsApi.
     */
    public final Provider<CircleCategoryApi> accountCacheProvider;
    public final Provider<DeviceStatusApi> logsProvider;
    public final Provider<api.ParentalControlApi> internetProvider;
    /**
     * Supplies the AppConfigApi that becomes the repository's timeZoneApi, used for pin and
     * password checks.
     */
    public final Provider<AppConfigApi> circleProvider;
    public final Provider<FirmwareApi> versionsProvider;
    public final Provider<TrackingFileManager> clientInfoProvider;
    public final Provider<SharedPreferences> prefsProvider;
    public final Provider<FirmwareUpgradeManager> deviceInfoProvider;
    public final Provider<Gson> gsonProvider;

    /**
     * The parameters cacheProvider and settingsProvider are stored in accountCacheProvider and
     * circleProvider. The other eight keep their names.
     */
    public FamilyApiRepositoryFactory(
            Provider<DeviceRepository> apiProvider,
            Provider<CircleCategoryApi> cacheProvider,
            Provider<DeviceStatusApi> logsProvider,
            Provider<api.ParentalControlApi> internetProvider,
            Provider<AppConfigApi> settingsProvider,
            Provider<FirmwareApi> versionsProvider,
            Provider<TrackingFileManager> clientInfoProvider,
            Provider<SharedPreferences> prefsProvider,
            Provider<FirmwareUpgradeManager> deviceInfoProvider,
            Provider<Gson> gsonProvider
    ) {
        this.apiProvider = apiProvider;
        this.accountCacheProvider = cacheProvider;
        this.logsProvider = logsProvider;
        this.internetProvider = internetProvider;
        this.circleProvider = settingsProvider;
        this.versionsProvider = versionsProvider;
        this.clientInfoProvider = clientInfoProvider;
        this.prefsProvider = prefsProvider;
        this.deviceInfoProvider = deviceInfoProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Static entry point with the same parameters in the same order, delegating straight to the
     * constructor.
     */
    public static FamilyApiRepositoryFactory create(
            Provider<DeviceRepository> apiProvider,
            Provider<CircleCategoryApi> cacheProvider,
            Provider<DeviceStatusApi> logsProvider,
            Provider<api.ParentalControlApi> internetProvider,
            Provider<AppConfigApi> settingsProvider,
            Provider<FirmwareApi> versionsProvider,
            Provider<TrackingFileManager> clientInfoProvider,
            Provider<SharedPreferences> prefsProvider,
            Provider<FirmwareUpgradeManager> deviceInfoProvider,
            Provider<Gson> gsonProvider
    ) {
        return new FamilyApiRepositoryFactory(apiProvider, cacheProvider, logsProvider, internetProvider,
                settingsProvider, versionsProvider, clientInfoProvider, prefsProvider, deviceInfoProvider,
                gsonProvider);
    }

    /**
     * DoubleCheck.lazy asks its provider at most once and then keeps the value. Because new Lazy
     * wrappers are made on every call, that caching lasts only for one repository instance. The
     * six eager providers are asked during this call, so any failure building them surfaces here.
     */
    @Override
    public Object get() {
        // Arguments are positional and must follow the constructor order. DeviceRepository,
        // The ParentalControlApi and the last four are resolved here. The other four pass through DoubleCheck.lazy
        // because the constructor takes them as Lazy<...>.
        return new FamilyApiRepository(
                apiProvider.get(),
                dagger.internal.DoubleCheck.lazy(accountCacheProvider),
                dagger.internal.DoubleCheck.lazy(logsProvider),
                internetProvider.get(),
                dagger.internal.DoubleCheck.lazy(circleProvider),
                dagger.internal.DoubleCheck.lazy(versionsProvider),
                clientInfoProvider.get(),
                prefsProvider.get(),
                deviceInfoProvider.get(),
                gsonProvider.get());
    }
}
