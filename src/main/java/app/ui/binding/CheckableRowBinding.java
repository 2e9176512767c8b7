/*
 * Holds the views of a checkable row, with a title and subtitle, a check box and a divider, all
 * inside one constraint root. Each reference is fixed at construction, and a() returns the root
 * for placing the row in a parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CheckableRowBinding implements s2.f0.a {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView subtitle;

  public CheckableRowBinding(@NonNull final ConstraintLayout root, @NonNull final View divider,
      @NonNull final TextView title, @NonNull final CheckBox checkBox,
      @NonNull final TextView subtitle) {
    this.root = root;
    this.divider = divider;
    this.title = title;
    this.checkBox = checkBox;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public View a() {
    return root;
  }
}
