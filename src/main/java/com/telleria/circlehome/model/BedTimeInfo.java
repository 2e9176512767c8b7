/*
 * Holds one recurring night-time schedule: an enabled flag, a bed time and an awake time kept as
 * Date objects, a seven-slot day mask indexed Sunday=0, and a numeric and a string id. The day
 * mask moves in and out either as a digit string, where an n or N marks the schedule disabled, or
 * as boolean arrays that are copied element by element. The formatting and overlap methods read
 * only the hour and minute of each Date through fresh default-zone Calendar instances. intersects
 * compares two schedules day by day, including overnight spill into the neighbouring days, and
 * defers the range test to minuteRangesIntersect.
 */
package com.telleria.circlehome.model;

import android.content.Context;
import android.content.res.Resources;

import com.telleria.circlehome.ui.AccessibilityUtils;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class BedTimeInfo implements Serializable {
	protected static final long serialVersionUID = 5979139690487370750L;
	protected static final String TAG = BedTimeInfo.class.getCanonicalName();

	/**
	 * Defaults to -1 in the no-argument constructor; the copy constructor copies it from the
	 * source.
	 */
	protected int mId;
	/**
	 * Defaults to "N" in the no-argument constructor.
	 */
	protected String mIdStr;
	protected String mName;
	protected String mType; // e.g. bedtime_weekday
	protected boolean mEnabled;
	protected Date mBedTime;
	protected Date mAwakeTime;
	protected boolean[] mApplicableDays; // Sunday = index 0, Saturday = index 6

	/**
	 * Starts with all seven days set but disabled; both times are the construction instant until a
	 * setter or setDefaultTimeForAgeLevel replaces them.
	 */
	public BedTimeInfo() {
		mName = "BedTime";
		mType = "bedtime_weekday";
		mEnabled = false;
		mBedTime = new Date();
		mAwakeTime = new Date();
		mApplicableDays = new boolean[7];
		for (int i = 0; i < mApplicableDays.length; ++i) {
			mApplicableDays[i] = true;
		}
		mId = -1;
		mIdStr = "N";
	}
	
	public BedTimeInfo(Context con, String ageLevel) {
		// Must run first so mBedTime and mAwakeTime exist before setDefaultTimeForAgeLevel changes
		// their hours in place.
		this();
		setDefaultTimeForAgeLevel(con, ageLevel);
	}
	
	/**
	 * Copy constructor
	 */
	public BedTimeInfo(BedTimeInfo copyMe) {
		Logger2.d(TAG, "public BedTimeInfo(BedTimeInfo copyMe) + " + super.toString());
		// This path skips this(), so a null copyMe leaves every field at its Java default (null
		// Dates, null mask, id 0) rather than the no-argument defaults.
		copy(copyMe);
	}
	
	/**
	 * Creates a deep copy of copyMe
	 */
	public void copy(BedTimeInfo copyMe) {
		if (copyMe == null) {
			return;
		}
		mName = copyMe.getName();
		mType = copyMe.getType();
		mEnabled = copyMe.isEnabled();
		// New Date objects, so later in-place changes such as setHours on this instance do not
		// reach copyMe; a null time in copyMe throws here.
		mBedTime = new Date(copyMe.getBedTime().getTime());
		mAwakeTime = new Date(copyMe.getAwakeTime().getTime());
		// Needed because the copy constructor never allocates the mask, and getApplicableDays
		// would otherwise see a null out param and do nothing.
		if (mApplicableDays == null) {
			mApplicableDays = new boolean[7];
		}
		copyMe.getApplicableDays(mApplicableDays);
		mIdStr = copyMe.mIdStr;
		mId =  copyMe.mId;
	}
	
	public boolean isEnabled() {
		return mEnabled;
	}
	
	public void setEnabled(boolean enabled) {
		mEnabled = enabled;
	}
	
	public String getName() {
		// Returns "" in place of null so callers such as isWeekdayBedTime can compare without a
		// null check.
		return (mName == null ? "" : mName);
	}
	
	public void setName(String name) {
		mName = name;
	}
	
	public String getType() {
		return (mType == null ? "" : mType);
	}
	
	public void setType(String type) {
		mType = type;
	}
	
	public Date getBedTime() {
		// Returns the internal reference, so changing the returned Date changes this schedule.
		return mBedTime;
	}
	
	public void setBedTime(Date bedTime) {
		mBedTime = bedTime;
	}
	
	public Date getAwakeTime() {
		return mAwakeTime;
	}
	
	public void setAwakeTime(Date awakeTime) {
		mAwakeTime = awakeTime;
	}
	
	/**
	 * Writes only indices 5 and 6, which are Friday and Saturday under the Sunday=0 indexing, and
	 * leaves the other days untouched.
	 */
	public void setWeekendDays(boolean weekends) {
		mApplicableDays[5] = weekends;
		mApplicableDays[6] = weekends;
	}
	
	public int getId() {
		return mId;
	}
	
	public void setId(int id) {
		mId = id;
	}
	
	public String getIdString() {
		return mIdStr;
	}
	
	public void setIdString(String id) {
		mIdStr = id;
	}
	
	public static int getCurrentDayOfWeekIdx() {
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives the mask
		// index.
		return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
	}
	
	public boolean occursToday() {
		int todayDayOfWeekIdx = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
		final boolean[] daysArrToPopulate = new boolean[7];
		// Reads through a copy, so a null mask leaves the array all false and the result is false;
		// the logging loop below reads the field directly.
		getApplicableDays(daysArrToPopulate);
		StringBuilder sb = new StringBuilder();
		sb.append("occursToday today: " + todayDayOfWeekIdx + ", daysArrToPopulate: ");
		for (int dayIdx = 0; dayIdx < 7; dayIdx++) {
			if (mApplicableDays[dayIdx])
				sb.append(dayIdx);
		}
		Logger2.d(TAG, sb.toString());
		boolean occursToday = daysArrToPopulate[todayDayOfWeekIdx];
		return occursToday;
	}
	
	public String getBedTimeSecondaryString(Context cont) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(mBedTime);
		String ret = UiHelper.makeTimeStampString(cal, cont);
		Logger2.d(TAG, "getBedTimeSecondaryString=" + ret);
		return ret;
	}
	
	public String getBedTimeContentDesc(Context cont) {
		String beddy = UiHelper.makeTimeStampString(getBedTimeCalendarObject(), cont);
		String awakey = UiHelper.makeTimeStampString(getAwakeTimeCalendarObject(), cont);
		return beddy + " to " + awakey;
	}
	
	public String getBedTimeDaysContentDesc(Context cont) {
		StringBuilder sb = new StringBuilder();
		boolean[] arr = new boolean[7];
		getApplicableDays(arr);		
		// Start on Monday, end on Sunday
		for (int i = 0; i < 7; i++) {
			// Shifts each index by one, so i = 0..5 gives days 1..6 and i = 6 wraps to 0, putting
			// Sunday last.
			int idx = (i+1) % 7;
			sb.append(AccessibilityUtils.getDayToggleContentDescription(cont, arr[idx], idx));
			sb.append(" ");
		}
		return sb.toString();
	}
	
	public String getBedTimeString(boolean use24HR)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(mBedTime);
		// HOUR runs 0 to 11, so noon and midnight both read 0 and are shown as 12; for example
		// 13:05 gives "01:05" and 00:15 gives "12:15", with no AM/PM marker.
		int hour = (use24HR ? cal.get(Calendar.HOUR_OF_DAY) : cal.get(Calendar.HOUR));
		if (!use24HR && (hour == 0)) {
			hour = 12;
		}
		int minute = cal.get(Calendar.MINUTE);
		// Locale.US keeps the digits ASCII whatever the device locale.
		return String.format(Locale.US, "%02d:%02d", hour, minute);
	}

	public String getBedTimeString()
	{
		return getBedTimeString(true);
	}

	public Calendar getBedTimeCalendarObject()
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(mBedTime);
		return cal;
	}
	
	/**
	 * Gets duration in minutes
	 */
	public int getDurationMinutes()
	{
		// Works with the full Dates, so the result depends only on the time of day after the
		// modulo below. For example, bed 22:00 and awake 07:00 give 540, and bed 13:00 and awake
		// 15:00 give 1560, reduced to 120.
		Calendar awake = Calendar.getInstance();
		awake.setTime(getAwakeTime());
		// Because the awake (end) time is lower than the bed (start) time, we need to set it to the next day
		awake.add(Calendar.DAY_OF_YEAR, 1);
		// Integer division drops leftover seconds and milliseconds.
		long durationMins = (awake.getTimeInMillis() - getBedTimeCalendarObject().getTimeInMillis()) / 60000;
		// Folds any difference, negative or spanning several days, into 0 to 1439; equal bed and
		// awake times give 0.
		durationMins = ((durationMins % 1440) + 1440) % 1440;
		Logger2.d(TAG, "getDurationMinutes: at: " + awake.toString() + ", bt: " + getBedTimeCalendarObject().toString() + ", durationMins: " + durationMins);
		return (int)durationMins;
	}
	
	
	public String getAwakeTimeString(boolean use24HR)
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(mAwakeTime);
		// Applies the same 12-hour mapping as getBedTimeString.
		int hour = (use24HR ? cal.get(Calendar.HOUR_OF_DAY) : cal.get(Calendar.HOUR));
		if (!use24HR && (hour == 0)) {
			hour = 12;
		}
		int minute = cal.get(Calendar.MINUTE);
		return String.format(Locale.US, "%02d:%02d", hour, minute);
	}

	public String getAwakeTimeString()
	{
		return getAwakeTimeString(true);
	}

	public Calendar getAwakeTimeCalendarObject()
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(mAwakeTime);
		return cal;
	}
	
	/**
	 * Sets the applicable days array from a string containing the integer day of week characters;
	 * an n or N in the string marks this as disabled.
	 * for example: N01234
	 * 0 = Sunday
	 */
	public void setApplicableDays(String daysStr) {
		if (daysStr == null) {
			return;
		}
		Logger2.d(TAG, String.format("setApplicableDays(%s)", daysStr));
		// Any n or N anywhere in the string disables the schedule, not only a leading one.
		setEnabled(!daysStr.contains("n") && !daysStr.contains("N"));
		// First clear out all the previous days
		for (int i = 0; i < mApplicableDays.length; ++i) {
			mApplicableDays[i] = false;
		}
		// Second, add days
		final int strLength = daysStr.length();
		for (int i = 0; i < strLength; ++i) {
			// Each character is parsed alone, so "12" sets days 1 and 2, not day 12.
			String dayStr = daysStr.substring(i, i+1);
			int dayInt = -1;
			try {
				// Non-digit characters throw and leave dayInt at -1; the digits 7 to 9 parse but
				// are rejected below.
				dayInt = Integer.parseInt(dayStr);
			} catch (NumberFormatException nfe) {
				Logger2.w(TAG, "Skipping invalid character in day string: " + dayStr);
			}
			if (dayInt != -1) {
				if (dayInt > 6) {
					Logger2.w(TAG, "Invalid day, greater than 6: " + dayInt);
				} else {
					// A repeated digit just sets the same day again.
					mApplicableDays[dayInt] = true;
				}
			}
		}
	}
	
	/**
	 * Populates the boolean array passed in with the days on which the time is applicable.
	 * populateArrayMe must be of size 7 or this method will not work
	 */
	public void getApplicableDays(boolean[] populateArrayMe) {
		Logger2.d(TAG, "getApplicableDays");
		// Either null makes this a no-op, and the caller's array keeps whatever it held.
		if ((populateArrayMe == null) || (mApplicableDays == null)) {
			Logger2.w(TAG, "Tried to get applicable days with null out param");
			return;
		}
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
		// Values are copied, so the caller can reuse or change its array afterwards without
		// affecting this mask.
		if ((setMeArray == null) || (mApplicableDays == null)) {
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
	
	public List<String> getDaysList(Context con) {
		List<String> list = new LinkedList<String>();
		for (int i = 0; i < mApplicableDays.length; ++i) {
			if (mApplicableDays[i]) {
				String day = AccessibilityUtils.getDayStringForIndex(con, i);
				// Keeps the first three characters of the localized day name; a name shorter than
				// three characters makes substring throw.
				String s = day.substring(0, 3);
				list.add(s);
			}
		}
		return list;
	}
	
	public String getDaysString(Context cont) {
		String ret = "";
		for (int i = 0; i < mApplicableDays.length; ++i) {
			if (mApplicableDays[i]) {
				// Concatenates each short name plus a space; the trailing space is trimmed below,
				// and an empty mask gives "".
				ret += AccessibilityUtils.getDayStringForIndex(cont, i).substring(0, 3) + " ";
			}
		}
		if (!ret.isEmpty() && ret.endsWith(" ")) {
			ret = ret.substring(0, ret.length() - 1);
		}
		return ret;
	}
	
	/**
	 * Returns a string containing the applicable days, one character for each day. Will start with N if this is not enabled
	 * for example: N0123456
	 */
	public String getDaysIdxString() {
		// The output can be read back by setApplicableDays(String): for example, a disabled
		// Monday-to-Friday schedule gives "N12345", and an enabled every-day one gives "0123456".
		String retStr = (isEnabled() ? "" : "N");
		for (int i = 0; i < mApplicableDays.length; ++i) {
			if (mApplicableDays[i]) {
				retStr += i;
			} 
		}
		return retStr;
	}
	
	public boolean isWeekdayBedTime() {
		// Matches the type the no-argument constructor assigns, ignoring case.
		return "bedtime_weekday".equalsIgnoreCase(getType());
	}

	/**
	 * Turns each schedule into a minute range from bed to awake, adding 1440 to awake when it is
	 * earlier than bed so overnight ranges stay increasing. For each of our days, their range is
	 * compared on the same day, shifted back a day for their previous day and forward a day for
	 * their next day. Example: ours Monday 22:00–07:00 is [1320, 1860]; theirs Tuesday 06:00–08:00
	 * is [360, 480], shifted forward to [1800, 1920], so they overlap and the method returns true.
	 */
	public boolean intersects(BedTimeInfo other) {
		boolean[] ourDays = new boolean[7];
		boolean[] theirDays = new boolean[7];
		getApplicableDays(ourDays);
		// A null other throws here.
		other.getApplicableDays(theirDays);
		final int iterationDays = 7;
		for (int dayIdx = 0; dayIdx < iterationDays; ++dayIdx) {
			// Adding 6 before the modulo gives the previous day without going negative, so Sunday
			// (0) maps to Saturday (6).
			final int prevDayInt = ((dayIdx + 6) % 7);
			boolean prevDayTheirs = theirDays[prevDayInt];
			boolean sameDayTheirs = theirDays[dayIdx];
			boolean nextDayTheirs = theirDays[((dayIdx + 1) % 7)];
			if (ourDays[dayIdx] && (prevDayTheirs || sameDayTheirs || nextDayTheirs)) {
				int ourBedTimeMins = (getBedTimeCalendarObject().get(Calendar.HOUR_OF_DAY)*60);
				ourBedTimeMins += getBedTimeCalendarObject().get(Calendar.MINUTE);
				int ourAwakeTimeMins = (getAwakeTimeCalendarObject().get(Calendar.HOUR_OF_DAY)*60);
				ourAwakeTimeMins += getAwakeTimeCalendarObject().get(Calendar.MINUTE);
				ourAwakeTimeMins = (ourAwakeTimeMins < ourBedTimeMins ? ourAwakeTimeMins + 1440 : ourAwakeTimeMins);
				int theirBedTimeMins = (other.getBedTimeCalendarObject().get(Calendar.HOUR_OF_DAY)*60);
				theirBedTimeMins += other.getBedTimeCalendarObject().get(Calendar.MINUTE);
				int theirAwakeTimeMins = (other.getAwakeTimeCalendarObject().get(Calendar.HOUR_OF_DAY)*60);
				theirAwakeTimeMins += other.getAwakeTimeCalendarObject().get(Calendar.MINUTE);
				theirAwakeTimeMins = (theirAwakeTimeMins < theirBedTimeMins ? theirAwakeTimeMins + 1440 : theirAwakeTimeMins);
				if (sameDayTheirs) {
					boolean minutesIntersect = minuteRangesIntersect(ourBedTimeMins, ourAwakeTimeMins, theirBedTimeMins, theirAwakeTimeMins);
					Logger2.d(TAG, String.format("intersects() %d {%d, %d, %d, %d} %b ", dayIdx, ourBedTimeMins/60, ourAwakeTimeMins/60, theirBedTimeMins/60, theirAwakeTimeMins/60, minutesIntersect));
					if (minutesIntersect) {
						Logger2.d(TAG, "intersects() intersection found on day " + dayIdx);
						return true;
					}
				}
				if (prevDayTheirs) {
					// Shift their range back by one day
					int theirPrevBedTimeMins = theirBedTimeMins - 1440;
					int theirPrevAwakeTimeMins = theirAwakeTimeMins - 1440;
					if (theirPrevAwakeTimeMins < theirPrevBedTimeMins) {
						theirPrevAwakeTimeMins += 1440;
					}
					boolean minutesIntersect = minuteRangesIntersect(ourBedTimeMins, ourAwakeTimeMins, theirPrevBedTimeMins, theirPrevAwakeTimeMins);
					Logger2.d(TAG, String.format("intersects() %d {%d, %d, %d, %d} %b ", dayIdx, ourBedTimeMins/60, ourAwakeTimeMins/60, theirBedTimeMins/60, theirAwakeTimeMins/60, minutesIntersect));
					if (minutesIntersect) {
						Logger2.d(TAG, "intersects() intersection found on day " + prevDayInt);
						return true;
					}
				}
				if (nextDayTheirs) {
					// Shift their range forward by one day
					int theirNextBedTimeMins = theirBedTimeMins + 1440;
					int theirNextAwakeTimeMins = theirAwakeTimeMins + 1440;
					if (theirNextAwakeTimeMins < theirBedTimeMins) {
						theirNextAwakeTimeMins += 1440;
					}
					boolean minutesIntersect = minuteRangesIntersect(ourBedTimeMins, ourAwakeTimeMins, theirNextBedTimeMins, theirNextAwakeTimeMins);
					Logger2.d(TAG, String.format("intersects() %d {%d, %d, %d, %d} %b ", dayIdx, ourBedTimeMins/60, ourAwakeTimeMins/60, theirBedTimeMins/60, theirAwakeTimeMins/60, minutesIntersect));
					if (minutesIntersect) {
						Logger2.d(TAG, "intersects() intersection found on day " + prevDayInt);
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Two ranges count as separate when the second lies entirely at or before r1Min or entirely at
	 * or after r1Max, so back-to-back ranges such as [1320, 1860] and [1860, 1920] do not
	 * intersect.
	 */
	private boolean minuteRangesIntersect(long r1Min, long r1Max, long r2Min, long r2Max) {
		// && binds tighter than ||, so each side of the || is a complete "wholly before" or
		// "wholly after" test.
		boolean notIntersecting = (r2Min <= r1Min && r2Max <= r1Min) || r2Min >= r1Max && r2Max >= r1Max;
		boolean intersects = !notIntersecting;
		Logger2.d(TAG, String.format("minuteRangesIntersect(%d, %d, %d, %d)=%b", r1Min, r1Max, r2Min, r2Max, intersects));
		return intersects;
	}
	
	public void setDefaultTimeForAgeLevel(Context cont, String ageLevel) {
		// Changes the existing Dates in place, keeping their date and seconds; 22:00 to 05:00 is
		// set before the context check, so a null context or an unmatched level keeps it.
		mBedTime.setHours(22); // 10pm
		mBedTime.setMinutes(0);
		mAwakeTime.setHours(5); // 5am
		mAwakeTime.setMinutes(0);
		if (cont == null) {
			Logger2.w(TAG, "Tried setting default bed time info with null context");
			return;
		}
		Resources res = cont.getResources();
		// The level is matched case-insensitively against these resource strings, and the first
		// match wins.
		String prek = res.getString(R.string.filterprek_notranslate);
		String kid = res.getString(R.string.filterkid_notranslate);
		String teen = res.getString(R.string.filterteen_notranslate);
		String adult = res.getString(R.string.filteradult_notranslate);
		String unfiltered = res.getString(R.string.filternone_notranslate);
		if (prek.equalsIgnoreCase(ageLevel)) {
			mBedTime.setHours(18); // 6:30 pm
			mBedTime.setMinutes(30);
			mAwakeTime.setHours(8); // 8 am
			mAwakeTime.setMinutes(0);
		} else if (kid.equalsIgnoreCase(ageLevel)) {
			mBedTime.setHours(19); // 7 pm
			mBedTime.setMinutes(0);
			mAwakeTime.setHours(8); // 8 am
			mAwakeTime.setMinutes(0);
		} else if (teen.equalsIgnoreCase(ageLevel)) {
			mBedTime.setHours(21); // 9 pm
			mBedTime.setMinutes(0);
			mAwakeTime.setHours(8); // 8 am
			mAwakeTime.setMinutes(0);
		} else if (adult.equalsIgnoreCase(ageLevel)) {
			mBedTime.setHours(22); // 10 pm
			mBedTime.setMinutes(0);
			mAwakeTime.setHours(7); // 7 am
			mAwakeTime.setMinutes(0);
		} else if (unfiltered.equalsIgnoreCase(ageLevel)) {
			mBedTime.setHours(22); // 10 pm
			mBedTime.setMinutes(0);
			mAwakeTime.setHours(5); // 5 am
			mAwakeTime.setMinutes(0);
		} else {
			Logger2.w(TAG, "Cannot get default bed time for invalid age level: " + ageLevel);
		}
		
	}
	
	protected Date getDateFromTimeStr(String timeString) {
		// Needs a colon; a string without one throws when arr[1] is read, and non-numeric parts
		// throw NumberFormatException.
		String[] arr = timeString.split(":"); // Time string is in format HH:mm in 24HR time
		int hours = Integer.parseInt(arr[0]); 
		int minutes = Integer.parseInt(arr[1]);
		// Starts from the current instant, so the date, seconds and milliseconds come from now.
		// The calendar is lenient by default, so an hour such as 25 rolls over to 01 on the next
		// day.
		Calendar cal = new GregorianCalendar();
		cal.set(Calendar.HOUR_OF_DAY, hours);
		cal.set(Calendar.MINUTE, minutes);
		return cal.getTime();
	}
	
	/**
	 * Sets the bed time by parsing the given string (e.g. 21:30).
	 * Time string should be in format HH:mm in 24HR time
	 */
	public void setBedTime(String timeString)
	{
		if (timeString == null) {
			Logger2.w(TAG, "Tried to set bed time from null time string");
			return;
		}
		// Replaces the reference, so a Date returned earlier by getBedTime no longer tracks this
		// schedule.
		mBedTime = getDateFromTimeStr(timeString);
	}
	
	/**
	 * Sets the awake time by parsing the given string (e.g. 06:30).
	 * Time string should be in format HH:mm in 24HR time
	 */
	public void setAwakeTime(String timeString)
	{
		if (timeString == null) {
			Logger2.w(TAG, "Tried to set awake time from null time string");
			return;
		}
		mAwakeTime = getDateFromTimeStr(timeString);
	}
	
	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("Enabled=").append(mEnabled);
		sb.append("\nId=").append(mIdStr);
		sb.append("\nName=").append(mName);
		sb.append("\nType=").append(mType);
		sb.append("\nBedTime=").append(mBedTime);
		sb.append("\nAwakeTime=").append(mAwakeTime);
		sb.append("\nApplicableDays=");
		// Tolerates a null mask, which a copy constructed from a null source has.
		int arrLength = (mApplicableDays == null ? 0 : mApplicableDays.length);
		for (int i = 0; i < arrLength; ++i) {
			if (mApplicableDays[i]) {
				sb.append(i);
			}
		}
		sb.append("\n").append(super.toString());
		// Uses the inherited hashCode, cut to its last three digits; a negative hash gives a
		// negative value.
		sb.append("\nhashCode=").append(hashCode() % 1000);
		return sb.toString();
	}
}
