/*
 * Holds a panel's caption, count and required text views, a switch, a FrameLayout wrapper and two
 * plain-View separators under a constraint layout root. Each field is final and set from the
 * constructor argument of the same name, so the argument order fixes which view each field gets.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class StatsPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * division and topSeparatorHorizontal are plain Views, so only base View methods apply to them
   * without a cast.
   */
  @NonNull
  public final View division;

  @NonNull
  public final TextView linksCaption;

  @NonNull
  public final TextView linksCount;

  @NonNull
  public final TextView locationCaption;

  @NonNull
  public final TextView required;

  /**
   * setChecked in code also fires any attached change listener, so state set before a listener is
   * attached is not reported to it.
   */
  @NonNull
  public final SwitchCompat toggle;

  @NonNull
  public final FrameLayout wrapper;

  @NonNull
  public final View topSeparatorHorizontal;

  public StatsPanelBinding(@NonNull ConstraintLayout rootView,
                           @NonNull View division, @NonNull TextView linksCaption,
                           @NonNull TextView linksCount, @NonNull TextView locationCaption,
                           @NonNull TextView required, @NonNull SwitchCompat toggle,
                           @NonNull FrameLayout wrapper, @NonNull View topSeparatorHorizontal) {
    this.rootView = rootView;
    this.division = division;
    this.linksCaption = linksCaption;
    this.linksCount = linksCount;
    this.locationCaption = locationCaption;
    this.required = required;
    this.toggle = toggle;
    this.wrapper = wrapper;
    this.topSeparatorHorizontal = topSeparatorHorizontal;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
