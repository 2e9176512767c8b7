/*
 * Gives typed access to a constraint-layout screen's root and its button; a() returns that root so
 * the whole view tree can be attached or shown as one unit.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonFrameBinding implements s2.f0.a {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button button;

  public ButtonFrameBinding(@NonNull final ConstraintLayout root,
      @NonNull final ToolbarAppBarBinding toolbar, @NonNull final FrameLayout label,
      @NonNull final Button button) {
    this.root = root;
    this.button = button;
  }

  @Override
  @NonNull
  public View a() {
    return root;
  }
}
