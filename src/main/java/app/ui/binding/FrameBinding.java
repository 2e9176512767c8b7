/*
 * Wraps the constraint root of a layout that holds a frame and a nested ToolbarBinding; a()
 * returns that root so callers can attach the whole layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FrameBinding implements s2.f0.a {
  @NonNull
  public final ConstraintLayout root;

  public FrameBinding(@NonNull final ConstraintLayout root, @NonNull final FrameLayout frame,
      @NonNull final ToolbarBinding info) {
    this.root = root;
  }

  @Override
  @NonNull
  public View a() {
    return root;
  }
}
