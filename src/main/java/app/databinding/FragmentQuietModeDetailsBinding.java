package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.R;

/**
 * Views of the quiet mode editor (layout fragment_quiet_mode_details): title, start and end
 * times, the seven recurrence days and the save button.
 */
public final class FragmentQuietModeDetailsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final EditText quietModeTitleEditText;
    @NonNull
    public final View quietModeStartTimeContainer;
    @NonNull
    public final TextView quietModeStartValueTextView;
    @NonNull
    public final View quietModeEndTimeContainer;
    @NonNull
    public final TextView quietModeEndValueTextView;
    @NonNull
    public final TextView quietModeRecurrenceSundayItem;
    @NonNull
    public final TextView quietModeRecurrenceMondayItem;
    @NonNull
    public final TextView quietModeRecurrenceTuesdayItem;
    @NonNull
    public final TextView quietModeRecurrenceWednesdayItem;
    @NonNull
    public final TextView quietModeRecurrenceThursdayItem;
    @NonNull
    public final TextView quietModeRecurrenceFridayItem;
    @NonNull
    public final TextView quietModeRecurrenceSaturdayItem;
    @NonNull
    public final Button quietModeSaveButton;

    private FragmentQuietModeDetailsBinding(@NonNull LinearLayout root) {
        this.root = root;
        this.quietModeTitleEditText = root.findViewById(R.id.quiet_mode_title_edit_text);
        this.quietModeStartTimeContainer = root.findViewById(R.id.quiet_mode_start_time_container);
        this.quietModeStartValueTextView = root.findViewById(R.id.quiet_mode_start_value_text_view);
        this.quietModeEndTimeContainer = root.findViewById(R.id.quiet_mode_end_time_container);
        this.quietModeEndValueTextView = root.findViewById(R.id.quiet_mode_end_value_text_view);
        this.quietModeRecurrenceSundayItem = root.findViewById(R.id.quiet_mode_recurrence_sunday_item);
        this.quietModeRecurrenceMondayItem = root.findViewById(R.id.quiet_mode_recurrence_monday_item);
        this.quietModeRecurrenceTuesdayItem = root.findViewById(R.id.quiet_mode_recurrence_tuesday_item);
        this.quietModeRecurrenceWednesdayItem = root.findViewById(R.id.quiet_mode_recurrence_wednesday_item);
        this.quietModeRecurrenceThursdayItem = root.findViewById(R.id.quiet_mode_recurrence_thursday_item);
        this.quietModeRecurrenceFridayItem = root.findViewById(R.id.quiet_mode_recurrence_friday_item);
        this.quietModeRecurrenceSaturdayItem = root.findViewById(R.id.quiet_mode_recurrence_saturday_item);
        this.quietModeSaveButton = root.findViewById(R.id.quiet_mode_save_button);
    }

    @NonNull
    public static FragmentQuietModeDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_quiet_mode_details, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(view);
        }
        return new FragmentQuietModeDetailsBinding((LinearLayout) view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
