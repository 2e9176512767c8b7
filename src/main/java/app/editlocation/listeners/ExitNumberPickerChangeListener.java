/*
 * Handles a value change in the outside-safezone picker group by showing the finish button,
 * rebuilding the count picker's values for the unit the time picker now shows, and refreshing the
 * interval summary text. It mirrors the inside-safezone listener, but all three widgets come from
 * the outside-safezone part of the binding.
 */
package app.editlocation.listeners;

import android.widget.NumberPicker;
import android.widget.TextView;

import com.dallenia.safepath.family.core.activity.editlocationupdate.EditLocationUpdatesActivity;

import java.util.concurrent.TimeUnit;

public final class ExitNumberPickerChangeListener implements NumberPicker.OnValueChangeListener {

    public final EditLocationUpdatesActivity activity;

    public ExitNumberPickerChangeListener(EditLocationUpdatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        NumberPicker numberPicker = activity.binding.outsideSafezoneNumberPicker;
        NumberPicker timePicker = activity.binding.outsideSafezoneTimePicker;
        TextView summaryText = activity.binding.outsideSafezoneIntervalTextView;
        activity.showFinishButton();
        // Rebuild the number picker for the unit now selected
        TimeUnit currentTimeUnit = activity.getUnitFromPicker(timePicker);
        activity.setupPicker(null, activity.getValuesForUnit(currentTimeUnit), numberPicker, timePicker);
        // Runs after setupPicker so the summary reads the count picker as rebuilt for the new unit
        // rather than its previous range.
        activity.updateSummaryText(numberPicker, timePicker, true, summaryText);
    }
}
