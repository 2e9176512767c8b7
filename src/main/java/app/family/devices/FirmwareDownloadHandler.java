/*
 * Maps a Retrofit response carrying a firmware file to a Completable. A successful response with a
 * body is stored through the FirmwareUpgradeManager held by the FamilyApiRepository, and the
 * version it belongs to is recorded in SharedPreferences. Any other response yields an error
 * Completable.
 */
package app.family.devices;

import app.firmware.upgrade.FirmwareUpgradeManager;

import app.helpers.Helpers;

import app.network.api.error.ErrorType;

import com.dallenia.safepath.family.core.data.model.VersionData;
import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.io.FileNotFoundException;

import io.reactivex.Completable;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class FirmwareDownloadHandler implements io.reactivex.functions.Function {
    public final FamilyApiRepository firmwareStore;
    public final VersionData firmwareVersion;

    public FirmwareDownloadHandler(FamilyApiRepository familyApiRepositoryImpl, VersionData versionData) {
        this.firmwareStore = familyApiRepositoryImpl;
        this.firmwareVersion = versionData;
    }

    @Override
    public final Object apply(Object obj) throws FileNotFoundException {
        Response apiResponse = (Response) obj;
        ResponseBody responseBody = (okhttp3.ResponseBody) apiResponse.body();
        Completable completable;
        if (apiResponse.isSuccessful() && responseBody != null) {
            FirmwareUpgradeManager manager = this.firmwareStore.deviceInfo;
            // OkHttp reports -1 for an unknown length, so a body with no declared length is also
            // rejected here. The exception is thrown from apply before the lock is taken.
            if (responseBody.contentLength() <= 0L) {
                throw new IllegalArgumentException("Empty content");
            }
            try {
                manager.lock.lock();
                // The old version is removed before the file is written, so if storing throws, no
                // recorded version points at a partial file. The lock keeps concurrent writers out
                // during all three steps.
                manager.sharedPreferences.edit().remove("PREFS_CLOUD_FIRMWARE_VERSION").apply();
                manager.upgradeFileProcessor.storeUpgradeFile(responseBody);
                manager.sharedPreferences.edit().putString("PREFS_CLOUD_FIRMWARE_VERSION", manager.gson.toJson(this.firmwareVersion)).apply();
            } finally {
                manager.lock.unlock();
            }
            completable = io.reactivex.Completable.complete();
        } else {
            RepositoryException exception = new RepositoryException(ErrorType.UNKNOWN_ERROR);
            completable = Helpers.errorResultF(timber.log.Timber.asTree(), exception, exception);
        }
        return completable;
    }
}
