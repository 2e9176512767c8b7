/*
 * Lets the user edit two location-update periods, one for inside a safezone and one for outside,
 * each with an on/off switch, a number picker and a unit picker for minutes, hours or days.
 * onCreate inflates the layout, checks every required view and builds the binding. It then derives
 * per-unit ranges in seconds from one entry of a settings list and loads the starting periods and
 * switch states from the launching intent. setupPicker turns a seconds range into a picker range
 * in one unit, while getUnitFromPicker and updateSummaryText turn the pickers back into seconds
 * and a styled summary line. The listeners receive this activity and its public fields, and the
 * switch listeners are attached only after the initial values are set.
 */
package com.dallenia.safepath.family.core.activity.editlocationupdate;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.StringResIds;
import app.resources.StringResources;
import app.resources.StyleIds;
import app.resources.ViewIds;
import activitybase.SecureActivity;
import app.editlocation.listeners.EnterNumberPickerChangeListener;
import app.editlocation.listeners.EnterNumberPickerListener;
import app.editlocation.listeners.EnterSwitchListener;
import app.editlocation.listeners.ExitNumberPickerChangeListener;
import app.editlocation.listeners.ExitNumberPickerListener;
import app.editlocation.listeners.ExitSwitchListener;
import app.editlocation.listeners.SaveResultClickListener;
import app.editlocation.listeners.TimeUnitResolver;
import app.family.core.shared.common.databinding.EditLocationUpdatesBinding;
import app.ui.binding.ToolbarAppBarBinding;
import app.family.devicetracking.ToolbarBuilder;
import app.ui.util.PeriodFormatter;
import app.helpers.Helpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Screen for the two update intervals; it extends SecureActivity and relies on injection through
 * the activity component to supply updateSettings, which no code here assigns.
 */
public class EditLocationUpdatesActivity extends SecureActivity {

    /**
     * Intent extra key; onCreate reads this extra but does not use the value.
     */
    private static final String EXTRA_DEVICE_UDID = "EXTRA_DEVICE_UDID";
    /**
     * Source of the allowed-period list (through its service) and of toTimeUnit, which picks the
     * unit list for a starting period; it must be set before onCreate reaches its settings lookup.
     */
    public TimeUnitResolver updateSettings;
    /**
     * The six state fields hold the switch, number picker and unit picker values as they stand
     * once onCreate has applied the intent extras; unit fields use the picker index 0 = minutes, 1
     * = hours, 2 = days.
     */
    public boolean insideSafezoneEnabled;
    public boolean outsideSafezoneEnabled;
    public int insideSafezoneNumber;
    public int insideSafezoneUnit;
    public int outsideSafezoneNumber;
    public int outsideSafezoneUnit;
    public EditLocationUpdatesBinding binding;
    /**
     * Each value list is either empty or holds exactly two entries in seconds, a lower bound and
     * an upper bound, filled once in onCreate; setupPicker reads only the first and last entry.
     */
    public final ArrayList<Integer> minuteValues = new ArrayList<>();
    public final ArrayList<Integer> hourValues = new ArrayList<>();
    public final ArrayList<Integer> dayValues = new ArrayList<>();

    /**
     * Configures the toolbar with the edit-location-updates title and up navigation, and build
     * applies the settings, so the fields must be set before build is called.
     */
    @Override
    public void setupViews() {
        ToolbarBuilder toolbar = ToolbarBuilder.forActivity(this);
        toolbar.title = getString(StringResources.edit_location_updates_toolbar);
        toolbar.homeAsUpEnabled = true;
        toolbar.showToolbar = true;
        toolbar.build();
    }

    /**
     * Maps a TimeUnit to the matching range list; any unit other than DAYS or HOURS, including
     * SECONDS, falls back to the minute list. The returned list is the live field, not a copy.
     */
    public final ArrayList<Integer> getValuesForUnit(TimeUnit timeUnit) {
        ArrayList<Integer> values;
        switch (timeUnit) {
            case DAYS:
                values = dayValues;
                break;
            case HOURS:
                values = hourValues;
                break;
            case MINUTES:
                values = minuteValues;
                break;
            default:
                values = minuteValues;
                break;
        }
        return values;
    }

