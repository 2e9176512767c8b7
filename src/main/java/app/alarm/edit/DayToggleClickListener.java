/*
 * Toggles one day view of the alarm form when clicked. Each of the seven day views gets its own
 * instance holding that view, and the fragment's toggleDay does the work.
 */
package app.alarm.edit;

import android.view.View;
import android.widget.TextView;

public final class DayToggleClickListener implements View.OnClickListener {
    public final AlarmAddEditFragment fragment;
    public final TextView textView;

    public DayToggleClickListener(AlarmAddEditFragment alarmAddEditFragment, TextView textView) {
        this.fragment = alarmAddEditFragment;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.toggleDay(this.textView);
    }
}
