/*
 * After a time zone request, stores the time zone that was sent under PREFS_LAST_TIME_ZONE in the
 * settings preferences, then completes.
 */
package app.family.devices;

import app.helpers.Helpers;

/**
 * Remembers the time zone that was sent to the server.
 */
public final class TimeZoneSaver implements io.reactivex.functions.Function<retrofit2.Response, io.reactivex.Completable> {

    public final FamilyApiRepository settings;
    public final String timeZone;

    public TimeZoneSaver(FamilyApiRepository settings, String timeZone) {
        this.settings = settings;
        this.timeZone = timeZone;
    }

    @Override
    public io.reactivex.Completable apply(retrofit2.Response response){
        // The response is never inspected, so the value is stored whenever this function runs,
        // whatever the HTTP status.
        Helpers.putStringPreference(settings.prefs, "PREFS_LAST_TIME_ZONE", timeZone);
        return io.reactivex.Completable.complete();
    }
}
