/*
 * Wraps a constraint root and a single TextView, the only text view this binding exposes; a()
 * returns the root for attaching to a parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TextRowBinding implements s2.f0.a {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView text;

  public TextRowBinding(@NonNull final ConstraintLayout root, @NonNull final TextView text,
      @NonNull final ConstraintLayout context) {
    this.root = root;
    this.text = text;
  }

  @Override
  @NonNull
  public View a() {
    return root;
  }
}
