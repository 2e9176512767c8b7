/*
 * Binds a panel with a Switch, three buttons and five text views in a ConstraintLayout, which
 * getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SwitchButtonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Switch switchView;

  @NonNull
  public final TextView textView3;

  /**
   * After the switch, the arguments alternate text view and button (textView1, button1, textView2,
   * button2, textView3, button3) and end with textView4 and textView5; the five TextViews are
   * interchangeable to the compiler.
   */
  public SwitchButtonsBinding(@NonNull ConstraintLayout rootView, @NonNull Switch switchView,
      @NonNull TextView textView1, @NonNull Button button1, @NonNull TextView textView2,
      @NonNull Button button2, @NonNull TextView textView3, @NonNull Button button3,
      @NonNull TextView textView4, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.switchView = switchView;
    this.button1 = button1;
    this.button2 = button2;
    this.textView3 = textView3;
    this.button3 = button3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
