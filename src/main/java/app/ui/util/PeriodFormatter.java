/*
 * Turns a span of seconds into localized text using the largest unit that fits: seconds below a
 * minute, then minutes, then hours, then days from one day up. formatPeriod uses plural resources,
 * optionally capitalized, and formatShortPeriod uses short-form resources. formatDuration combines
 * two short periods to show hours together with minutes. Values are truncated, never rounded.
 */
package app.ui.util;

import android.content.Context;

import app.resources.StringResIds;
import app.resources.StringResources;

import java.util.concurrent.TimeUnit;

public class PeriodFormatter {

    public static final long SECONDS_PER_DAY = TimeUnit.DAYS.toSeconds(1);
    public static final long SECONDS_PER_HOUR = TimeUnit.HOURS.toSeconds(1);
    public static final long SECONDS_PER_MINUTE = TimeUnit.MINUTES.toSeconds(1);

    public static String formatPeriod(Context context, long seconds, boolean isBeforeOrAfter) {
        int timeValue;
        int plural;
        String text;

        if (seconds < SECONDS_PER_MINUTE) {
            timeValue = (int) seconds;
            plural = isBeforeOrAfter ? StringResIds.capitalized_period_seconds : StringResIds.period_seconds;
            // Negative values also land in this branch. The plural quantity uses the int cast,
            // while the text receives the long value.
            text = context.getResources().getQuantityString(plural, timeValue, seconds);
        } else if (seconds >= SECONDS_PER_DAY) {
            timeValue = (int) TimeUnit.SECONDS.toDays(seconds);
            plural = isBeforeOrAfter ? StringResIds.capitalized_period_days : StringResIds.period_days;
            text = context.getResources().getQuantityString(plural, timeValue, timeValue);
        } else if (seconds >= SECONDS_PER_HOUR) {
            // toHours truncates; for example, 5400 seconds gives 1 hour, and the remaining 30
            // minutes are dropped.
            timeValue = (int) TimeUnit.SECONDS.toHours(seconds);
            plural = isBeforeOrAfter ? StringResIds.capitalized_period_hours : StringResIds.period_hours;
            text = context.getResources().getQuantityString(plural, timeValue, timeValue);
        } else {
            timeValue = (int) TimeUnit.SECONDS.toMinutes(seconds);
            plural = isBeforeOrAfter ? StringResIds.capitalized_period_minutes : StringResIds.period_minutes;
            text = context.getResources().getQuantityString(plural, timeValue, timeValue);
        }
        return text;
    }

    public static String formatDuration(Context context, long seconds) {
        // For example, 90000 seconds is 25 hours and is shown as one day.
        int hours = (int)TimeUnit.SECONDS.toHours(seconds);
        if (hours >= 24) {
            // if too long, we only display in days
            return formatShortPeriod(context, seconds);
        }

        // The seconds left over after the whole hours. hours is below 24 here, so the int product
        // cannot overflow.
        long remainingSeconds = seconds - (hours * 3600);
        int minutes = (int)TimeUnit.SECONDS.toMinutes(remainingSeconds);

        // hours and minutes are displayed together only if both are non-zero,
        // otherwise a single unit is displayed
        if (hours <= 0 || minutes <= 0) {
            return formatShortPeriod(context, seconds);
        } else {
            // For example, 5400 seconds gives hours 1, a remainder of 1800 and minutes 30: the
            // short hour text for 5400, then the short minute text for 1800. Exactly 3600 seconds
            // has zero minutes and takes the single-unit branch.
            return formatShortPeriod(context, seconds) + " " + formatShortPeriod(context, remainingSeconds);
        }
    }

    /**
     * Seconds and days go through plain format strings with no plural handling, while hours and
     * minutes use quantity strings.
     */
    public static String formatShortPeriod(Context context, long seconds) {
        int timeValue;
        String text;

        if (seconds < SECONDS_PER_MINUTE) {
            text = context.getResources().getString(StringResources.short_period_seconds, seconds);
        } else if (seconds >= SECONDS_PER_DAY) {
            timeValue = (int) TimeUnit.SECONDS.toDays(seconds);
            text = context.getResources().getString(StringResources.short_period_days, timeValue);
        } else if (seconds >= SECONDS_PER_HOUR) {
            timeValue = (int) TimeUnit.SECONDS.toHours(seconds);
            text = context.getResources().getQuantityString(StringResIds.short_period_hours, timeValue, timeValue);
        } else {
            timeValue = (int) TimeUnit.SECONDS.toMinutes(seconds);
            text = context.getResources().getQuantityString(StringResIds.short_period_minutes, timeValue, timeValue);
        }
        return text;
    }
}
