/*
 * Implements the parental-control operations by sending each to one of several injected APIs. Each
 * response is mapped by a dedicated function object, and failures are replaced through an error
 * mapper. Single results use flatMap with ErrorReporter, UnknownErrorMapper or
 * RepositoryErrorFunction. Completable results use flatMapCompletable with LogAndWrapErrorMapper,
 * except the time zone notice. Several helpers receive this, which gives them the shared fields,
 * including the SharedPreferences that hold upload and download timestamps and the last known time
 * zone.
 */
package app.family.devices;

import android.content.SharedPreferences;

import api.AppConfigApi;
import api.CircleCategoryApi;
import api.DeviceStatusApi;
import api.FirmwareApi;

import app.device.settings.CircleSettings;
import app.di.provider.TrackingFileManager;
import app.firmware.upgrade.FirmwareUpgradeManager;
import app.helpers.Helpers;

import com.google.gson.Gson;
import com.dallenia.safepath.family.core.data.model.InternetMode;
import com.dallenia.safepath.family.core.data.model.VersionData;
import com.dallenia.safepath.family.core.data.model.VersionsResponse;
import com.dallenia.safepath.family.core.data.model.circle.CircleAccount;
import com.dallenia.safepath.family.core.data.model.circle.CircleCategory;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlTimeZoneInfo;
import com.dallenia.safepath.family.core.data.model.parentalcontrol.vpn.VpnStatus;

import java.io.File;
import java.util.Calendar;

import dagger.Lazy;

import io.reactivex.Completable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements ParentalControlApi over several APIs. Fields typed Lazy<...> are resolved with get()
 * inside each method, not in the constructor.
 */
public class FamilyApiRepository implements ParentalControlApi {

    /**
     * Keys read here are PREFS_LAST_LOGS_UPLOAD, PREFS_LAST_SETTINGS_DOWNLOAD and
     * PREFS_LAST_TIME_ZONE.
     */
    public final SharedPreferences prefs;

    /**
     * Used here only for refreshDevices in updateVpnStatus.
     */
    public final DeviceRepository api;
    public final Lazy<CircleCategoryApi> circleAccountsApi;
    /**
     * Serves settings download, log upload and time zone change notices, each addressed by circle
     * id and upper-cased circle device id.
     */
    public final Lazy<DeviceStatusApi> logsApi;
    public final api.ParentalControlApi internetApi;
    /**
     * Despite its name, this supplies the platform and whitelist requests behind verifyPin and
     * verifyPassword.
     */
    public final Lazy<AppConfigApi> timeZoneApi;
    public final Lazy<FirmwareApi> versionsApi;
    public final TrackingFileManager clientInfo;
    public final FirmwareUpgradeManager deviceInfo;
    public final Gson gson;

    public FamilyApiRepository(DeviceRepository api, Lazy<CircleCategoryApi> circleAccountsApi,
                               Lazy<DeviceStatusApi> logsApi,
                               api.ParentalControlApi internetApi,
                               Lazy<AppConfigApi> timeZoneApi,
                               Lazy<FirmwareApi> versionsApi,
                               TrackingFileManager clientInfo,
                               SharedPreferences prefs,
                               FirmwareUpgradeManager deviceInfo,
                               Gson gson) {
        this.api = api;
        this.circleAccountsApi = circleAccountsApi;
        this.logsApi = logsApi;
        this.internetApi = internetApi;
        this.timeZoneApi = timeZoneApi;
        this.versionsApi = versionsApi;
        this.clientInfo = clientInfo;
        this.prefs = prefs;
        this.deviceInfo = deviceInfo;
        this.gson = gson;
    }

    @Override
    public io.reactivex.Single<CircleAccount> getCircleAccount() {
        // Account data comes from the parental API; any error, including one raised by
        // CircleAccountMapper, is replaced by UnknownErrorMapper.
        return internetApi.getParentalAccount()
                .flatMap(CircleAccountMapper.INSTANCE)
                .onErrorResumeNext(UnknownErrorMapper.INSTANCE);
    }

    @Override
    public io.reactivex.Single<VersionsResponse> getVersions() {
        return versionsApi.get().getVersions()
                .flatMap(VersionsResponseMapper.instance)
                .onErrorResumeNext(new ErrorReporter(this));
    }

    @Override
    public io.reactivex.Single<ParentalControlTimeZoneInfo> getTimeZoneInfo() {
        // The callable runs only when the Single is subscribed, and again for each subscriber.
        return new io.reactivex.internal.operators.single.SingleFromCallable<>(new TimeZoneInfoLoader(this));
    }

    @Override
    public Completable updateInternetMode(String deviceId, InternetMode internetMode) {
        return internetApi.setDeviceInternetMode(deviceId, internetMode)
                .flatMapCompletable(ResultToCompletable.INSTANCE)
                .onErrorResumeNext(new LogAndWrapErrorMapper(this));
    }

