/*
 * Wraps a ConstraintLayout holding one FrameLayout; getRoot returns the ConstraintLayout for
 * attaching the screen.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FrameBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FrameBinding2(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
