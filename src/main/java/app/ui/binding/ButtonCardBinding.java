/*
 * Holds typed references to the views of a card layout built around a constraint root, a title, a
 * button and an image, so callers reach those views without repeated lookups. The constructor
 * stores the references it receives, and a() hands back the root for attaching to a parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

public final class ButtonCardBinding implements s2.f0.a {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView image;

  public ButtonCardBinding(@NonNull final ConstraintLayout root,
      @NonNull final ConstraintLayout guidesLayout, @NonNull final TextView title,
      @NonNull final Button button, @NonNull final ConstraintLayout buttonLayout,
      @NonNull final ImageView icon, @NonNull final TextView caption,
      @NonNull final Guideline bottomGuide, @NonNull final Guideline endGuide) {
    this.root = root;
    this.title = title;
    this.button = button;
    // The icon argument is stored under the name image; both names refer to the same view.
    this.image = icon;
  }

  @Override
  @NonNull
  public View a() {
    return root;
  }
}
