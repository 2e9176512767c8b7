/*
 * Handles a value change in the outside-safezone picker group by showing the finish button and
 * refreshing the interval summary from both pickers. It leaves the pickers' values unchanged,
 * unlike the unit-change listener for the same group.
 */
package app.editlocation.listeners;

import android.widget.NumberPicker;
import android.widget.TextView;

import com.dallenia.safepath.family.core.activity.editlocationupdate.EditLocationUpdatesActivity;

public final class ExitNumberPickerListener implements NumberPicker.OnValueChangeListener {

    public final EditLocationUpdatesActivity activity;

    public ExitNumberPickerListener(EditLocationUpdatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        NumberPicker numberPicker = activity.binding.outsideSafezoneNumberPicker;
        NumberPicker timePicker = activity.binding.outsideSafezoneTimePicker;
        TextView summaryText = activity.binding.outsideSafezoneIntervalTextView;
        activity.showFinishButton();
        // Passing true as the third argument matches what the unit-change listener passes for this
        // group.
        activity.updateSummaryText(numberPicker, timePicker, true, summaryText);
    }
}
