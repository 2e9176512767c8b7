/*
 * Applies a number picker's new selection to the TimeLimitItem of the holder stored in the
 * picker's tag, then marks the activity as changed. A picker without a tag does nothing.
 */
package app.ui.lists;

import android.widget.NumberPicker;

import com.dallenia.safepath.family.core.data.model.parentalcontrol.TimeLimitItem;

import java.util.Objects;

public final class TimeLimitValueChangeListener implements NumberPicker.OnValueChangeListener {
    public final TimeLimitsAdapter owner;

    public TimeLimitValueChangeListener(TimeLimitsAdapter timeLimitsAdapter) {
        this.owner = timeLimitsAdapter;
    }

    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        TimeLimitsAdapter timeLimitsAdapter = this.owner;
        Objects.requireNonNull(timeLimitsAdapter);
        TimeLimitsAdapter.BaseTimeLimitHolder baseTimeLimitHolder = (TimeLimitsAdapter.BaseTimeLimitHolder) numberPicker.getTag();
        if (baseTimeLimitHolder != null) {
            // newVal indexes timeLimitValues and displayedValues in parallel, so both arrays must
            // cover the picker's range. With newVal 2 the item gets timeLimitValues[2] and the
            // text displayedValues[2].
            int timeLimit = timeLimitsAdapter.timeLimitValues[newVal];
            TimeLimitItem timeLimitItem = timeLimitsAdapter.items.get(baseTimeLimitHolder.getAdapterPosition());
            timeLimitItem.setTimeLimit(timeLimit);
            // Items of view type 3 show no value text while their limit is 0 or below. Other types
            // always show it.
            baseTimeLimitHolder.setValueText(timeLimitItem.getViewType() != 3 || timeLimit > 0 ? timeLimitsAdapter.displayedValues[newVal] : null);
            timeLimitsAdapter.activity.setHasChanges(true);
        }
    }
}
