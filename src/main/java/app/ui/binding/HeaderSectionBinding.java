/*
 * Holds a constraint layout root and one nested constraint layout, each as a final field set by
 * the constructor and read directly by callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HeaderSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout inside the root, kept in its own field so it can be laid out, hidden or
   * given listeners separately from rootView.
   */
  @NonNull
  public final ConstraintLayout drawerNested;

  public HeaderSectionBinding(@NonNull ConstraintLayout rootView,
                              @NonNull ConstraintLayout drawerNested, @NonNull ImageView drawerImage,
                              @NonNull TextView drawerPrimary) {
    this.rootView = rootView;
    this.drawerNested = drawerNested;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
