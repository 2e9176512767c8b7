/*
 * Holds a ConstraintLayout root with a spacing view and a SwitchCompat; instances come only from
 * the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SwitchRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View space;

  @NonNull
  public final SwitchCompat item;

  /**
   * The fourth argument, a ToolbarBinding named deleteButton, is required but not stored.
   */
  public SwitchRowBinding(@NonNull ConstraintLayout rootView, @NonNull View space,
      @NonNull SwitchCompat item, @NonNull ToolbarBinding deleteButton) {
    this.rootView = rootView;
    this.space = space;
    this.item = item;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
