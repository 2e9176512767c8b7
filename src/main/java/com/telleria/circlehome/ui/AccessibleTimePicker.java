/*
 * Extends the platform time picker so that accessibility announcements speak the selected time
 * instead of the raw spinner values. Every constructor runs setUpTimePicker after the superclass
 * constructor. That call themes the picker, installs the minute choices, and builds two things: a
 * map from minute-spinner position to real minutes, and a 12-hour formatter.
 * dispatchPopulateAccessibilityEvent later reads both.
 */
package com.telleria.circlehome.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.telleria.circlehome.Constants;
import com.telleria.circlehome.utils.LocaleHelper;
import com.telleria.circlehome.utils.Logger2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

public class AccessibleTimePicker extends TimePicker {
  private static final String TAG = UiHelper.class.getCanonicalName();

  /**
   * Keys are positions in Constants.minuteOptions and values are the parsed minutes; if the third
   * option reads "30", key 2 maps to 30.
   */
  private HashMap<Integer, Integer> minuteValues;
  DateFormat timeFormat;

  public AccessibleTimePicker(Context context) {
    super(context);
    setUpTimePicker(this, context);
  }

  @Override
  public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
    // The superclass runs first so its return value is kept; only the spoken text is replaced
    // below.
    boolean result = super.dispatchPopulateAccessibilityEvent(event);
    int eventType = event.getEventType();
    if (eventType == AccessibilityEvent.TYPE_VIEW_SELECTED) {
      // For a selection event the default text is dropped and replaced by one formatted time built
      // on today's date.
      event.getText().clear();
      Calendar cal = Calendar.getInstance(LocaleHelper.getCurrentLocale(getContext()));
      // getCurrentMinute gives the spinner position, which the map turns back into real minutes.
      int currentMinute = getCurrentMinute();
      int currentMinuteNormalized = minuteValues.get(currentMinute);
      cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH),
          getCurrentHour(), currentMinuteNormalized);
      event.getText().add(timeFormat.format(cal.getTime()));
    }
    return result;
  }

  public void setUpTimePicker(TimePicker tpicker, Context context) {
    UiHelper.setTimePickerTheme(tpicker);
    UiHelper.setMinutesForNumberPicker((NumberPicker) tpicker.findViewById(Resources
        .getSystem().getIdentifier("minute", "id", "android")));

    minuteValues = new HashMap<>();
    // The pattern "h:mm a" gives a 12-hour time with an AM/PM marker in the current locale, so
    // 14:30 is spoken as "2:30 PM".
    timeFormat = new SimpleDateFormat("h:mm a", LocaleHelper.getCurrentLocale(context));

    for (int i=0; i<Constants.minuteOptions.length; i++) {
      try {
        int minutes = Integer.parseInt(Constants.minuteOptions[i]);
        minuteValues.put(i, minutes);
      } catch (NumberFormatException e) {
        Logger2.w(TAG, "NumberFormatException");
      }
    }

    // Follows the device's 12/24-hour setting for the visible spinners.
    setIs24HourView(android.text.format.DateFormat.is24HourFormat(context));
  }

  public AccessibleTimePicker(Context context, AttributeSet attrs) {
    super(context, attrs);
    setUpTimePicker(this, context);
  }

  public AccessibleTimePicker(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setUpTimePicker(this, context);
  }

  public AccessibleTimePicker(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    setUpTimePicker(this, context);
  }
}
