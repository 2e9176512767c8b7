/*
 * Bundles the views of a row with a button, a nested CountryCodePhoneBinding and two divider views
 * under one constraint root. The nested binding is kept as an object, so its own views are reached
 * through info rather than directly, and a() returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonPairBinding implements s2.f0.a {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button button;

  @NonNull
  public final CountryCodePhoneBinding info;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  public ButtonPairBinding(@NonNull final ConstraintLayout root, @NonNull final Button button,
      @NonNull final TextView label, @NonNull final CountryCodePhoneBinding info,
      @NonNull final View topDivider, @NonNull final View bottomDivider) {
    this.root = root;
    this.button = button;
    this.info = info;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public View a() {
    return root;
  }
}