    /**
     * Translates the unit picker's index back into a TimeUnit; the order 0 = MINUTES, 1 = HOURS, 2
     * = DAYS must match the displayed strings set in onCreate and the indices setupPicker writes,
     * and an out-of-range index falls back to MINUTES.
     */
    public final TimeUnit getUnitFromPicker(NumberPicker timePicker) {
        switch (timePicker.getValue()) {
            case 0:
                return TimeUnit.MINUTES;
            case 1:
                return TimeUnit.HOURS;
            case 2:
                return TimeUnit.DAYS;
            default:
                return TimeUnit.MINUTES;
        }
    }

    /**
     * Called when a switch changes; it shows the finish button so any toggle counts as an edit,
     * then dims both pickers to 40% opacity and disables them when the switch is off, and restores
     * full opacity and input when it is on.
     */
    public final void updatePickersState(SwitchCompat switchCompat, NumberPicker numberPicker,
                            NumberPicker timeUnitPicker, TextView textView) {
        showFinishButton();
        boolean checked = switchCompat.isChecked();
        numberPicker.setAlpha(checked ? 1.0f : 0.4f);
        numberPicker.setEnabled(checked);
        timeUnitPicker.setAlpha(checked ? 1.0f : 0.4f);
        timeUnitPicker.setEnabled(checked);
        // The summary is refreshed with the same checked flag so the text ("every …" or the off
        // string) always follows the switch.
        updateSummaryText(numberPicker, timeUnitPicker, checked, textView);
    }

    /**
     * Converts a range given in seconds into number-picker bounds in the largest unit the upper
     * bound reaches, and selects that unit in the unit picker. timeValues must not be empty,
     * because reading the first and last entries of an empty list throws
     * IndexOutOfBoundsException.
     */
    public final void setupPicker(Integer periodSeconds, ArrayList<Integer> timeValues,
                             NumberPicker numberPicker, NumberPicker timeUnitPicker) {
        int maxValue = timeValues.get(timeValues.size() - 1).intValue();
        int minValue = timeValues.get(0).intValue();
        // A null period falls back to 1; a non-null one is first taken as raw seconds and only
        // replaced when a unit branch below applies.
        int value = 1;
        if (periodSeconds != null) {
            value = periodSeconds;
        }
        // Example for the day branch: for entries 86400 and 604800 seconds and a period of 172800,
        // toDays gives bounds 1 to 7 and a value of 2, and the unit picker is set to index 2. The
        // conversions truncate, so a period of 129600 seconds becomes 1 day.
        if (maxValue >= PeriodFormatter.SECONDS_PER_DAY) {
            minValue = (int) TimeUnit.SECONDS.toDays(minValue);
            maxValue = (int) TimeUnit.SECONDS.toDays(maxValue);
            value = 1;
            if (periodSeconds != null) {
                value = (int) TimeUnit.SECONDS.toDays(periodSeconds);
            }
            timeUnitPicker.setValue(2);
        } else if (maxValue >= PeriodFormatter.SECONDS_PER_HOUR) {
            minValue = (int) TimeUnit.SECONDS.toHours(minValue);
            maxValue = (int) TimeUnit.SECONDS.toHours(maxValue);
            value = 1;
            if (periodSeconds != null) {
                value = (int) TimeUnit.SECONDS.toHours(periodSeconds);
            }
            timeUnitPicker.setValue(1);
        } else if (maxValue >= PeriodFormatter.SECONDS_PER_MINUTE) {
            minValue = (int) TimeUnit.SECONDS.toMinutes(minValue);
            maxValue = (int) TimeUnit.SECONDS.toMinutes(maxValue);
            value = 1;
            if (periodSeconds != null) {
                value = (int) TimeUnit.SECONDS.toMinutes(periodSeconds);
            }
            timeUnitPicker.setValue(0);
        }
        // The bounds are applied before the value so that the value is checked against the new
        // range rather than the previous one.
        numberPicker.setMinValue(minValue);
        numberPicker.setMaxValue(maxValue);
        numberPicker.setValue(value);
    }

