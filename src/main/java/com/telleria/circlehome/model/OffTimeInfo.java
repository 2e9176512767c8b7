/*
 * A BedTimeInfo variant for an "Off Time" window with a name, days, and bed and awake times, plus
 * a nullable value to restore and a list of profiles it affects. Equality and hashing use only the
 * name, day indexes and the two time strings, so off times that differ only in enabled state, id
 * or restore value compare equal. save hands the object to the given CircleProfile's
 * addOrUpdateOffTime. getDurationMinutes measures the window from time of day alone, wrapping
 * across midnight.
 */
package com.telleria.circlehome.model;

import android.content.Context;

import com.telleria.circlehome.utils.Logger2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class OffTimeInfo extends BedTimeInfo implements Serializable {

	private static final String TAG = OffTimeInfo.class.getCanonicalName();
	/**
	 * Derived from the canonical class name's hash, so it stays fixed while the class name does.
	 */
	protected static final long serialVersionUID = TAG.hashCode();

	protected Boolean mValueToRestore;
	protected ArrayList<CircleProfile> mAffectedProfiles;
	
	/**
	 * Protected, so outside code builds instances through the age-level or copy constructors.
	 */
	protected OffTimeInfo() {
		super();
		mName = "Off Time";
		mType = "offtime";
		mId = -1;
		mIdStr = "N";
		mValueToRestore = null;
	}
	
	public OffTimeInfo(Context context, String lvl) {
		this();
		setDefaultTimeForAgeLevel(context, lvl);
	}
	
	public OffTimeInfo(OffTimeInfo other) {
		super();
		String tmp = other.getName();
		if (tmp == null) tmp = "Off Time";
		mName = tmp;
		mType = "offtime";
		mEnabled = other.isEnabled();
		// Bed and awake dates are copied into new Date objects, so later changes to them do not
		// alter other; other's times must be non-null.
		mBedTime = new Date(other.getBedTime().getTime());
		mAwakeTime = new Date(other.getAwakeTime().getTime());
		if (mApplicableDays == null)
			mApplicableDays = new boolean[7];
		other.getApplicableDays(mApplicableDays);
		mId = other.getId();
		mIdStr = other.getIdString();
		mValueToRestore = other.getValueToRestore();
		// The affected-profiles list is the same object as other's, so adding or clearing profiles
		// on either copy affects both.
		mAffectedProfiles = other.getAffectedProfiles();
	}
	
	public Boolean getValueToRestore() {
		return mValueToRestore;
	}

	public void setValueToRestore(Boolean mValueToRestore) {
		this.mValueToRestore = mValueToRestore;
	}

	public String printInfo() {
		return super.toString();
	}

	public void save(CircleProfile cp){
		Logger2.d(TAG, "save offtime name: " + this.getName() + 
			" saving offtime info restore enabled " + this.mValueToRestore);
		cp.addOrUpdateOffTime(this);
	}

	// Two off times are equal when their name, days and times match.
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof OffTimeInfo)) return false;
		OffTimeInfo other = (OffTimeInfo) o;
		return ((mName == null) ? "" : mName).equals((other.mName == null) ? "" : other.mName)
				&& getDaysIdxString().equals(other.getDaysIdxString())
				&& getBedTimeString().equals(other.getBedTimeString())
				&& getAwakeTimeString().equals(other.getAwakeTimeString());
	}
	
	@Override
	public int hashCode() {
		String hashMe = ((mName == null) ? "" : mName) 
				+ getDaysIdxString() + getBedTimeString() 
				+ getAwakeTimeString();
		int code = hashMe.hashCode();
		Logger2.d(TAG, "hashMe=" + hashMe + " hashCode=" + code);
		return code;
	}

	@Override
	public int getDurationMinutes() {
		// Cloned so that zeroing the date fields below leaves this object's calendars untouched.
		Calendar startCal = (Calendar)(getBedTimeCalendarObject().clone());
		Calendar endCal = (Calendar)(getAwakeTimeCalendarObject().clone());
		//Zero out the year, month, day and milliseconds so that only the
		//time of day is compared.
		startCal.set(Calendar.YEAR, 0);
		startCal.set(Calendar.MONTH, 0);
		startCal.set(Calendar.DAY_OF_MONTH, 0);
		startCal.set(Calendar.MILLISECOND, 0);

		endCal.set(Calendar.YEAR, 0);
		endCal.set(Calendar.MONTH, 0);
		endCal.set(Calendar.DAY_OF_MONTH, 0);
		endCal.set(Calendar.MILLISECOND, 0);

		// Each endpoint is truncated to whole minutes before subtracting. If awake is earlier in
		// the day than bed, the span crosses midnight and a day is added: bed 22:00 and awake
		// 07:00 give 420 - 1320 + 1440 = 540.
		long durationMinsLong = endCal.getTimeInMillis() / 60000L - startCal.getTimeInMillis() / 60000L;
		// Equal bed and awake times give 0, not a full day, since only negative differences are
		// wrapped.
		if (durationMinsLong < 0)
			durationMinsLong += 24L * 60L;
		int durationMinsInt = (int)(durationMinsLong);
		
		Logger2.d(TAG, "offtime getDurationMinutes durationMinsLong" 
				+ durationMinsLong + ", durationMinsInt:" + durationMinsInt);
		return durationMinsInt;
		
	}
	

	public ArrayList<CircleProfile> getAffectedProfiles() {
		return mAffectedProfiles;
	}

	public void addAffectedProfile(CircleProfile affectedProfile) {
		if (mAffectedProfiles == null)
			mAffectedProfiles = new ArrayList<>();
		mAffectedProfiles.add(affectedProfile);
	}
	
	public void clearAffectedProfiles() {
		// Creating the list when it is absent means getAffectedProfiles returns an empty, non-null
		// list after a clear.
		if (mAffectedProfiles == null)
			mAffectedProfiles = new ArrayList<>();
		mAffectedProfiles.clear();
	}	
}
