/*
 * Applies a picked hour and minute to the already selected date. Past moments are rejected through
 * showExpiredError.
 */
package app.permission.prompts

import android.app.TimePickerDialog
import android.text.format.DateUtils
import android.widget.TimePicker
import java.util.Calendar

class ScheduleTimeSetListener(val dialog: DraleTorScheduleDialog) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, presetHour: Int, presetMinute: Int) {
        // Works on a copy, so a rejected time leaves the selection unchanged.
        val presetTime = Calendar.getInstance().apply { timeInMillis = dialog.selectedDateTime.timeInMillis }
        presetTime.set(Calendar.HOUR_OF_DAY, presetHour)
        presetTime.set(Calendar.MINUTE, presetMinute)

        // On the selected date, any time earlier than now fails this check. For example, 08:15
        // chosen today at 09:00 is rejected.
        if (presetTime.time >= Calendar.getInstance().time) {
            dialog.selectedDateTime = presetTime
            dialog.binding.pickupTimeText.text = DateUtils.formatDateTime(dialog.context, dialog.selectedDateTime.time.time, DateUtils.FORMAT_SHOW_TIME)
            dialog.updateDateTimeText()
        } else {
            dialog.showExpiredError()
        }
    }
}
