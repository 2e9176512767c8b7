/*
 * Screen that creates, clones or edits one off time: a named window with a start time, an end time
 * and a set of weekdays. onCreate reads the intent extras and wires the listeners, and onResume
 * loads the OffTimeInfo from CacheMediator's adapter list (or builds a new one) and fills the name
 * field, pickers, labels and day toggles from it. Every listener writes its edit straight into
 * offTimeInfo and turns on Save. Save checks the time range, the name, name uniqueness and that at
 * least one day is set. It then checks for overlaps with the weekday bed time, the weekend bed
 * time and the other off times, and on an overlap shows a dialog whose positive button saves
 * anyway. Saving and deleting both change the cached adapter list, set the off-time dirty flag on
 * the editable CircleProfile and finish the screen; backing out restores the snapshot taken when
 * an existing entry was loaded.
 */
package com.telleria.circlehome.offtime.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.telleria.circlehome.Constants;
import com.telleria.circlehome.bedtime.model.BedTimeInfo;
import com.telleria.circlehome.logic.BackgroundTask;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.offtime.model.OffTimeInfo;
import com.telleria.circlehome.ui.BaseActivity;
import com.telleria.circlehome.ui.DayToggleHelper;
import com.telleria.circlehome.ui.TaskController;
import com.telleria.circlehome.ui.ToolbarConfig;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.ui.utils.SimpleTextWatcher;
import com.telleria.circlehome.utils.Logger2;
import com.telleria.circlehome.utils.NameValidator;
import com.valsaro.familycontrols.R;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Edits are applied to offTimeInfo as they happen, so originalOffTimeInfo is the only record of
 * the values to go back to.
 */
public class OffTimeDetailsActivity extends BaseActivity {
    private static final String logTag = OffTimeDetailsActivity.class.getCanonicalName();
    private Button btnSave, btnDelete;
    private ToggleButton sundayToggle, mondayToggle, tuesdayToggle, wednesdayToggle, thursdayToggle, fridayToggle, saturdayToggle;

    /**
     * Id from the intent; -123 means "new", and it is turned into -1 when the clone extras are
     * incomplete.
     */
    private int offTimeId;
    /**
     * Starts as the intent flag and becomes true at the end of each onResume, so on later resumes
     * updateHeader no longer changes the header.
     */
    private boolean enableSave;
    /**
     * The clone fields are only filled when offTimeId is -123; otherwise onCreate clears them to
     * null and -1.
     */
    private String message, cloneName, cloneDays;
    private long cloneStartMillis, cloneEndMillis;
    private boolean cloneEnabled;

    /**
     * originalOffTimeInfo is a copy taken once, the first time an existing entry is loaded; it
     * stays null for new entries.
     */
    private OffTimeInfo offTimeInfo, originalOffTimeInfo;
    /**
     * Key is the minute index the TimePickers report and value is the minute it stands for, built
     * from Constants.MINUTE_PICKER_VALUES.
     */
    private HashMap<Integer, Integer> numberIndexMap;
    private BackgroundTask backgroundTask;
    private TaskController taskController;
    private ConflictDialog conflictDialog;
    private TextView nightsLabel;
    private TextView startTimeView;
    private TextView endTimeView;
    private TextView startTimeLabel;
    private TextView endTimeLabel;
    private View.OnClickListener saveClickListener;
    private View.OnClickListener deleteClickListener;

    @Override
    public void onBackPressed() {
        // While a background task is live, back only cancels it through the controller and stays
        // on the screen.
        if (backgroundTask != null && !backgroundTask.isCancelled()) {
            taskController.cancel();
        } else {
            // Copies the snapshot back into the live object, which may be the same instance held
            // in the cached list, so unsaved edits are dropped.
            offTimeInfo.copy(originalOffTimeInfo);
            super.onBackPressed();
        }
    }

