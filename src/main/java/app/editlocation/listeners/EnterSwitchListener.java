/*
 * Forwards a toggle of the inside-safezone updates switch to the activity's updatePickersState,
 * together with that group's count picker, time picker and summary text. Only the widgets are
 * passed on, so updatePickersState must read the switch state itself.
 */
package app.editlocation.listeners;

import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dallenia.safepath.family.core.activity.editlocationupdate.EditLocationUpdatesActivity;

public final class EnterSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final EditLocationUpdatesActivity activity;

    public EnterSwitchListener(EditLocationUpdatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton btn, boolean isProtected) {
        NumberPicker numberPicker = activity.binding.insideSafezoneNumberPicker;
        NumberPicker timePicker = activity.binding.insideSafezoneTimePicker;
        TextView summaryText = activity.binding.insideSafezoneIntervalTextView;
        // The switch is taken from the binding rather than the callback's button argument, so the
        // call works the same whichever widget the listener is attached to.
        activity.updatePickersState(activity.binding.updatesInsideSafezoneSwitch, numberPicker, timePicker, summaryText);
    }
}
