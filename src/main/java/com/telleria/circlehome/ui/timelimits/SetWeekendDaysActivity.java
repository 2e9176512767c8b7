/*
 * Lets the user pick weekend days with seven toggle buttons, keeping weekdayDays as the complement
 * of weekendDays, and saves both through SetTimeLimitsTask. onCreate loads the saved weekend,
 * falls back to Sunday and Saturday when none is saved, and wires each toggle to update
 * weekendDays. handleSave picks one of three paths. Selecting no days or all seven asks to remove
 * weekend limits; existing limits with no weekend saved yet ask whether to copy weekday limits to
 * the weekend; otherwise it saves directly. Every path that saves ends in setWeekendTimeLimits,
 * which runs the task under a PreSaveTask and finishes with RESULT_OK on success.
 */
package com.telleria.circlehome.ui.timelimits;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;

import com.telleria.circlehome.logic.tasks.SetTimeLimitsTask;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.DaysInfo;
import com.telleria.circlehome.model.timelimit.TimeLimitInfo;
import com.telleria.circlehome.ui.AccessibilityUtils;
import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.ui.ToggleButtonUtils;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import lib.common.async.task.PreSaveTask;
import lib.common.async.task.ResultListener;
import lib.common.async.task.SyncCommand;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/*
 * Screen for choosing which days of the week count as the weekend for time limits.
 */
public class SetWeekendDaysActivity extends BaseToolbarActivity {
    protected static final String LOG_TAG = SetWeekendDaysActivity.class.getCanonicalName();
    private DaysInfo weekdayDays;
    private DaysInfo weekendDays;
    private String weekendString;
    private PreSaveTask currentTask;
    private CircleProfile profile;
    private List<TimeLimitInfo> timeLimits;
    private Button saveButton;

    /**
     * ListIterator.add inserts after the element just returned, and the following next() skips the
     * insert, so copies are never revisited or copied again. This edits the list held by the
     * profile, not the snapshot taken in onCreate.
     */
    private void applyWeekdayTimeLimitsToWeekend() {
        CircleProfile p = CircleProfile.getEditableInstance(getApplicationContext());
        ListIterator<TimeLimitInfo> i = p.getTimeLimitsList().listIterator();
        while (i.hasNext()) {
            TimeLimitInfo timeLimit = i.next();
            // Each limit needs a non-null days string, since it is the receiver of
            // equalsIgnoreCase.
            if (timeLimit.getTimeLimitDaysStr().equalsIgnoreCase("weekdays")) {
                // Copy each weekday time limit as a weekend time limit
                TimeLimitInfo newtimeLimit = new TimeLimitInfo(timeLimit);
                newtimeLimit.setTimeLimitDaysStr("weekend");
                i.add(newtimeLimit);
            }
        }
    }

    /**
     * Returns true when a running task consumed the back press, so the activity stays open.
     */
    private boolean handleBackPress() {
        if (currentTask != null && currentTask.isRunning()) {
            currentTask.handleBackPress();
            return true;
        }
        return false;
    }

    private void handleSave() {
        Logger2.d(LOG_TAG, "handleSave");

        int weekendDaysCount = weekendDays.getApplicableDayCount();

        Logger2.d(LOG_TAG, "weekendDays=" + weekendDaysCount);

        //If they choose NONE or ALL for weekend days, that's the same as no weekend timelimits
        if (weekendDaysCount <= 0 || weekendDaysCount >= 7) {
            showAlertRemoveWeekend();
        } else {
            // weekendString was read in onCreate; an empty value with existing limits means no
            // weekend was saved before, so the user is asked whether weekday limits should also
            // apply to the weekend.
            if (profile.getTimeLimitCount() > 0 && weekendString.equalsIgnoreCase("")) {
                showApplyWeekendTimeLimitsAlert();
            } else {
                setWeekendTimeLimits();
            }
        }
    }

    /**
     * iterator.remove deletes in place without a ConcurrentModificationException; a null list is
     * skipped.
     */
    private void removeWeekendTimeLimits() {

        CircleProfile p = CircleProfile.getEditableInstance(getApplicationContext());
        List<TimeLimitInfo> timeLimits = p.getTimeLimitsList();
        if (timeLimits != null) {
            ListIterator<TimeLimitInfo> i = timeLimits.listIterator();
            while (i.hasNext()) {
                TimeLimitInfo timeLimit = i.next();
                if (timeLimit.getTimeLimitDaysStr().equalsIgnoreCase("weekend")) {
                    i.remove();
                }
            }
        }
    }

