package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

/**
 * The bedtime/off-time card of the child dashboard (cell_bedtime_card_view): its name, time, countdown and description.
 */
public final class CellBedtimeCardViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bedtimeConstraintView;

  @NonNull
  public final ConstraintLayout cellBedtimeCardView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView hoursLabelTextView;

  @NonNull
  public final TextView hoursSeparator;

  @NonNull
  public final TextView hoursTextView;

  @NonNull
  public final TextView minsLabelTextView;

  @NonNull
  public final TextView minsSeparator;

  @NonNull
  public final TextView minutesTextView;

  @NonNull
  public final Group offtimeGroup;

  @NonNull
  public final TextView offtimeName;

  @NonNull
  public final TextView offtimeTime;

  @NonNull
  public final TextView secondsTextView;

  @NonNull
  public final TextView secsLabelTextView;

  public CellBedtimeCardViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bedtimeConstraintView, @NonNull ConstraintLayout cellBedtimeCardView, @NonNull TextView descriptionTextView, @NonNull TextView hoursLabelTextView, @NonNull TextView hoursSeparator, @NonNull TextView hoursTextView, @NonNull TextView minsLabelTextView, @NonNull TextView minsSeparator, @NonNull TextView minutesTextView, @NonNull Group offtimeGroup, @NonNull TextView offtimeName, @NonNull TextView offtimeTime, @NonNull TextView secondsTextView, @NonNull TextView secsLabelTextView) {
    this.rootView = rootView;
    this.bedtimeConstraintView = bedtimeConstraintView;
    this.cellBedtimeCardView = cellBedtimeCardView;
    this.descriptionTextView = descriptionTextView;
    this.hoursLabelTextView = hoursLabelTextView;
    this.hoursSeparator = hoursSeparator;
    this.hoursTextView = hoursTextView;
    this.minsLabelTextView = minsLabelTextView;
    this.minsSeparator = minsSeparator;
    this.minutesTextView = minutesTextView;
    this.offtimeGroup = offtimeGroup;
    this.offtimeName = offtimeName;
    this.offtimeTime = offtimeTime;
    this.secondsTextView = secondsTextView;
    this.secsLabelTextView = secsLabelTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
