package com.telleria.circlehome.model.reward;

import java.io.Serializable;

/**
 * A reward that moves the start of an off time (or bedtime) later by some minutes. The date is
 * the day it applies to, in the form UiHelper.getTodaysDateString gives, or "0" for every day.
 */
public class OffTimeRewardInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int mId;
    private int mStartExtension;
    private String mDate;

    public OffTimeRewardInfo(int id, int startExtension, String date) {
        mId = id;
        mStartExtension = startExtension;
        mDate = date;
    }

    /** The id of the off time or bedtime the reward extends. */
    public int getId() { return mId; }
    public void setId(int id) { mId = id; }

    /** Minutes the start is moved later. */
    public int getStartExtension() { return mStartExtension; }
    public void setStartExtension(int startExtension) { mStartExtension = startExtension; }

    public String getDate() { return mDate; }
    public void setDate(String date) { mDate = date; }

    @Override
    public String toString() {
        return "OffTimeRewardInfo(id=" + mId + ", startExtension=" + mStartExtension + ", date=" + mDate + ")";
    }
}
