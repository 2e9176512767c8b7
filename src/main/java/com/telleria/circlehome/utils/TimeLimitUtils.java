package com.telleria.circlehome.utils;

import com.telleria.circlehome.Constants;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.timelimit.TimeLimitInfo;

/** Time-limit helpers: minutes and the 15-minute steps of the time-limit picker. */
public final class TimeLimitUtils {

    private TimeLimitUtils() {
    }

    /**
     * The picker index (into Constants.minuteValues) of the largest step at or below the given
     * minutes; 0 for none or less, the last index for more than the largest step.
     */
    public static int getTimeLimitIdxForMinutes(int minutes) {
        int idx = 0;
        for (int i = 0; i < Constants.minuteValues.length; i++) {
            if (Constants.minuteValues[i] <= minutes) {
                idx = i;
            } else {
                break;
            }
        }
        return idx;
    }

    /** Whether a time limit applies today: weekday limits on the profile's weekdays, weekend ones on its weekend days. */
    public static boolean doesTimeLimitOccurToday(TimeLimitInfo timeLimit, CircleProfile profile) {
        return timeLimit.isWeekday() != profile.isWeekendToday();
    }
}
