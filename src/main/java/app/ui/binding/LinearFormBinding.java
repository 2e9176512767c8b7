/*
 * Binds a form laid out in a LinearLayout: an inner ConstraintLayout, a nested FormFieldsBinding
 * panel, a nested ErrorScreenBinding and a button. getRoot returns the LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

public final class LinearFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout linearConstraintLayout;

  @NonNull
  public final FormFieldsBinding panel;

  /**
   * Typed as a nested ErrorScreenBinding, so its views are reached through that binding's fields.
   */
  @NonNull
  public final ErrorScreenBinding sideStartLinearLayout;

  /**
   * The two Guidelines share a type, so their order (bottom, then start) is not checked by the
   * compiler.
   */
  public LinearFormBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull Guideline sideBottomGuideline, @NonNull Guideline sideStartGuideline, @NonNull
      ConstraintLayout linearConstraintLayout, @NonNull FormFieldsBinding panel, @NonNull
      ErrorScreenBinding sideStartLinearLayout, @NonNull Button button) {
    this.rootView = rootView;
    this.linearConstraintLayout = linearConstraintLayout;
    this.panel = panel;
    this.sideStartLinearLayout = sideStartLinearLayout;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
