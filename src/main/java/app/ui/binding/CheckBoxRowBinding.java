package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a row with a check box, title and subtitle. Every field is final and set once
 * in the constructor.
 */
public final class CheckBoxRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Two ImageView and two TextView parameters share types, so only argument order decides which
   * view lands in which field.
   */
  public CheckBoxRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImageView,
      @NonNull CheckBox checkBox, @NonNull TextView subtitleTextView,
      @NonNull TextView titleTextView, @NonNull ImageView lockedIconImageView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
