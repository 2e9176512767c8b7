package com.telleria.circlehome.utils;

import com.telleria.circlehome.model.BedTimeInfo;

import java.util.Calendar;

/** Bedtime helpers shared by the profile and the bedtime screens. */
public final class BedTimeUtils {

    private BedTimeUtils() {
    }

    /**
     * True when one of the bedtimes applies to today (and so today's bedtime is merely switched
     * off); false when neither does, so today has no bedtime at all.
     */
    public static boolean checkDisabledForProfile(BedTimeInfo weekday, BedTimeInfo weekend) {
        int dayIdx = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        return appliesOn(weekday, dayIdx) || appliesOn(weekend, dayIdx);
    }

    private static boolean appliesOn(BedTimeInfo bedTime, int dayIdx) {
        if (bedTime == null) {
            return false;
        }
        boolean[] days = new boolean[7];
        bedTime.getApplicableDays(days);
        return days[dayIdx];
    }
}
