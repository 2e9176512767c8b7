/*
 * Handles a value change in the inside-safezone picker group by showing the finish button and
 * refreshing the interval summary from both pickers. Unlike the change listener for the same
 * group, it leaves the pickers' values as they are.
 */
package app.editlocation.listeners;

import android.widget.NumberPicker;
import android.widget.TextView;

import com.dallenia.safepath.family.core.activity.editlocationupdate.EditLocationUpdatesActivity;

public final class EnterNumberPickerListener implements NumberPicker.OnValueChangeListener {

    public final EditLocationUpdatesActivity activity;

    public EnterNumberPickerListener(EditLocationUpdatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        NumberPicker numberPicker = activity.binding.insideSafezoneNumberPicker;
        NumberPicker timePicker = activity.binding.insideSafezoneTimePicker;
        TextView summaryText = activity.binding.insideSafezoneIntervalTextView;
        activity.showFinishButton();
        // Passing true as the third argument matches what the unit-change listener passes for this
        // group.
        activity.updateSummaryText(numberPicker, timePicker, true, summaryText);
    }
}
