/*
 * Holds a FrameLayout root with an EditText and a TextView used as its floating label; all three
 * come straight from the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EditTextFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView editTextFloatLabel;

  /**
   * Each argument is stored unchanged in the field of the same name.
   */
  public EditTextFrameBinding(@NonNull FrameLayout rootView, @NonNull EditText editText,
      @NonNull TextView editTextFloatLabel) {
    this.rootView = rootView;
    this.editText = editText;
    this.editTextFloatLabel = editTextFloatLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
