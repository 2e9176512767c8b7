/*
 * Collects stored logs from file and uploads debug logs on IntentService's worker thread, only
 * when external logging is enabled and an intent was delivered.
 */
package com.telleria.circlehome.utils.log;

import android.app.IntentService;
import android.content.Intent;

import com.telleria.circlehome.utils.Logger2;

public class LogUploadService extends IntentService {
    private static final String LOG_TAG = LogUploadService.class.getCanonicalName();

    public LogUploadService() {
        super(LOG_TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The logging check comes first, so nothing is logged when external logging is off.
        if (!LogUtils.isExternalLoggingEnabled()) return;
        // IntentService can deliver a null intent, for example when the system restarts the
        // service.
        if (intent == null)
        {
            Logger2.d(LOG_TAG, "onHandleIntent intent null");
            return;
        }
        Logger2.d(LOG_TAG, "onHandleIntent");
        // Logs are gathered from file before the upload runs.
        LogUtils.getLogsFromFile(this);
        LogUtils.uploadDebugLogs(this);
    }
}
