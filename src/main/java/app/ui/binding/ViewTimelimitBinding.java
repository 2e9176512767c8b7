package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of the included time limit block (layout view_timelimit): the weekday/weekend tabs and the
 * weekend-days row.
 */
public final class ViewTimelimitBinding implements ViewBinding {
    @NonNull
    public final View root;
    @NonNull
    public final TabLayout timelimitsTabs;
    @NonNull
    public final TextView timelimitsWeekendDays;

    public ViewTimelimitBinding(@NonNull View root, @NonNull TabLayout timelimitsTabs,
            @NonNull TextView timelimitsWeekendDays) {
        this.root = root;
        this.timelimitsTabs = timelimitsTabs;
        this.timelimitsWeekendDays = timelimitsWeekendDays;
    }

    @NonNull
    public static ViewTimelimitBinding bind(@NonNull View view) {
        int id = R.id.timelimits_tabs;
        TabLayout tabs = view.findViewById(id);
        if (tabs != null) {
            id = R.id.timelimits_weekend_days;
            TextView weekendDays = view.findViewById(id);
            if (weekendDays != null) {
                return new ViewTimelimitBinding(view, tabs, weekendDays);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
