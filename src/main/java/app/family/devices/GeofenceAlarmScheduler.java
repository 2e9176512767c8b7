/*
 * Consumer that receives a Disposable, so it runs at subscription time. On each run it schedules a
 * geofence retry alarm ahead of time, stepping an attempt counter kept in shared preferences under
 * geofence_send_events_attempts_count.
 */
package app.family.devices;

import app.resources.BaseApplication;

import com.dallenia.safepath.family.core.geofence.GeofenceAlarmReceiver;

public final class GeofenceAlarmScheduler implements io.reactivex.functions.Consumer {
    public final SafeZoneRepositoryImpl service;

    @Override
    public final void accept(Object obj) {
        SafeZoneRepositoryImpl service2 = this.service;
        io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) obj;
        Object[] objArr = {service2.accountId};
        timber.log.Timber.d("udid: %s | proactively scheduling alarm manager", objArr);
        // A missing key reads as 0, so the very first run schedules the short alarm.
        int attempts = BaseApplication.instance.appComponent.getSharedPreferences().getInt("geofence_send_events_attempts_count", 0);
        // First attempt retries after 1 minute, second after 15; afterwards the counter is reset
        if (attempts == 0) {
            GeofenceAlarmReceiver.scheduleAlarm(1);
            GeofenceAlarmReceiver.saveAttemptsCount(attempts + 1);
        } else if (attempts == 1) {
            GeofenceAlarmReceiver.scheduleAlarm(15);
            GeofenceAlarmReceiver.saveAttemptsCount(attempts + 1);
        } else if (attempts > 1) {
            GeofenceAlarmReceiver.saveAttemptsCount(0);
        }
    }

    public GeofenceAlarmScheduler(SafeZoneRepositoryImpl safeZoneRepositoryImpl) {
        this.service = safeZoneRepositoryImpl;
    }
}
