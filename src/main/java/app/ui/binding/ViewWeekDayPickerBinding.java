package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/**
 * Binding of view_week_day_picker: a row of seven day buttons, Monday first.
 */
public final class ViewWeekDayPickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button timelimitsDayMonday;

  @NonNull
  public final Button timelimitsDayTuesday;

  @NonNull
  public final Button timelimitsDayWednesday;

  @NonNull
  public final Button timelimitsDayThursday;

  @NonNull
  public final Button timelimitsDayFriday;

  @NonNull
  public final Button timelimitsDaySaturday;

  @NonNull
  public final Button timelimitsDaySunday;

  private ViewWeekDayPickerBinding(@NonNull LinearLayout rootView, @NonNull Button monday,
      @NonNull Button tuesday, @NonNull Button wednesday, @NonNull Button thursday,
      @NonNull Button friday, @NonNull Button saturday, @NonNull Button sunday) {
    this.rootView = rootView;
    this.timelimitsDayMonday = monday;
    this.timelimitsDayTuesday = tuesday;
    this.timelimitsDayWednesday = wednesday;
    this.timelimitsDayThursday = thursday;
    this.timelimitsDayFriday = friday;
    this.timelimitsDaySaturday = saturday;
    this.timelimitsDaySunday = sunday;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeekDayPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_week_day_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Binds the inflated row; a missing button fails with its resource name. */
  @NonNull
  public static ViewWeekDayPickerBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.timelimits_day_monday, R.id.timelimits_day_tuesday,
        R.id.timelimits_day_wednesday, R.id.timelimits_day_thursday, R.id.timelimits_day_friday,
        R.id.timelimits_day_saturday, R.id.timelimits_day_sunday};
    Button[] days = new Button[ids.length];
    for (int i = 0; i < ids.length; i++) {
      days[i] = rootView.findViewById(ids[i]);
      if (days[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            + rootView.getResources().getResourceName(ids[i]));
      }
    }
    return new ViewWeekDayPickerBinding((LinearLayout) rootView, days[0], days[1], days[2],
        days[3], days[4], days[5], days[6]);
  }
}
