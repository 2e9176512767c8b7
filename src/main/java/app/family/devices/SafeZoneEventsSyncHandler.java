/*
 * Maps the response to a safe zone events upload into a Completable. On success it resets the
 * stored events database, cancels the pending GeofenceAlarmReceiver alarm and sets its saved
 * attempt count to 0, then completes. On failure it logs and returns an error built from the
 * response.
 */
package app.family.devices;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.resources.BaseApplication;
import app.ui.util.DeviceUtils;

import com.dallenia.safepath.family.core.data.database.PersistentSafeZoneEventDatabaseManager;
import com.dallenia.safepath.family.core.exception.RepositoryException;
import com.dallenia.safepath.family.core.geofence.GeofenceAlarmReceiver;

import io.reactivex.Completable;

import retrofit2.Response;

/**
 * Handles safezone events sync response.
 */
public final class SafeZoneEventsSyncHandler implements io.reactivex.functions.Function {

    public final SafeZoneRepositoryImpl repository;

    public SafeZoneEventsSyncHandler(final SafeZoneRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public Object apply(final Object response) {
        Completable result;
        Response apiResponse = (Response) response;
        if (apiResponse.isSuccessful()) {
            timber.log.Timber.d("udid: %s | successfully sent safezone events", new Object[] {repository.accountId});
            // reset database
            PersistentSafeZoneEventDatabaseManager.reset();
            // cancel outstanding alarm
            timber.log.Timber.i("cancel alarm");
            Context context = BaseApplication.instance;
            Intent intent = new Intent(context, GeofenceAlarmReceiver.class);
            // AlarmManager.cancel removes alarms whose PendingIntent matches this one, so the
            // receiver class and request code 0 must agree with those used when the alarm was
            // scheduled.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = DeviceUtils.getAlarmManager(context);
            alarmManager.cancel(pendingIntent);

            // All these side effects run when the response is mapped, not when the returned
            // Completable is subscribed.
            GeofenceAlarmReceiver.saveAttemptsCount(0);
            result = io.reactivex.Completable.complete();
        } else {
            timber.log.Timber.e("udid: %s | failed to send safezone events", new Object[] {repository.accountId});
            RepositoryException error = new RepositoryException(b.l.e.x.h.l0(apiResponse));
            result = b.d.b.a.a.k(timber.log.Timber.asTree(), error, error);
        }
        return result;
    }
}
