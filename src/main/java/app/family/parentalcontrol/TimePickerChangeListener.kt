/*
 * Reacts to a time picker change by calling h.z0 with the picker and its context, refreshing the
 * TimePickerView label, and then notifying the optional onTimePicked callback. The constructor's
 * context is not stored; the picker's own context is used.
 */
package app.family.parentalcontrol

import android.content.Context
import android.widget.TimePicker
import b.l.e.x.h
import com.dallenia.safepath.family.core.activity.parentalcontrol.TimePickerView

class TimePickerChangeListener(
    private val picker: TimePicker,
    private val view: TimePickerView,
    context: Context
) : TimePicker.OnTimeChangedListener {

    override fun onTimeChanged(view: TimePicker, hour: Int, minute: Int) {
        h.z0(picker.context, picker)
        this.view.updateTimeLabel()
        // When onTimePickerChanged is null, the label is still updated but no one is notified.
        this.view.onTimePickerChanged?.onTimePicked()
    }
}
