/*
 * Applies a time picked in a TimePickerDialog to the start time or end time of a
 * QuietModeDetailsFragment, chosen by the boundary given at construction; any value other than
 * START updates the end time. The hour and minute are replaced, and the matching label is
 * reformatted as a localized time through owner.toDate. The save button state is then
 * re-evaluated.
 */
package app.quietmode

import android.app.TimePickerDialog
import android.text.format.DateUtils
import android.widget.TimePicker
import app.quietmode.QuietModeDetailsFragment.TimePickerType

class TimeSetListener(
        private val owner: QuietModeDetailsFragment,
        private val boundary: TimePickerType
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        if (boundary == TimePickerType.START) {
            owner.startTime = owner.startTime.withHour(hourOfDay)
            owner.startTime = owner.startTime.withMinute(minute)
            owner.startTimeTextView.text = DateUtils.formatDateTime(owner.context, owner.toDate(owner.startTime).time, DateUtils.FORMAT_SHOW_TIME)
        } else {
            owner.endTime = owner.endTime.withHour(hourOfDay)
            owner.endTime = owner.endTime.withMinute(minute)
            owner.endTimeTextView.text = DateUtils.formatDateTime(owner.context, owner.toDate(owner.endTime).time, DateUtils.FORMAT_SHOW_TIME)
        }
        owner.updateSaveButtonState()
    }
}
