/*
 * Holds a row's divider, a nested container, a subtitle, a caption text view and a switch under a
 * constraint layout root, each set once by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SwitchRowBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout nested in the root, so it can be hidden or given listeners apart from the
   * whole row.
   */
  @NonNull
  public final ConstraintLayout drawerSpam;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView textDrawerCaption;

  /**
   * Changing its checked state in code also notifies any attached change listener.
   */
  @NonNull
  public final SwitchCompat toggle;

  public SwitchRowBinding2(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
                           @NonNull View divider, @NonNull ConstraintLayout drawerSpam,
                           @NonNull TextView subTitle, @NonNull TextView textDrawerCaption,
                           @NonNull SwitchCompat toggle) {
    this.rootView = rootView;
    this.divider = divider;
    this.drawerSpam = drawerSpam;
    this.subTitle = subTitle;
    this.textDrawerCaption = textDrawerCaption;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
