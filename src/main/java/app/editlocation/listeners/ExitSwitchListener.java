/*
 * Forwards a toggle of the outside-safezone updates switch to the activity's updatePickersState,
 * along with that group's count picker, time picker and summary text. Only the widgets are passed
 * on, so updatePickersState reads the switch state itself.
 */
package app.editlocation.listeners;

import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dallenia.safepath.family.core.activity.editlocationupdate.EditLocationUpdatesActivity;

public final class ExitSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final EditLocationUpdatesActivity activity;

    public ExitSwitchListener(EditLocationUpdatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton btn, boolean isProtected) {
        NumberPicker numberPicker = activity.binding.outsideSafezoneNumberPicker;
        NumberPicker timePicker = activity.binding.outsideSafezoneTimePicker;
        TextView summaryText = activity.binding.outsideSafezoneIntervalTextView;
        // The switch comes from the binding rather than the callback's button argument, so the
        // call does not depend on which widget raised the event.
        activity.updatePickersState(activity.binding.updatesOutsideSafezoneSwitch, numberPicker, timePicker, summaryText);
    }
}
