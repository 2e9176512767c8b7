package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.activity.parentalcontrol.WeekDaysView;
import com.mikhaellopez.circularimageview.CircularImageView;

/** Binding of layout cell_offtime (one off-time row of OffTimeAdapter). */
public final class OffTimeCellBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final CircularImageView avatar1ImageView;
  @NonNull
  public final CircularImageView avatar2ImageView;
  @NonNull
  public final CircularImageView avatar3ImageView;
  @NonNull
  public final ImageView border1ImageView;
  @NonNull
  public final ImageView border2ImageView;
  @NonNull
  public final ImageView border3ImageView;
  @NonNull
  public final TextView createFromExistingTextView;
  @NonNull
  public final TextView ellipsizeTextView;
  @NonNull
  public final TextView endTextView;
  @NonNull
  public final TextView endTimeTextView;
  @NonNull
  public final View line;
  @NonNull
  public final TextView nameTextView;
  @NonNull
  public final ConstraintLayout offTimeView;
  /** The same row view as offTimeView (OffTimeToggleListener's name for it). */
  @NonNull
  public final ConstraintLayout offtimeCell;
  @NonNull
  public final SwitchCompat offtimeSwitch;
  @NonNull
  public final TextView startTextView;
  @NonNull
  public final TextView startTimeTextView;
  @NonNull
  public final WeekDaysView weekDaysView;

  public OffTimeCellBinding(@NonNull ConstraintLayout rootView, @NonNull CircularImageView avatar1ImageView,
      @NonNull CircularImageView avatar2ImageView, @NonNull CircularImageView avatar3ImageView,
      @NonNull ImageView border1ImageView, @NonNull ImageView border2ImageView,
      @NonNull ImageView border3ImageView, @NonNull TextView createFromExistingTextView,
      @NonNull TextView ellipsizeTextView, @NonNull TextView endTextView,
      @NonNull TextView endTimeTextView, @NonNull View line, @NonNull TextView nameTextView,
      @NonNull ConstraintLayout offTimeView, @NonNull SwitchCompat offtimeSwitch,
      @NonNull TextView startTextView, @NonNull TextView startTimeTextView,
      @NonNull WeekDaysView weekDaysView) {
    this.rootView = rootView;
    this.avatar1ImageView = avatar1ImageView;
    this.avatar2ImageView = avatar2ImageView;
    this.avatar3ImageView = avatar3ImageView;
    this.border1ImageView = border1ImageView;
    this.border2ImageView = border2ImageView;
    this.border3ImageView = border3ImageView;
    this.createFromExistingTextView = createFromExistingTextView;
    this.ellipsizeTextView = ellipsizeTextView;
    this.endTextView = endTextView;
    this.endTimeTextView = endTimeTextView;
    this.line = line;
    this.nameTextView = nameTextView;
    this.offTimeView = offTimeView;
    this.offtimeCell = offTimeView;
    this.offtimeSwitch = offtimeSwitch;
    this.startTextView = startTextView;
    this.startTimeTextView = startTimeTextView;
    this.weekDaysView = weekDaysView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
