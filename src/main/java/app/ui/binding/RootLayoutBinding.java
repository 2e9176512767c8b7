package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Wraps a bare ConstraintLayout with no child references, so only the root is reachable.
 */
public final class RootLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The root is stored as given, with no lookup or check.
   */
  public RootLayoutBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
