/*
 * Edits or creates one off-time entry: a named window with start and end times and a set of
 * weekdays. The result goes back through the shared CacheMediator list and the editable
 * CircleProfile. onCreate reads the intent extras and wires the time pickers, name field and day
 * toggles so that each change is written straight into offTimeInfo. onResume then picks the entry
 * (found in the cache, fresh, or copied from extras) and fills the widgets from it. Saving runs a
 * chain of checks; on a bedtime or off-time overlap it shows ConflictDialog, whose Save button
 * still calls saveOffTime.
 */
package com.telleria.circlehome.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.telleria.circlehome.Constants;
import com.telleria.circlehome.logic.BackgroundTask;
import com.telleria.circlehome.model.BedTimeInfo;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.OffTimeInfo;
import com.telleria.circlehome.ui.utils.SimpleTextWatcher;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.core.util.Validation;
import com.valsaro.familycontrols.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class OffTimeDetailsActivity extends BaseActivity {
    private static final String TAG = OffTimeDetailsActivity.class.getCanonicalName();

    //UI
    private TextView startTimeLabel;
    private TextView endTimeLabel;
    private Button saveButton;
    private Button deleteButton;
    private ToggleButton mondayButton;
    private ToggleButton tuesdayButton;
    private ToggleButton wednesdayButton;
    private ToggleButton thursdayButton;
    private ToggleButton fridayButton;
    private ToggleButton saturdayButton;
    private ToggleButton sundayButton;

    private ConflictDialog conflictDialog;
    /**
     * Id from the EXTRA_OFFTIMEID extra, or -1 when that extra is absent. The value -123 selects
     * the copy path, which reads the clone fields below; onCreate resets it to -1 when those
     * extras are incomplete.
     */
    private int offTimeId;
    private OffTimeInfo offTimeInfo;
    /**
     * Snapshot taken on the first onResume for an entry found in the cache, and null for new or
     * copied entries. onBackPressed passes it to offTimeInfo.copy before leaving.
     */
    private OffTimeInfo backupOffTimeInfo;
    /**
     * Set to null in onCreate; onBackPressed routes to backPressHandler only while this is
     * non-null and not cancelled.
     */
    private BackgroundTask dataLoadTask;
    private BackPressHandler backPressHandler;
    /**
     * Values for the copy path, read from extras only when offTimeId is -123 and applied to the
     * fresh entry in onResume.
     */
    private long cloneStartMillis;
    private long cloneEndMillis;
    private String cloneDays;
    private String cloneName;
    private boolean cloneEnabled;
    /**
     * Second gate for the save button: setSaveEnabled enables it only when this is also true.
     * Starts from the EXTRA_ENABLESAVE extra (default false) and is set to true at the end of each
     * onResume.
     */
    private boolean saveEnabledFlag;
    /**
     * Maps a minute-picker index to the minute value it stands for, so the time listeners can turn
     * the picker's minute index into a real minute.
     */
    private HashMap<Integer, Integer> minuteValues;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        minuteValues = new HashMap<>();
        // Each option string is parsed and stored under its array index. For example, options "0",
        // "15", "30" would give 2 → 30. An option that fails to parse is logged and left out, so
        // its index gets no entry.
        for (int iter = 0; iter < Constants.minuteOptions.length ; iter++) {
            try {
                int inumber = Integer.parseInt(Constants.minuteOptions[iter]);
                minuteValues.put(iter, inumber);
            } catch (NumberFormatException e) {
                Logger2.w(TAG, "NumberFormatException");
            }
        }

        saveEnabledFlag = getIntent().getBooleanExtra("com.telleria.circlehome.EXTRA_ENABLESAVE", false);

        backPressHandler = null;
        dataLoadTask = null;

        // get the Intent that started this activity and extract the string
        Intent intent = getIntent();
        String titleText = intent.getStringExtra("com.telleria.circlehome.EXTRA_MESSAGE");
        if (titleText == null || titleText.trim().length() <= 0) {
            titleText = getString(R.string.offtime);
        }
        offTimeId = intent.getIntExtra("com.telleria.circlehome.EXTRA_OFFTIMEID", -1);
        Logger2.d(TAG, "onCreate mOffTimeId="+offTimeId);

        // Copy path: the new entry takes its days, name, times and enabled state from extras
        // rather than from the cache.
        if (offTimeId == -123) {
            cloneDays = intent.getStringExtra("com.telleria.circlehome.EXTRA_OFFTIMEDAYS");
            cloneName = intent.getStringExtra("com.telleria.circlehome.EXTRA_OFFTIMENAME");
            cloneStartMillis = intent.getLongExtra("com.telleria.circlehome.EXTRA_OFFTIMESTART", -1);
            cloneEndMillis = intent.getLongExtra("com.telleria.circlehome.EXTRA_OFFTIMEEND", -1);
            cloneEnabled = intent.getBooleanExtra("com.telleria.circlehome.EXTRA_OFFTIMEENABLED", true);
            // If any required copy value is missing, the id falls back to -1, so onResume treats
            // this as a plain new entry.
            if (cloneStartMillis == -1 || cloneEndMillis == -1 || cloneDays == null || cloneName == null) {
                Logger2.d(TAG, "Invalid clone data");
                offTimeId = -1;
            }
        } else {
            cloneDays = null;
            cloneName = null;
            cloneStartMillis = -1;
            cloneEndMillis = -1;
        }

        backupOffTimeInfo = null;
        final Context context = getApplicationContext();

        // Checks run in a fixed order and stop at the first failure: valid times, non-empty name,
        // name not taken, at least one day, weekday bedtime overlap, weekend bedtime overlap, then
        // overlap with another off time. Only if all pass does it save directly.
        View.OnClickListener mBtnSave = v -> {
            OffTimeInfo offTimeInfo1 = offTimeInfo;
            Logger2.d(TAG, "mBtnSave onClick mOffTimeInfo="+offTimeInfo);
            Context context1 = getApplicationContext();
            if (!hasValidTimes()) {
                Toast.makeText(context1, R.string.toast_offtimeentervalidtimes, Toast.LENGTH_SHORT).show();
                return;
            }

            String entName = offTimeNameEdit.getText().toString().trim();
            if (!Validation.isNotNullOrEmpty(entName)) {
                Toast.makeText(context1, R.string.toast_entervalidofftimename, Toast.LENGTH_SHORT).show();
                return;
            }
            CircleProfile profile = CircleProfile.getEditableInstance(context1);
            CacheMediator cache = CacheMediator.getInstance();

            // The trimmed name is stored before the availability check, so the cache compares the
            // name that would actually be saved.
            offTimeInfo1.setName(entName);
            if (!cache.checkOffTimeNameAvailableInAdapterList(offTimeInfo1)) {
                // Check if newName is already taken
                Toast.makeText(context1, R.string.toast_offtimenametaken, Toast.LENGTH_SHORT).show();
                return;
            }

            if (offTimeInfo.getApplicableDayCount() <= 0) {
                Toast.makeText(context1, R.string.toast_offtimeselectoneday, Toast.LENGTH_SHORT).show();
                return;
            }

            // Bedtime overlaps are checked before off-time overlaps, and only the first conflict
            // found is shown. Passing null makes the dialog look the entry up by id.
            if (profile.checkBedTimeWeekdayOverlap(offTimeInfo1)) {
                showOffTimeConflictAlert(this, profile.getBedTimeInfoWeekday().getId(), entName, null);
                return;
            }
            if (profile.checkBedTimeWeekendOverlap(offTimeInfo1)) {
                showOffTimeConflictAlert(this, profile.getBedTimeInfoWeekend().getId(), entName, null);
                return;
            }

            // The overlap lookup returns an id; a null entry for that id means there is no
            // conflicting off time.
            int overlappingid = cache.getOverlappingOffTimeIdFromAdapterList(offTimeInfo1);
            OffTimeInfo curOffTime = cache.getOffTimeByIdFromAdapterList(overlappingid);
            Logger2.d(TAG, "Trying to find conflicting off time with id " + overlappingid + ", " + curOffTime);
            if (curOffTime != null) {
                showOffTimeConflictAlert(this, overlappingid, entName, curOffTime);
                return;
            }
            saveOffTime();
        };

        View.OnClickListener deleteButtonClickListener = v -> deleteOffTime();

        mondayButton = findViewById(R.id.monday_button);
        tuesdayButton = findViewById(R.id.tuesday_button);
        wednesdayButton = findViewById(R.id.wednesday_button);
        thursdayButton = findViewById(R.id.thursday_button);
        fridayButton = findViewById(R.id.friday_button);
        saturdayButton = findViewById(R.id.saturday_button);
        sundayButton = findViewById(R.id.sunday_button);
        deleteButton = findViewById(R.id.btnDelete);
        deleteButton.setOnClickListener(deleteButtonClickListener);
        saveButton = findViewById(R.id.saveButton);
        saveButton.setText(getString(R.string.save));
        saveButton.setOnClickListener(mBtnSave);
        // Starts disabled; later change callbacks call setSaveEnabled(true), which still depends
        // on saveEnabledFlag.
        setSaveEnabled(false);

        TextView txtNights = findViewById(R.id.txtNights);
        TextView txtStartTime = findViewById(R.id.txtStartTime);
        TextView txtEndTime = findViewById(R.id.txtEndTime);
        startTimeLabel = findViewById(R.id.txtStartTimeLabel);
        endTimeLabel = findViewById(R.id.txtEndTimeLabel);
        txtNights.setText(getString(R.string.days));
        txtStartTime.setText(R.string.offtimestart);
        txtEndTime.setText(getString(R.string.offtimestop));

        TimePicker.OnTimeChangedListener mTimePickerStartTimeChangedListener = (view, hourOfDay, minuteOfHour) -> {
            Calendar c = Calendar.getInstance();
            // The picker's minute value is an index, not a minute; minuteValues turns it into the
            // stored minute.
            int calMin = minuteValues.get(minuteOfHour);
            // The date part is fixed, so only hour and minute vary; hasValidTimes compares just
            // those two fields.
            c.set(2000, 1, 1, hourOfDay, calMin);
            Logger2.d(TAG, "number picker start calMinute:"+calMin);
            // Callbacks can fire before onResume has chosen offTimeInfo, so they only write into
            // it once it exists.
            if (offTimeInfo != null) {
                offTimeInfo.setBedTime(c.getTime());
                startTimeLabel.setText(UiHelper.makeTimeStampString(c, context));
                setSaveEnabled(true);
            }
        };

        TimePicker.OnTimeChangedListener mTimePickerEndTimeChangedListener = (view, hourOfDay, minuteOfHour) -> {
            Calendar c = Calendar.getInstance();
            int calMinute = minuteValues.get(minuteOfHour);
            Logger2.d(TAG, "number picker end calMinute:"+calMinute);
            c.set(2000, 1, 1, hourOfDay, calMinute);
            if (offTimeInfo != null) {
                offTimeInfo.setAwakeTime(c.getTime());
                endTimeLabel.setText(UiHelper.makeTimeStampString(c, context));
                setSaveEnabled(true);
            }
        };

        offTimeNameEdit = findViewById(R.id.etOffTimeName);
        offTimeNameEdit.setOnEditorActionListener((v, actionId, event) -> {
            Logger2.d(TAG, "mETOffTimeName.setOnEditorActionListener actionId: " + actionId);
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                UiHelper.hideSoftIME(v.getContext(), offTimeNameEdit); // hide keyboard
                offTimeNameEdit.requestLayout();
                return true;
            }
            return false;
        });
        offTimeNameEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the model name in step with every keystroke. The save handler later
                // overwrites it with the trimmed text.
                if (offTimeInfo != null) {
                    offTimeInfo.setName(s.toString());
                }
                setSaveEnabled(true);
            }
        });
        startTimePicker.setOnTimeChangedListener(mTimePickerStartTimeChangedListener);
        endTimePicker.setOnTimeChangedListener(mTimePickerEndTimeChangedListener);

        // Properly handle the days selected by the toggle buttons
        ToggleButton[] toggleButtons = {sundayButton, mondayButton, tuesdayButton, wednesdayButton, thursdayButton, fridayButton, saturdayButton};
        for (int i = 0; i < 7; i++) {
            toggleButtons[i].setOnCheckedChangeListener((CompoundButton v, boolean isChecked) -> {
                setSaveEnabled(true);

                CompoundButton cButton = v;
                boolean[] selDays = new boolean[7];
                // Read-modify-write: fetch the current days, let ToggleButtonUtils apply this
                // click, and store the resulting array back.
                offTimeInfo.getApplicableDays(selDays);
                selDays = ToggleButtonUtils.handleTBClick(getApplicationContext(), selDays, cButton, isChecked);
                offTimeInfo.setApplicableDays(selDays);
            });
        }
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_offtimedetails;
    }

    @Override
    protected void initViews() {
        ToolbarHelper.ToolbarBuilder toolbarBuilder = new ToolbarHelper.ToolbarBuilder()
                .setTitle(R.string.setofftime);
        setToolbar(toolbarBuilder);
        // The toolbar back button goes through onBackPressed, so it gets the same backup-restore
        // step as the system back key.
        toolbarBackButton.setOnClickListener(v -> onBackPressed());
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
        updateEditUi(saveEnabledFlag);
        CircleProfile circleProfile = CircleProfile.getEditableInstance(this);

        //get the off time info from cache
        if (offTimeInfo == null) {
            // The cache is queried only while offTimeInfo is null, so a resume after a pause keeps
            // the edits already made.
            offTimeInfo = CacheMediator.getInstance().getOffTimeByIdFromAdapterList(offTimeId);
        }

        // A fresh entry is built when nothing was found in the cache, or when the found entry
        // carries the copy id.
        if(offTimeInfo == null || offTimeInfo.getId() == -123) {
            backupOffTimeInfo = null;
            offTimeInfo = new OffTimeInfo(this, circleProfile.getAgeCategory());
            Date bedTime = new Date();
            // The start time is the current time with its minute floored by UiHelper. The end time
            // is a clone of it moved one hour later, so both share the same minute.
            bedTime.setMinutes(UiHelper.floorMinuteVal(bedTime.getMinutes()));
            Date awakeTime = (Date)bedTime.clone();
            awakeTime.setHours(bedTime.getHours() + 1);
            offTimeInfo.setBedTime(bedTime);
            offTimeInfo.setAwakeTime(awakeTime);
            offTimeInfo.setEnabled(true);
            // A copied entry gets the next free id from the cache; otherwise the intent id
            // (possibly -1) is kept.
            offTimeInfo.setId(offTimeId == -123 ? CacheMediator.getInstance().getNextOffTimeId() : offTimeId);

            if (offTimeId == -123) {
                Logger2.d(TAG, "onResume Copying values from existing off time");
                // Copied values replace the defaults set just above, including the enabled state
                // read from extras (default true).
                offTimeInfo.setApplicableDays(cloneDays);
                offTimeInfo.setBedTime(new Date(cloneStartMillis));
                offTimeInfo.setAwakeTime(new Date(cloneEndMillis));
                offTimeInfo.setName(cloneName);
                offTimeInfo.setEnabled(cloneEnabled);
            }
        } else if (backupOffTimeInfo == null) {
            // Taken only once per entry, so later resumes do not overwrite the snapshot with
            // already edited values.
            backupOffTimeInfo = new OffTimeInfo(offTimeInfo);
        }
        offTimeNameEdit.setText(offTimeInfo.getName());

        Calendar bedCal = offTimeInfo.getBedTimeCalendarObject();
        startTimePicker.setCurrentHour(bedCal.get(Calendar.HOUR_OF_DAY));
        // The stored minute goes back through UiHelper before reaching the picker, because the
        // picker's minute value is an index into minuteValues.
        startTimePicker.setCurrentMinute(UiHelper.floorMinuteForTimePickerIdx(bedCal.get(Calendar.MINUTE)));
        startTimeLabel.setText(UiHelper.makeTimeStampString(bedCal, context));
        Calendar awakeCal = offTimeInfo.getAwakeTimeCalendarObject();
        endTimePicker.setCurrentHour(awakeCal.get(Calendar.HOUR_OF_DAY));
        endTimePicker.setCurrentMinute(UiHelper.floorMinuteForTimePickerIdx(awakeCal.get(Calendar.MINUTE)));
        endTimeLabel.setText(UiHelper.makeTimeStampString(awakeCal, context));
        //Apply the applicable day settings to all the toggle buttons
        ToggleButton[] toggleButtons = {sundayButton, mondayButton, tuesdayButton, wednesdayButton, thursdayButton, fridayButton, saturdayButton};
        boolean[] selDays = new boolean[7];
        offTimeInfo.getApplicableDays(selDays);
        ToggleButtonUtils.setupToggleButtons(context, toggleButtons, selDays);
        // Set only after the widgets are filled. Change callbacks fired by this filling therefore
        // leave save disabled when the extra was false; after this, any user edit enables it.
        saveEnabledFlag = true;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // A RESULT_OK return for request code 28 saves the current entry without rerunning the
        // save checks.
        if (requestCode == 28 && resultCode == RESULT_OK) {
            saveOffTime();
        }
    }

    @Override
    public void onBackPressed() {
        // With no running load task, the backup is applied before the normal back handling
        // finishes the activity.
        if (dataLoadTask != null && !dataLoadTask.isCancelled()) {
            backPressHandler.handleBackPress();
        } else {
            offTimeInfo.copy(backupOffTimeInfo);
            super.onBackPressed();
        }
    }

    //region private methods

    private void deleteOffTime() {
        Logger2.d(TAG, "deleteOffTime onClick "+cloneName);
        CircleProfile profile = CircleProfile.getEditableInstance(getApplicationContext());
        // Removes the entry from both the profile and the cache list by id and marks the profile
        // dirty. The disabled offTimeInfo is returned as the result so the caller can see which
        // entry went away.
        profile.removeOffTime(offTimeId);
        offTimeInfo.setEnabled(false);
        CacheMediator.getInstance().removeOffTimeFromAdapterList(offTimeId);
        profile.setOffTimeDirtyFlag(true);
        Intent result = new Intent();
        result.putExtra("com.telleria.circlehome.EXTRA_OFFTIMEDELTED", offTimeInfo);
        setResult(Activity.RESULT_OK, result);

        finish();
    }

    /**
     * Requires the end to be strictly later than the start within one day, so a window cannot
     * cross midnight.
     */
    private boolean hasValidTimes() {
        Calendar cBed = offTimeInfo.getBedTimeCalendarObject();
        Calendar cWake = offTimeInfo.getAwakeTimeCalendarObject();
        int bedHour = cBed.get(Calendar.HOUR_OF_DAY);
        int bedMinute = cBed.get(Calendar.MINUTE);
        int awakeHour = cWake.get(Calendar.HOUR_OF_DAY);
        int awakeMinute = cWake.get(Calendar.MINUTE);
        // Bedtime and Awake times should not be the same,
        // bedtime hours are less than wake time hours
        // and if hours are the same, bedtime minutes are less than wake time minutes
        if (bedHour > awakeHour || (bedHour == awakeHour && bedMinute >= awakeMinute)) {
            Logger2.d(TAG, String.format(Locale.getDefault(), "valid time FALSE start time %s:%s, end time %s:%s", bedHour, bedMinute, awakeHour, awakeMinute));
            return false;
        }
        Logger2.d(TAG, String.format(Locale.getDefault(), "valid time TRUE start time %s:%s, end time %s:%s", bedHour, bedMinute, awakeHour, awakeMinute));
        return true;
    }

    private void saveOffTime() {
        final CircleProfile profile = CircleProfile.getEditableInstance(getApplicationContext());

        boolean[] selDays = new boolean[7];
        offTimeInfo.getApplicableDays(selDays);

        // Tags the entry as an off time; ConflictDialog's switch uses getType to tell off times
        // from the two bedtime types.
        offTimeInfo.setType("offtime");
        List<OffTimeInfo> lst = CacheMediator.getInstance().getCachedAdapterOffTimeList();
        // The list size is recorded before the add or update and again after entries with id -678
        // are dropped. Both sizes go to the cache, where the list's owner can compare them.
        final int prevSize = lst.size();
        CacheMediator.getInstance().setCachedOffTimeListPrevSize(prevSize);
        CacheMediator.getInstance().addOrUpdateOffTimeToAdapterList(offTimeInfo);

        //remove the empty state now
        for (BedTimeInfo info : lst) {
            if (info.getId() == -678) {
                lst.remove(info);
                Logger2.w(TAG, "saveOffTime removed empty state");
            }
        }
        final int newSize = lst.size();
        CacheMediator.getInstance().setCachedOffTimeListNewSize(newSize);
        // Marks the profile dirty and finishes without setting a result.
        profile.setOffTimeDirtyFlag(true);
        finish();
    }

    private void setSaveEnabled(boolean enabled) {
        // Example: a change callback passes true, but with saveEnabledFlag false the button stays
        // disabled.
        saveButton.setEnabled(enabled && saveEnabledFlag);
    }

    private void updateEditUi(boolean saveFlag) {
        // A false flag means an existing entry is being edited: it shows the edit title and
        // reveals the delete button.
        if (!saveFlag) {
            titleView.setText(getString(R.string.editofftime));
            this.deleteButton.setVisibility(View.VISIBLE);
        }
    }

    private void showOffTimeConflictAlert(Activity activity, int offtimeid, String offTimeName, OffTimeInfo newOffTime) {
        // Created lazily on the first conflict and reused for later ones.
        if (conflictDialog == null) {
            conflictDialog = new ConflictDialog();
        }
        conflictDialog.showOffTimeConflictAlert(activity, offtimeid, offTimeName, newOffTime);
    }

    private class ConflictDialog {
        /**
         * Builds and shows a confirmation dialog that describes the conflicting entry: its days,
         * times and name. The message names the entry being saved. Choosing Save proceeds with
         * saveOffTime, so the overlap is a warning rather than a block.
         */
        @SuppressWarnings("deprecation")
        private void showOffTimeConflictAlert(Activity activity, int offtimeid,String offTimeName, OffTimeInfo newOffTime) {
            final Context context = getApplicationContext();
            int textColor = ContextCompat.getColor(context, R.color.secondary);

            CircleProfile profile = CircleProfile.getEditableInstance(context);
            CacheMediator cache = CacheMediator.getInstance();
            // Candidates are the cached off times plus the weekday and weekend bedtimes, so one id
            // search covers all three kinds.
            List<BedTimeInfo> bedInfos = new ArrayList<>(cache.getCachedAdapterOffTimeList());
            BedTimeInfo w = profile.getBedTimeInfoWeekday();
            bedInfos.add(w);
            w = profile.getBedTimeInfoWeekend();
            bedInfos.add(w);
            BedTimeInfo offTime;
            if(newOffTime != null) {
                // A given entry is wrapped in a new OffTimeInfo, so the setName call below acts on
                // that new object.
                offTime = new OffTimeInfo(newOffTime);
            }
            else {
                offTime = new BedTimeInfo();
                // Null bedtimes are skipped, and the last id match wins. With no match, an empty
                // BedTimeInfo is shown.
                for (BedTimeInfo off : bedInfos) {
                    if (off == null) {
                        continue;
                    }
                    if (offtimeid == off.getId()) {
                        offTime = off;
                    }
                }
            }

            String offTimeNameStr;
            String type;
            // Bedtime types get a fixed localized name and the "bedtime" label; any other type
            // keeps its own name and is labelled as an off time.
            switch (offTime.getType()) {
                case "bedtime_weekday":
                    offTimeNameStr = getString(R.string.offtimename_weekdaybedtime);
                    type = getString(R.string.bedtime);
                    break;
                case "bedtime_weekend":
                    offTimeNameStr = getString(R.string.offtimename_weekendbedtime);
                    type = getString(R.string.bedtime);
                    break;
                default:
                    offTimeNameStr = offTime.getName();
                    type = getString(R.string.offtime);
                    break;
            }
            offTime.setName(offTimeNameStr);

            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
            builder.setTitle(R.string.areyousure);

            LayoutInflater inflater = getLayoutInflater();
            View view = inflater.inflate(R.layout.dialog_offtimeconflict, null);
            TextView txtOffTimeConflictMsg = (TextView)(view.findViewById(R.id.txtOffTimeConflictMsg));
            TextView txtOffTimeConflictMon = (TextView)(view.findViewById(R.id.txtOffTimeConflictMon));
            TextView txtOffTimeConflictTue = (TextView)(view.findViewById(R.id.txtOffTimeConflictTue));
            TextView txtOffTimeConflictWed = (TextView)(view.findViewById(R.id.txtOffTimeConflictWed));
            TextView txtOffTimeConflictThu = (TextView)(view.findViewById(R.id.txtOffTimeConflictThu));
            TextView txtOffTimeConflictFri = (TextView)(view.findViewById(R.id.txtOffTimeConflictFri));
            TextView txtOffTimeConflictSat = (TextView)(view.findViewById(R.id.txtOffTimeConflictSat));
            TextView txtOffTimeConflictSun = (TextView)(view.findViewById(R.id.txtOffTimeConflictSun));
            TextView txtOffTimeConflictTime = (TextView)(view.findViewById(R.id.txtOffTimeConflictTime));
            TextView txtOffTimeConflictName = (TextView)(view.findViewById(R.id.txtOffTimeConflictName));
            builder.setView(view);

            DialogInterface.OnClickListener okListener = (dialogInterface, i) -> {
                // Save dismisses the dialog and then saves despite the overlap.
                dialogInterface.dismiss();
                saveOffTime();
            };

            DialogInterface.OnClickListener cancelListener = (dialogInterface, i) -> dialogInterface.dismiss();

            builder.setPositiveButton(R.string.save, okListener);
            builder.setNegativeButton(R.string.cancel, cancelListener);

            // The name being saved is substituted first, then the textreplace_name placeholder is
            // replaced by the conflict's type label.
            String msgTxt = UiHelper.getReplacedString(context, R.string.offtimeconflictmsg, R.string.offtimeconflictmsg_replace, offTimeName);
            msgTxt = msgTxt.replace(getString(R.string.textreplace_name), type);
            txtOffTimeConflictMsg.setText(msgTxt);

            // Sunday-first, matching the index order of the boolean day array filled below.
            TextView[] tv = {txtOffTimeConflictSun, txtOffTimeConflictMon, txtOffTimeConflictTue, txtOffTimeConflictWed, txtOffTimeConflictThu, txtOffTimeConflictFri, txtOffTimeConflictSat};
            boolean[] activeDays = new boolean[7];
            offTime.getApplicableDays(activeDays);
            int secondaryVariantColor = getResources().getColor(R.color.secondary_variant);
            for (int iter = 0; iter < 7; iter++) {
                // Active days of the conflicting entry use the secondary color and inactive ones
                // secondary_variant.
                if (activeDays[iter]) {
                    tv[iter].setTextColor(textColor);
                } else {
                    tv[iter].setTextColor(secondaryVariantColor);
                }
            }

            txtOffTimeConflictTime.setText(UiHelper.makeTimeStampString(offTime.getBedTimeCalendarObject(), context)
                    + " - " + UiHelper.makeTimeStampString(offTime.getAwakeTimeCalendarObject(), context));

            txtOffTimeConflictName.setText(offTime.getName());

            // Any dialog still open from an earlier conflict is dismissed first, so only one is
            // shown at a time.
            if(alertDialog != null)
            {
               alertDialog.dismiss();
               alertDialog = null;
            }

            alertDialog = builder.create();
            alertDialog.show();
        }
    }
    //endregion
}
