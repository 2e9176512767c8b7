/*
 * Opens the time picker in add mode at the current alarmTime, so a time picked earlier becomes the
 * next starting point. The picker follows the device's 24-hour setting.
 */
package app.alarm.edit;

import android.text.format.DateFormat;
import android.view.View;

public final class ShowTimePickerClickListener implements View.OnClickListener {
    public final AlarmAddEditFragment fragment;

    public ShowTimePickerClickListener(AlarmAddEditFragment alarmAddEditFragment) {
        this.fragment = alarmAddEditFragment;
    }

    @Override
    public final void onClick(View view) {
        AlarmAddEditFragment alarmAddEditFragment = this.fragment;
        alarmAddEditFragment.showTimePicker(alarmAddEditFragment.alarmTime.getHour(), alarmAddEditFragment.alarmTime.getMinute(), DateFormat.is24HourFormat(alarmAddEditFragment.getActivity()));
    }
}
