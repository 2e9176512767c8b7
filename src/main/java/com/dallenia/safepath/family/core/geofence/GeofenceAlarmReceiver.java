/*
 * Schedules an exact wake-up alarm that broadcasts back to this receiver, and on receipt hands the
 * work to AccountWorker through WorkManager. scheduleAlarm and onReceive are linked only through
 * the PendingIntent: the alarm fires, Android delivers the broadcast, and onReceive enqueues a
 * network-constrained unique job. saveAttemptsCount stores an attempts counter in shared
 * preferences.
 */
package com.dallenia.safepath.family.core.geofence;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import app.ui.util.DeviceUtils;
import app.receiver.base.BaseReceiver;
import app.family.devices.SafeZoneRepository;
import app.resources.BaseApplication;

import com.dallenia.safepath.family.core.workers.AccountWorker;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class GeofenceAlarmReceiver extends BaseReceiver {

    public static final int requestCode = 0;

    @Inject
    public SafeZoneRepository safeZoneRepository;

    public static void scheduleAlarm(int executionTimeMinutes) {
        timber.log.Timber.i("schedule alarm | executionTimeMinutes: %d", executionTimeMinutes);

        Context context = BaseApplication.instance;
        AlarmManager alarmManager = DeviceUtils.getAlarmManager(context);

        // Broadcast back to this receiver when the alarm fires
        Intent intent = new Intent(context, GeofenceAlarmReceiver.class);
        // The same request code and target yield the same PendingIntent each time, so scheduling
        // again replaces the pending alarm instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Elapsed-realtime timing ignores wall-clock changes, and the wake-up, allow-while-idle
        // variant fires even in Doze; for example, 5 minutes adds 300000 ms to the current uptime.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, elapsedRealtime + TimeUnit.MINUTES.toMillis(executionTimeMinutes), pendingIntent);

        timber.log.Timber.d("alarm scheduled");
    }

    public static void saveAttemptsCount(int attempts) {
        BaseApplication.instance.appComponent.getSharedPreferences().edit()
            .putInt("geofence_send_events_attempts_count", attempts)
            .apply();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        component().injectGeofenceAlarmReceiver(this);

        Constraints constraints = new Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build();
        Data inputData = new Data.Builder()
            .putString("WORKER_TYPE_KEY", "WORKER_TYPE_UNIQUE")
            .build();
        OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(AccountWorker.class)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10000L, TimeUnit.MILLISECONDS)
            .setInputData(inputData)
            .setConstraints(constraints)
            .build();
        // REPLACE cancels any unfinished job under this name, so repeated alarms collapse into one
        // run; retries back off exponentially from 10 s and wait for a connected network.
        WorkManagerImpl.getInstance(context).enqueueUniqueWork("geofence_send_events_worker_tag", ExistingWorkPolicy.REPLACE, oneTimeWorkRequest);
    }
}
