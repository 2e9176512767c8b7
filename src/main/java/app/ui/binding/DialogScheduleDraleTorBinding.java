package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout of two Guidelines, four TextViews and two Buttons.
 */
public final class DialogScheduleDraleTorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView pickupDateText;

  @NonNull
  public final TextView pickupDateTimeText;

  @NonNull
  public final Button schedulePickUpCancel;

  @NonNull
  public final Button schedulePickUpSet;

  @NonNull
  public final TextView pickupTimeText;

  /**
   * pickupDateText, pickupDateTimeText and pickupTimeText take pickupDateText, pickupDateTimeText and
   * pickupTimeText. schedulePickUpCancel and schedulePickUpSet take schedulePickUpCancel and schedulePickUpSet. schedulePickupText gets no field.
   */
  public DialogScheduleDraleTorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull TextView pickupDateText, @NonNull TextView pickupDateTimeText, @NonNull TextView pickupTimeText,
      @NonNull Button schedulePickUpCancel, @NonNull Button schedulePickUpSet, @NonNull TextView schedulePickupText) {
    this.rootView = rootView;
    this.pickupDateText = pickupDateText;
    this.pickupDateTimeText = pickupDateTimeText;
    this.schedulePickUpCancel = schedulePickUpCancel;
    this.schedulePickUpSet = schedulePickUpSet;
    this.pickupTimeText = pickupTimeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
