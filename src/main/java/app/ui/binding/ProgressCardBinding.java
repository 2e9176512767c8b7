/*
 * Binds a progress card: title, value, status and sub texts, a progress bar, a divider, and two
 * nested bindings for the expanded section and its status grid. CoordinatorScrollBinding embeds it
 * as its expandedBinding, so a screen reaches the expanded card's views through two levels of
 * nested fields. getRoot returns the card's ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProgressCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  /**
   * A nested ExpandedCardBinding; for example, the reset time text is reached as
   * expandedBinding.resetTimeTextView.
   */
  @NonNull
  public final ExpandedCardBinding expandedBinding;

  @NonNull
  public final StatusGridBinding expandedStatusBinding;

  @NonNull
  public final ProgressBar imageProgressBar;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final TextView subText1;

  @NonNull
  public final ConstraintLayout subTextConstraintLayout;

  @NonNull
  public final TextView subTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView valueTextView;

  /**
   * Five TextViews and two ConstraintLayouts are passed in an order that differs from the fields,
   * and same-typed arguments can be swapped without a compile error.
   */
  public ProgressCardBinding(@NonNull ConstraintLayout rootView, @NonNull ExpandedCardBinding
      expandedBinding, @NonNull StatusGridBinding expandedStatusBinding, @NonNull TextView
      statusTextView, @NonNull TextView subText1, @NonNull TextView subTextView, @NonNull
      ImageView iconImageView, @NonNull ConstraintLayout subTextConstraintLayout, @NonNull
      ProgressBar imageProgressBar, @NonNull TextView titleTextView, @NonNull TextView
      valueTextView, @NonNull View dividerView) {
    this.rootView = rootView;
    this.expandedBinding = expandedBinding;
    this.expandedStatusBinding = expandedStatusBinding;
    this.statusTextView = statusTextView;
    this.subText1 = subText1;
    this.subTextView = subTextView;
    this.subTextConstraintLayout = subTextConstraintLayout;
    this.imageProgressBar = imageProgressBar;
    this.titleTextView = titleTextView;
    this.valueTextView = valueTextView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
