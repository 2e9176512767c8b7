package com.telleria.circlehome.logic.firmware.versions;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.telleria.circlehome.logic.firmware.FirmwareWriter;
import com.telleria.circlehome.logic.parse.FirmwareVersionsResponseParser;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.model.HostConfig;
import com.telleria.circlehome.model.hw.FirmwareVersionsInfo;
import com.telleria.circlehome.net.FirmwareDownloadWorker;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.core.util.Validation;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * Asks the "download" host which firmware versions are current, keeps them in the version
 * cache, and downloads the firmware (FirmwareDownloadWorker) when it is newer than the one on
 * the phone.
 */
public class FirmwareVersionQuery {
    private static final String TAG = FirmwareVersionQuery.class.getCanonicalName();

    private FirmwareVersionQuery() {
    }

    /**
     * Runs the query in the background. hardwareSetup: the router is being set up now, so a
     * newer firmware is downloaded whatever its priority; otherwise only a newer firmware
     * whose priority is "high" is.
     */
    public static void handleFwVersionsQuery(final Context context, final boolean hardwareSetup) {
        new Thread(() -> {
            try {
                Request request = new Request.Builder()
                        .url(HostConfig.getInstance().getBaseUrl("download") + "/api/v1.0/firmware/v2/getversions")
                        .build();
                String text;
                try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        Logger2.w(TAG, "handleFwVersionsQuery failed: " + response.code());
                        return;
                    }
                    text = body.string();
                }
                handleFwVersions(context, FirmwareVersionsResponseParser.INSTANCE.parseFirmwareVersions(text),
                        hardwareSetup);
            } catch (IOException e) {
                Logger2.w(TAG, "handleFwVersionsQuery", e);
            }
        }, "FirmwareVersionQuery").start();
    }

    static void handleFwVersions(Context context, FirmwareVersionsInfo info, boolean hardwareSetup) {
        if (!Validation.isNotNullOrEmpty(info.getFirmware())) {
            Logger2.w(TAG, "handleFwVersions no firmware version");
            return;
        }
        CacheMediator cache = CacheMediator.getInstance();
        cache.sFWVersionMapCache.put("updater_ver", info.getUpdater());
        cache.sFWVersionMapCache.put("firmware_ver", info.getFirmware());
        cache.sFWVersionMapCache.put("database_ver", info.getDatabase());
        String downloaded = CircleDbHelper.instance(context).getValue(FirmwareWriter.KEY_DOWNLOADED_VERSION);
        boolean newer = !FirmwareWriter.getFirmwareFile(context).exists()
                || !UiHelper.isVersionGreater(downloaded, info.getFirmware(), true);
        if (newer && (hardwareSetup || "high".equalsIgnoreCase(info.getPriority()))) {
            Logger2.d(TAG, "handleFwVersions downloading firmware " + info.getFirmware());
            WorkManager.getInstance(context)
                    .enqueue(new OneTimeWorkRequest.Builder(FirmwareDownloadWorker.class).build());
        }
    }
}
