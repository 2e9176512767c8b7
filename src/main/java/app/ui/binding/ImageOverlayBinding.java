/*
 * Holds an icon drawn with a background view and a second icon inside a ConstraintLayout that
 * getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageOverlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View iconBackgroundView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ImageView secondIconImageView;

  /**
   * iconImageView precedes secondIconImageView; both are ImageViews, so the compiler accepts them
   * in either order.
   */
  public ImageOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull View
      iconBackgroundView, @NonNull ImageView iconImageView, @NonNull ImageView
      secondIconImageView) {
    this.rootView = rootView;
    this.iconBackgroundView = iconBackgroundView;
    this.iconImageView = iconImageView;
    this.secondIconImageView = secondIconImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
