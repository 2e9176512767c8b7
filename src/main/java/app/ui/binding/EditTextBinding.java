/*
 * Gives typed handles to a form row, with an EditText for input, a button, and title and subtitle
 * text under a constraint root. Code that reads the input or reacts to the button goes through
 * these fields, and a() returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class EditTextBinding implements s2.f0.a {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView subtitle;

  public EditTextBinding(@NonNull final ConstraintLayout root, @NonNull final Button button,
      @NonNull final TextView title, @NonNull final EditText input,
      @NonNull final TextView subtitle) {
    this.root = root;
    this.button = button;
    this.title = title;
    this.input = input;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public View a() {
    return root;
  }
}
