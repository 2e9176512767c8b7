/*
 * Holds the root, a button, a FrameLayout and an ImageView of a constraint-based layout. The frame
 * is typed as FrameLayout, so children added to it stack on top of one another by default; a()
 * returns the root for attaching.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FrameButtonBinding implements s2.f0.a {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button button;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView image;

  public FrameButtonBinding(@NonNull final ConstraintLayout root,
      @NonNull final Button button, @NonNull final ToolbarAppBarBinding buttonLayout,
      @NonNull final FrameLayout frameLayout, @NonNull final ImageView imageView) {
    this.root = root;
    this.button = button;
    this.frame = frameLayout;
    this.image = imageView;
  }

  @Override
  @NonNull
  public View a() {
    return root;
  }
}
