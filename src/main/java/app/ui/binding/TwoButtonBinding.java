/*
 * Holds a ConstraintLayout root with two buttons; instances come only from the constructor, which
 * keeps three of its seven arguments.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button continueButton;

  /**
   * errorTitle, message, image and errorMessage are required but dropped; firstButton and
   * continueButton go into the fields of the same name.
   */
  public TwoButtonBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorTitle,
      @NonNull TextView message, @NonNull ImageView image, @NonNull Button firstButton,
      @NonNull Button continueButton, @NonNull TextView errorMessage) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
