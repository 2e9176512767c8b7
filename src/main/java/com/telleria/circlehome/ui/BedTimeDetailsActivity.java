/*
 * Edits one bedtime (weekday or weekend) of the editable CircleProfile. The title, weekday flag
 * and initial save-button state come from intent extras in onCreate. Each onResume loads the
 * profile's bedtime, or a default, into two time pickers, their labels and seven day toggles.
 * Picker and toggle changes are written straight into bedTimeInfo. Save checks the days and times,
 * may ask before removing a clashing weekend bedtime, then stores the bedtime in the profile,
 * marks it dirty and finishes; Back restores the snapshot first.
 */
package com.telleria.circlehome.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.app.NavUtils;

import com.telleria.circlehome.Constants;
import com.telleria.circlehome.model.BedTimeInfo;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.BedTimeUtils;
import com.telleria.circlehome.utils.DialogUtils;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class BedTimeDetailsActivity extends BaseToolbarActivity {
    protected static final String TAG = BedTimeDetailsActivity.class.getCanonicalName();
    /**
     * Chooses which profile slot is loaded and saved; handleRemoveWeekend can switch it to true
     * before saving.
     */
    private boolean isWeekday;
    /**
     * Initial enabled state of the Save button, applied again on every onResume.
     */
    private boolean saveEnabled;
    private BedTimeInfo bedTimeInfo;
    /**
     * Snapshot of bedTimeInfo taken on the first showWeekdayViews call; Back copies it back to
     * undo live edits.
     */
    private BedTimeInfo originalBedTimeInfo;
    /**
     * Maps a TimePicker minute index to the minute it stands for, built from
     * Constants.minuteOptions in onCreate.
     */
    private HashMap<Integer, Integer> minuteValues;
    private String title;
    private ToggleButton mondayButton, tuesdayButton, wednesdayButton, thursdayButton, fridayButton, saturdayButton, sundayButton;
    private TextView startTimeLabel, endTimeLabel;
    private TimePicker startTimePicker, endTimePicker;
    private Button saveButton;

    /**
     * Builds a Date on the current day from the picker's hour and the minute found by looking up
     * its minute index in minuteValues. Seconds and milliseconds are zeroed so two pickers showing
     * the same time give equal Dates, which handleDone relies on to detect identical start and
     * end.
     */
    private Date getDateFromTimePicker(TimePicker tp) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, tp.getCurrentHour());
        //noinspection ConstantConditions
        cal.set(Calendar.MINUTE, minuteValues.get(tp.getCurrentMinute()));
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Logger2.i(TAG, "getDateFromTimePicker " + cal.getTime().toString());
        return cal.getTime();
    }

    /**
     * Both Dates fall on the same day, so an overnight range such as 22:00 to 06:00 comes back
     * with end earlier than start.
     */
    private Date[] getDatesFromTimePickers() {
        Date start = getDateFromTimePicker(startTimePicker);
        Date end = getDateFromTimePicker(endTimePicker);
        Logger2.d(TAG, "getDatesFromTimePickers start: " + start.toString() + ", out_end: " + end.toString());
        return new Date[]{start, end};
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_bedtimedetails;
    }

    @Override
    protected void initViews() {
        setToolbar(new BaseToolbarActivity.ToolbarBuilder()
                .setTitle(title)
                .setDoneStr(R.string.empty)
        );
        backButton.setOnClickListener(view -> onBackPressed());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On an OK result for request code 28, saves the times currently in the pickers;
        // updateBedTime also finishes the activity.
        if (requestCode == 28) {
            if (resultCode == RESULT_OK) {
                Date[] dates = getDatesFromTimePickers();
                Date start = dates[0];
                Date end = dates[1];
                updateBedTime(start, end);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Toggle and picker changes were already applied to bedTimeInfo, so the snapshot is copied
        // back before leaving to discard unsaved edits.
        bedTimeInfo.copy(originalBedTimeInfo);
        NavUtils.navigateUpFromSameTask(BedTimeDetailsActivity.this);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title is resolved before super.onCreate so it is ready when initViews puts it in the
        // toolbar; a missing or blank extra falls back to the generic bedtime string.
        Intent intent = this.getIntent();
        title = intent.getStringExtra("com.telleria.circlehome.EXTRA_MESSAGE");
        if (title == null || title.trim().length() <= 0) {
            title = getString(R.string.bedtime);
        }
        super.onCreate(savedInstanceState);
        // Cleared so the first showWeekdayViews call after creation takes a fresh snapshot.
        originalBedTimeInfo = null;
        isWeekday = intent.getBooleanExtra("com.telleria.circlehome.EXTRA_ISWEEKDAY", true);
        saveEnabled = intent.getBooleanExtra("com.telleria.circlehome.EXTRA_ENABLESAVE", false);
        minuteValues = new HashMap<>();

        // Setup HashMap values
        for (int i = 0; i < Constants.minuteOptions.length; i++) {
            // An option that is not an integer is logged and skipped, leaving its index with no
            // entry in minuteValues.
            try {
                int minValue = Integer.parseInt(Constants.minuteOptions[i]);
                minuteValues.put(i, minValue);
            } catch (NumberFormatException e) {
                //noinspection ConstantConditions
                Logger2.w(TAG, "NumberFormatException");
            }
        }

        final Context context = getApplicationContext();

        sundayButton = (ToggleButton) findViewById(R.id.sunday_button);
        mondayButton = (ToggleButton) findViewById(R.id.monday_button);
        tuesdayButton = (ToggleButton) findViewById(R.id.tuesday_button);
        wednesdayButton = (ToggleButton) findViewById(R.id.wednesday_button);
        thursdayButton = (ToggleButton) findViewById(R.id.thursday_button);
        fridayButton = (ToggleButton) findViewById(R.id.friday_button);
        saturdayButton = (ToggleButton) findViewById(R.id.saturday_button);

        startTimeLabel = (TextView) findViewById(R.id.txtStartTimeLabel);
        endTimeLabel = (TextView) findViewById(R.id.txtEndTimeLabel);

        startTimePicker = (TimePicker) findViewById(R.id.startTimePicker);
        endTimePicker = (TimePicker) findViewById(R.id.endTimePicker);
        saveButton = (Button) findViewById(R.id.saveButton);
        saveButton.setText(R.string.save);
        saveButton.setOnClickListener(view -> handleDone());

        initTimePicker(startTimePicker, true);
        initTimePicker(endTimePicker, false);

        ToggleButton[] buttons = {
                sundayButton, mondayButton, tuesdayButton, wednesdayButton,
                thursdayButton, fridayButton, saturdayButton
        };
        // Each toggle reads the current day array from bedTimeInfo, lets ToggleButtonUtils compute
        // the new array for this click, and stores the result while enabling Save.
        for (int i = 0; i < 7; i++) {
            buttons[i].setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Changes arriving before onResume has loaded bedTimeInfo are ignored.
                if (bedTimeInfo == null) {
                    return;
                }
                boolean resultAry[] = new boolean[7];
                bedTimeInfo.getApplicableDays(resultAry);
                boolean[] fin = ToggleButtonUtils.handleTBClick(context, resultAry, buttonView, isChecked);
                setSaveEnabled(true);
                bedTimeInfo.setApplicableDays(fin);
                Logger2.d(TAG, "daysStr=" + bedTimeInfo.getDaysString(context));
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Context context = this.getApplicationContext();
        CircleProfile profile = CircleProfile.getEditableInstance(context);
        // Falls back to the profile's default for this slot when none is stored yet.
        bedTimeInfo = isWeekday ? profile.getBedTimeInfoWeekday() : profile.getBedTimeInfoWeekend();
        if (bedTimeInfo == null) {
            bedTimeInfo = isWeekday ? profile.getDefaultBedTimeInfoWeekday(context) : profile.getDefaultBedTimeInfoWeekend(context);
        }
        // The pickers are set from the stored times before the labels are refreshed, and
        // setSaveEnabled runs last so that any enabling done by listeners during this setup is
        // overridden by the initial state.
        setupTPValues(startTimePicker, bedTimeInfo.getBedTimeCalendarObject());
        setupTPValues(endTimePicker, bedTimeInfo.getAwakeTimeCalendarObject());
        updateLabel(true);
        updateLabel(false);
        Logger2.d(TAG, bedTimeInfo.getId() + " " + bedTimeInfo.getIdString());
        showWeekdayViews();
        setSaveEnabled(saveEnabled);
    }

    private void handleDone() {
        Context context = getApplicationContext();
        // A bedtime with no selected days is refused with a toast and nothing is saved.
        if (bedTimeInfo.getApplicableDayCount() <= 0) {
            Toast.makeText(context, R.string.bedtimenodaysmessage, Toast.LENGTH_SHORT).show();
            return;
        }

        Date[] dates = getDatesFromTimePickers();
        Date start = dates[0];
        Date end = dates[1];

        boolean sameTimes = start.equals(end);
        // Middle of the night weekday bedtime may have a start of 11:00 pm and end of 1:00 am.
        boolean invalidStartTime = start.after(end) && AppUtils.getIsAm(start) && AppUtils.getIsAm(end);
        //noinspection ConstantConditions
        Logger2.i(TAG, "sameTimes=" + sameTimes + ", invalidStartTime=" + invalidStartTime);
        // Rejects equal times, and a start after end when both are AM; for example 02:00 to 01:00
        // is rejected, while 23:00 to 01:00 passes because the start is PM. The message gains an
        // AM/PM hint only when the device uses 12-hour time.
        if (sameTimes || invalidStartTime) {
            String invalidBedtimeMsg = getString(R.string.bedtimeinvalidstartmessage);
            if (!DateFormat.is24HourFormat(context)) {
                invalidBedtimeMsg += getString(R.string.bedtimeinvalidstartmessage_ampm);
            }
            //noinspection ConstantConditions
            DialogUtils.showAlertDialogSingleBtnOnRight(this, getString(R.string.bedtime), invalidBedtimeMsg, R.string.ok);
        } else if (BedTimeUtils.isInvalidBedTime(start, end)) {
            // Any further rule on the time range is decided by BedTimeUtils.isInvalidBedTime.
            String invalidBedtimeMsg = getString(R.string.invalid_bedtimemsg);
            DialogUtils.showAlertDialogSingleBtnOnRight(this, getString(R.string.invalid_bedtimetitle), invalidBedtimeMsg, R.string.ok);
        } else {
            CircleProfile profile = CircleProfile.getEditableInstance(context);

            // A weekend bedtime is edited against the stored weekday one; a weekday bedtime is
            // checked only when a weekend bedtime exists.
            boolean hasWeekendBedTime = profile.getBedTimeInfoWeekend() != null;

            // A weekday bedtime can only clash when a weekend bedtime exists
            if (!isWeekday || hasWeekendBedTime) {
                // The slot to compare against is chosen by bedTimeInfo.isWeekdayBedTime, not by
                // isWeekday.
                BedTimeInfo existingBedTime;
                if (bedTimeInfo.isWeekdayBedTime()) {
                    existingBedTime = profile.getBedTimeInfoWeekend();
                } else {
                    existingBedTime = profile.getBedTimeInfoWeekday();
                }
                // On a clash, saving waits for the user to confirm removing the weekend bedtime;
                // cancelling leaves the profile unchanged.
                if (BedTimeUtils.willOverwriteExisting(bedTimeInfo, existingBedTime)) {
                    showRemoveWeekendDialog(start, end, R.string.invalid_bedtimeoverwritten);
                    return;
                }
            }
            updateBedTime(start, end);
        } // end else - bedtime display not invalid
    }

    /**
     * Clears the weekend slot and its off-time reward entry, then forces isWeekday to true so
     * updateBedTime stores the edited bedtime in the weekday slot.
     */
    private void handleRemoveWeekend(Date start, Date end) {
        Context context = getApplicationContext();
        CircleProfile profile = CircleProfile.getEditableInstance(context);
        // Also drops the off-time reward entry keyed by the removed weekend bedtime's id.
        BedTimeInfo removedWeekend = profile.getBedTimeInfoWeekend();
        profile.setBedTimeInfoWeekend(null);
        if (removedWeekend != null) {
            profile.getOffTimeRewardsMap().remove(Integer.valueOf(removedWeekend.getId()));
        }
        isWeekday = true;
        updateBedTime(start, end);
    }

    /**
     * Stores the picker value as a time of day; the date is pinned to 1 February 2000 (Calendar
     * months start at 0) because only hour and minute matter. For example, hour 22 with an index
     * that maps to 30 gives 22:30.
     */
    private void handleTimeChanged(int hourOfDay, int minute, boolean isStart) {
        Logger2.d(TAG, "handleTimeChanged");
        Calendar cal = Calendar.getInstance();
        int calMinute = minuteValues.get(minute);
        cal.set(2000, 1, 1, hourOfDay, calMinute);
        Date calTime = cal.getTime();
        //noinspection ConstantConditions
        Logger2.d(TAG, "number picker start min:" + minute + " calMinute:" + calMinute + "calTime: " + calTime);
        if (bedTimeInfo != null) {
            if (isStart) {
                bedTimeInfo.setBedTime(calTime);
            } else {
                bedTimeInfo.setAwakeTime(calTime);
            }
            updateLabel(isStart);
        }
        // Save button enabled on time change
        setSaveEnabled(true);
    }

    private void initTimePicker(TimePicker tp, boolean isStart) {
        // Every hour or minute change is routed through handleTimeChanged with the picker's role
        // bound at setup.
        tp.setOnTimeChangedListener((view, hourOfDay, minute) -> {
            //noinspection ConstantConditions
            Logger2.d(TAG, String.format(Locale.ENGLISH, "onTimeChanged hourOfDay=%d, minute=%d", hourOfDay, minute));
            handleTimeChanged(hourOfDay, minute, isStart);
            setSaveEnabled(true);
        });
    }

    private void setSaveEnabled(boolean enabled) {
        saveButton.setEnabled(enabled);
    }

    /**
     * The stored minute is floored to a valid picker index by UiHelper, so a minute between
     * options shows the nearest lower option.
     */
    private void setupTPValues(TimePicker tp, Calendar calObj) {
        tp.setCurrentHour(calObj.get(Calendar.HOUR_OF_DAY));
        tp.setCurrentMinute(UiHelper.floorMinuteForTimePickerIdx(calObj.get(Calendar.MINUTE)));
    }

    /**
     * OK removes the weekend bedtime and saves; Cancel only dismisses, leaving the edits in
     * bedTimeInfo.
     */
    private void showRemoveWeekendDialog(Date start, Date end, int resId) {
        DialogUtils.showModalAlert(BedTimeDetailsActivity.this, R.string.bedtime, resId, R.string.ok, R.string.cancel,
                (view, id) -> handleRemoveWeekend(start, end),
                (view, id) -> view.dismiss());

    }

    /**
     * The snapshot is taken only once, so Back restores the state from the first load, not from
     * the latest resume.
     */
    private void showWeekdayViews() {
        boolean[] activeDaysAry = new boolean[7];
        bedTimeInfo.getApplicableDays(activeDaysAry);
        if (originalBedTimeInfo == null) {
            originalBedTimeInfo = new BedTimeInfo(bedTimeInfo);
        }
        final ToggleButton[] buttons = { sundayButton, mondayButton,
                tuesdayButton, wednesdayButton, thursdayButton, fridayButton,
                saturdayButton };
        Context context = getApplicationContext();
        ToggleButtonUtils.setupToggleButtons(context, buttons, activeDaysAry);
    }

    /**
     * Writes both times, enables the bedtime, tags it with a type string matching its slot, stores
     * it in the weekday or weekend slot by isWeekday, sets the profile's bedtime dirty flag and
     * closes the screen.
     */
    private void updateBedTime(Date start, Date end) {
        CircleProfile profile = CircleProfile.getEditableInstance(BedTimeDetailsActivity.this);
        bedTimeInfo.setBedTime(start);
        bedTimeInfo.setAwakeTime(end);
        bedTimeInfo.setEnabled(true);
        // add a type field to have a definitive value
        String type = isWeekday ? "bedtime_weekday" : "bedtime_weekend";
        bedTimeInfo.setType(type);
        if (isWeekday) {
            profile.setBedTimeInfoWeekday(bedTimeInfo);
        } else {
            profile.setBedTimeInfoWeekend(bedTimeInfo);
        }
        //noinspection ConstantConditions
        Logger2.d(TAG, "updateBedTime profile bedTimeInfoWeekday: " + profile.getBedTimeInfoWeekday());

        profile.setBedTimeDirtyFlag(true);
        BedTimeDetailsActivity.this.finish();
    }
    
    /**
     * Shows the stored bed or awake time in the matching label, formatted by UiHelper for the
     * current context.
     */
    private void updateLabel(boolean isStart) {
        Context context = getApplicationContext();
        TextView targetTV;
        Calendar targetObj;
        if (isStart) {
            targetObj = bedTimeInfo.getBedTimeCalendarObject();
            targetTV = startTimeLabel;
        } else {
            targetObj = bedTimeInfo.getAwakeTimeCalendarObject();
            targetTV = endTimeLabel;
        }
        targetTV.setText(UiHelper.makeTimeStampString(targetObj, context));
    }
}
