/*
 * Collects a form layout's two buttons, a text input, an image view and a description text under a
 * constraint layout root. The constructor copies views already resolved by the caller into final
 * fields. No id lookup or inflation happens in this class, so the binding holds exactly the views
 * it was given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LoginFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * button and signInButton are separate Button fields set from different arguments, so a listener
   * attached to one is not seen by the other.
   */
  @NonNull
  public final Button button;

  /**
   * getText on this EditText returns an Editable; call toString for a plain String.
   */
  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView backButtonLogo;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button signInButton;

  public LoginFormBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bottom,
                          @NonNull Button button, @NonNull EditText input,
                          @NonNull TextView descriptionCopy, @NonNull ConstraintLayout content,
                          @NonNull ImageView backButtonLogo, @NonNull TextView description,
                          @NonNull Button signInButton, @NonNull ConstraintLayout top,
                          @NonNull ImageView imageView1) {
    this.rootView = rootView;
    this.button = button;
    this.input = input;
    this.backButtonLogo = backButtonLogo;
    this.description = description;
    this.signInButton = signInButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
