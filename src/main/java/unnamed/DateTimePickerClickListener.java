/*
 * Opens a date or time picker prefilled from the Calendar given at construction and wires the
 * picked value back to the pick-up schedule dialog. Mode 0 builds a DatePickerDialog on the
 * dialog's host activity, with a ScheduleDateSetListener that also receives the starting date.
 * Mode 1 builds a TimePickerDialog with a ScheduleTimeSetListener and uses 24-hour format when the
 * device setting says so.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.view.View;

import app.permission.prompts.DraleTorScheduleDialog;
import app.permission.prompts.ScheduleDateSetListener;
import app.permission.prompts.ScheduleTimeSetListener;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the date picker (mode 0) or the time picker (mode 1) of a pick-up schedule dialog.
 */
public final class DateTimePickerClickListener implements View.OnClickListener {
    public final int mode;
    public final Object fragment;
    public final Object calendar;

    /**
     * In both modes fragment must be a DraleTorScheduleDialog and calendar a Calendar. Otherwise
     * the casts in onClick throw ClassCastException.
     */
    public DateTimePickerClickListener(int mode, Object fragment, Object calendar) {
        this.mode = mode;
        this.fragment = fragment;
        this.calendar = calendar;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        if (mode == 0) {
            DraleTorScheduleDialog draleTorScheduleDialog = (DraleTorScheduleDialog) this.fragment;
            // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. MONTH is zero-based, so
            // March is 2, which is the form DatePickerDialog expects.
            int year = ((Calendar) this.calendar).get(1);
            int month = ((Calendar) this.calendar).get(2);
            int dayOfMonth = ((Calendar) this.calendar).get(5);
            androidx.fragment.app.FragmentActivity activity = ((DraleTorScheduleDialog) this.fragment).getActivity();
            // A detached dialog has no activity, and then the click shows no picker.
            if (activity != null) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new ScheduleDateSetListener(draleTorScheduleDialog, year, month, dayOfMonth), year, month, dayOfMonth);
                Intrinsics.checkNotNullExpressionValue(datePickerDialog.getDatePicker(), "datePickerDialog.datePicker");
                Calendar instance = Calendar.getInstance();
                Intrinsics.checkNotNullExpressionValue(instance, "Calendar.getInstance()");
                // Dates before today cannot be picked
                datePickerDialog.getDatePicker().setMinDate(instance.getTimeInMillis());
                datePickerDialog.show();
            }
        } else if (mode == 1) {
            DraleTorScheduleDialog scheduleDialog = (DraleTorScheduleDialog) this.fragment;
            // Fields 11 and 12 are Calendar.HOUR_OF_DAY (0 to 23) and MINUTE. For example, 6:30 PM
            // opens the picker at 18 and 30.
            int hourOfDay = ((Calendar) this.calendar).get(11);
            int minute = ((Calendar) this.calendar).get(12);
            boolean is24HourFormat = DateFormat.is24HourFormat(((DraleTorScheduleDialog) this.fragment).getActivity());
            if (scheduleDialog != null) {
                new TimePickerDialog(scheduleDialog.getActivity(), new ScheduleTimeSetListener(scheduleDialog), hourOfDay, minute, is24HourFormat).show();
            } else {
                throw null;
            }
        } else {
            // Any mode other than 0 or 1 throws NullPointerException.
            throw null;
        }
    }
}
