/*
 * Keeps a child device's parental-control data in step with the server, working only when the
 * device's own profile is a child profile. ACTION_DOWNLOAD_SETTINGS refreshes the profile and, if
 * the VPN is installed, clears the settings session, both merged and awaited together.
 * ACTION_UPLOAD_LOGS builds a log archive, uploads it and deletes the log files once the upload
 * succeeds. enqueueDownload is the only helper here that builds an intent, and it sets just the
 * download action.
 */
package com.dallenia.safepath.family.core.jobintentservice.parentalcontrol;

import android.content.Context;
import android.content.Intent;

import app.family.devices.DeviceRepository;
import app.family.devices.ParentalControlApi;
import app.family.devices.ProfileRepository;
import app.core.base.AuthenticatedService;
import app.job.callback.ParentalSettingsCallback;
import app.job.callback.ProfileRefreshCallback;
import app.di.provider.TrackingFileManager;
import app.di.provider.UtcClock;
import app.di.provider.VpnWhitelistManager;

import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.ProfileType;

import timber.log.Timber;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import s2.j.d.e;

import io.reactivex.internal.operators.completable.CompletableMergeIterable;

public class ParentalControlsJobIntentService extends AuthenticatedService {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Equals 1000 ms, the shortest gap accepted between getSyncInterval's value and now before a
     * download runs again.
     */
    public static final long MIN_REFRESH_INTERVAL_MS = TimeUnit.SECONDS.toMillis(1);
    private static final String ACTION_DOWNLOAD_SETTINGS = "DOWNLOAD_SETTINGS";
    private static final String ACTION_UPLOAD_LOGS = "UPLOAD_LOGS";

    public ParentalControlApi settingsService;
    public VpnWhitelistManager vpnStatus;
    public TrackingFileManager logStore;
    public DeviceRepository deviceService;
    public ProfileRepository profileService;

    @Override
    public void onCreate() {
        // Injection happens before super.onCreate so the repositories are set before any
        // base-class setup or intent handling.
        getComponent().inject(this);
        super.onCreate();
    }

    @Override
    public void handleAuthenticatedIntent(Intent intent) {
        String action = intent.getAction();

        // A null profile is logged and then handled like a non-child profile, so both actions are
        // skipped.
        Profile profile = profileService.get();
        boolean isChildProfile = false;
        if (profile != null) {
            if (ProfileType.Child == profile.getType())
                isChildProfile = true;
        } else {
            Timber.e("Missing own profile!");
        }

        if (!isChildProfile) {
            Timber.i("Own profile is not child");
            return;
        }

        if (action != null) {
            switch (action) {
                case ACTION_DOWNLOAD_SETTINGS:
                    long syncInterval = settingsService.getSyncInterval();
                    long currentTimeMillis = UtcClock.currentTimeMillis();
                    // If getSyncInterval returns 5000 and the clock reads 5600, the difference is
                    // 600, which is under 1000, so the download is skipped. At 6200 the difference
                    // is 1200 and it runs.
                    if (currentTimeMillis - syncInterval < MIN_REFRESH_INTERVAL_MS) {
                        Timber.i("Settings has been already downloaded");
                        break;
                    }

                    // Holds up to one Completable per optional step. If both steps are skipped,
                    // the merge of an empty list completes at once, blockingGet returns null and
                    // nothing is logged.
                    ArrayList callbacks = new ArrayList<>(2);

                    // The profile is read again rather than reusing the earlier value, so a null
                    // here only skips the profile refresh.
                    profile = profileService.get();
                    if (null != profile) {
                        callbacks.add(profileService.refreshProfile(profile.getId()).doOnComplete(ProfileRefreshCallback.INSTANCE));
                    } else {
                        Timber.w("Own profile is null, unable to do refresh");
                    }

                    if (vpnStatus.isVpnInstalled()) {
                        callbacks.add(settingsService.clearSession().doOnComplete(ParentalSettingsCallback.INSTANCE));
                    } else {
                        Timber.i("VPN has not been configured");
                    }

                    // Both steps are passed to l together. A failure is only handed to Timber.w and
                    // is not retried.
                    Throwable e = new CompletableMergeIterable(callbacks).blockingGet();

                    if (e != null) {
                        Timber.w(e);
                    }
                    break;
                case ACTION_UPLOAD_LOGS:
                    // The archive must be built before its file is looked up. If the file still
                    // does not exist (also when building it failed), the upload is skipped.
                    try {
                        logStore.createLogsArchive();
                    } catch (java.io.IOException archiveError) {
                        Timber.w(archiveError);
                    }
                    File file = logStore.getLogArchiveFile();
                    if (!file.exists()) {
                        Timber.w("LogFile %s doesn't exist", file.getAbsolutePath());
                        return;
                    }

                    Throwable uploadError = settingsService.uploadFile(file).blockingGet();
                    if (null == uploadError) {
                        // Log files are deleted only after a successful upload, so a failed upload
                        // leaves them for a later attempt.
                        logStore.deleteLogFiles();
                        Timber.i("Logs have been uploaded successfully");
                    } else {
                        Timber.w(uploadError);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /** The job id this service's work is enqueued under. */
    public static final int JOB_ID = 10000;

    public static void enqueueDownload(Context context) {
        Intent intent = new Intent(context, ParentalControlsJobIntentService.class);
        intent.setAction(ACTION_DOWNLOAD_SETTINGS);
        e.a(context, ParentalControlsJobIntentService.class, JOB_ID, intent);
    }
}
