/*
 * Gives callers direct access to a form layout's button, text input and FrameLayout host, plus two
 * nested bindings for included sections. The constructor stores the references it is given; it
 * neither inflates nor looks up views, so whoever builds it must resolve each view first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  /**
   * A nested binding; its views are reached as header followed by that binding's field name.
   */
  @NonNull
  public final AvatarEditBinding header;

  /**
   * EditText.getText returns an Editable, so toString is needed to get a String value.
   */
  @NonNull
  public final EditText input;

  @NonNull
  public final FrameLayout listFragment;

  /**
   * A second nested binding, reached the same way as header through its own fields.
   */
  @NonNull
  public final CountryCodePhoneBinding linear;

  public FormBinding(@NonNull ConstraintLayout rootView,
                     @NonNull Guideline endCycleIndicator, @NonNull ConstraintLayout content,
                     @NonNull Button button, @NonNull AvatarEditBinding header,
                     @NonNull EditText input, @NonNull LinearLayout progress,
                     @NonNull FrameLayout listFragment, @NonNull CountryCodePhoneBinding linear) {
    this.rootView = rootView;
    this.button = button;
    this.header = header;
    this.input = input;
    this.listFragment = listFragment;
    this.linear = linear;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
