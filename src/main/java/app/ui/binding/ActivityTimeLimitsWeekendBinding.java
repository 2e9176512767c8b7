package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.R;
import com.dallenia.safepath.family.core.component.WeekDayPickerView;

/**
 * Views of the weekend-days screen (layout activity_time_limits_weekend): the day picker and save.
 */
public final class ActivityTimeLimitsWeekendBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final WeekDayPickerView selector;
    @NonNull
    public final Button saveButton;

    public ActivityTimeLimitsWeekendBinding(@NonNull LinearLayout root, @NonNull WeekDayPickerView selector,
            @NonNull Button saveButton) {
        this.root = root;
        this.selector = selector;
        this.saveButton = saveButton;
    }

    @NonNull
    public static ActivityTimeLimitsWeekendBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_time_limits_weekend, null, false);
        return new ActivityTimeLimitsWeekendBinding((LinearLayout) root,
                (WeekDayPickerView) root.findViewById(R.id.weekend_day_picker),
                (Button) root.findViewById(R.id.weekend_save_button));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
