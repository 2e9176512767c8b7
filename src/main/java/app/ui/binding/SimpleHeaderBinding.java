/*
 * Keeps just the constraint layout root of a layout, returned by getRoot; no other view is stored
 * in a field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SimpleHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public SimpleHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView topSeparator,
                             @NonNull TextView description, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
