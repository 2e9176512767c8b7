/*
 * Receives the picked time, stores it in the form's alarmTime and shows it again through
 * formatTime.
 */
package app.alarm.edit;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.time.LocalTime;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final AlarmAddEditFragment fragment;

    public TimeSetListener(AlarmAddEditFragment alarmAddEditFragment) {
        this.fragment = alarmAddEditFragment;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int i, int i2) {
        AlarmAddEditFragment alarmAddEditFragment = this.fragment;
        // The hour runs 0 to 23 as the picker reports it. For example, 7 and 30 become 07:30,
        // shown as 07:30 or 07:30 AM. Any seconds from the add-mode start time are dropped here.
        alarmAddEditFragment.alarmTime = LocalTime.of(i, i2);
        alarmAddEditFragment.binding.alarmTimeValueTextView.setText(alarmAddEditFragment.formatTime(alarmAddEditFragment.alarmTime));
    }
}
