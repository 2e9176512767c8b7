/*
 * Opens a date picker seeded with the fragment's selected date and hands the picked date to
 * DateSetListener.
 */
package app.reminders.ui;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

public final class DateClickListener implements View.OnClickListener {
    public final ReminderAddEditFragment fragment;

    public DateClickListener(ReminderAddEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Calendar.MONTH is zero-based, which matches what DatePickerDialog expects, so no offset
        // is needed.
        DatePickerDialog dialog = new DatePickerDialog(fragment.getActivity(),
                new DateSetListener(fragment), fragment.selectedDate.get(Calendar.YEAR),
                fragment.selectedDate.get(Calendar.MONTH), fragment.selectedDate.get(Calendar.DAY_OF_MONTH));
        // Days before today cannot be picked, but an earlier time on today is still possible and
        // is caught when saving.
        dialog.getDatePicker().setMinDate(Calendar.getInstance().getTimeInMillis());
        dialog.show();
    }
}
