/*
 * Holds one bed time window as a serializable value: a bed time and an awake time of day, an
 * enabled flag, a name, a type, ids, and a seven-entry day table indexed Sunday 0 through Saturday
 * 6, where each entry marks a day on which the window starts. Times come in as "HH:mm" strings or
 * Date objects and go out as zero-padded strings or formatted text, and only hour and minute feed
 * the window logic. The day table and the enabled flag round-trip through a compact digit string
 * in which an 'N' means disabled. intersects compares two windows on the same, previous and next
 * day, and treats a window whose awake time is earlier than its bed time as crossing midnight.
 */
package com.telleria.circlehome.bedtime.model;

import android.content.Context;
import android.content.res.Resources;

import com.telleria.circlehome.ui.Accessibility;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class BedTimeInfo implements Serializable {
  protected static final long serialVersionUID = 5979139690487370750L;
  protected static final String TAG = BedTimeInfo.class.getCanonicalName();

  /**
   * Calendar numbers days 1 (Sunday) to 7 (Saturday), so subtracting one gives the 0-6 index used
   * by the day table.
   */
  static public int getCurrentDayOfWeekIdx() {
    return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
  }

  protected String mName;
  protected Date mBedTime;
  protected Date mAwakeTime;
  protected boolean mEnabled;

  protected int mId;
  /**
   * Entries mark the day a window starts on, not the day it ends, and intersects relies on that.
   */
  protected boolean mApplicableDays[ ]; //indexes: Sunday - 0, Monday - 1, Tuesday - 2, Wednesday - 3, Thursday - 4, Friday - 5, Saturday - 6

  protected String mIdStr;
  protected String mType;

  /**
   * Defaults to a disabled weekday-type window on all seven days, with both times set to the
   * moment of construction and id -1 until one is assigned.
   */
  public BedTimeInfo ()
  {
    mName = "BedTime";
    mType = "bedtime_weekday";
    mEnabled = false;
    mBedTime = new Date();
    mAwakeTime = new Date();
    mApplicableDays = new boolean[ 7 ];
    for ( int ix = 0; ix < mApplicableDays.length; ++ix )
    {
      mApplicableDays[ ix ] = true;
    }
    mId = -1;
    mIdStr = "N";
  }

  /**
   * Starts from the defaults, then overwrites the hour and minute of both times for the given age
   * level.
   */
  public BedTimeInfo(Context context, String ageLevel)
  {
    this();
    setDefaultTimeForAgeLevel(context, ageLevel);
  }

  /**
   * This constructor does not run the default constructor, so with a null argument copy returns at
   * once and the times and day table stay null.
   */
  public BedTimeInfo(BedTimeInfo copyMe) {
    Logger2.debug(TAG, "public BedTimeInfo(BedTimeInfo copyMe) + " + super.toString());
    copy(copyMe);
  }

  /**
   * Both Date objects are duplicated, so later in-place changes such as
   * setDefaultTimeForAgeLevel's setHours do not reach the other instance; the day table is filled
   * through getApplicableDays, which leaves it untouched if the lengths differ.
   */
  public void copy(BedTimeInfo copyMe) {
    if (copyMe == null) return;
    mName = copyMe.getName();
    mType = copyMe.getType();
    mEnabled = copyMe.isEnabled();
    mBedTime = new Date(copyMe.getBedTime().getTime());
    mAwakeTime = new Date(copyMe.getAwakeTime().getTime());
    // Needed when called from the copy constructor, where the table has not been allocated yet.
    if (mApplicableDays == null) mApplicableDays = new boolean [7];
    copyMe.getApplicableDays(mApplicableDays);
    mIdStr = copyMe.mIdStr;
    mId = copyMe.mId;
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("Enabled="+mEnabled);
    sb.append("\nId="+mIdStr);
    sb.append("\nName="+mName);
    sb.append("\nType="+mType);
    sb.append("\nBedTime="+mBedTime);
    sb.append("\nAwakeTime="+mAwakeTime);

    // Enabled days are written as their digits run together, so Monday and Friday give 15.
    sb.append("\nApplicableDays=");
    int size = mApplicableDays == null ? 0 : mApplicableDays.length;
    for (int ix = 0; ix < size; ++ix)
    {
      if (mApplicableDays[ix])
      {
        sb.append(ix);
      }
    }

    return sb.append("\n" + super.toString())
      .append("\nhashCode=" + hashCode() % 1000)
      .toString();
  }

  public void setName (String s) {mName = s;}
  /**
   * A null name reads back as an empty string, and getType does the same for the type.
   */
  public String getName () {return mName == null ? "" : mName;}

  public void setType (String s) {mType = s;}
  public String getType () {return mType == null ? "" : mType;}

  public void setId (int id) {mId = id;}
  public int getId () {return mId;}

  public void setIdString(String s) {mIdStr = s;}
  public String getIdString() {return mIdStr;}

  /**
   * Pushes the awake time one day ahead so the difference from bed time is positive for an
   * overnight window, then folds the result into 0 to 1439 minutes.
   */
  public int getDurationMinutes()
  {
    long durationMinutes = -1;

    Calendar at = Calendar.getInstance();
    {
      at.setTime(getAwakeTime());

      //need to adjust awakeTime with bedTime
      at.add(Calendar.DAY_OF_YEAR, 1);
    }
    // Integer division drops partial minutes, and Java's % keeps the sign of the left operand, so
    // adding 1440 and taking % again maps a negative result into range: -60 becomes 1380. Bed
    // 22:00 and awake 07:00 on one date give next-day 07:00 minus 22:00, which is 540; equal times
    // give 1440 % 1440 = 0.
    durationMinutes = ((at.getTimeInMillis() - getBedTimeCalendarObject().getTimeInMillis())/(60*1000)%(24*60) + 24*60)%(24*60);

    Logger2.debug(TAG, "getDurationMinutes: " + "at: " + at.toString() + ", bt: " + getBedTimeCalendarObject().toString() + ", durationMins: " + durationMinutes);

    return (int)durationMinutes;
  }

  public boolean isWeekdayBedTime()
  {
    // Ignores case, and a null type reads as empty, so it never matches.
    return "bedtime_weekday".equalsIgnoreCase(getType());
  }

  public int getApplicableDayCount()
  {
    int ttl = 0;

    for (int ix = 0; ix < mApplicableDays.length; ++ix)
    {
      if (mApplicableDays[ix])
      {
        ++ttl;
      }
    }
    return ttl;
  }

  /**
   * Copies into the caller's array rather than handing out the table; with a null array or a
   * length unlike the table's, a warning is logged and the caller's array is left as it was.
   */
  public void getApplicableDays ( boolean daysArrToPopulate[] )
  {
    Logger2.debug(TAG, "getApplicableDays");
    if( daysArrToPopulate == null || mApplicableDays == null )
    {
      Logger2.warn( TAG, "Tried to get applicable days with null out param" );
      return;
    }
    if( daysArrToPopulate.length != mApplicableDays.length )
    {
      Logger2.warn( TAG, "Tried to get applicable days with out param without matching length" );
      return;
    }
    for( int ix = 0; ix < mApplicableDays.length; ++ix )
    {
      daysArrToPopulate[ ix ] = mApplicableDays[ ix ];
    }
  }

  /**
   * Copies the values in, so the caller may reuse its array afterwards; the same null and length
   * checks reject the call without changing anything.
   */
  public void setApplicableDays ( boolean daysArrToPopulate[] )
  {
    Logger2.debug(TAG, "setApplicableDays");
    if( daysArrToPopulate == null || mApplicableDays == null )
    {
      Logger2.warn( TAG, "Tried to set applicable days with null out param" );
      return;
    }
    if( daysArrToPopulate.length != mApplicableDays.length )
    {
      Logger2.warn( TAG, "Tried to set applicable days with out param without matching length" );
      return;
    }
    for( int ix = 0; ix < mApplicableDays.length; ++ix )
    {
      mApplicableDays[ ix ] = daysArrToPopulate[ ix ];
    }
  }

  //indexes: Sunday - 0, Monday - 1, Tuesday - 2, Wednesday - 3, Thursday - 4, Friday - 5, Saturday - 6
  public void setApplicableDays(String str)
  {
    // Parses the compact form written by getDaysIdxString; a null string changes nothing.
    if (str == null) return;
		Logger2.debug(TAG, String.format("setApplicableDays(%s)", str));

    // Any 'n' or 'N' anywhere disables the window and its absence enables it, so "N135" disables
    // and selects Monday, Wednesday and Friday, while "" enables with no days.
    setEnabled(!str.contains("n") && !str.contains("N"));

    // All days are cleared first, so only digits present in the string end up set.
    for (int ix = 0; ix < mApplicableDays.length; ++ix)
      mApplicableDays[ix] = false;

    int len = str.length();
    // Each character is parsed alone: letters and punctuation throw NumberFormatException and are
    // skipped, and digits 7 to 9 are rejected, so only 0 to 6 reach the table.
    for(int ix = 0; ix < len; ++ix) {
      String fromIx = str.substring(ix, ix+1);
      int futureIx = -1;
      try {
        futureIx = Integer.parseInt(fromIx);
      } catch(NumberFormatException e) {
        Logger2.warn(TAG, "Skipping invalid character in day string: " + fromIx);
      }
      if (futureIx == -1) continue;
      if (futureIx > 6) {
        Logger2.warn(TAG, "Invalid day, greater than 6: " + futureIx);
        continue;
      }

      mApplicableDays[futureIx] = true;
    }
  }

  /**
   * Bed 22:00 and awake 05:00 are applied first, so a null context or an unrecognized level keeps
   * them; only hour and minute change, in place on the existing Date objects, while date and
   * seconds stay as they were.
   */
  public void setDefaultTimeForAgeLevel(Context ctx, String ageLevel)
  {
    mBedTime.setHours(22);
    mBedTime.setMinutes(0);
    mAwakeTime.setHours(5);
    mAwakeTime.setMinutes(0);
    if (ctx == null)
    {
      Logger2.warn(TAG, "Tried setting default bed time info with null context");
      return;
    }
    Resources resources = ctx.getResources();
    String pre = resources.getString(R.string.filterprek_notranslate);
    String kid = resources.getString(R.string.filterkid_notranslate);
    String teen = resources.getString(R.string.filterteen_notranslate);
    String adult = resources.getString(R.string.filteradult_notranslate);
    String none = resources.getString(R.string.filternone_notranslate);

    // Levels are matched against resource strings ignoring case and checked in order; for example
    // the teen string gives 21:00 to 08:00.
    if (pre.equalsIgnoreCase(ageLevel))
    {
      mBedTime.setHours(18);
      mBedTime.setMinutes(30);
      mAwakeTime.setHours(8);
      mAwakeTime.setMinutes(0);
    }
    else if (kid.equalsIgnoreCase(ageLevel))
    {
      mBedTime.setHours(19);
      mBedTime.setMinutes(0);
      mAwakeTime.setHours(8);
      mAwakeTime.setMinutes(0);
    }
    else if (teen.equalsIgnoreCase(ageLevel))
    {
      mBedTime.setHours(21);
      mBedTime.setMinutes(0);
      mAwakeTime.setHours(8);
      mAwakeTime.setMinutes(0);
    }
    else if (adult.equalsIgnoreCase(ageLevel))
    {
      mBedTime.setHours(22);
      mBedTime.setMinutes(0);
      mAwakeTime.setHours(7);
      mAwakeTime.setMinutes(0);
    }
    else if (none.equalsIgnoreCase(ageLevel))
    {
      mBedTime.setHours(22);
      mBedTime.setMinutes(0);
      mAwakeTime.setHours(5);
      mAwakeTime.setMinutes(0);
    }
    else
    {
      Logger2.warn(TAG, "Cannot get default bed time for invalid age level: " + ageLevel);
    }
  }

  /**
   * Inverse of setApplicableDays(String): a leading "N" when disabled, then the index of each set
   * day in ascending order, so a disabled window on Saturday and Sunday gives "N06".
   */
  public String getDaysIdxString()
  {
    String ret = isEnabled() ? "" : "N";
    for (int ix = 0; ix < mApplicableDays.length; ++ix)
    {
      if (mApplicableDays[ix]) ret += ix;
    }
    return ret;
  }

  /**
   * Joins the first three characters of each set day's name, Sunday first, with single spaces; no
   * set days give an empty string.
   */
  public String getDaysString(Context ctx)
  {
    String str = "";
    for( int ix = 0; ix < mApplicableDays.length; ++ix )
    {
        if( mApplicableDays[ ix ] )
        {
            str += Accessibility.getDayName(ctx, ix).substring(0, 3)+ " ";
        }
    }
    // Drops the one trailing space the loop leaves after the last name.
    if (!str.isEmpty()) {
      if (str.endsWith(" ")) {
        str = str.substring(0, str.length() - 1);
      }
    }
    return str;
  }

  /**
   * Reads today's flag from a copy of the table.
   */
  public boolean occursToday()
  {
    Calendar calendar = Calendar.getInstance();
    int currWeekDayIdx = calendar.get(Calendar.DAY_OF_WEEK)-1;

    boolean[ ] daysArrToPopulate = new boolean [7];
    getApplicableDays(daysArrToPopulate);

    StringBuilder sb = new StringBuilder();
    sb.append("occursToday today: "+currWeekDayIdx+", daysArrToPopulate: ");
    for (int ix = 0; ix < daysArrToPopulate.length; ++ix) {
      if (mApplicableDays[ix]) sb.append(ix);
    }
    Logger2.debug(TAG, sb.toString());

    return daysArrToPopulate[currWeekDayIdx];
	 }

  /**
   * Treats both as minute spans and reports overlap unless the second lies wholly at or before the
   * first's start or wholly at or after its end; touching ends do not count, so (1320, 1860)
   * against (1860, 1900) gives false.
   */
  private boolean minuteRangesIntersect2 (long s11, long s12, long s21, long s22)
  {
    boolean ret = true;
    if (((s21 <= s11) && (s22 <= s11)) || ((s21 >= s12) && (s22 >= s12))) ret = false;
    Logger2.debug(TAG, String.format("minuteRangesIntersect(%d, %d, %d, %d)=%b", s11, s12, s21, s22, ret));
    return ret;
  }
	
	/**
	 * For each day this window starts on, compares it with the other window starting on the same
	 * day, the day before and the day after, and returns true at the first overlap; a day is
	 * skipped when the other window starts on none of those three.
	 */
	public boolean intersects (BedTimeInfo bedTime2)
	{		
		boolean applicableDays1[] = new boolean [7];
		boolean applicableDays2[] = new boolean [7];

    getApplicableDays(applicableDays1);
    bedTime2.getApplicableDays(applicableDays2);	
		
		int daysIx = 0;
		for (daysIx = 0; daysIx < 7; daysIx++)
		{
			// IMPORTANT: applicableDays indicates the day of the start of the bed time window,
			//            not the day it ends
			int prevDay = (daysIx+6)%7;
			if (!applicableDays1[daysIx]) continue;
      if (!applicableDays2[prevDay] && !applicableDays2[daysIx] && !applicableDays2[(daysIx+1)%7]) continue;
			
			int a1 = getBedTimeCalendarObject().get(Calendar.HOUR_OF_DAY)*60+
					     getBedTimeCalendarObject().get(Calendar.MINUTE); 
			int a2 = getAwakeTimeCalendarObject().get(Calendar.HOUR_OF_DAY)*60+
				           getAwakeTimeCalendarObject().get(Calendar.MINUTE);
			// An awake time earlier than the bed time means the window runs past midnight, so it
			// is extended by a day: 22:00 to 07:00 becomes 1320 to 1860.
			if (a2 < a1) a2 += 24*60;

			int b1 = bedTime2.getBedTimeCalendarObject().get(Calendar.HOUR_OF_DAY)*60+
				       bedTime2.getBedTimeCalendarObject().get(Calendar.MINUTE); 
			int b2 = bedTime2.getAwakeTimeCalendarObject().get(Calendar.HOUR_OF_DAY)*60+
				       bedTime2.getAwakeTimeCalendarObject().get(Calendar.MINUTE);
			if (b2 < b1) b2 += 24*60;

      // Both windows start on the same day, so the ranges are compared unshifted.
      if (applicableDays2[daysIx]) {
        if (minuteRangesIntersect2(a1, a2, b1, b2))
				{
					Logger2.debug(TAG, String.format("intersects() %d {%d, %d, %d, %d} %b ", daysIx, a1/60, a2/60, b1/60, b2/60, true));
					Logger2.debug(TAG, "intersects() intersection found on day " + daysIx);
					return true;
				}
        else Logger2.debug(TAG, String.format("intersects() %d {%d, %d, %d, %d} %b ", daysIx, a1/60, a2/60, b1/60, b2/60, false));
      }

      if (applicableDays2[prevDay]) {
        // shift the other window back by one day
        int prevB1 = b1 - 24*60;
        int prevB2 = b2 - 24*60;
        if (prevB2 < prevB1) prevB2 += 24*60;

        if (minuteRangesIntersect2(a1, a2, prevB1, prevB2))
        {
          Logger2.debug(TAG, String.format("intersects() %d {%d, %d, %d, %d} %b ", daysIx, a1/60, a2/60, b1/60, b2/60, true));
          Logger2.debug(TAG, "intersects() intersection found on day " + prevDay);
          return true;
        }
        else Logger2.debug(TAG, String.format("intersects() %d {%d, %d, %d, %d} %b ", daysIx, a1/60, a2/60, b1/60, b2/60, false));
      }

      if (applicableDays2[(daysIx+1)%7])
      {
        // shift the other window forward by one day
        int nextB1 = b1 + 24*60;
        int nextB2 = b2 + 24*60;
        if (nextB2 < b1) nextB2 += 24*60;

        if (minuteRangesIntersect2(a1, a2, nextB1, nextB2))
        {
          Logger2.debug(TAG, String.format("intersects() %d {%d, %d, %d, %d} %b ", daysIx, a1/60, a2/60, b1/60, b2/60, true));
          Logger2.debug(TAG, "intersects() intersection found on day " + prevDay);
          return true;
        }
        else Logger2.debug(TAG, String.format("intersects() %d {%d, %d, %d, %d} %b ", daysIx, a1/60, a2/60, b1/60, b2/60, false));
      }
		}
		
		// Reached when no day gave an overlap, including when this window is set on no days.
		return false;		
	}

	public boolean isEnabled()
  {
    return mEnabled;
  }

	public void setEnabled (boolean e)
	{
		mEnabled = e;
	}

  public Date getBedTime()
  {
    return mBedTime;
  }

  public String getBedTimeString()
  {
      return getBedTimeString(true);
  }

  /**
   * Formats zero-padded hour and minute with Locale.US digits; in 12-hour mode hour 0 shows as 12
   * and no AM/PM is added, so 00:30 gives "12:30" and 13:05 gives "01:05".
   */
  public String getBedTimeString(boolean is24Hour)
  {
    Calendar bt = Calendar.getInstance();
    bt.setTime(mBedTime);
    int hour = 0;
    if (is24Hour) hour = bt.get(Calendar.HOUR_OF_DAY);
    else {
      hour = bt.get(Calendar.HOUR);
      if (hour == 0) hour = 12;
    }
    int minutes = bt.get(Calendar.MINUTE);
    return String.format(Locale.US, "%02d:%02d", hour, minutes);
  }

  /**
   * Formatting is left to UiHelper.formatTime with the given context.
   */
  public String getBedTimeSecondaryString(Context ctx)
  {
    Calendar cal  = Calendar.getInstance();
    cal.setTime(mBedTime);
    String amPm = UiHelper.formatTime(cal, ctx);
    Logger2.debug(TAG, "getBedTimeSecondaryString="+amPm);
    return amPm;
  }

  /**
   * Expects "hour:minute": a string without a colon throws ArrayIndexOutOfBoundsException, and a
   * non-numeric part throws NumberFormatException, both passed to the caller. Only hour and minute
   * are set on the current moment, so "21:30" yields today at 21:30 with the current seconds and
   * milliseconds.
   */
  protected Date getDateFromTimeStr(String str) {
    String[] parts = str.split(":");

    int hour = Integer.parseInt(parts[0]);
    int min = Integer.parseInt(parts[1]);

    Calendar cal = new GregorianCalendar();
    cal.set(Calendar.HOUR_OF_DAY, hour);
    cal.set(Calendar.MINUTE, min);

    return cal.getTime();
  }

  /**
   * Null leaves the bed time unchanged; any other string follows getDateFromTimeStr's rules.
   */
  public void setBedTime(String timeStr) {
    if (timeStr == null)
    {
      Logger2.warn(TAG, "Tried to set bed time from null time string");
      return;
    }
    mBedTime = getDateFromTimeStr(timeStr);
  }

  /**
   * Keeps the given object itself, so later in-place changes, including those from
   * setDefaultTimeForAgeLevel, are shared with the caller.
   */
  public void setBedTime(Date date)
  {
    mBedTime = date;
  }

  public Date getAwakeTime()
  {
    return mAwakeTime;
  }

  public String getAwakeTimeString()
  {
      return getAwakeTimeString(true);
  }

  /**
   * Same formatting rules as getBedTimeString, applied to the awake time.
   */
  public String getAwakeTimeString(boolean is24Hour)
  {
    Calendar bt = Calendar.getInstance();
    bt.setTime(mAwakeTime);
    int hour = 0;
    if (is24Hour) hour = bt.get(Calendar.HOUR_OF_DAY);
    else {
      hour = bt.get(Calendar.HOUR);
      if (hour == 0) hour = 12;
    }
    int minutes = bt.get(Calendar.MINUTE);
    return String.format(Locale.US, "%02d:%02d", hour, minutes);
  }

  public void setAwakeTime(Date date)
  {
    mAwakeTime = date;
  }

  public void setAwakeTime(String timeStr) {
    if (timeStr == null)
    {
      Logger2.warn(TAG, "Tried to set awake time from null time string");
      return;
    }
    mAwakeTime = getDateFromTimeStr(timeStr);
  }

  /**
   * Joins the two formatted times with " to ", bed time first.
   */
  public String getBedTimeContentDesc(Context ctx) {
    return UiHelper.formatTime(getBedTimeCalendarObject(), ctx)+" to "+UiHelper.formatTime(getAwakeTimeCalendarObject(), ctx);
  }

  /**
   * Walks indexes as (ix + 1) % 7, so the description runs Monday (1) through Sunday (0), with a
   * space after every entry, including the last.
   */
  public String getBedTimeDaysContentDesc(Context ctx) {
    StringBuilder sb = new StringBuilder();
    boolean[ ] daysArrToPopulate = new boolean[7];
    getApplicableDays(daysArrToPopulate);
    for (int ix = 0; ix < 7; ++ix) {
      int day = (ix+1)%7;
      sb.append(Accessibility.getDayContentDesc(ctx, daysArrToPopulate[day], day)).append(" ");
    }
    return sb.toString();
  }

  /**
   * Sets indexes 5 and 6, which are Friday and Saturday in the table's layout, to the same value
   * and leaves the others as they are; the table must already exist.
   */
  public void setWeekendDays(boolean b) {
    mApplicableDays[5] = b;
    mApplicableDays[6] = b;
  }

}
