package com.telleria.circlehome.utils;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Turns an Olson time zone id (e.g. "America/Los_Angeles") into the POSIX TZ string the router
 * takes (e.g. "PST8PDT"): the standard abbreviation, the hours west of UTC, and the daylight
 * abbreviation when the zone has daylight time.
 */
public final class TimeZoneHelper {

    private static boolean initialized;

    private TimeZoneHelper() {
    }

    public static synchronized void init() {
        initialized = true;
    }

    public static String getTZStringForOlsonID(String olsonId) {
        if (!initialized) {
            init();
        }
        TimeZone tz = TimeZone.getTimeZone(olsonId);
        String std = tz.getDisplayName(false, TimeZone.SHORT, Locale.US);
        int offsetMinutes = -tz.getRawOffset() / 60000;
        StringBuilder sb = new StringBuilder(std.startsWith("GMT") ? "UTC" : std);
        sb.append(offsetMinutes / 60);
        if (offsetMinutes % 60 != 0) {
            sb.append(':').append(String.format(Locale.US, "%02d", Math.abs(offsetMinutes % 60)));
        }
        if (tz.useDaylightTime() || tz.inDaylightTime(new Date())) {
            sb.append(tz.getDisplayName(true, TimeZone.SHORT, Locale.US));
        }
        return sb.toString();
    }
}