    private void updateHeader(boolean enableSave) {
        // When the flag is false the title switches to the edit text and Delete is shown;
        // otherwise the header keeps the toolbar setup from setupToolbar.
        if (!enableSave) {
            toolbarTitle.setText(getString(R.string.editofftime));
            btnDelete.setVisibility(View.VISIBLE);
        }
    }

    private void saveOffTime() {
        final CircleProfile editProfile = CircleProfile.getEditableInstance(getApplicationContext());
        final boolean[] dayVals = new boolean[7];
        offTimeInfo.getApplicableDays(dayVals);

        offTimeInfo.setType("offtime");

        // The list size is stored before and after the change so CacheMediator can tell how many
        // rows were added, counting the removed placeholder.
        List<OffTimeInfo> offTimeInfoList = CacheMediator.getInstance().getCachedAdapterOffTimeList();
        int prevListSize = offTimeInfoList.size();
        CacheMediator.getInstance().setCachedOffTimeListPrevSize(prevListSize);

        // Adds a new entry or replaces the one with the same id in the cached list; nothing is
        // persisted here beyond the dirty flag set below.
        CacheMediator.getInstance().addOrUpdateOffTimeToAdapterList(offTimeInfo);

        // -678 marks the placeholder entry of an empty list
        Iterator<OffTimeInfo> iterator = offTimeInfoList.iterator();
        // Removing through the iterator is what lets entries be dropped while looping without a
        // ConcurrentModificationException; every placeholder is removed, not only the first.
        while (iterator.hasNext()) {
            OffTimeInfo offTime = iterator.next();
            if (offTime.getId() == -678) {
                iterator.remove();
                Logger2.debug(logTag, "saveOffTime removed empty state");
            }
        }
        CacheMediator.getInstance().setCachedOffTimeListNewSize(offTimeInfoList.size());

        // The dirty flag tells whoever reads the editable profile later that the off-time list has
        // changed; finish() sets no result.
        editProfile.setOffTimeDirtyFlag(true);

        finish();
    }

