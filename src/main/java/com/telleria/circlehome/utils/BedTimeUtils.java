package com.telleria.circlehome.utils;

import android.content.Context;
import android.widget.TextView;

import com.telleria.circlehome.model.BedTimeInfo;
import com.valsaro.familycontrols.R;

import java.util.Calendar;
import java.util.Date;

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

    /** A copy of the bedtime (null for none), so edits to one leave the other as it was. */
    public static BedTimeInfo copyBedTime(BedTimeInfo bedTime) {
        return bedTime == null ? null : new BedTimeInfo(bedTime);
    }

    /** "Weekdays Bedtime On", read out for a bedtime switch. */
    public static String getBedTimeSwitchContentDesc(Context context, boolean isChecked, boolean isWeekday) {
        return context.getString(isWeekday ? R.string.weekdays : R.string.weekend) + " "
                + context.getString(R.string.bedtime) + " "
                + context.getString(isChecked ? R.string.on : R.string.off);
    }

    /** A bedtime card's label, read out with the card's days. */
    public static String getBedTimeLabelContentDesc(Context context, boolean isWeekday, String label) {
        return context.getString(isWeekday ? R.string.weekdays : R.string.weekend) + " " + label;
    }

    /** Gives each time view the description "Bedtime 9:00 PM" (or "Awake 7:00 AM"). */
    public static void setTimeValueContentDesc(Context context, TextView[] views, boolean isBedTime) {
        String prefix = context.getString(isBedTime ? R.string.bedtime : R.string.awake);
        for (TextView view : views) {
            if (view != null) {
                view.setContentDescription(prefix + " " + view.getText());
            }
        }
    }

    /** The bedtime's times and days, read out for its card. */
    public static String getFullBedTimeContentDesc(Context context, BedTimeInfo bedTime) {
        return bedTime.getBedTimeContentDesc(context) + " " + bedTime.getBedTimeDaysContentDesc(context);
    }

    /**
     * A bedtime that starts and ends on the same afternoon or evening (start before end, both
     * after noon) is no night's bedtime.
     */
    public static boolean isInvalidBedTime(Date start, Date end) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(start);
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(end);
        return start.before(end) && !AppUtils.getIsAm(startCal) && !AppUtils.getIsAm(endCal);
    }

    /** Whether saving the bedtime replaces the other (enabled) bedtime on a day they share. */
    public static boolean willOverwriteExisting(BedTimeInfo bedTime, BedTimeInfo existing) {
        if (bedTime == null || existing == null || !existing.isEnabled()) {
            return false;
        }
        boolean[] days = new boolean[7];
        boolean[] existingDays = new boolean[7];
        bedTime.getApplicableDays(days);
        existing.getApplicableDays(existingDays);
        for (int i = 0; i < 7; i++) {
            if (days[i] && existingDays[i]) {
                return true;
            }
        }
        return false;
    }
}
