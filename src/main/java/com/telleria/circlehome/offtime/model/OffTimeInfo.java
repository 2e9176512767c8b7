/*
 * Models a scheduled off-time period on top of the bed-time model, with a name, applicable days, a
 * start and an end time, an optional enabled value to restore and a list of affected profiles.
 * Instances come from age-level defaults or from copying another, and are stored by handing them
 * to a profile. Equality and hash both use only the name, day string and two time strings, so they
 * stay consistent.
 */
package com.telleria.circlehome.offtime.model;

import android.content.Context;
import android.text.format.DateUtils;

import com.telleria.circlehome.bedtime.model.BedTimeInfo;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.utils.Logger2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class OffTimeInfo extends BedTimeInfo implements Serializable {
    /**
     * The value comes from the class name's hash, so it stays fixed as long as that name does.
     */
    protected static final long serialVersionUID = OffTimeInfo.class.getCanonicalName().hashCode();
    private static final String logTag = OffTimeInfo.class.getCanonicalName();
    
    // Value of the "enabled" property to restore
    protected Boolean mValueToRestore;
    protected ArrayList<CircleProfile> mAffectedProfiles;
    
    @Override
    public int hashCode() {
        // A null name counts as an empty string, matching equals, so equal objects hash alike.
        String hashMe = (mName == null ? "" : mName)
        + getDaysIdxString()
        + getBedTimeString()
        + getAwakeTimeString();
        int hash = hashMe.hashCode();
        Logger2.c(logTag, "hashMe=" + hashMe + " hashCode=" + hash);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality rests only on name, days, bed time and awake time, so enabled state
        // and restore value do not count.
        if (this == obj)
            return true;
        if (!(obj instanceof OffTimeInfo))
            return false;
        OffTimeInfo other = (OffTimeInfo) obj;
        return (mName == null ? "" : mName).equals(other.mName == null ? "" : other.mName)
                && String.valueOf(getDaysIdxString()).equals(String.valueOf(other.getDaysIdxString()))
                && String.valueOf(getBedTimeString()).equals(String.valueOf(other.getBedTimeString()))
                && String.valueOf(getAwakeTimeString()).equals(String.valueOf(other.getAwakeTimeString()));
    }    
    
    /**
     * Sets a fixed name and type and id -1; the restore value stays null until setValueToRestore
     * is called.
     */
    protected OffTimeInfo() {
        mName = "OffTime";
        mType = "offtime";
        mId = -1;
        mIdStr = "N";
        mValueToRestore = null;
    }
    
    /**
     * The times are copied into new Date objects so later changes to the source's dates leave this
     * copy alone; affected profiles are not copied, so that list starts null.
     */
    public OffTimeInfo(OffTimeInfo other) {
        String otherName = other.getName();
        this.mName = (otherName == null ? "OffTime" : otherName);
        this.mType = "offtime";
        this.mEnabled = other.isEnabled();
        this.mBedTime = new Date(other.getBedTime().getTime());
        this.mAwakeTime = new Date(other.getAwakeTime().getTime());
        
        if (this.mApplicableDays == null)
            this.mApplicableDays = new boolean[7];
        other.getApplicableDays(this.mApplicableDays);
        
        this.mId = other.mId;
        this.mIdStr = other.mIdStr;
        this.mValueToRestore = other.mValueToRestore;
    }
    
    public OffTimeInfo(Context context, String ageLevel) {
        // Defaults run first, so the age-level times overwrite only what they set.
        this();
        setDefaultTimeForAgeLevel(context, ageLevel);
    }
    
    public void addAffectedProfile(CircleProfile profile) {
        // The list is created on first use, so getAffectedProfiles returns null until add or clear
        // is called.
        if (mAffectedProfiles == null)
            mAffectedProfiles = new ArrayList<CircleProfile>();
        mAffectedProfiles.add(profile);
    }
    
    public void clearAffectedProfiles() {
        if (mAffectedProfiles == null)
            mAffectedProfiles = new ArrayList<CircleProfile>();
        mAffectedProfiles.clear();
    }
    
    public ArrayList<CircleProfile> getAffectedProfiles() {
        return mAffectedProfiles;
    }
    
    
    public String printInfo() {
        String ret = super.toString();
        return ret;
    }
    
    @Override
    public int getDurationMinutes() {
        // Despite the names, calWake holds the bed time and calBed the awake time. Milliseconds
        // are zeroed so the minute division does not depend on them.
        Calendar calWake = (Calendar) getBedTimeCalendarObject().clone();
        Calendar calBed = (Calendar) getAwakeTimeCalendarObject().clone();
        calWake.set(Calendar.MILLISECOND, 0);
        calBed.set(Calendar.MILLISECOND, 0);
        long minsl = (calBed.getTimeInMillis()/DateUtils.MINUTE_IN_MILLIS -
                (calWake.getTimeInMillis()/DateUtils.MINUTE_IN_MILLIS));
        // A period crossing midnight gives a negative difference. For example, bed 22:00 and awake
        // 07:00 on the same date give 420 - 1320 = -900, and adding 1440 yields 540 minutes.
        if (minsl < 0)
            minsl += 24L * 60L;
        int mins = (int)minsl;
        Logger2.c(logTag, "offtime getDurationMinutes durationMinsLong" + minsl +", durationMinsInt:" + mins);
        return mins;
    }
    
    public Boolean getValueToRestore() {
        return mValueToRestore;
    }
    
    public void setValueToRestore(Boolean value) {
        mValueToRestore = value;
    }

    public void save(CircleProfile profile) {
        Logger2.c(logTag, "save offtime name: " + this.getName()
                + " saving offtime info restore enabled " + mValueToRestore);
        // Storing is delegated to the profile, which adds this period or updates a matching one.
        profile.addOrUpdateOffTime(this);
    }    
}
