/*
 * Groups the views of an edit form: a title, two captions, an editable field with a warning text,
 * a second fixed warning field, and a button. getRoot returns the ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EditFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView caption1TextView;

  @NonNull
  public final TextView caption2TextView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView editWarningTextView;

  /**
   * A second EditText, separate from editText; the two are easy to confuse when wiring input
   * handling.
   */
  @NonNull
  public final EditText editWarningTopFixedEditText;

  @NonNull
  public final TextView titleTextView;

  /**
   * Twelve arguments, including five TextViews, three ImageViews and two EditTexts, in an order
   * unrelated to the fields; same-typed arguments swap without a compile error, so match each by
   * name.
   */
  public EditFormBinding(@NonNull ConstraintLayout rootView, @NonNull
      TextView caption1TextView, @NonNull ImageView leftImageView, @NonNull TextView
      caption2TextView, @NonNull EditText editText, @NonNull ImageView editWarningImageView,
      @NonNull TextView editWarningTextView, @NonNull Button button, @NonNull
      ImageView rightImageView, @NonNull TextView labelEditWarningTextView, @NonNull
      TextView titleTextView, @NonNull EditText editWarningTopFixedEditText) {
    this.rootView = rootView;
    this.caption1TextView = caption1TextView;
    this.caption2TextView = caption2TextView;
    this.editText = editText;
    this.editWarningTextView = editWarningTextView;
    this.button = button;
    this.titleTextView = titleTextView;
    this.editWarningTopFixedEditText = editWarningTopFixedEditText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
