/*
 * Writes a picked calendar day into the fragment's selected date and shows it formatted in the
 * date caption.
 */
package app.reminders.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final ReminderAddEditFragment fragment;

    public DateSetListener(ReminderAddEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // Only year, month and day change, so the hour and minute chosen by the time picker are
        // kept.
        fragment.selectedDate.set(Calendar.YEAR, year);
        fragment.selectedDate.set(Calendar.MONTH, month);
        fragment.selectedDate.set(Calendar.DAY_OF_MONTH, day);
        // The caption uses the fragment's dateFormat, so it always reflects the updated Calendar.
        fragment.binding.caption1TextView.setText(fragment.dateFormat.format(fragment.selectedDate.getTime()));
    }
}
