package com.telleria.circlehome.utils;

import android.content.Context;

import com.telleria.circlehome.Constants;
import com.telleria.circlehome.model.NumberPickerInfo;
import com.telleria.circlehome.model.reward.TimeLimitRewardInfo;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.timelimit.TimeLimitInfo;

import java.util.List;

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

    /**
     * The picker rows from index from to index to (of Constants.minuteValues): labelled rows show
     * Constants.timeLimitLabels ("No Limit", "15 minutes" ...), the others the minutes.
     */
    public static NumberPickerInfo getNPMap(int from, int to, boolean labelled) {
        NumberPickerInfo info = new NumberPickerInfo();
        for (int i = Math.max(0, from); i <= to && i < Constants.minuteValues.length; i++) {
            int minutes = Constants.minuteValues[i];
            info.add(minutes, labelled && i < Constants.timeLimitLabels.length
                    ? Constants.timeLimitLabels[i] : String.valueOf(minutes));
        }
        return info;
    }

    /** The minutes of the edited profile's limit with this id on weekdays or on the weekend; 0 for none. */
    public static int getTimeLimit(Context context, String timeLimitId, boolean weekend) {
        List<TimeLimitInfo> limits = CircleProfile.getEditableInstance(context).getTimeLimitsList();
        if (limits != null) {
            for (TimeLimitInfo limit : limits) {
                if (limit.isWeekday() != weekend && String.valueOf(timeLimitId).equals(limit.getTimeLimitId())) {
                    return limit.getTimeLimitMinutesInt();
                }
            }
        }
        return 0;
    }

    /**
     * The reward minutes the edited profile has on the limit with this id for the date
     * (yyyyMMdd; null for today), rewards dated "0" (every day) included.
     */
    public static int getRewardMins(Context context, String timeLimitId, String date) {
        String day = date == null ? UiHelper.getTodayDate() : date;
        java.util.Map<String, List<TimeLimitRewardInfo>> rewards =
                CircleProfile.getEditableInstance(context).getTimeLimitRewardsMap();
        int minutes = 0;
        if (rewards != null) {
            for (List<TimeLimitRewardInfo> list : rewards.values()) {
                for (TimeLimitRewardInfo reward : list) {
                    if (String.valueOf(timeLimitId).equals(reward.getId())
                            && (day.equals(reward.getDate()) || "0".equals(reward.getDate()))) {
                        minutes += reward.getExtension();
                    }
                }
            }
        }
        return minutes;
    }

    /** getTimeLimit plus today's reward minutes; 0 (no limit) stays 0. */
    public static int getTimeLimitWithReward(Context context, String timeLimitId, boolean weekend) {
        int limit = getTimeLimit(context, timeLimitId, weekend);
        return limit == 0 ? 0 : limit + getRewardMins(context, timeLimitId, null);
    }
}
