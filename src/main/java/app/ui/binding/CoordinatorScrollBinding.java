/*
 * Binds a coordinator screen whose content scrolls in a NestedScrollView, with a nested
 * ProgressCardBinding for the expanded card and help and settings image buttons. getRoot returns
 * the CoordinatorLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class CoordinatorScrollBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final NestedScrollView contentScrollView;

  /**
   * A nested binding, so the card's own views are reached through its fields, for example
   * expandedBinding.titleTextView.
   */
  @NonNull
  public final ProgressCardBinding expandedBinding;

  @NonNull
  public final ImageView helpButtonImageView;

  @NonNull
  public final ImageView settingsButtonImageView;

  /**
   * The help image precedes the settings image; both are ImageViews, so swapping them compiles.
   */
  public CoordinatorScrollBinding(@NonNull CoordinatorLayout rootView, @NonNull
      ProgressCardBinding expandedBinding, @NonNull NestedScrollView contentScrollView, @NonNull
      FrameLayout appBarLayout, @NonNull ImageView helpButtonImageView, @NonNull
      ImageView settingsButtonImageView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.expandedBinding = expandedBinding;
    this.contentScrollView = contentScrollView;
    this.helpButtonImageView = helpButtonImageView;
    this.settingsButtonImageView = settingsButtonImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
