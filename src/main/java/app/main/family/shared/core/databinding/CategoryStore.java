package app.main.family.shared.core.databinding;

import android.widget.Button;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import android.widget.ScrollView;
import androidx.appcompat.widget.SwitchCompat;
import android.widget.TextView;
import app.ui.binding.ToolbarBinding;
import android.view.View;
import com.dallenia.safepath.family.core.activity.parentalcontrol.WeekDaysView;
import androidx.viewbinding.ViewBinding;

/** The views of the bedtime summary screen (activity_set_bed_time_summary), bound by SetBedTimeSummaryActivity. */
public final class CategoryStore implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Button continueButton;
    public final ScrollView scrollView;
    public final TextView summaryNote;
    public final ToolbarBinding toolbarBinding;
    public final TextView weekendAwakeHourTextView;
    public final TextView weekendAwakeTextView;
    public final TextView weekendBedtimeHourTextView;
    public final TextView weekendBedtimeTextView;
    public final ConstraintLayout weekendContainer;
    public final WeekDaysView weekendDays;
    public final Group weekendGroupLayer;
    public final View weekendLine;
    public final SwitchCompat weekendSwitch;
    public final TextView weeknightAwakeHourTextView;
    public final TextView weeknightAwakeTextView;
    public final TextView weeknightBedtimeHourTextView;
    public final TextView weeknightBedtimeTextView;
    public final ConstraintLayout weeknightContainer;
    public final WeekDaysView weeknightDays;
    public final Group weeknightGroupLayer;
    public final View weeknightLine;
    public final SwitchCompat weeknightSwitch;

    public CategoryStore(ConstraintLayout rootView, Button continueButton, ScrollView scrollView, TextView summaryNote, ToolbarBinding toolbarBinding, TextView weekendAwakeHourTextView, TextView weekendAwakeTextView, TextView weekendBedtimeHourTextView, TextView weekendBedtimeTextView, ConstraintLayout weekendContainer, WeekDaysView weekendDays, Group weekendGroupLayer, View weekendLine, SwitchCompat weekendSwitch, TextView weeknightAwakeHourTextView, TextView weeknightAwakeTextView, TextView weeknightBedtimeHourTextView, TextView weeknightBedtimeTextView, ConstraintLayout weeknightContainer, WeekDaysView weeknightDays, Group weeknightGroupLayer, View weeknightLine, SwitchCompat weeknightSwitch) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.scrollView = scrollView;
        this.summaryNote = summaryNote;
        this.toolbarBinding = toolbarBinding;
        this.weekendAwakeHourTextView = weekendAwakeHourTextView;
        this.weekendAwakeTextView = weekendAwakeTextView;
        this.weekendBedtimeHourTextView = weekendBedtimeHourTextView;
        this.weekendBedtimeTextView = weekendBedtimeTextView;
        this.weekendContainer = weekendContainer;
        this.weekendDays = weekendDays;
        this.weekendGroupLayer = weekendGroupLayer;
        this.weekendLine = weekendLine;
        this.weekendSwitch = weekendSwitch;
        this.weeknightAwakeHourTextView = weeknightAwakeHourTextView;
        this.weeknightAwakeTextView = weeknightAwakeTextView;
        this.weeknightBedtimeHourTextView = weeknightBedtimeHourTextView;
        this.weeknightBedtimeTextView = weeknightBedtimeTextView;
        this.weeknightContainer = weeknightContainer;
        this.weeknightDays = weeknightDays;
        this.weeknightGroupLayer = weeknightGroupLayer;
        this.weeknightLine = weeknightLine;
        this.weeknightSwitch = weeknightSwitch;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
