package com.telleria.circlehome.model;

import com.telleria.circlehome.utils.Logger2;

import java.io.Serializable;

/**
 * This represents a list of days, each with an on/off state
 */
public class DaysInfo implements Serializable {
	/**
	 * The UID comes from the class name, so renaming or moving the class changes it and stored
	 * instances can no longer be read.
	 */
	protected static final long serialVersionUID = DaysInfo.class.getCanonicalName().hashCode();
	protected static final String TAG = DaysInfo.class.getCanonicalName();
	
	// Array of binary indicator for active days
	protected boolean[] mApplicableDays; // Sunday = index 0, Saturday = index 6

	public DaysInfo() {
		// Starts with no days, unlike BedTimeInfo, which starts with all seven.
		mApplicableDays = new boolean[7];
		for (int i = 0; i < mApplicableDays.length; ++i) {
			mApplicableDays[i] = false;
		}
	}
	
	/**
	 * Returns the total number of days that this schedule applies
	 */
	public int getApplicableDayCount()
	{
		int count = 0;
		for (int i = 0; i < mApplicableDays.length; ++i) {
			if (mApplicableDays[i]) {
				count++;
			}
		}
		return count;
	}
	
	/**
	 * Populates the boolean array passed in with the days on which the time is applicable.
	 * populateArrayMe must be of size 7 or this method will not work
	 */
	public void getApplicableDays(boolean[] populateArrayMe) {
		Logger2.d(TAG, "getApplicableDays");
		if (populateArrayMe == null) {
			Logger2.w(TAG, "Tried to get applicable days with null out param");
			return;
		}
		// The internal array always has 7 entries, so only a 7-element array is filled. Any other
		// size is left untouched.
		if (populateArrayMe.length != mApplicableDays.length) {
			Logger2.w(TAG, "Tried to get applicable days with out param without matching length");
			return;
		}
		for (int i = 0; i < mApplicableDays.length; ++i) {
			populateArrayMe[i] = mApplicableDays[i];
		}
	}
	
	/**
	 * Sets the applicable days boolean array with the values in setMeArray. setMeArray must be
	 * of the same size as the internal mApplicableDays or this method will not do anything
	 */
	public void setApplicableDays(boolean[] setMeArray) {
		Logger2.d(TAG, "setApplicableDays");
		if (setMeArray == null) {
			Logger2.w(TAG, "Tried to set applicable days with null out param");
			return;
		}
		if (setMeArray.length != mApplicableDays.length) {
			Logger2.w(TAG, "Tried to set applicable days with out param without matching length");
			return;
		}
		for (int i = 0; i < mApplicableDays.length; ++i) {
			mApplicableDays[i] = setMeArray[i];
		}
	}
	
	/**
	 * Returns a string containing the applicable days, one character for each day.
	 * for example: 0123456
	 */
	public String getDaysString() {
		// This is the inverse of setApplicableDays(String). Each index appears once, in ascending
		// order, and no days gives "".
		String retStr = "";
		for (int i = 0; i < mApplicableDays.length; ++i) {
			if (mApplicableDays[i]) {
				retStr += i;
			} 
		}
		return retStr;
	}

	/**
	 * Sets the applicable days array from a string containing the integer day of week characters
	 * for example: 01234
	 * 0 = Sunday
	 */
	public void setApplicableDays(String daysStr) {
		// A null string leaves the days unchanged, while an empty one clears them all.
		if (daysStr == null) {
			return;
		}
		Logger2.d(TAG, String.format("setApplicableDays(%s)", daysStr));
		// First clear out all the previous days
		for (int i = 0; i < mApplicableDays.length; ++i) {
			mApplicableDays[i] = false;
		}
		// Second, add days
		final int strLength = daysStr.length();
		for (int i = 0; i < strLength; ++i) {
			String dayStr = daysStr.substring(i, i+1);
			int dayInt = -1;
			try {
				dayInt = Integer.parseInt(dayStr);
			} catch (NumberFormatException nfe) {
				Logger2.w(TAG, "Skipping invalid character in day string: " + dayStr);
			}
			if (dayInt != -1) {
				// Digits 7-9 are logged and ignored. There is no enabled flag here, so an n or N
				// is skipped like any other non-digit.
				if (dayInt > 6) {
					Logger2.w(TAG, "Invalid day, greater than 6: " + dayInt);
				} else {
					mApplicableDays[dayInt] = true;
				}
			}
		}
	}
}
