/*
 * Applies a picked date to the schedule dialog, keeping the previously selected time of day. The
 * choice is accepted only if the combined moment is not in the past.
 */
package app.permission.prompts

import android.app.DatePickerDialog
import android.text.format.DateUtils
import android.widget.DatePicker
import java.util.Calendar

class ScheduleDateSetListener(val dialog: DraleTorScheduleDialog, year: Int, month: Int, dayOfMonth: Int) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, presetYear: Int, presetMonth: Int, presetDayOfMonth: Int) {
        // Copies the current selection so that rejected dates leave selectedDateTime untouched.
        val presetDate = Calendar.getInstance().apply { timeInMillis = dialog.selectedDateTime.timeInMillis }
        presetDate.set(Calendar.YEAR, presetYear)
        presetDate.set(Calendar.MONTH, presetMonth)
        presetDate.set(Calendar.DAY_OF_MONTH, presetDayOfMonth)

        // Because the old time of day is kept, picking today with 09:00 selected while the clock
        // reads 10:00 is rejected as expired.
        if (presetDate.time >= Calendar.getInstance().time) {
            dialog.selectedDateTime = presetDate
            dialog.binding.pickupDateText.text = DateUtils.formatDateTime(dialog.context, dialog.selectedDateTime.time.time, DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_ALL)
            dialog.updateDateTimeText()
        } else {
            dialog.showExpiredError()
        }
    }
}
