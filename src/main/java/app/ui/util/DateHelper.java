/*
 * Parses and formats ISO-style timestamp strings and renders a time of day. Every call builds a
 * fresh SimpleDateFormat through createDateFormat, in the default locale and optionally in UTC.
 * parseDate accepts UTC timestamps with or without milliseconds, then a plain date. formatDate
 * writes the millisecond UTC form, which is the first pattern parseDate tries.
 */
package app.ui.util;

import android.content.Context;
import android.text.format.DateUtils;

import java.time.LocalTime;
import j$.util.DesugarTimeZone;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Utility class for parsing and formatting dates.
 */
public final class DateHelper {
    public static final TimeZone UTC = DesugarTimeZone.getTimeZone("UTC");

    public static SimpleDateFormat createDateFormat(String format, boolean useUtc) {
        SimpleDateFormat sdFormat = new SimpleDateFormat(format, Locale.getDefault());

        if (useUtc) {
            sdFormat.setTimeZone(UTC);
        }

        return sdFormat;
    }

    public static Date parseDate(String dateString) {
        if (dateString != null) {
            // Tried first. For "2021-03-04T05:06:07Z", parsing stops at the 'Z' where a '.' is
            // expected, so control falls through to the seconds-only pattern.
            SimpleDateFormat format = createDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", true);
            try {
                return format.parse(dateString);
            } catch (ParseException e1) {
                try {
                    // Reusing the formatter keeps its UTC zone, because applyPattern only swaps
                    // the pattern.
                    format.applyPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
                    return format.parse(dateString);
                } catch (ParseException e2) {
                    // Date-only input is read in the device zone, so it yields local midnight
                    // rather than UTC midnight.
                    SimpleDateFormat simpleFormat = createDateFormat("yyyy-MM-dd", false);
                    try {
                        return simpleFormat.parse(dateString);
                    } catch (ParseException e3) {
                        timber.log.Timber.e(e3, "failed to parse date", new Object[0]);
                    }
                }
            }
        }
        return null;
    }

    public static String formatTime(Context context, LocalTime time) {
        // Today's date in the device zone, with the given hour and minute set. The seconds keep
        // their current value but are not shown in the output.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, time.getHour());
        calendar.set(Calendar.MINUTE, time.getMinute());
        return DateUtils.formatDateTime(context, calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME);
    }

    public static String formatDate(Date date) {
        if (date != null) {
            SimpleDateFormat format = createDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", true);
            return format.format(date);
        }
        return null;
    }
}