    private void setSaveEnabled(boolean on) {
        saveButton.setEnabled(on);
    }

    /**
     * For example, weekend flags set at indexes 0 and 6 (Sunday, Saturday) give weekday flags at
     * indexes 1 through 5.
     */
    private void setTimeLimitWeekdays() {
        boolean[] weekdays = new boolean[7];
        boolean[] weekends = new boolean[7];

        weekendDays.getApplicableDays(weekends);

        //Flip the weekend days to weekdays
        for (int i = 0; i < 7; i++) {
            weekdays[i] = !weekends[i];
        }

        weekdayDays.setApplicableDays(weekdays);
    }

    private void setWeekendTimeLimits() {

        Context context = getApplicationContext();
        CircleProfile p = CircleProfile.getEditableInstance(context);

        //also set the weekdays in the profile to match weekends, in case it changed
        setTimeLimitWeekdays();

        // The strings are read after the complement is recomputed, so the weekday string always
        // matches the current weekend choice.
        String weekendDaysStr = weekendDays.getDaysString();
        String weekdayDaysStr = weekdayDays.getDaysString();

        Logger2.d(LOG_TAG, "setWeekendTimeLimits weekdayDays" + weekdayDaysStr + ", setWeekendTimeLimits weekendDays" + weekendDaysStr);
        p.setTimeLimitWeekdayString(weekdayDaysStr);
        p.setTimeLimitWeekendString(weekendDaysStr);
        // The task receives the weekend string loaded in onCreate and the time-limit snapshot, not
        // values re-read from the profile.
        SyncCommand task = new SetTimeLimitsTask(context, p, weekendString, timeLimits);
        task.addComponent((ResultListener<Boolean>) result -> {
            // A null or false result shows a general error and keeps the screen open for another
            // attempt.
            if (result != null && result) {
                setResult(RESULT_OK);
                finish();
            } else {
                UiHelper.toastGeneralError(context);
            }
        });

        // Cancelling any earlier task keeps only the newest one tracked, which is the one
        // handleBackPress forwards to.
        if (currentTask != null) currentTask.cancel();

        currentTask = new PreSaveTask();
        AppUtils.addTaskAndExecute(this, currentTask, task);
    }

    private void showAlertRemoveWeekend() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        builder.setTitle(getString(R.string.areyousure));
        builder.setMessage(getString(R.string.removetimelimitsweekend_msg));

        // Yes resets both day sets, strips weekend limits and saves; the save recomputes weekdays
        // from weekendDays anyway.
        builder.setPositiveButton(getString(R.string.yes), (dialog, which) -> {
            weekdayDays.setApplicableDays("0123456");
            weekendDays.setApplicableDays("");
            removeWeekendTimeLimits();
            setWeekendTimeLimits();
            dialog.dismiss();
        });

