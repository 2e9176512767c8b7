package app.family.devices;

import com.dallenia.safepath.family.core.data.model.parentalcontrol.ParentalControlTimeZoneInfo;

import java.util.concurrent.Callable;

/**
 * Loads stored parental-control time zone info when called. Each call reads the JSON string saved
 * under PREFS_TIME_ZONE_INFO in the owner's preferences and parses it with the owner's Gson into a
 * ParentalControlTimeZoneInfo.
 */
public final class TimeZoneInfoLoader implements Callable {
    public final FamilyApiRepository owner;

    public TimeZoneInfoLoader(FamilyApiRepository familyApiRepository) {
        this.owner = familyApiRepository;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        FamilyApiRepository familyApiRepository = this.owner;
        // The value is read at call time rather than when the loader is built, so each call sees
        // the latest stored string.
        String string = familyApiRepository.prefs.getString("PREFS_TIME_ZONE_INFO", "");
        return (ParentalControlTimeZoneInfo) familyApiRepository.gson.fromJson(string, ParentalControlTimeZoneInfo.class);
    }
}
