/*
 * Opens the time picker in edit mode. The picker starts at the hour and minute of the alarm given
 * at construction and follows the device's 24-hour setting.
 */
package app.alarm.edit;

import android.text.format.DateFormat;
import android.view.View;

import com.dallenia.safepath.family.core.data.model.Alarm;

public final class AlarmTimeClickListener implements View.OnClickListener {
    public final AlarmAddEditFragment fragment;
    public final Alarm alarm;

    public AlarmTimeClickListener(AlarmAddEditFragment alarmAddEditFragment, Alarm alarm) {
        this.fragment = alarmAddEditFragment;
        this.alarm = alarm;
    }

    @Override
    public final void onClick(View view) {
        AlarmAddEditFragment alarmAddEditFragment = this.fragment;
        Alarm alarm = this.alarm;
        // The starting value is the stored alarm's time, not the form's alarmTime, so a time
        // picked earlier in this form is not what the picker shows.
        alarmAddEditFragment.showTimePicker(alarm.getTime().getHour(), alarm.getTime().getMinute(), DateFormat.is24HourFormat(alarmAddEditFragment.getActivity()));
    }
}
