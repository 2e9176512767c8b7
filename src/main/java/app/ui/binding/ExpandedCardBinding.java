/*
 * Exposes text views of an expanded allowance card (today's allowance, the main text, a reset
 * label and the reset time) under a ConstraintLayout root that getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ExpandedCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView allowanceTodayTextView;

  @NonNull
  public final TextView mainTextView;

  @NonNull
  public final TextView resetTextView;

  @NonNull
  public final TextView resetTimeTextView;

  /**
   * Eleven arguments, with six TextViews, two ImageViews and three ConstraintLayouts; because
   * same-typed arguments can be swapped unnoticed, follow the parameter names, which do not match
   * the field order.
   */
  public ExpandedCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView
      editImageView, @NonNull TextView allowanceTodayTextView, @NonNull TextView
      allowanceUsedTextView, @NonNull TextView mainTextView, @NonNull ImageView
      resetTimeImageView, @NonNull TextView resetTextView, @NonNull TextView labelTextView,
      @NonNull TextView resetTimeTextView, @NonNull ConstraintLayout containerLayout,
      @NonNull ConstraintLayout innerLayout) {
    this.rootView = rootView;
    this.allowanceTodayTextView = allowanceTodayTextView;
    this.mainTextView = mainTextView;
    this.resetTextView = resetTextView;
    this.resetTimeTextView = resetTimeTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
