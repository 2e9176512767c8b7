package app.family.devices;

import android.content.SharedPreferences;

import api.AppConfigApi;
import api.CircleCategoryApi;
import api.DeviceStatusApi;
import api.FirmwareApi;

import app.di.provider.TrackingFileManager;
import app.firmware.upgrade.FirmwareUpgradeManager;

import com.google.gson.Gson;

import v2.a.a;

/**
 * Builds a new FamilyApiRepository from the ten providers on every get() call.
 */
public final class FamilyApiRepositoryFactory implements a {

    public final a<DeviceRepository> apiProvider;
    public final a<CircleCategoryApi> accountCacheProvider;
    public final a<DeviceStatusApi> logsProvider;
    public final a<api.ParentalControlApi> internetProvider;
    public final a<AppConfigApi> circleProvider;
    public final a<FirmwareApi> versionsProvider;
    public final a<TrackingFileManager> clientInfoProvider;
    public final a<SharedPreferences> prefsProvider;
    public final a<FirmwareUpgradeManager> deviceInfoProvider;
    public final a<Gson> gsonProvider;

    public FamilyApiRepositoryFactory(
            a<DeviceRepository> apiProvider,
            a<CircleCategoryApi> cacheProvider,
            a<DeviceStatusApi> logsProvider,
            a<api.ParentalControlApi> internetProvider,
            a<AppConfigApi> settingsProvider,
            a<FirmwareApi> versionsProvider,
            a<TrackingFileManager> clientInfoProvider,
            a<SharedPreferences> prefsProvider,
            a<FirmwareUpgradeManager> deviceInfoProvider,
            a<Gson> gsonProvider
    ) {
        this.apiProvider = apiProvider;
        // Field names differ from the types they hold: accountCacheProvider supplies
        // CircleCategoryApi and circleProvider supplies AppConfigApi.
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
     * Takes the same arguments in the same order as the constructor.
     */
    public static FamilyApiRepositoryFactory create(
            a<DeviceRepository> apiProvider,
            a<CircleCategoryApi> cacheProvider,
            a<DeviceStatusApi> logsProvider,
            a<api.ParentalControlApi> internetProvider,
            a<AppConfigApi> settingsProvider,
            a<FirmwareApi> versionsProvider,
            a<TrackingFileManager> clientInfoProvider,
            a<SharedPreferences> prefsProvider,
            a<FirmwareUpgradeManager> deviceInfoProvider,
            a<Gson> gsonProvider
    ) {
        return new FamilyApiRepositoryFactory(apiProvider, cacheProvider, logsProvider, internetProvider,
                settingsProvider, versionsProvider, clientInfoProvider, prefsProvider, deviceInfoProvider,
                gsonProvider);
    }

    @Override
    public Object get() {
        // Arguments are positional and must follow the constructor order. DeviceRepository,
        // The ParentalControlApi and the last four are resolved here. The other four pass through t2.b.c.a
        // because the constructor takes them as a<...>.
        return new FamilyApiRepository(
                apiProvider.get(),
                t2.b.c.a(accountCacheProvider),
                t2.b.c.a(logsProvider),
                internetProvider.get(),
                t2.b.c.a(circleProvider),
                t2.b.c.a(versionsProvider),
                clientInfoProvider.get(),
                prefsProvider.get(),
                deviceInfoProvider.get(),
                gsonProvider.get());
    }
}
