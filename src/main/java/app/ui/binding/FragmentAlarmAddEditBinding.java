package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the alarm add/edit screen (layout fragment_alarm_add_edit), which AlarmAddEditFragment
 * looks up and hands in.
 */
public final class FragmentAlarmAddEditBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView alarmRecurrenceBadgeImageView;
    @NonNull
    public final TextView alarmRecurrenceFridayItem;
    @NonNull
    public final TextView alarmRecurrenceMondayItem;
    @NonNull
    public final TextView alarmRecurrenceSaturdayItem;
    @NonNull
    public final TextView alarmRecurrenceSundayItem;
    @NonNull
    public final TextView alarmRecurrenceThursdayItem;
    @NonNull
    public final TextView alarmRecurrenceTitleTextView;
    @NonNull
    public final TextView alarmRecurrenceTuesdayItem;
    @NonNull
    public final TextView alarmRecurrenceWednesdayItem;
    @NonNull
    public final Button alarmSaveButton;
    @NonNull
    public final ImageView alarmTimeBadgeImageView;
    @NonNull
    public final LinearLayout alarmTimeContainer;
    @NonNull
    public final TextView alarmTimeTextView;
    @NonNull
    public final TextView alarmTimeValueTextView;
    @NonNull
    public final EditText alarmTitleEditText;

    public FragmentAlarmAddEditBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView alarmRecurrenceBadgeImageView, @NonNull TextView alarmRecurrenceFridayItem, @NonNull TextView alarmRecurrenceMondayItem, @NonNull TextView alarmRecurrenceSaturdayItem, @NonNull TextView alarmRecurrenceSundayItem, @NonNull TextView alarmRecurrenceThursdayItem, @NonNull TextView alarmRecurrenceTitleTextView, @NonNull TextView alarmRecurrenceTuesdayItem, @NonNull TextView alarmRecurrenceWednesdayItem, @NonNull Button alarmSaveButton, @NonNull ImageView alarmTimeBadgeImageView, @NonNull LinearLayout alarmTimeContainer, @NonNull TextView alarmTimeTextView, @NonNull TextView alarmTimeValueTextView, @NonNull EditText alarmTitleEditText) {
        this.rootView = rootView;
        this.alarmRecurrenceBadgeImageView = alarmRecurrenceBadgeImageView;
        this.alarmRecurrenceFridayItem = alarmRecurrenceFridayItem;
        this.alarmRecurrenceMondayItem = alarmRecurrenceMondayItem;
        this.alarmRecurrenceSaturdayItem = alarmRecurrenceSaturdayItem;
        this.alarmRecurrenceSundayItem = alarmRecurrenceSundayItem;
        this.alarmRecurrenceThursdayItem = alarmRecurrenceThursdayItem;
        this.alarmRecurrenceTitleTextView = alarmRecurrenceTitleTextView;
        this.alarmRecurrenceTuesdayItem = alarmRecurrenceTuesdayItem;
        this.alarmRecurrenceWednesdayItem = alarmRecurrenceWednesdayItem;
        this.alarmSaveButton = alarmSaveButton;
        this.alarmTimeBadgeImageView = alarmTimeBadgeImageView;
        this.alarmTimeContainer = alarmTimeContainer;
        this.alarmTimeTextView = alarmTimeTextView;
        this.alarmTimeValueTextView = alarmTimeValueTextView;
        this.alarmTitleEditText = alarmTitleEditText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
