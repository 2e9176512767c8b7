/*
 * Holds a ConstraintLayout root with one button and one text view; there is no inflate or bind
 * method, so instances come only from the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final TextView message;

  /**
   * Of seven arguments, three are kept: loginButton becomes acceptButton and imageStart becomes
   * message, while errorTitle, image, errorMessage and toolbar are dropped.
   */
  public ButtonTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorTitle,
      @NonNull ImageView image, @NonNull TextView errorMessage, @NonNull Button loginButton,
      @NonNull TextView imageStart, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.acceptButton = loginButton;
    this.message = imageStart;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
