/*
 * Opens a time picker seeded with the hour and minute of the fragment's selected date and sends
 * the result to TimeSetListener.
 */
package app.reminders.ui;

import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.view.View;

import java.util.Calendar;

public final class TimeClickListener implements View.OnClickListener {
    public final ReminderAddEditFragment fragment;

    public TimeClickListener(ReminderAddEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The 12- or 24-hour display follows the device's setting, read from the activity.
        new TimePickerDialog(fragment.getActivity(), new TimeSetListener(fragment),
                fragment.selectedDate.get(Calendar.HOUR_OF_DAY), fragment.selectedDate.get(Calendar.MINUTE),
                DateFormat.is24HourFormat(fragment.getActivity())).show();
    }
}
