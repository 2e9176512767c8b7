package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a layout of two Guidelines, four TextViews and two Buttons.
 */
public final class DialogButtonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView form1TextView;

  @NonNull
  public final TextView form2TextView;

  @NonNull
  public final Button button;

  @NonNull
  public final Button form3;

  @NonNull
  public final TextView formDescription;

  /**
   * form1TextView, form2TextView and formDescription take keypadItem0, keypadItem1 and
   * keypadItem2. button and form3 take keypadItem3 and keypadItem4. keypadItem5 gets no field.
   */
  public DialogButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline keypadContainer0, @NonNull Guideline keypadContainer1,
      @NonNull TextView keypadItem0, @NonNull TextView keypadItem1, @NonNull TextView keypadItem2,
      @NonNull Button keypadItem3, @NonNull Button keypadItem4, @NonNull TextView keypadItem5) {
    this.rootView = rootView;
    this.form1TextView = keypadItem0;
    this.form2TextView = keypadItem1;
    this.button = keypadItem3;
    this.form3 = keypadItem4;
    this.formDescription = keypadItem2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
