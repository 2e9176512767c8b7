package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout screen with a ViewFlipper, an action button and a toggle switch. It
 * also holds two nested bindings, one for a TimeLimitsBinding detail view and one for a
 * RecyclerTabsBinding list. The flipper shows one child at a time, and callers switch between
 * child panes by changing its displayed child.
 */
public final class SwitchActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final TimeLimitsBinding detailsBinding;

  /**
   * listBinding exposes the list, tabs and text of its own sub-layout, which
   * RecyclerTabsBinding.bind can build from that sub-layout's root.
   */
  @NonNull
  public final RecyclerTabsBinding listBinding;

  /**
   * The nested bindings come last, after the toolbar binding, in the layout's order. They are
   * passed already built.
   */
  public SwitchActionBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout contentView,
      @NonNull ViewFlipper viewFlipper, @NonNull Button actionButton,
      @NonNull SwitchCompat toggle, @NonNull TextView titleText,
      @NonNull ToolbarBinding contentBinding, @NonNull TimeLimitsBinding detailsBinding,
      @NonNull RecyclerTabsBinding listBinding) {
    this.root = root;
    this.viewFlipper = viewFlipper;
    this.actionButton = actionButton;
    this.toggle = toggle;
    this.detailsBinding = detailsBinding;
    this.listBinding = listBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the outer ConstraintLayout, not the root of either nested binding.
    return root;
  }

}
