/*
 * Holds typed references to a schedule editor on a ConstraintLayout: a week-day picker, two time
 * pickers, an icon, a label, a time text field, a set button and three divider-style views, with
 * a() returning the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dallenia.safepath.family.core.activity.parentalcontrol.TimePickerView;
import com.dallenia.safepath.family.core.component.WeekDayPickerView;

import s2.f0.a;

public final class SchedulePickerBinding implements a {
    public final View dividerView1;
    public final View dividerView2;
    public final TextView labelView;
    public final ImageView iconView;
    public final ConstraintLayout rootView;
    public final View separatorView;
    public final Button setButton;
    public final EditText timeEditText;
    public final TimePickerView timePickerView1;
    public final TimePickerView timePickerView2;
    public final WeekDayPickerView weekDayPickerView;

    @Override
    public View a() {
        return this.rootView;
    }

    /**
     * Fifteen arguments arrive by position; of the three TextViews only the second, labelView2,
     * becomes a field, as labelView.
     */
    public SchedulePickerBinding(ConstraintLayout constraintLayout, ImageView iconView, WeekDayPickerView weekDayPickerView2, TextView textView, TextView labelView2, View dividerView12, View dividerView22, EditText timeEditText2, Button setButton2, ScrollView scrollView, View separatorView2, TimePickerView timePickerView12, TimePickerView timePickerView22, TextView textView2, ToolbarBinding toolbarBinding) {
        this.rootView = constraintLayout;
        this.iconView = iconView;
        this.weekDayPickerView = weekDayPickerView2;
        this.labelView = labelView2;
        this.dividerView1 = dividerView12;
        this.dividerView2 = dividerView22;
        this.timeEditText = timeEditText2;
        this.setButton = setButton2;
        // separatorView is the eleventh argument, the one after the ScrollView.
        this.separatorView = separatorView2;
        // timePickerView1 and timePickerView2 come from the twelfth and thirteenth arguments in
        // that order; swapping them at the call site swaps the two pickers.
        this.timePickerView1 = timePickerView12;
        this.timePickerView2 = timePickerView22;
    }
}