    @Override
    public io.reactivex.Single<CircleCategory> getCircleCategory(String category) {
        // CircleCategoryExtractor rejects bad responses, and RepositoryErrorFunction then maps
        // those and transport errors alike.
        return circleAccountsApi.get().getCategory(category)
                .flatMap(CircleCategoryExtractor.INSTANCE)
                .onErrorResumeNext(RepositoryErrorFunction.INSTANCE);
    }

    @Override
    public long getCacheAge() {
        // Returns the stored last log upload value. The value is 0 when it was never written.
        return prefs.getLong("PREFS_LAST_LOGS_UPLOAD", 0);
    }

    @Override
    public long getSyncInterval() {
        // Returns the stored last settings download value, with the same default of 0.
        return prefs.getLong("PREFS_LAST_SETTINGS_DOWNLOAD", 0);
    }

    @Override
    public Completable clearSession() {
        // Despite the method name, this fetches device settings and lets SettingsDownloadHandler
        // process them. CircleSettings is read when the method is called, not at subscription.
        return logsApi.get().getSettings(CircleSettings.getCircleId(), CircleSettings.getCircleDeviceId().toUpperCase())
                .flatMapCompletable(new SettingsDownloadHandler(this))
                .onErrorResumeNext(new LogAndWrapErrorMapper(this));
    }

    @Override
    public Completable uploadFile(File file) {

        String circleId = CircleSettings.getCircleId();
        // The device id is upper-cased only in the request path below, not when stored here.
        String deviceId = CircleSettings.getCircleDeviceId();
        // Sends the file as the multipart part "log".
        RequestBody requestFile = RequestBody.create(file, MediaType.parse("multipart/form-data"));
        MultipartBody.Part file1Part = MultipartBody.Part.createFormData("log", file.getName(), requestFile);

        return logsApi.get().uploadLogs(circleId, deviceId.toUpperCase(), file1Part)
                .flatMapCompletable(new UploadLogsPrefsFunction(this))
                .onErrorResumeNext(new LogAndWrapErrorMapper(this));
    }

    @Override
    public Completable updateVpnStatus(final VpnStatus status) {
        // The VPN step first refreshes devices, so VpnStatusUpdater works on the refreshed result.
        Completable vpnUpdate = api.refreshDevices()
                .flatMapCompletable(new VpnStatusUpdater(this, status))
                .onErrorResumeNext(new LogAndWrapErrorMapper(this));
        Completable timeZoneUpdate = io.reactivex.Completable.complete();
        // The first known time zone is only stored; a later change is reported to the server.
        String lastTimeZone = prefs.getString("PREFS_LAST_TIME_ZONE", "");
        String currentTimeZone = Calendar.getInstance().getTimeZone().getID();
        // This preference check and the first write happen when the method is called, even if the
        // returned Completable is never subscribed. Example: empty store and zone Europe/Paris
        // stores Europe/Paris and sends nothing. A later call from America/Chicago sends a change
        // notice.
        if (lastTimeZone.isEmpty()) {
            Helpers.putStringPreference(prefs, "PREFS_LAST_TIME_ZONE", currentTimeZone);
        } else if (!lastTimeZone.equals(currentTimeZone)) {
            // The new zone goes to TimeZoneSaver, and errors pass to LoggingErrorMapper2 rather
            // than LogAndWrapErrorMapper.
            timeZoneUpdate = logsApi.get()
                    .notifyTimeZoneChange(CircleSettings.getCircleId(), CircleSettings.getCircleDeviceId().toUpperCase())
                    .flatMapCompletable(new TimeZoneSaver(this, currentTimeZone))
                    .onErrorResumeNext(LoggingErrorMapper2.INSTANCE);
        }
        // andThen subscribes to the time zone step only after the VPN step completes, so a VPN
        // error skips the time zone notice.
        return vpnUpdate.andThen(timeZoneUpdate);
    }

    @Override
    public io.reactivex.Single<Boolean> verifyPin(String deviceId, String pin) {
        // The pin goes to the platforms request. PlatformsZipMapper turns the response into the
        // Boolean result.
        return timeZoneApi.get().getPlatforms(deviceId, pin)
                .flatMap(new PlatformsZipMapper(this))
                .onErrorResumeNext(new ErrorReporter(this));
    }

    @Override
    public io.reactivex.Single<Boolean> verifyPassword(String deviceId, String password) {
        return timeZoneApi.get().getWhitelist(deviceId, password)
                .flatMap(new WhitelistZipMapper(this))
                .onErrorResumeNext(new ErrorReporter(this));
    }

    @Override
    public Completable updateVersion(VersionData versionData) {
        // The firmware response is passed to FirmwareDownloadHandler together with the requested
        // versionData.
        return versionsApi.get().getFirmware()
                .flatMapCompletable(new FirmwareDownloadHandler(this, versionData))
                .onErrorResumeNext(new LogAndWrapErrorMapper(this));
    }

    @Override
    public Completable refreshTimeZoneInfo() {
        // Overall settings are fetched and handed to SaveTimeZoneFunction, which receives this.
        return internetApi.getOverallSettings()
                .flatMapCompletable(new SaveTimeZoneFunction(this))
                .onErrorResumeNext(new LogAndWrapErrorMapper(this));
    }
}
