/*
 * Builds the screen's result when it is clicked. For the inside and the outside group, it stores
 * the interval in seconds, the switch state, and flags that tell whether each control now differs
 * from the value the activity keeps in its fields. It then sets result code 7 and finishes the
 * activity, so the caller receives all the values at once.
 */
package app.editlocation.listeners;

import android.content.Intent;
import android.view.View;

import com.dallenia.safepath.family.core.activity.editlocationupdate.EditLocationUpdatesActivity;

public final class SaveResultClickListener implements View.OnClickListener {

    public final EditLocationUpdatesActivity activity;

    public SaveResultClickListener(EditLocationUpdatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent resultIntent = new Intent();

        // The period is the time picker's unit converted with TimeUnit.toSeconds, applied to the
        // count picker's value. For example, unit MINUTES with getValue() returning 5 gives 300.
        resultIntent.putExtra("EXTRA_ENTER_GEOFENCE_UPDATE_PERIOD",
                activity.getUnitFromPicker(activity.binding.insideSafezoneTimePicker).toSeconds(activity.binding.insideSafezoneNumberPicker.getValue()));
        resultIntent.putExtra(
                "EXTRA_RECEIVE_LOCATION_UPDATES_INSIDE_SAFEZONE_TRANSITION",
                activity.binding.updatesInsideSafezoneSwitch.isChecked());
        resultIntent.putExtra("EXTRA_EXIT_GEOFENCE_UPDATE_PERIOD",
                activity.getUnitFromPicker(activity.binding.outsideSafezoneTimePicker).toSeconds(activity.binding.outsideSafezoneNumberPicker.getValue()));
        resultIntent.putExtra(
                "EXTRA_RECEIVE_LOCATION_UPDATES_OUTSIDE_SAFEZONE_TRANSITION",
                activity.binding.updatesOutsideSafezoneSwitch.isChecked());


        // Each changed flag compares the binding's current state with the matching activity field,
        // so it is true only when that control differs now. The time-picker flags compare the
        // picker's raw value, not the resolved TimeUnit.
        resultIntent.putExtra("EXTRA_IS_ENTER_GEOFANCE_UPDATE_CHANGED", activity.insideSafezoneEnabled != activity.binding.updatesInsideSafezoneSwitch.isChecked());
        resultIntent.putExtra("EXTRA_IS_EXIT_GEOFANCE_UPDATE_CHANGED", activity.outsideSafezoneEnabled != activity.binding.updatesOutsideSafezoneSwitch.isChecked());
        resultIntent.putExtra("EXTRA_IS_ENTER_NUMBER_PICKER_VALUE_CHANGED", activity.insideSafezoneNumber != activity.binding.insideSafezoneNumberPicker.getValue());
        resultIntent.putExtra("EXTRA_IS_ENTER_TIME_PICKER_VALUE_CHANGED", activity.insideSafezoneUnit != activity.binding.insideSafezoneTimePicker.getValue());
        resultIntent.putExtra("EXTRA_IS_EXIT_NUMBER_PICKER_VALUE_CHANGED", activity.outsideSafezoneNumber != activity.binding.outsideSafezoneNumberPicker.getValue());
        resultIntent.putExtra("EXTRA_IS_EXIT_TIME_PICKER_VALUE_CHANGED", activity.outsideSafezoneUnit != activity.binding.outsideSafezoneTimePicker.getValue());
        // setResult has to come before finish so the intent and result code reach the caller when
        // the activity closes.
        activity.setResult(7, resultIntent);
        activity.finish();
    }
}
