/*
 * Keeps a title and subtitle with a divider view under a constraint root; every constructor
 * argument becomes a field of the same name, and a() returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextDividerBinding implements s2.f0.a {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitle;

  public TextDividerBinding(@NonNull final ConstraintLayout root, @NonNull final TextView title,
      @NonNull final View divider, @NonNull final TextView subtitle) {
    this.root = root;
    this.title = title;
    this.divider = divider;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public View a() {
    return root;
  }
}
