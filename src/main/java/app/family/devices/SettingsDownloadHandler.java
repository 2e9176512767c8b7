package app.family.devices;

import app.network.api.error.ErrorType;

import app.di.provider.TrackingFileManager;

import app.di.provider.UtcClock;

import app.helpers.Helpers;

import app.ui.util.DeviceUtils;

import com.dallenia.safepath.family.core.exception.RepositoryException;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

import io.reactivex.Completable;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Stores the downloaded settings archive and extracts its entries, or fails with a {@link RepositoryException}.
 */
public final class SettingsDownloadHandler implements io.reactivex.functions.Function<retrofit2.Response, Completable> {

    public final FamilyApiRepository settings;

    public SettingsDownloadHandler(FamilyApiRepository settings) {
        this.settings = settings;
    }

    @Override
    public Completable apply(Response response) {
        // Never reassigned, so every failure path reports UNKNOWN_ERROR whatever went wrong.
        ErrorType errorType = ErrorType.UNKNOWN_ERROR;
        if (response.isSuccessful()) {
            Object body = response.body();
            if (body != null) {
                TrackingFileManager fileManager = settings.clientInfo;
                ResponseBody responseBody = (okhttp3.ResponseBody) body;
                boolean written = false;
                // saves the archive, then extracts the known entries next to it
                try {
                    try (BufferedInputStream stream = new BufferedInputStream(responseBody.byteStream())) {
                        // The long length is cast to int. A negative value gives 8000000, and
                        // larger bodies are capped at 16000000: 20000000 bytes gives 16000000,
                        // 3000 gives 3000.
                        int contentLength = (int) responseBody.contentLength();
                        int bufferSize = contentLength < 0 ? 8000000 : Math.min(contentLength, 16000000);
                        // The archive is fully written and closed before it is reopened for
                        // extraction.
                        String zipPath = fileManager.getDirectoryPath() + "/circle_settings.zip";
                        try (FileOutputStream zipOut = new FileOutputStream(zipPath)) {
                            DeviceUtils.copyStream(stream, zipOut, bufferSize);
                        }
                        ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath));
                        try {
                            ZipEntry entry;
                            while ((entry = zip.getNextEntry()) != null) {
                                timber.log.Timber.d("Handling zip entry %s", entry.getName());
                                // Entries with a path separator are skipped, so nothing is written
                                // outside the settings directory.
                                if (entry.getName().contains("/") || entry.getName().contains("\\")) {
                                    timber.log.Timber.w("Invalid zip entry containing slash: %s", entry.getName());
                                    continue;
                                }
                                String entryPath;
                                // Names are matched by suffix only, so a later .bin entry
                                // overwrites an earlier one in settings.bin.
                                if (entry.getName().endsWith(".bin")) {
                                    entryPath = fileManager.getDirectoryPath() + "/settings.bin";
                                } else if (entry.getName().endsWith(".customs")) {
                                    entryPath = fileManager.getDirectoryPath() + "/customs.bin";
                                } else if (entry.getName().endsWith(".userinfo")) {
                                    // User info is read straight from the zip stream and never
                                    // written to a file.
                                    fileManager.readUserInfo(zip);
                                    continue;
                                } else {
                                    timber.log.Timber.w("Unexpected file in archive: %s", entry.getName());
                                    continue;
                                }
                                timber.log.Timber.v("Writing compressed zip entry to file %s", entryPath);
                                try {
                                    try (FileOutputStream entryOut = new FileOutputStream(entryPath)) {
                                        DeviceUtils.copyStream(zip, entryOut, bufferSize);
                                    } catch (ZipException e) {
                                        timber.log.Timber.e(e);
                                    }
                                } finally {
                                    try {
                                        // Runs even when copying fails, so the stream moves on to
                                        // the next entry.
                                        zip.closeEntry();
                                    } catch (IOException e) {
                                        timber.log.Timber.e(e);
                                    }
                                }
                                timber.log.Timber.v("Wrote zip entry to file %s", entryPath);
                            }
                        } catch (ZipException e) {
                            // A corrupt archive stops extraction but still counts as a successful
                            // download.
                            timber.log.Timber.e(e);
                        }
                        zip.close();
                        timber.log.Timber.d("Done writing response to file");
                    }
                    // Reached only when no IOException escaped; ZipExceptions caught above still
                    // count as written.
                    written = true;
                } catch (IOException e) {
                    timber.log.Timber.e(e);
                }
                if (written) {
                    // The download time is recorded only after a completed write.
                    settings.prefs.edit().putLong("PREFS_LAST_SETTINGS_DOWNLOAD", UtcClock.currentTimeMillis()).apply();
                    return io.reactivex.Completable.complete();
                }
            }
        }
        // A failed response, a null body or an IOException all end here with the same error.
        RepositoryException exception = new RepositoryException(errorType);
        return Helpers.errorResultF(timber.log.Timber.asTree(), exception, exception);
    }
}
