/*
 * Holds a schedule editor under a ConstraintLayout root: a start time picker, an end time picker,
 * a weekday picker, a button and three plain views. a() returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallenia.safepath.family.core.activity.parentalcontrol.TimePickerView;
import com.dallenia.safepath.family.core.component.WeekDayPickerView;

public final class ScheduleBinding implements s2.f0.a {
    public final ConstraintLayout rootView;

    /**
     * Custom time-picker view for the start of the range; the end of the range is held separately
     * in endPicker.
     */
    public final TimePickerView startPicker;

    public final View firstView;

    public final Button button;

    public final View secondView;

    public final View thirdView;

    /**
     * Custom view for choosing days of the week.
     */
    public final WeekDayPickerView weekDayPicker;

    public final TimePickerView endPicker;

    /**
     * Eight of the eleven arguments become fields, stored as passed; the two text views and the
     * toolbar binding are not kept.
     */
    public ScheduleBinding(ConstraintLayout rootView, TimePickerView startPicker, View firstView, TextView firstText, Button button, View secondView, View thirdView, TextView secondText, WeekDayPickerView weekDayPicker, TimePickerView endPicker, ToolbarBinding toolbarBinding) {
        this.rootView = rootView;
        this.startPicker = startPicker;
        this.firstView = firstView;
        this.button = button;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.weekDayPicker = weekDayPicker;
        this.endPicker = endPicker;
    }

    /**
     * Returns the root as a View.
     */
    @Override
    public View a() {
        return rootView;
    }
}