    public final void showFinishButton() {
        binding.finishButton.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the interval line from the current picker values. The number is converted to seconds
     * through the unit from getUnitFromPicker, for example 3 with index 1 gives 10800. That
     * duration is formatted into the "every" template when checked; otherwise the fixed off text
     * is used.
     */
    public final void updateSummaryText(NumberPicker numberPicker, NumberPicker timeUnitPicker,
                           boolean checked, TextView textView) {
        TimeUnit timeUnit = getUnitFromPicker(timeUnitPicker);
        // The seconds value is cast to int before being widened back to long, so it is limited to
        // int range.
        long duration = (int) timeUnit.toSeconds(numberPicker.getValue());
        TextAppearanceSpan spanToChange = new TextAppearanceSpan(this, StyleIds.SafePath_Text_Subheader_Bold_ColorC);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        String str;
        if (checked) {
            str = PeriodFormatter.formatPeriod(this, duration, true);
            spannableString.append(getString(StringResources.edit_location_updates_every, str));
        } else {
            str = getString(StringResources.edit_location_updates_off);
            spannableString.append(str);
        }
        // The span covers the last str.length() characters, which is the formatted period only if
        // the "every" template ends with it; in the off case it covers the whole text, because str
        // is the entire builder.
        spannableString.setSpan(spanToChange, spannableString.length() - str.length(),
                spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Injection runs before super.onCreate, then the layout is inflated without a parent and every
     * required child view is looked up one by one. The nested checks reach the binding only if all
     * lookups succeed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        getActivityComponent().injectEditLocationUpdates(this);
        super.onCreate(savedInstanceState);
        View inflate = getLayoutInflater().inflate(LayoutIds.activity_edit_location_updates, null, false);
        // viewIdId always holds the ID of the most recent lookup, so when a lookup returns null
        // the code drops to the throw at the end and names the missing view.
        int viewIdId = ViewIds.app_bar;
        View findViewById = inflate.findViewById(viewIdId);
        if (findViewById != null) {
            ToolbarAppBarBinding bind = ToolbarAppBarBinding.bind(findViewById);
            viewIdId = ViewIds.bottom_line_inside_safezone_interval_text_view;
            View findViewById2 = inflate.findViewById(viewIdId);
            if (findViewById2 != null) {
                viewIdId = ViewIds.bottom_line_outside_safezone_interval_text_view;
                View findViewById3 = inflate.findViewById(viewIdId);
                if (findViewById3 != null) {
                    viewIdId = ViewIds.edit_location_updates_header;
                    TextView findViewById4 = inflate.findViewById(viewIdId);
                    if (findViewById4 != null) {
                        viewIdId = ViewIds.finish_button;
                        Button findViewById5 = inflate.findViewById(viewIdId);
                        if (findViewById5 != null) {
                            viewIdId = ViewIds.inside_safezone_interval_text_view;
                            TextView findViewById6 = inflate.findViewById(viewIdId);
                            if (findViewById6 != null) {
                                viewIdId = ViewIds.inside_safezone_number_picker;
                                NumberPicker findViewById7 = inflate.findViewById(viewIdId);
                                if (findViewById7 != null) {
                                    viewIdId = ViewIds.inside_safezone_time_picker;
                                    NumberPicker findViewById8 = inflate.findViewById(viewIdId);
                                    if (findViewById8 != null) {
                                        viewIdId = ViewIds.outside_safezone_interval_text_view;
                                        TextView findViewById9 = inflate.findViewById(viewIdId);
                                        if (findViewById9 != null) {
                                            viewIdId = ViewIds.outside_safezone_number_picker;
                                            NumberPicker findViewById10 = inflate.findViewById(viewIdId);
                                            if (findViewById10 != null) {
                                                viewIdId = ViewIds.outside_safezone_time_picker;
                                                NumberPicker findViewById11 = inflate.findViewById(viewIdId);
                                                if (findViewById11 != null) {
                                                    viewIdId = ViewIds.picker_container_1;
                                                    ConstraintLayout findViewById12 = inflate.findViewById(viewIdId);
                                                    if (findViewById12 != null) {
                                                        viewIdId = ViewIds.picker_container_2;
                                                        ConstraintLayout findViewById13 = inflate.findViewById(viewIdId);
                                                        if (findViewById13 != null) {
                                                            viewIdId = ViewIds.top_line_inside_safezone_interval_text_view;
                                                            View findViewById14 = inflate.findViewById(viewIdId);
                                                            if (findViewById14 != null) {
                                                                viewIdId = ViewIds.top_line_inside_updates;
                                                                View findViewById15 = inflate.findViewById(viewIdId);
                                                                if (findViewById15 != null) {
                                                                    viewIdId = ViewIds.topLine_outside_safezone;
                                                                    View findViewById16 = inflate.findViewById(viewIdId);
                                                                    if (findViewById16 != null) {
                                                                        viewIdId = ViewIds.top_line_outside_safezone_interval_text_view;
                                                                        View findViewById17 = inflate.findViewById(viewIdId);
                                                                        if (findViewById17 != null) {
                                                                            viewIdId = ViewIds.top_line_outside_updates;
                                                                            View findViewById18 = inflate.findViewById(viewIdId);
                                                                            if (findViewById18 != null) {
                                                                                viewIdId = ViewIds.topLine_quiet_mode;
                                                                                View findViewById19 = inflate.findViewById(viewIdId);
                                                                                if (findViewById19 != null) {
                                                                                    viewIdId = ViewIds.updates_inside_safezone_switch;
                                                                                    SwitchCompat findViewById20 =
                                                                                            inflate.findViewById(viewIdId);
                                                                                    if (findViewById20
                                                                                            != null) {
                                                                                        viewIdId = ViewIds.updates_outside_safezone_switch;
                                                                                        SwitchCompat findViewById21 =
                                                                                                inflate.findViewById(viewIdId);
                                                                                        if (findViewById21
                                                                                                != null) {
                                                                                            // The inflated root must be a ConstraintLayout; it
                                                                                            // becomes the binding root and the content view.
                                                                                            ConstraintLayout scrollView = (ConstraintLayout) inflate;
                                                                                            binding = new EditLocationUpdatesBinding(scrollView, bind,
                                                                                                    findViewById2, findViewById3, findViewById4,
                                                                                                    findViewById5, findViewById6, findViewById7,
                                                                                                    findViewById8, findViewById9, findViewById10,
                                                                                                    findViewById11, findViewById12, findViewById13,
                                                                                                    findViewById14, findViewById15, findViewById16,
                                                                                                    findViewById17, findViewById18, findViewById19,
                                                                                                    findViewById20, findViewById21);
                                                                                            setContentView(scrollView);
                                                                                            Intent intent = getIntent();
                                                                                            // The device extra is read here, but its value is
                                                                                            // discarded.
                                                                                            intent.getStringExtra(EXTRA_DEVICE_UDID);
                                                                                            // The list of allowed periods, in seconds; only one
                                                                                            // entry, chosen by Helpers.getFromEnd with offset 1,
                                                                                            // is used below as the upper limit.
                                                                                            List<Integer> updatesSettings =
                                                                                                    updateSettings.service
                                                                                                            // AppSettings.getProfileIds() reads General.locationUpdatePeriodRange.
                                                                                                            .getProfileIds();
                                                                                            NumberPicker numberPicker7 = binding.insideSafezoneTimePicker;
                                                                                            NumberPicker numberPicker8 = binding.outsideSafezoneTimePicker;
                                                                                            // One label per unit, in the index order used by
                                                                                            // getUnitFromPicker; quantity 999 makes
                                                                                            // getQuantityString pick the plural form of each
                                                                                            // label.
                                                                                            String[] strArr = new String[]{getResources()
                                                                                                    .getQuantityString(StringResIds.capitalized_period_minutes_description,
                                                                                                            999),
                                                                                                    getResources()
                                                                                                            .getQuantityString(
                                                                                                                    StringResIds.capitalized_period_hours_description,
                                                                                                                    999),
                                                                                                    getResources()
                                                                                                            .getQuantityString(StringResIds.capitalized_period_days_description,
                                                                                                                    999)};
                                                                                            numberPicker7.setDisplayedValues(strArr);
                                                                                            numberPicker8.setDisplayedValues(strArr);
                                                                                            // longValue is the upper limit, in seconds, that
                                                                                            // decides which unit ranges are available.
                                                                                            int longValue =
                                                                                                    (Integer) Helpers.getFromEnd(updatesSettings,
                                                                                                            1);
                                                                                            List<Integer> list2 =
                                                                                                    TimeUnitResolver.HOUR_THRESHOLDS;
                                                                                            List<Integer> list3 =
                                                                                                    TimeUnitResolver.MINUTE_THRESHOLDS;
                                                                                            // The upper limit picks how many units get ranges.
                                                                                            // At or above a day, days run from one day to the
                                                                                            // limit while hours and minutes get their two fixed
                                                                                            // threshold entries. At or above the first hour
                                                                                            // threshold, hours run up to the limit, minutes keep
                                                                                            // their thresholds, and days stay empty. At or above
                                                                                            // the first minute threshold, only minutes are
                                                                                            // filled, and below that every list stays empty.
                                                                                            int secondsPerDay = (int) PeriodFormatter.SECONDS_PER_DAY;
                                                                                            if (longValue
                                                                                                    >= secondsPerDay) {
                                                                                                dayValues.add(secondsPerDay);
                                                                                                dayValues.add(longValue);
                                                                                                hourValues.add(list2.get(0));
                                                                                                hourValues.add(list2.get(1));
                                                                                                minuteValues.add(list3.get(0));
                                                                                                minuteValues.add(list3.get(1));
                                                                                            } else if (longValue
                                                                                                    >= list2.get(0)) {
                                                                                                hourValues.add(list2.get(0));
                                                                                                hourValues.add(longValue);
                                                                                                minuteValues.add(list3.get(0));
                                                                                                minuteValues.add(list3.get(1));
                                                                                            } else if (longValue
                                                                                                    >= list3.get(0)) {
                                                                                                minuteValues.add(list3.get(0));
                                                                                                minuteValues.add(longValue);
                                                                                            }
                                                                                            // Both unit pickers cover indices 0 to 2, matching
                                                                                            // the three labels set above.
                                                                                            numberPicker7.setMinValue(0);
                                                                                            numberPicker7.setMaxValue(2);
                                                                                            numberPicker8.setMinValue(0);
                                                                                            numberPicker8.setMaxValue(2);
                                                                                            // The picker listeners are built with this activity;
                                                                                            // they are attached before setupPicker changes the
                                                                                            // values below.
                                                                                            binding.insideSafezoneTimePicker.setOnValueChangedListener(new EnterNumberPickerChangeListener(this));
                                                                                            binding.insideSafezoneNumberPicker.setOnValueChangedListener(new EnterNumberPickerListener(this));
                                                                                            binding.outsideSafezoneTimePicker.setOnValueChangedListener(new ExitNumberPickerChangeListener(this));
                                                                                            binding.outsideSafezoneNumberPicker.setOnValueChangedListener(new ExitNumberPickerListener(this));
                                                                                            // Starting periods arrive in seconds and default to
                                                                                            // 0 when absent; the switch flags default to false.
                                                                                            long longExtra =
                                                                                                    intent.getLongExtra(
                                                                                                            "EXTRA_ENTER_GEOFENCE_UPDATE_PERIOD",
                                                                                                            0L);
                                                                                            long longExtra2 =
                                                                                                    intent.getLongExtra(
                                                                                                            "EXTRA_EXIT_GEOFENCE_UPDATE_PERIOD",
                                                                                                            0L);
                                                                                            boolean booleanExtra =
                                                                                                    intent.getBooleanExtra(
                                                                                                            "EXTRA_RECEIVE_LOCATION_UPDATES_INSIDE_SAFEZONE_TRANSITION",
                                                                                                            false);
                                                                                            boolean booleanExtra2 =
                                                                                                    intent.getBooleanExtra(
                                                                                                            "EXTRA_RECEIVE_LOCATION_UPDATES_OUTSIDE_SAFEZONE_TRANSITION",
                                                                                                            false);
                                                                                            // The period is narrowed to int, and toTimeUnit on
                                                                                            // the same value picks which range list bounds the
                                                                                            // inside picker; that list must be non-empty for
                                                                                            // setupPicker.
                                                                                            Integer repeaterTime1 =
                                                                                                    Integer.valueOf((int) longExtra);
                                                                                            ArrayList<Integer> unitsToChange1 =
                                                                                                    getValuesForUnit(
                                                                                                            updateSettings.toTimeUnit(
                                                                                                                    longExtra));
                                                                                            EditLocationUpdatesBinding binding = this.binding;
                                                                                            setupPicker(repeaterTime1,
                                                                                                    unitsToChange1,
                                                                                                    binding.insideSafezoneNumberPicker, binding.insideSafezoneTimePicker);
                                                                                            // The outside picker is set up the same way from the
                                                                                            // exit period.
                                                                                            Integer repeaterTime2 =
                                                                                                    Integer.valueOf((int) longExtra2);
                                                                                            ArrayList<Integer> unitsToChange =
                                                                                                    getValuesForUnit(
                                                                                                            updateSettings.toTimeUnit(
                                                                                                                    longExtra2));
                                                                                            EditLocationUpdatesBinding binding2 = this.binding;
                                                                                            setupPicker(repeaterTime2,
                                                                                                    unitsToChange, binding2.outsideSafezoneNumberPicker,
                                                                                                    binding2.outsideSafezoneTimePicker);
                                                                                            // The switches are checked here, before their
                                                                                            // listeners are attached at the end, so loading the
                                                                                            // initial state triggers no switch callback.
                                                                                            binding.updatesInsideSafezoneSwitch.setChecked(booleanExtra);
                                                                                            binding.updatesOutsideSafezoneSwitch.setChecked(
                                                                                                    booleanExtra2);
                                                                                            EditLocationUpdatesBinding binding3 =
                                                                                                    this.binding;
                                                                                            // The summaries are computed directly from the
                                                                                            // intent flags, because no switch listener ran for
                                                                                            // the initial state.
                                                                                            updateSummaryText(binding3.insideSafezoneNumberPicker,
                                                                                                    binding3.insideSafezoneTimePicker, booleanExtra,
                                                                                                    binding3.insideSafezoneIntervalTextView);
                                                                                            EditLocationUpdatesBinding binding4 =
                                                                                                    this.binding;
                                                                                            updateSummaryText(binding4.outsideSafezoneNumberPicker,
                                                                                                    binding4.outsideSafezoneTimePicker,
                                                                                                    booleanExtra2,
                                                                                                    binding4.outsideSafezoneIntervalTextView);
                                                                                            // These fields record the loaded state after
                                                                                            // setupPicker and setChecked have run, so they hold
                                                                                            // the adjusted picker values and not the raw extras.
                                                                                            insideSafezoneEnabled = binding.updatesInsideSafezoneSwitch.isChecked();
                                                                                            outsideSafezoneEnabled = binding.updatesOutsideSafezoneSwitch.isChecked();
                                                                                            insideSafezoneNumber = binding.insideSafezoneNumberPicker.getValue();
                                                                                            insideSafezoneUnit = binding.insideSafezoneTimePicker.getValue();
                                                                                            outsideSafezoneNumber = binding.outsideSafezoneNumberPicker.getValue();
                                                                                            outsideSafezoneUnit = binding.outsideSafezoneTimePicker.getValue();
                                                                                            // The save and switch listeners also receive this
                                                                                            // activity, and they are attached last so that every
                                                                                            // field and picker is initialized before any user
                                                                                            // event reaches them.
                                                                                            binding.finishButton.setOnClickListener(new SaveResultClickListener(this));
                                                                                            binding.updatesInsideSafezoneSwitch.setOnCheckedChangeListener(new EnterSwitchListener(this));
                                                                                            binding.updatesOutsideSafezoneSwitch.setOnCheckedChangeListener(new ExitSwitchListener(this));
                                                                                            return;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; the resource name of the last ID tried goes into the
        // NullPointerException message, so the activity cannot start without its full layout.
        String missingId = inflate.getResources().getResourceName(viewIdId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Adds nothing to the base class's resume handling.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
