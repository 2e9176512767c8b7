/*
 * Writes a picked time into the fragment's selected date and shows it in the time caption.
 */
package app.reminders.ui;

import android.app.TimePickerDialog;
import android.text.format.DateUtils;
import android.widget.TimePicker;

import java.util.Calendar;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final ReminderAddEditFragment fragment;

    public TimeSetListener(ReminderAddEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
        // Only hour and minute change, so the chosen day and the existing seconds are kept.
        fragment.selectedDate.set(Calendar.HOUR_OF_DAY, hour);
        fragment.selectedDate.set(Calendar.MINUTE, minute);
        // FORMAT_SHOW_TIME renders the time alone, without the date.
        fragment.binding.titleTextView.setText(DateUtils.formatDateTime(fragment.getContext(),
                fragment.selectedDate.getTimeInMillis(), DateUtils.FORMAT_SHOW_TIME));
    }
}