        builder.setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    private void showApplyWeekendTimeLimitsAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);

        builder.setTitle(getString(R.string.applytimelimitsweekend));

        // Both answers save the new days; only Yes first copies the weekday limits to the weekend.
        builder.setPositiveButton(getString(R.string.yes), (dialog, which) -> {
            applyWeekdayTimeLimitsToWeekend();
            setWeekendTimeLimits();
            dialog.dismiss();
        });

        builder.setNegativeButton(getString(R.string.no), (dialog, which) -> {
            setWeekendTimeLimits();
            dialog.dismiss();
        });
        builder.create().show();
    }

    @Override
    protected void initViews() {
        ToolbarBuilder builder = new ToolbarBuilder()
                .setTitle(R.string.setweekend);

        setToolbar(builder);
        // The toolbar back button goes through onBackPressed, so a running task can intercept it.
        backButton.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        if (!handleBackPress()) {
            super.onBackPressed();
            setResult(RESULT_CANCELED);
        }
    }

    /**
     * Initialize all UI elements
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Logger2.d(LOG_TAG, "onCreate");
        super.onCreate(savedInstanceState);

        boolean enableSave = false;

        Context context = getApplicationContext();
        profile = CircleProfile.getEditableInstance(context);

        weekendString = profile.getWeekendString();
        // The profile may return no list; an empty one is used then, so the snapshot below is
        // never null.
        List<TimeLimitInfo> profileTimeLimits = CircleProfile.getEditableInstance(context).getTimeLimitsList();

        if (profileTimeLimits == null) profileTimeLimits = new ArrayList<>();
        // A separate copy, passed later to SetTimeLimitsTask.
        timeLimits = new ArrayList<>(profileTimeLimits);

        saveButton = findViewById(R.id.btnSaveWeekend);
        AccessibilityUtils.addCustomAction(saveButton, getString(R.string.access_savechanges));
        saveButton.setOnClickListener(view -> handleSave());

        ToggleButton mondayButton = findViewById(R.id.monday_button);
        ToggleButton tuesdayButton = findViewById(R.id.tuesday_button);
        ToggleButton wednesdayButton = findViewById(R.id.wednesday_button);
        ToggleButton thursdayButton = findViewById(R.id.thursday_button);
        ToggleButton fridayButton = findViewById(R.id.friday_button);
        ToggleButton saturdayButton = findViewById(R.id.saturday_button);
        ToggleButton sundayButton = findViewById(R.id.sunday_button);

        String savedWeekendString = profile.getWeekendString();
        weekendDays = new DaysInfo();
        weekdayDays = new DaysInfo();
        weekendDays.setApplicableDays(savedWeekendString);

        //if none are true, set the default to Sat, Sun
        if (weekendDays.getApplicableDayCount() <= 0) {
            Logger2.d(LOG_TAG, "onCreate using default weekend days");
            boolean[] defaultDays = new boolean[7];
            weekendDays.getApplicableDays(defaultDays);

            defaultDays[6] = true; //Sat
            defaultDays[0] = true; //Sun
            weekendDays.setApplicableDays(defaultDays);

            // weekdayDays is filled in the same array and then has Saturday and Sunday cleared, so
            // it starts as the complement of the default weekend.
            weekdayDays.getApplicableDays(defaultDays);

            defaultDays[6] = false; //Sat
            defaultDays[0] = false; //Sun
            weekdayDays.setApplicableDays(defaultDays);

            // Default days are not saved yet, so allow saving them
            enableSave = true;
        } else {
            Logger2.d(LOG_TAG, "onCreate using saved weekend days");
            // With a saved weekend, weekdays are derived as its complement instead of being read
            // from the profile.
            setTimeLimitWeekdays();
        }

        Logger2.d(LOG_TAG, "onCreate weekday: " + weekdayDays.getDaysString());
        Logger2.d(LOG_TAG, "onCreate weekend: " + weekendDays.getDaysString());

        // The order starts at Sunday so index i lines up with the seven-element day arrays.
        ToggleButton[] tbDays = {sundayButton, mondayButton, tuesdayButton, wednesdayButton, thursdayButton, fridayButton, saturdayButton};

        for (int i = 0; i < 7; i++)
            tbDays[i].setOnCheckedChangeListener((button, isChecked) -> {

                    // Any toggle change enables saving, even if it brings back the original
                    // selection.
                    setSaveEnabled(true);

                    boolean[] weekendBools = new boolean[7];
                    weekendDays.getApplicableDays(weekendBools);
                    // handleTBClick gets the current weekend flags and the clicked button and
                    // returns the new flags, which replace weekendDays as a whole.
                    boolean[] result = ToggleButtonUtils.handleTBClick(getApplicationContext(), weekendBools, button, isChecked);
                    weekendDays.setApplicableDays(result);
                    Logger2.d(LOG_TAG, "daysStr=" + weekendDays.getDaysString());
            });

        boolean[] applicableDays = new boolean[7];
        weekendDays.getApplicableDays(applicableDays);
        ToggleButtonUtils.setupToggleButtons(context, tbDays, applicableDays);

        // Called last, so the final state is enableSave whatever the earlier setup did: disabled
        // for a saved weekend, enabled for unsaved defaults.
        setSaveEnabled(enableSave);
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_setweekenddays;
    }
}
