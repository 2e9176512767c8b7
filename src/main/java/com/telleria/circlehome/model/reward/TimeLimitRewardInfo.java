package com.telleria.circlehome.model.reward;

import java.io.Serializable;

/**
 * A reward that adds minutes to a time limit. The date is the day it applies to, in the form
 * UiHelper.getTodaysDateString gives, or "0" for every day.
 */
public class TimeLimitRewardInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mId;
    private int mExtension;
    private String mDate;

    public TimeLimitRewardInfo(String id, int extension, String date) {
        mId = id;
        mExtension = extension;
        mDate = date;
    }

    /** The id of the time limit the reward extends. */
    public String getId() { return mId; }
    public void setId(String id) { mId = id; }

    /** Minutes added to the limit. */
    public int getExtension() { return mExtension; }
    public void setExtension(int extension) { mExtension = extension; }

    public String getDate() { return mDate; }
    public void setDate(String date) { mDate = date; }

    @Override
    public String toString() {
        return "TimeLimitRewardInfo(id=" + mId + ", extension=" + mExtension + ", date=" + mDate + ")";
    }
}
