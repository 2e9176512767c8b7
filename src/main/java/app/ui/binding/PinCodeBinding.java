package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.component.PinCodeEditText;

/**
 * Holds a ConstraintLayout root with a title, a subtitle and a PIN entry field. Callers read the
 * entered code and set the prompt texts through these fields.
 */
public final class PinCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final PinCodeEditText pinCode;

  /**
   * The subtitleText field is filled from the descriptionText argument. Pass the description view
   * second among the texts.
   */
  public PinCodeBinding(@NonNull ConstraintLayout root, @NonNull TextView titleText,
      @NonNull TextView descriptionText, @NonNull PinCodeEditText pinCode,
      @NonNull ToolbarBinding contentBinding) {
    this.root = root;
    this.titleText = titleText;
    this.subtitleText = descriptionText;
    this.pinCode = pinCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the root passed in at construction.
    return root;
  }

}
