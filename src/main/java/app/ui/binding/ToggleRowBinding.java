/*
 * Gives direct access to a row's root, inner container, title and subtitle text views, switch and
 * top separator view, each assigned once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ToggleRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout inside the root, held apart from rootView so the inner part can be changed
   * on its own.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * Checking it in code runs any attached change listener, the same as a tap.
   */
  @NonNull
  public final SwitchCompat toggle;

  /**
   * A plain View, so only base View methods such as setVisibility apply without a cast.
   */
  @NonNull
  public final View topSeparator;

  /**
   * Fields differ from argument names: title holds drawerCaption, subtitle holds
   * drawerCaptionSub, toggle holds drawerSwitch and topSeparator holds showNow. The
   * drawerNestedItem argument is dropped.
   */
  public ToggleRowBinding(@NonNull ConstraintLayout rootView,
                          @NonNull ConstraintLayout content, @NonNull TextView drawerCaption,
                          @NonNull TextView drawerCaptionSub,
                          @NonNull SwitchCompat drawerSwitch,
                          @NonNull ConstraintLayout drawerNestedItem, @NonNull View showNow) {
    this.rootView = rootView;
    this.content = content;
    this.title = drawerCaption;
    this.subtitle = drawerCaptionSub;
    this.toggle = drawerSwitch;
    this.topSeparator = showNow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
