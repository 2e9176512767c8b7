/*
 * Keeps one non-repeating wakeup alarm aimed at WakeupReceiver. scheduleAlarm drops the alarm when
 * auto start is off, no trip listener is set and the device runs Oreo or later; otherwise it
 * replaces any pending alarm with one firing 5 minutes ahead when auto start or a listener is
 * present, or 15 minutes ahead otherwise. cancelAlarm removes it. Both build the same broadcast
 * PendingIntent with request code 0, which lets the cancel match the alarm that was set, and both
 * hold lock while doing so.
 */
package app.drive.callback;

import app.core2.SdkUtils;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import app.auth.sim.SdkUtil;
import app.core2.Logger2;
import app.core2.PermissionUtil;
import app.drive.event.upload.SdkPreferences;

import com.gallevo.sdk.detection.GallevoImpl2;
import com.gallevo.sdk.receiver.WakeupReceiver;

public class WakeupAlarmManager {

    public static WakeupAlarmManager instance;
    public final Object lock;

    public WakeupAlarmManager() {
        lock = new Object();
    }

    /**
     * Created on the first call; later calls return the same instance.
     */
    public static WakeupAlarmManager getInstance() {
        if (instance == null) {
            instance = new WakeupAlarmManager();
        }
        return instance;
    }

    public void scheduleAlarm(Context context) {
        GallevoImpl2 sdk = GallevoImpl2.getInstance(context);
        if (sdk == null) {
            return;
        }
        SdkPreferences.getInstance(context);
        SdkPreferences sdkState = SdkPreferences.sInstance;
        boolean isJsThere = sdk.getTripListener() != null;
        boolean autoStartEnabled = SdkUtils.isAutoStartEnabled(sdkState.getSdkConfig());
        // Without auto start or a listener, no wakeup alarm is kept on Oreo and later
        if (!autoStartEnabled && PermissionUtil.isOreoOrLater() && !isJsThere) {
            cancelAlarm(context);
            return;
        }
        AlarmManager alarmMgr = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        long alarmTime;
        if (autoStartEnabled || isJsThere) {
            // 5 * 60 * 1000 = 300,000 ms, so with elapsedRealtime at 1,000,000 the alarm fires at
            // 1,300,000. The 900,000 ms value is reached only before Oreo with neither auto start
            // nor a listener.
            alarmTime = 5 * 60 * 1000;
        } else {
            alarmTime = 15 * 60 * 1000;
        }
        synchronized(lock) {
            Intent wakeupIntent = new Intent(context, WakeupReceiver.class);
            PendingIntent wakeupAlarmIntent = PendingIntent.getBroadcast(context, 0,
                    wakeupIntent, 0);
            alarmMgr.cancel(wakeupAlarmIntent);
            alarmMgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + alarmTime,
                    wakeupAlarmIntent);
            Logger2.info("WakeupAlarmManager", "setAlarm", "Setting alarm for " + alarmTime);
        }

    }

    public void cancelAlarm(Context context) {
        AlarmManager alarmMgr = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        //cancel any pending alarm
        synchronized(lock) {
            Logger2.info("WakeupAlarmManager", "unsetAlarm", "Stopping alarm");
            Intent wakeupIntent = new Intent(context, WakeupReceiver.class);
            PendingIntent wakeupAlarmIntent = PendingIntent.getBroadcast(context, 0,
                    wakeupIntent, 0);
            alarmMgr.cancel(wakeupAlarmIntent);
        }
    }
}
