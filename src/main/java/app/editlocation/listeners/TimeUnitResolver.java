/*
 * Chooses a display unit for a period given in seconds by comparing it against PeriodFormatter's
 * seconds-per-day, per-hour and per-minute constants, from the largest down. The two public lists
 * hold pairs of second counts as constants, and the stored settings reference is kept for callers.
 */
package app.editlocation.listeners;

import app.family.devices.AppSettings;
import app.ui.util.PeriodFormatter;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TimeUnitResolver {

    public static final List<Integer> MINUTE_THRESHOLDS = Arrays.asList(new Integer[]{60, 3540});

    public static final List<Integer> HOUR_THRESHOLDS = Arrays.asList(new Integer[]{3600, 82800});

    public AppSettings service;

    public TimeUnitResolver(AppSettings service) {
        this.service = service;
    }

    // Picks the largest unit whose threshold the value reaches
    public TimeUnit toTimeUnit(long secondsLong) {
        // Each test is >=, so a value exactly equal to SECONDS_PER_HOUR returns HOURS. Anything
        // below SECONDS_PER_MINUTE falls through every check to SECONDS.
        if (secondsLong >= PeriodFormatter.SECONDS_PER_DAY) {
            return TimeUnit.DAYS;
        }
        if (secondsLong >= PeriodFormatter.SECONDS_PER_HOUR) {
            return TimeUnit.HOURS;
        }
        if (secondsLong >= PeriodFormatter.SECONDS_PER_MINUTE) {
            return TimeUnit.MINUTES;
        }
        return TimeUnit.SECONDS;
    }
}
