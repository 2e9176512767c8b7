/*
 * Action that stores a list of daily internet usages as JSON in preferences, under a key that
 * carries the given timestamp.
 */
package app.family.devices;

import java.util.List;
import java.util.Locale;

import io.reactivex.functions.Action;

public final class DailyUsagePersister implements Action {
    public final InternetUsageRepository storage;
    public final long timestamp;
    public final List usages;

    public DailyUsagePersister(InternetUsageRepository internetUsageRepository, long timestamp, List usages) {
        this.storage = internetUsageRepository;
        this.timestamp = timestamp;
        this.usages = usages;
    }

    @Override
    public final void run() {
        InternetUsageRepository repository = this.storage;
        long timestamp = this.timestamp;
        List usages = this.usages;
        // With timestamp 42 and a locale using ASCII digits, the key is
        // PREFS_DAILY_INTERNET_USAGE_42. Writing again for the same timestamp overwrites the
        // earlier list.
        repository.preferences.edit().putString(String.format(Locale.getDefault(), "PREFS_DAILY_INTERNET_USAGE_%d", Long.valueOf(timestamp)), repository.gson.toJson(usages)).apply();
    }
}
