/*
 * Wraps a ConstraintLayout root, its action button and a nested CountryCodePhoneBinding. Callers
 * reach the button and the nested binding's views through one object. It is built only through its
 * constructor and performs no view lookups of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final CountryCodePhoneBinding contentBinding;

  /**
   * Every argument must already be found and of the declared type, because nothing here checks or
   * casts them.
   */
  public ButtonContentBinding(@NonNull ConstraintLayout root, @NonNull Button actionButton,
      @NonNull TextView titleText, @NonNull TextView messageText,
      @NonNull CountryCodePhoneBinding contentBinding, @NonNull FrameLayout contentContainer) {
    this.root = root;
    this.actionButton = actionButton;
    this.contentBinding = contentBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