    private void deleteOffTime() {
        Logger2.info(logTag, "deleteOffTime onClick " + cloneName);
        CircleProfile editProfile = CircleProfile.getEditableInstance(getApplicationContext());
        // The entry is removed both from the profile and from the cached adapter list, so the list
        // and the profile stay in step.
        editProfile.removeOffTime(offTimeId);
        offTimeInfo.setEnabled(false);
        //remove from cached adapter list
        CacheMediator.getInstance().removeOffTimeFromAdapterList(offTimeId);
        editProfile.setOffTimeDirtyFlag(true);

        Intent returnIntent = new Intent();
        // The deleted entry, now marked disabled, goes back to the caller as a RESULT_OK extra.
        returnIntent.putExtra("com.telleria.circlehome.EXTRA_OFFTIMEDELTED", offTimeInfo);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    private void setSaveEnabled(boolean changed) {
        // Both conditions must hold: a change has been made and enableSave is set, which happens
        // only at the end of onResume.
        btnSave.setEnabled(changed && enableSave);
    }

    /**
     * Compares only hour and minute, so a range must start and end within one day. For example,
     * 09:00–09:15 is valid, 09:00–09:00 is not because the start must be strictly earlier, and
     * 22:00–06:00 is rejected because it crosses midnight.
     */
    private boolean isValidTimeRange() {
        final Calendar startTimeCal = offTimeInfo.getBedTimeCalendarObject();
        final Calendar endTimeCal = offTimeInfo.getAwakeTimeCalendarObject();

        int calHour = startTimeCal.get(Calendar.HOUR_OF_DAY);
        int calMinute = startTimeCal.get(Calendar.MINUTE);
        int calEndHour = endTimeCal.get(Calendar.HOUR_OF_DAY);
        int calEndMinute = endTimeCal.get(Calendar.MINUTE);
        if (calHour > calEndHour || (calHour == calEndHour && calMinute >= calEndMinute)) {
            Logger2.info(logTag, String.format(Locale.getDefault(), "valid time FALSE start time %s:%s, end time %s:%s", calHour, calMinute, calEndHour, calEndMinute));
            return false;
        }
        Logger2.info(logTag, String.format(Locale.getDefault(), "valid time TRUE start time %s:%s, end time %s:%s", calHour, calMinute, calEndHour, calEndMinute));
        return true;
    }

    /**
     * A single ConflictDialog is created lazily and reused; its views are inflated again on each
     * show, so no state carries over apart from the fields it overwrites.
     */
    private void showConflictDialog(Activity activity, int id, String name) {
        if (conflictDialog == null) {
            conflictDialog = new ConflictDialog();
        }
        conflictDialog.show(activity, id, name);
    }

    /**
     * Builds the confirmation shown when the entry being saved overlaps a bed time or another off
     * time; id picks the conflicting entry and name is the name of the entry being saved.
     */
    private class ConflictDialog {
        private int conflictId, highlightColor;
        private String conflictName;
        private BedTimeInfo conflictInfo;
        private TextView conflictMessageView, sunView, monView, tueView, wedView, thuView, friView, satView, timeView, nameView;

        private void show(final Activity activity, int id, final String name) {
            final Context appContext = getApplicationContext();
            highlightColor = ContextCompat.getColor(appContext, R.color.secondary);
            conflictId = id;
            this.conflictName = name;
            final CircleProfile editProfile = CircleProfile.getEditableInstance(appContext);
            final CacheMediator cacheMediator = CacheMediator.getInstance();
            String currName = null;
            // -456 and -567 stand for the weekday and weekend bed times
            if (conflictId == -456) {
                conflictInfo = editProfile.getBedTimeInfoWeekday();
                currName = getString(R.string.offtimename_weekdaybedtime);
            } else if (conflictId == -567) {
                conflictInfo = editProfile.getBedTimeInfoWeekend();
                currName = getString(R.string.offtimename_weekendbedtime);
            } else {
                conflictInfo = cacheMediator.getOffTimeByIdFromAdapterList(conflictId);
                currName = conflictInfo.getName();
            }
            if (conflictInfo == null) {
                Logger2.debug(logTag, "onCreate can't find off time with id " + conflictId);
                return;
            }
            // Overwrites the name on the conflicting object itself, so a bed time gets its
            // localized label before it is displayed.
            conflictInfo.setName(currName);

            DialogInterface.OnClickListener clickListener = null;
            AlertDialog.Builder adb = new AlertDialog.Builder(activity);
            adb.setTitle(R.string.areyousure);
            LayoutInflater inflater = getLayoutInflater();

            View convertView = inflater.inflate(R.layout.dialog_offtimeconflict, null);
            conflictMessageView = (TextView) convertView.findViewById(R.id.txtOffTimeConflictMsg);
            monView = (TextView) convertView.findViewById(R.id.txtOffTimeConflictMon);
            tueView = (TextView) convertView.findViewById(R.id.txtOffTimeConflictTue);
            wedView = (TextView) convertView.findViewById(R.id.txtOffTimeConflictWed);
            thuView = (TextView) convertView.findViewById(R.id.txtOffTimeConflictThu);
            friView = (TextView) convertView.findViewById(R.id.txtOffTimeConflictFri);
            satView = (TextView) convertView.findViewById(R.id.txtOffTimeConflictSat);
            sunView = (TextView) convertView.findViewById(R.id.txtOffTimeConflictSun);
            timeView = (TextView) convertView.findViewById(R.id.txtOffTimeConflictTime);
            nameView = (TextView) convertView.findViewById(R.id.txtOffTimeConflictName);

            adb.setView(convertView);

            // Confirming saves the edited off time despite the overlap; cancelling only closes the
            // dialog and leaves the screen open for more edits.
            clickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    saveOffTime();
                }
            };

            DialogInterface.OnClickListener cancelClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
            adb.setPositiveButton(R.string.save, clickListener);
            adb.setNegativeButton(R.string.cancel, cancelClickListener);

            // The message names the entry being saved, then a second placeholder is filled with
            // the kind of the conflicting entry: ids of 2 or more read as off time, while the
            // negative bed-time ids (and 0 or 1) read as bed time.
            String msg = UiHelper.getReplacedString(appContext, R.string.offtimeconflictmsg, R.string.offtimeconflictmsg_replace, conflictName);
            String replaceName = conflictId >= 2 ? getString(R.string.offtime) : getString(R.string.bedtime);
            msg = msg.replace(getString(R.string.textreplace_name), replaceName);
            conflictMessageView.setText(msg);

            // The views are ordered Sunday first to line up with the applicable-days array, the
            // same order the toggle arrays in this class use.
            TextView[] views = new TextView[]{sunView, monView, tueView, wedView, thuView, friView, satView};
            boolean[] days = new boolean[7];
            conflictInfo.getApplicableDays(days);
            int lightgray = getResources().getColor(R.color.lightgray);
            for (int i = 0; i < 7; i++) {
                TextView view = views[i];
                if (days[i]) {
                    view.setTextColor(highlightColor);
                } else {
                    view.setTextColor(lightgray);
                }
            }

            // The time line is built as "start - end" from the conflicting entry's bed and awake
            // times.
            timeView.setText(conflictInfo.getBedTimeString(false) + " - " + conflictInfo.getAwakeTimeString(false));
            nameView.setText(conflictInfo.getName());

            // Any dialog still held is dismissed first, so only one is on screen and the reference
            // tracks the new one.
            if (alertDialog != null) {
                alertDialog.dismiss();
                alertDialog = null;
            }
            alertDialog = adb.create();
            alertDialog.show();
        }
    }

    @Override
    protected void setupToolbar() {
        setToolbarConfig(new ToolbarConfig.Builder()
                .setTitle(R.string.setofftime)
                .setNavigationIcon(R.drawable.ic_close_white_24dp));

        // The close icon goes through onBackPressed, so it cancels a running task or restores the
        // snapshot just like the back key does.
        toolbarNavButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Maps time picker minute index to minute value
        numberIndexMap = new HashMap<Integer, Integer>();
        // Values that fail to parse are logged and left out of the map, so their index has no
        // entry.
        for (int i = 0; i < Constants.MINUTE_PICKER_VALUES.length; i++) {
            try {
                int id = Integer.parseInt(Constants.MINUTE_PICKER_VALUES[i]);
                numberIndexMap.put(i, id);
            } catch (NumberFormatException e) {
                Logger2.debug(logTag, "NumberFormatException");
            }
        }

        // Read here before any listener can fire, so setSaveEnabled keeps Save off until this flag
        // or onResume allows it.
        enableSave = getIntent().getBooleanExtra("com.telleria.circlehome.EXTRA_ENABLESAVE", false);

        taskController = null;
        backgroundTask = null;

        Intent intent = getIntent();
        message = intent.getStringExtra("com.telleria.circlehome.EXTRA_MESSAGE");
        // A missing or blank message falls back to the generic off-time string.
        if (message == null || message.trim().length() <= 0) message = getString(R.string.offtime);

        offTimeId = intent.getIntExtra("com.telleria.circlehome.EXTRA_OFFTIMEID", -1);
        Logger2.info(logTag, "onCreate mOffTimeId=" + offTimeId);

        // -123 marks creating a new off time
        if (offTimeId == -123) {
            // These should be set when creating a new off time and cloning an existing one
            cloneDays = intent.getStringExtra("com.telleria.circlehome.EXTRA_OFFTIMEDAYS");
            cloneName = intent.getStringExtra("com.telleria.circlehome.EXTRA_OFFTIMENAME");
            cloneStartMillis = intent.getLongExtra("com.telleria.circlehome.EXTRA_OFFTIMESTART", -1);
            cloneEndMillis = intent.getLongExtra("com.telleria.circlehome.EXTRA_OFFTIMEEND", -1);
            cloneEnabled = intent.getBooleanExtra("com.telleria.circlehome.EXTRA_OFFTIMEENABLED", true);

            // If any clone value is missing, the id is reset to -1 so onResume does not take the
            // clone branch.
            if (cloneStartMillis == -1 || cloneEndMillis == -1 || cloneDays == null || cloneName == null) {
                Logger2.info(logTag, "Invalid clone data");
                offTimeId = -1;
            }
        } else {
            cloneDays = null;
            cloneName = null;
            cloneStartMillis = -1;
            cloneEndMillis = -1;
        }

        originalOffTimeInfo = null;

        final Context appContext = getApplicationContext();

        // Checks run in this order and stop at the first failure: time range, name format, name
        // taken, no day selected, then overlaps. Only the first conflict is shown, tried as
        // weekday bed time, then weekend bed time, then another off time.
        saveClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                Logger2.info(logTag, "mBtnSave onClick mOffTimeInfo=" + offTimeInfo);

                Context context = getApplicationContext();
                if (!isValidTimeRange()) {
                    Toast.makeText(context, R.string.toast_offtimeentervalidtimes, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The name is trimmed here, unlike in the text watcher, and is set on offTimeInfo
                // before the availability check because that check is passed the whole object.
                String offTimeName = nameEditText.getText().toString().trim();
                if (!NameValidator.isValidName(offTimeName)) {
                    Toast.makeText(context, R.string.toast_entervalidofftimename, Toast.LENGTH_SHORT).show();
                    return;
                }
                final CircleProfile editProfile = CircleProfile.getEditableInstance(context);
                final CacheMediator cacheMediator = CacheMediator.getInstance();
                offTimeInfo.setName(offTimeName);
                boolean nameAvailable = cacheMediator.checkOffTimeNameAvailableInAdapterList(offTimeInfo);
                if (!nameAvailable) {
                    Toast.makeText(context, R.string.toast_offtimenametaken, Toast.LENGTH_SHORT).show();
                } else if (offTimeInfo.getApplicableDayCount() <= 0) {
                    Toast.makeText(context, R.string.toast_offtimeselectoneday, Toast.LENGTH_SHORT).show();
                } else if (editProfile.checkBedTimeWeekdayOverlap(offTimeInfo)) {
                    showConflictDialog(OffTimeDetailsActivity.this, -456, offTimeName);
                } else if (editProfile.checkBedTimeWeekendOverlap(offTimeInfo)) {
                    showConflictDialog(OffTimeDetailsActivity.this, -567, offTimeName);
                } else {
                    // When there is no overlap the lookup by the returned id finds nothing, and
                    // the save goes ahead directly.
                    int conflictId = cacheMediator.getOverlappingOffTimeIdFromAdapterList(offTimeInfo);
                    OffTimeInfo conflictOffTime = cacheMediator.getOffTimeByIdFromAdapterList(conflictId);
                    Logger2.info(logTag, "Trying to find conflicting off time with id " + conflictId + ", " + conflictOffTime);
                    if (conflictOffTime != null) {
                        showConflictDialog(OffTimeDetailsActivity.this, conflictId, offTimeName);
                    } else {
                        saveOffTime();
                    }
                }
            }
        };

        deleteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteOffTime();
            }
        };

        mondayToggle = (ToggleButton) findViewById(R.id.monday_button);
        tuesdayToggle = (ToggleButton) findViewById(R.id.tuesday_button);
        wednesdayToggle = (ToggleButton) findViewById(R.id.wednesday_button);
        thursdayToggle = (ToggleButton) findViewById(R.id.thursday_button);
        fridayToggle = (ToggleButton) findViewById(R.id.friday_button);
        saturdayToggle = (ToggleButton) findViewById(R.id.saturday_button);
        sundayToggle = (ToggleButton) findViewById(R.id.sunday_button);

        btnDelete = (Button) findViewById(R.id.btnDelete);
        btnDelete.setOnClickListener(deleteClickListener);

        btnSave = (Button) findViewById(R.id.saveButton);
        btnSave.setText(getString(R.string.save));
        btnSave.setOnClickListener(saveClickListener);
        // Save starts disabled and only the edit listeners turn it on.
        setSaveEnabled(false);

        nightsLabel = (TextView) findViewById(R.id.txtNights);
        startTimeView = (TextView) findViewById(R.id.txtStartTime);
        endTimeView = (TextView) findViewById(R.id.txtEndTime);

        startTimeLabel = (TextView) findViewById(R.id.txtStartTimeLabel);
        endTimeLabel = (TextView) findViewById(R.id.txtEndTimeLabel);

        nightsLabel.setText(getString(R.string.days));
        startTimeView.setText(R.string.offtimestart);
        endTimeView.setText(getString(R.string.offtimestop));

        startTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay,
                                      int minute) {
                // The Calendar is pinned to a fixed date with the picker's hour and the mapped
                // minute; only hour and minute are read back, for instance by isValidTimeRange.
                // Calendar months count from zero, so 1 is February, which doesn't matter here.
                Calendar cal = Calendar.getInstance();
                // minute is the picker index, not a minute value, so it is turned into a minute
                // through numberIndexMap.
                int calMinute = numberIndexMap.get(minute);
                cal.set(2000, 1, 1, hourOfDay, calMinute);
                Logger2.info(logTag, "number picker start calMinute:" + calMinute);
                // The null check covers picker events that arrive before onResume has loaded or
                // created offTimeInfo.
                if (offTimeInfo != null) {
                    offTimeInfo.setBedTime(cal.getTime());

                    startTimeLabel.setText(UiHelper.formatTime(cal, appContext));

                    setSaveEnabled(true);
                }
            }
        });

        // Mirrors the start picker but writes the awake time and the end label.
        endTimePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay,
                                      int minute) {
                Calendar cal = Calendar.getInstance();
                int calMinute = numberIndexMap.get(minute);
                Logger2.info(logTag, "number picker end calMinute:" + calMinute);
                cal.set(2000, 1, 1, hourOfDay, calMinute);
                if (offTimeInfo != null) {
                    offTimeInfo.setAwakeTime(cal.getTime());

                    endTimeLabel.setText(UiHelper.formatTime(cal, appContext));

                    setSaveEnabled(true);
                }
            }
        });

        nameEditText = (EditText) findViewById(R.id.etOffTimeName);
        nameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                Logger2.info(logTag, "mETOffTimeName.setOnEditorActionListener actionId: " + actionId);
                // Done hides the keyboard and consumes the action; any other action is left to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    UiHelper.hideKeyboard(v.getContext(), nameEditText);
                    nameEditText.requestLayout();
                    return true;
                }
                return false;
            }
        });
        nameEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Stores the raw text, untrimmed, as the user types; the Save handler trims it
                // again before validating.
                if (offTimeInfo != null) {
                    offTimeInfo.setName(s.toString());
                }
                setSaveEnabled(true);
            }
        });

        // All seven toggles share one listener; DayToggleHelper works out which day the pressed
        // button stands for and returns the updated day array, which replaces the old one.
        ToggleButton[] togglesToSet = new ToggleButton[]{sundayToggle, mondayToggle, tuesdayToggle, wednesdayToggle, thursdayToggle, fridayToggle, saturdayToggle};
        for (ToggleButton toggle : togglesToSet) {
            toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    setSaveEnabled(true);
                    boolean[] dayVals = new boolean[7];
                    offTimeInfo.getApplicableDays(dayVals);
                    boolean[] newDayVals = DayToggleHelper.toggleDay(getApplicationContext(), dayVals, compoundButton, isChecked);
                    offTimeInfo.setApplicableDays(newDayVals);
                }
            });
        }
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

        Context appContext = getApplicationContext();
        updateHeader(enableSave);

        final CircleProfile editProfile = CircleProfile.getEditableInstance(this);
        //Retrieve off time info for given off time id if currently in screen; otherwise create new
        if (offTimeInfo == null) {
            offTimeInfo = CacheMediator.getInstance().getOffTimeByIdFromAdapterList(offTimeId);
        }
        // A new entry gets default times: the current minute rounded by UiHelper.roundMinute,
        // ending one hour later. Date normalizes hour 24, so a start at 23:30 ends at 00:30 the
        // next day, and that range then fails isValidTimeRange.
        if (offTimeInfo == null || offTimeInfo.getId() == -123) {
            originalOffTimeInfo = null;
            offTimeInfo = new OffTimeInfo(this, editProfile.getAgeCategory());
            Date currTime = new Date();
            currTime.setMinutes(UiHelper.roundMinute(currTime.getMinutes()));
            final Date currTimePlusOne = (Date) currTime.clone();
            currTimePlusOne.setHours(currTime.getHours() + 1);
            offTimeInfo.setBedTime(currTime);
            offTimeInfo.setAwakeTime(currTimePlusOne);
            offTimeInfo.setEnabled(true);
            // New entries take the next free id from the cache; otherwise the intent id is kept,
            // which is -1 after the clone data failed its check.
            offTimeInfo.setId(offTimeId == -123 ? CacheMediator.getInstance().getNextOffTimeId() : offTimeId);
            if (offTimeId == -123) {
                Logger2.info(logTag, "onResume Copying values from existing off time");
                // When cloning, the extras overwrite the defaults just set, including the enabled
                // state.
                offTimeInfo.setApplicableDays(cloneDays);
                offTimeInfo.setBedTime(new Date(cloneStartMillis));
                offTimeInfo.setAwakeTime(new Date(cloneEndMillis));
                offTimeInfo.setName(cloneName);
                offTimeInfo.setEnabled(cloneEnabled);
            }
        } else {
            if (originalOffTimeInfo == null) {
                // The copy constructor takes the snapshot only once, so later resumes don't
                // replace it with edited values.
                originalOffTimeInfo = new OffTimeInfo(offTimeInfo);
            }
        }

        nameEditText.setText(offTimeInfo.getName());

        Calendar startTimeCal = offTimeInfo.getBedTimeCalendarObject();
        startTimePicker.setCurrentHour(startTimeCal.get(Calendar.HOUR_OF_DAY));
        // The picker works with minute indexes, so the stored minute is turned back into an index,
        // the inverse of numberIndexMap.
        startTimePicker.setCurrentMinute(UiHelper.minuteToPickerIndex(startTimeCal.get(Calendar.MINUTE)));
        startTimeLabel.setText(UiHelper.formatTime(startTimeCal, appContext));

        Calendar endTimeCal = offTimeInfo.getAwakeTimeCalendarObject();
        endTimePicker.setCurrentHour(endTimeCal.get(Calendar.HOUR_OF_DAY));
        endTimePicker.setCurrentMinute(UiHelper.minuteToPickerIndex(endTimeCal.get(Calendar.MINUTE)));
        endTimeLabel.setText(UiHelper.formatTime(endTimeCal, appContext));

        ToggleButton[] togglesToSet = new ToggleButton[]{sundayToggle, mondayToggle, tuesdayToggle, wednesdayToggle, thursdayToggle, fridayToggle, saturdayToggle};
        boolean[] dayVals = new boolean[7];
        offTimeInfo.getApplicableDays(dayVals);
        DayToggleHelper.applyDays(appContext, togglesToSet, dayVals);

        // Set last, after the fields are filled from offTimeInfo.
        enableSave = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK result for request code 28 saves the current edits and closes the screen.
        if (requestCode == 28 && resultCode == RESULT_OK) {
            saveOffTime();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_offtimedetails;
    }


}
