package com.telleria.circlehome.model.timelimit;

import com.telleria.circlehome.Constants;
import com.telleria.circlehome.filter.model.CategoryInfo;
import com.telleria.circlehome.utils.Logger2;
import com.telleria.circlehome.utils.TimeLimitUtils;

import java.io.Serializable;

public class TimeLimitInfo extends CategoryInfo implements Serializable {

    private static final String TAG = TimeLimitInfo.class.getCanonicalName();
    /**
     * Tied to the canonical name, so a rename or package move breaks reading stored instances.
     */
    private static final long serialVersionUID = TAG.hashCode();
    // * in minutes
    private int mTimeLimit;
    // * in label string
    private String mTimeLimitStr;
    // * days label, e.g. "weekdays"
    private String mTimeLimitDaysStr;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("TimeLimitInfo: ");
        sb.append("getName: ").append(getName());
        sb.append(" getTimeLimitStr: ").append(getTimeLimitStr());
        sb.append(" getId: ").append(getId());
        sb.append(" getParentCatId: ").append(getParentCatId());
        sb.append(" getTimeLimitId: ").append(getTimeLimitId());
        sb.append(" getTimeLimitDaysStr: ").append(getTimeLimitDaysStr());
        return sb.toString();
    }

    /**
     * Description: Returns time limit in minutes;
     *
     * @return minutes
     */
    public int getTimeLimitMinutesInt() {

        return mTimeLimit;
    }

    public String getTimeLimitMinutesStr() {

        return String.valueOf(mTimeLimit);
    }

    /**
     * Description: returns the number picker index for the current time limit
     *
     * @return idx
     */
    public int getTimeLimitNPIdx() {
        return TimeLimitUtils.getTimeLimitIdxForMinutes(mTimeLimit);
    }

    public String getTimeLimitStr() {
        // Zero minutes always gives an empty label, whatever label is stored.
        if (getTimeLimitMinutesInt() == 0) {
            return "";
        } else {
            return mTimeLimitStr;
        }
    }

    public TimeLimitInfo() {
        super();
        // A new instance starts with id -2 and time limit id "-1", so isTotalTimeLimit is false
        // until an id is set.
        mId = -2;
        mTimeLimitId = "-1";
    }

    /**
     * Description: Whether this time limit is a total time limit
     *
     * @return true if total, false otherwise
     */
    public boolean isTotalTimeLimit() {
        return "T".equalsIgnoreCase(getTimeLimitId());
    }

    public boolean isWeekday() {
        // Null, blank, or "weekdays" in any case count as weekday. Any other label does not.
        boolean isWeekday = false;
        if (mTimeLimitDaysStr == null) {
            isWeekday = true;
        } else {
            isWeekday |= mTimeLimitDaysStr.trim().isEmpty();
            isWeekday |= "weekdays".equalsIgnoreCase(mTimeLimitDaysStr);
        }
        Logger2.d(TAG, toString() + " isWeekday? " + isWeekday);
        return isWeekday;
    }

    /**
     * Description: Sets the timeLimit value and
     * string representation based on specified minutes
     *
     * @param timeLimit
     */
    public void setTimeLimit(int timeLimit) {

        // Values out of range become 0. They are not clamped to the maximum.
        if (timeLimit < 0) {
            Logger2.w(TAG, "setTimeLimit invalid value=" + timeLimit);
            timeLimit = 0;
        }

        if (timeLimit > Constants.maxMinutes) {
            Logger2.w(TAG, "setTimeLimit invalid value=" + timeLimit);
            timeLimit = 0;
        }

        mTimeLimit = timeLimit;
        // The label is looked up by minute count, not by picker index.
        mTimeLimitStr = Constants.minuteLabels.get(timeLimit);

        Logger2.d(TAG, "setTimeLimit timeLimit=" + mTimeLimit + ", str=" + mTimeLimitStr);
    }

    /**
     * Description: Sets the timeLimit value and string representation based on
     * the specified numberpicker index; where idx is the np representation of minutes
     *
     * @param selectNPIdx
     */
    public void setTimeLimitByNpIdx(int selectNPIdx) {
        if (selectNPIdx < 0) {
            Logger2.w(TAG, "Tried setting invalid selectNPIdx=" + selectNPIdx);
            selectNPIdx = 0;
        }

        // Only minuteValues is checked, so timeLimitLabels must be at least as long. Both arrays
        // are read at the same index.
        if (selectNPIdx >= Constants.minuteValues.length) {
            Logger2.w(TAG, "invalid np index for time limit picker", new Exception());
            selectNPIdx = 0;
        }
        mTimeLimit = Constants.minuteValues[selectNPIdx];
        mTimeLimitStr = Constants.timeLimitLabels[selectNPIdx];
    }


    /**
     * @param timeLimitDaysStr the timeLimitDaysStr to set
     */
    public void setTimeLimitDaysStr(String timeLimitDaysStr) {
        this.mTimeLimitDaysStr = timeLimitDaysStr;
    }

    /**
     * Fields not listed here keep the values set by super().
     */
    public TimeLimitInfo(final TimeLimitInfo other) {
        super();
        this.mId = other.mId;
        this.mTimeLimitStr = other.mTimeLimitStr;
        this.mTimeLimit = other.mTimeLimit;
        this.mTimeLimitId = other.mTimeLimitId;
        this.mName = other.mName;
        this.mViewType = other.mViewType;
        this.mParentCategoryId = other.mParentCategoryId;
        this.mTimeLimitDaysStr = other.mTimeLimitDaysStr;
    }

    public TimeLimitInfo(int id, String name, int timeLimit) {
        super(id, name);
        // The third argument is a picker index, not minutes.
        setTimeLimitByNpIdx(timeLimit);
        // Defaults to "weekdays" here, while the no-arg constructor leaves it null. isWeekday
        // treats both as weekday.
        mTimeLimitDaysStr = "weekdays";
    }

    public String getTimeLimitDaysStr() {
        return mTimeLimitDaysStr;
    }

}
