/*
 * Represents one row of an icon image and a text label with a divider, inside a constraint root.
 * Fields are final and set once at construction, so a binding always points at the same views; a()
 * returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageRowBinding implements s2.f0.a {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  public ImageRowBinding(@NonNull final ConstraintLayout root, @NonNull final View divider,
      @NonNull final ImageView icon, @NonNull final TextView label) {
    this.root = root;
    this.divider = divider;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public View a() {
    return root;
  }
}
