/*
 * Edits one bedtime schedule, weekday or weekend as picked by an intent extra, and saves it into
 * the editable CircleProfile. onResume loads the stored schedule (or a default) into bedTimeInfo,
 * then fills the two time pickers, their labels and the seven day toggles. Every picker or toggle
 * change is written straight into bedTimeInfo and enables Save. Save runs validateAndSave, whose
 * checks end in saveBedTime, which stores the schedule, marks it dirty and finishes. A clash with
 * the other schedule goes through a confirm dialog that can drop the weekend schedule and save the
 * edit as the weekday one.
 */
package com.telleria.circlehome.bedtime.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.content.ContextCompat;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.telleria.circlehome.Constants;
import com.telleria.circlehome.bedtime.logic.BedTimeConflictChecker;
import com.telleria.circlehome.bedtime.model.BedTimeInfo;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.ui.BaseActivity;
import com.telleria.circlehome.ui.DayToggleHelper;
import com.telleria.circlehome.ui.ToolbarConfig;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.DateUtils;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class BedTimeDetailsActivity extends BaseActivity {

    protected static final String TAG = BedTimeDetailsActivity.class.getCanonicalName();

    private BedTimeInfo bedTimeInfo;
    /**
     * bedTimeInfo is the live object that listeners edit in place; originalBedTimeInfo is a copy
     * taken once, on the first refreshDayToggles, and handed to bedTimeInfo.copy in onBackPressed.
     */
    private BedTimeInfo originalBedTimeInfo;

    private TextView startTimeLabel = null;
    private TextView endTimeLabel = null;

    private ToggleButton sundayButton = null;
    private ToggleButton mondayButton = null;
    private ToggleButton tuesdayButton = null;
    private ToggleButton wednesdayButton = null;
    private ToggleButton thursdayButton = null;
    private ToggleButton fridayButton = null;
    private ToggleButton saturdayButton = null;

    private int secondaryColor;

    /**
     * Maps a picker minute index to the minute it stands for; handleTimeChanged and
     * getDateFromPicker read it, while setPickerTime goes the other way through
     * UiHelper.minuteToPickerIndex.
     */
    private HashMap<Integer, Integer> minuteValues;

    /**
     * Chooses which profile slot is loaded in onResume and written in saveBedTime;
     * overwriteWeekendBedTime can switch it to true.
     */
    private boolean weekday;
    /**
     * Save-button state reapplied at the end of every onResume; it defaults to false when the
     * extra is absent.
     */
    private boolean enableSave;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final Intent intent = getIntent();
        title = intent.getStringExtra("com.telleria.circlehome.EXTRA_MESSAGE");
        // A missing or blank title extra falls back to the bedtime string.
        if ((title == null) || (title.trim().length() <= 0)) {
            title = getString(R.string.bedtime);
        }
        // title is resolved before the base onCreate runs, so any toolbar setup triggered there
        // already sees the final title.
        super.onCreate(savedInstanceState);

        originalBedTimeInfo = null;
        weekday = intent.getBooleanExtra("com.telleria.circlehome.EXTRA_ISWEEKDAY", true);
        enableSave =
                intent.getBooleanExtra("com.telleria.circlehome.EXTRA_ENABLESAVE", false);

        minuteValues = new HashMap<>();
        String[] minuteStrings = Constants.MINUTE_VALUES;
        // Index i gets the parsed value of the i-th string, so a second entry of "15" would map 1
        // to 15; a string that fails to parse is logged and gets no key.
        for (int i = 0; i < minuteStrings.length; i++) {
            try {
                int minuteVal = Integer.parseInt(minuteStrings[i]);
                minuteValues.put(i, minuteVal);
            } catch (NumberFormatException nfe) {
                Logger2.error(TAG, "NumberFormatException");
            }
        }

        secondaryColor = ContextCompat.getColor(getApplicationContext(), R.color.secondary);

        sundayButton = (ToggleButton) findViewById(R.id.sunday_button);
        mondayButton = (ToggleButton) findViewById(R.id.monday_button);
        tuesdayButton = (ToggleButton) findViewById(R.id.tuesday_button);
        wednesdayButton = (ToggleButton) findViewById(R.id.wednesday_button);
        thursdayButton = (ToggleButton) findViewById(R.id.thursday_button);
        fridayButton = (ToggleButton) findViewById(R.id.friday_button);
        saturdayButton = (ToggleButton) findViewById(R.id.saturday_button);

        startTimeLabel = (TextView) findViewById(R.id.txtStartTimeLabel);
        endTimeLabel = (TextView) findViewById(R.id.txtEndTimeLabel);

        // set up the save button
        saveButton = (Button) findViewById(R.id.saveButton);
        saveButton.setText(R.string.save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSave();
            }
        });

        // set up time picker listeners
        bindTimePickerListener(startTimePicker, true);
        bindTimePickerListener(endTimePicker, false);
        // set up the day toggle buttons
        final ToggleButton[] buttons = new ToggleButton[] {
            sundayButton, mondayButton, tuesdayButton, wednesdayButton,
            thursdayButton, fridayButton, saturdayButton
        };
        // All seven toggles share one listener, which tells the days apart through the buttonView
        // it receives.
        for (ToggleButton button : buttons) {
            button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Toggles can fire before onResume has loaded bedTimeInfo; those changes are
                    // ignored.
                    if (bedTimeInfo == null) {
                        return;
                    }
                    final boolean[] daysActive = new boolean[7];
                    final Context context = getApplicationContext();
                    // The current days are read into daysActive, DayToggleHelper returns the array
                    // with the toggled day changed, and the result is written back so the toggle
                    // and bedTimeInfo stay in step.
                    bedTimeInfo.getApplicableDays(daysActive);
                    final boolean[] updatedDays =
                            DayToggleHelper.toggleDay(context, daysActive, buttonView, isChecked);
                    setSaveEnabled(true);
                    bedTimeInfo.setApplicableDays(updatedDays);
                    Logger2.debug(TAG, "daysStr=" + bedTimeInfo.getDaysString(context));
                }
            });
        }
    }

    //set toolbar
    @Override
    protected void setupToolbar() {
        // Uses the title resolved in onCreate.
        setToolbarConfig(new ToolbarConfig.ToolbarBuilder().setTitle(title).setSubtitle(R.string.empty));
        setToolbarIconColor(R.color.toolbar_icon);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back arrow goes through onBackPressed, so it takes the same path as
                // the system back key.
                BedTimeDetailsActivity.this.onBackPressed();
            }
        });
    }
    private void bindTimePickerListener(final TimePicker pickerTime,
            final boolean isBedTime) {
        pickerTime.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker timePicker, int hourOfDay, int minuteOfHour) {
                Logger2.debug(TAG, String.format(Locale.ENGLISH, "onTimeChanged hourOfDay=%d, minute=%d", hourOfDay, minuteOfHour));
                handleTimeChanged(hourOfDay, minuteOfHour, isBedTime);
                setSaveEnabled(true);
            }
        });
    }


    /**
     * The picker's minute field holds an index, not a minute, so the calendar minute is converted
     * before being set.
     */
    private void setPickerTime(TimePicker pickerTime, Calendar calendarTime) {
        pickerTime.setCurrentHour(calendarTime.get(Calendar.HOUR_OF_DAY));
        pickerTime.setCurrentMinute(UiHelper.minuteToPickerIndex(calendarTime.get(Calendar.MINUTE)));
    }

    private void handleTimeChanged(int hourOfDay, int minuteOfHour, boolean isBedTime) {
        Logger2.debug(TAG, "handleTimeChanged");
        // get the minute value from the picker & save it
        Calendar cal = Calendar.getInstance();
        // minuteOfHour arrives as a picker index; minuteValues turns it into the real minute. Only
        // the hour and minute come from the picker, and the date fields are fixed values.
        int calMinute = minuteValues.get(minuteOfHour);
        cal.set(2000, 1, 1, hourOfDay, calMinute);
        Date time = cal.getTime();

        Logger2.debug(TAG, "number picker start min:" + minuteOfHour + " calMinute:" + calMinute + "calTime: " + time);
        // Guards against picker events that arrive before onResume has loaded bedTimeInfo.
        if (bedTimeInfo!= null) {
            if (isBedTime) {
                bedTimeInfo.setBedTime(time);
            } else {
                bedTimeInfo.setAwakeTime(time);
            }
            updateTimeLabel(isBedTime);
        }
        setSaveEnabled(true);
    }

    private void refreshDayToggles() {
        final boolean[] daysActive = new boolean[7];
        bedTimeInfo.getApplicableDays(daysActive);

        // The snapshot is taken only once, so later resumes keep the state first shown rather than
        // any in-progress edits.
        if(originalBedTimeInfo == null){
            originalBedTimeInfo = new BedTimeInfo(bedTimeInfo);
        }
        final Context context = getApplicationContext();
        ToggleButton[] buttons = new ToggleButton[] {
            sundayButton, mondayButton, tuesdayButton, wednesdayButton,
            thursdayButton, fridayButton, saturdayButton
        };
        DayToggleHelper.setDayToggles(context, buttons, daysActive);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        final Context context = getApplicationContext();
        final CircleProfile profile = CircleProfile.getEditableInstance(context);
        // The editable profile's stored schedule for the chosen slot is used when present;
        // otherwise the profile's default for that slot.
        bedTimeInfo = weekday ? profile.getBedTimeInfoWeekday() : profile.getBedTimeInfoWeekend();

        if (bedTimeInfo == null) {
            bedTimeInfo = weekday ? profile.getDefaultBedTimeInfoWeekday(context)
                    : profile.getDefaultBedTimeInfoWeekend(context);
        }

        // Pickers are filled first, then labels and toggles, all from the same bedTimeInfo.
        setPickerTime(startTimePicker, bedTimeInfo.getBedTimeCalendarObject());
        setPickerTime(endTimePicker, bedTimeInfo.getAwakeTimeCalendarObject());
        updateTimeLabel(true);
        updateTimeLabel(false);
        Logger2.debug(TAG, bedTimeInfo.getId() + " " + bedTimeInfo.getIdString());
        refreshDayToggles();
        // Runs last, so the extra decides the Save state even if listeners enabled it while the
        // pickers and toggles were being filled.
        setSaveEnabled(enableSave);
    }

    @Override
    public void onBackPressed() {
        // Passes the snapshot from refreshDayToggles to bedTimeInfo.copy before navigating up.
        bedTimeInfo.copy(originalBedTimeInfo);
        NavUtils.navigateUpFromSameTask(this);
        super.onBackPressed();
    }

    private void validateAndSave() {
        final Context context = getApplicationContext();

        // A schedule with no selected day is rejected with a toast before any time checks.
        if (bedTimeInfo.getApplicableDayCount() <= 0) {
            Toast.makeText(context,
                    R.string.bedtimenodaysmessage,
                    Toast.LENGTH_SHORT).show();
            return;
        }

        final Date[] out_dates = getPickerDates();
        final Date startTime = out_dates[0];
        final Date endTime = out_dates[1];
        final boolean sameTimes = startTime.equals(endTime);
        // A start after the end is rejected only when both fall in the morning as judged by
        // DateUtils.isMorning; for example, 06:00 to 05:00 fails, while 21:00 to 07:00 passes the
        // overnight check.
        final boolean invalidStartTime =
                (startTime.after(endTime) && DateUtils.isMorning(startTime) && DateUtils.isMorning(endTime));
        Logger2.verbose(TAG, "sameTimes=" + sameTimes + ", invalidStartTime=" + invalidStartTime);
        if (sameTimes || invalidStartTime) {
            final String errorMessageText = getString(R.string.bedtimeinvalidstartmessage);
            final String titleText = getString(R.string.bedtime);
            final String okText = getString(R.string.ok);

            // Add additional line of instruction if the locale is 12 hour format
            if (!DateFormat.is24HourFormat(context)) {
                UiHelper.showAlert(this, titleText,
                        errorMessageText + getString(R.string.bedtimeinvalidstartmessage_ampm),
                        okText);
                return;
            }

            UiHelper.showAlert(this, titleText, errorMessageText, okText);
            return;
        }

        // check for time conflict only bedtime
        boolean timeConflicts = BedTimeConflictChecker.hasTimeConflict(startTime, endTime);
        if (timeConflicts) {
            final String text = getString(R.string.invalid_bedtimemsg);
            UiHelper.showAlert(this,
                    getString(R.string.invalid_bedtimetitle),
                    text,
                    getString(R.string.ok));
            return;
        }

        final CircleProfile profile = CircleProfile.getEditableInstance(context);
        final boolean hasWeekend = (profile.getBedTimeInfoWeekend() != null);

        // The cross-check is skipped only when editing the weekday schedule while no weekend
        // schedule exists; editing the weekend schedule always compares against the weekday one.
        if (!weekday || hasWeekend) {
            // The other schedule is chosen by bedTimeInfo.isWeekdayBedTime rather than by the
            // weekday flag.
            final BedTimeInfo otherBedTime = bedTimeInfo.isWeekdayBedTime() ?
                    profile.getBedTimeInfoWeekend() : profile.getBedTimeInfoWeekday();
            if (BedTimeConflictChecker.conflictsWith(bedTimeInfo, otherBedTime)) {
                showInvalidTimeDialog(startTime, endTime, R.string.invalid_bedtimeoverwritten);
                return;
            }
        }
        saveBedTime(startTime, endTime);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 28 with RESULT_OK saves the current picker times directly, without
        // repeating validateAndSave's checks.
        if (requestCode == 28
                && resultCode == RESULT_OK) {
            final Date[] out_dates = getPickerDates();
            final Date startTime = out_dates[0];
            final Date endTime = out_dates[1];
            saveBedTime(startTime, endTime);
        }
    }


    private void saveBedTime(Date startTime, Date endTime) {
        CircleProfile profile = CircleProfile.getEditableInstance(this);
        // Picker times are written again here, so the saved times are exactly what the pickers
        // show at save time.
        bedTimeInfo.setBedTime(startTime);
        bedTimeInfo.setAwakeTime(endTime);
        bedTimeInfo.setEnabled(true);
        // The type string and the profile slot both follow weekday, which overwriteWeekendBedTime
        // may have just set to true.
        String type = weekday ? "bedtime_weekday":"bedtime_weekend";
        bedTimeInfo.setType(type);

        if (weekday) {
            profile.setBedTimeInfoWeekday(bedTimeInfo);
        } else {
            profile.setBedTimeInfoWeekend(bedTimeInfo);
        }
        Logger2.debug(TAG, "updateBedTime profile bedTimeInfoWeekday: " + profile.getBedTimeInfoWeekday());
        // The profile is marked dirty before the screen closes.
        profile.setBedTimeDirtyFlag(true);
        finish();
    }

    private Date[] getPickerDates() {
        Date start = getDateFromPicker(startTimePicker);
        Date out_end = getDateFromPicker(endTimePicker);
        Logger2.debug(TAG, "getDatesFromTimePickers start: " + start.toString() + ", out_end: " + out_end.toString());
        return new Date[] {
            start, out_end
        };
    }

    private Date getDateFromPicker(TimePicker picker) {
        // Takes today's date from Calendar.getInstance and replaces only its clock fields, so both
        // picker dates share one day.
        final Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, picker.getCurrentHour());
        cal.set(Calendar.MINUTE, minuteValues.get(picker.getCurrentMinute()));
        // Seconds and milliseconds are cleared so that equals in validateAndSave compares hour and
        // minute only.
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Logger2.verbose(TAG, "getDateFromTimePicker " + cal.getTime().toString());
        return cal.getTime();
    }


    private void setSaveEnabled(boolean enable) {
        saveButton.setEnabled(enable);
    }


    private void updateTimeLabel(boolean isBedTime) {
        final Context context = getApplicationContext();
        final Calendar time = isBedTime
                ? bedTimeInfo.getBedTimeCalendarObject()
                : bedTimeInfo.getAwakeTimeCalendarObject();

        TextView timeText = isBedTime ? startTimeLabel : endTimeLabel;
        timeText.setText(UiHelper.formatTime(time, context));
    }

    /**
     * OK runs overwriteWeekendBedTime with the validated times; Cancel only dismisses, leaving the
     * edit unsaved and the screen open.
     */
    private void showInvalidTimeDialog(final Date start,
            final Date end,
            final int msgId) {
        UiHelper.showConfirmDialog(this, R.string.bedtime,
                msgId, R.string.ok, R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        overwriteWeekendBedTime(start, end);
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }
                );
    }

    /**
     * Drops the weekend bedtime and the reward entry keyed by the weekend bedtime's id. Setting weekday
     * to true makes saveBedTime store the edit as the weekday bedtime.
     */
    private void overwriteWeekendBedTime(final Date start, final Date end) {
        Context context = getApplicationContext();

        CircleProfile profile = CircleProfile.getEditableInstance(context);
        // When editing the weekday schedule the stored weekend one is dropped; when editing the
        // weekend one, the edited schedule's own id picks the reward entry to remove.
        final BedTimeInfo weekendBedTime = weekday ? profile.getBedTimeInfoWeekend() : bedTimeInfo;
        profile.setBedTimeInfoWeekend(null);
        profile.getOffTimeRewardsMap().remove(Integer.valueOf(weekendBedTime.getId()));
        weekday = true;

        saveBedTime(start, end);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bedtimedetails;
    }
}
