/*
 * Holds a ConstraintLayout root and five children of a settings screen: a description, an input
 * label, a button, a notice and an error text. Instances come only from the constructor, which
 * keeps six of its eighteen arguments.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView input;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView error;

  /**
   * Several arguments share names with fields but are not their sources: the input, nextButton and
   * error arguments are all dropped. The description field takes description; input takes
   * bluetoothDeviceValue; nextButton takes bluetoothDeviceSearchButton; notice takes backButton;
   * error takes errorCodeTextView.
   */
  public SettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView fragmentContainer,
      @NonNull ConstraintLayout space, @NonNull TextView input,
      @NonNull TextView title, @NonNull ConstraintLayout loader, @NonNull TextView select,
      @NonNull TextView nextButtonSpace, @NonNull ConstraintLayout error,
      @NonNull TextView description, @NonNull TextView inputEditText,
      @NonNull ConstraintLayout nextButton, @NonNull TextView bluetoothDeviceValue,
      @NonNull TextView bluetoothDevice, @NonNull Button bluetoothDeviceSearchButton,
      @NonNull TextView backButton, @NonNull TextView errorCodeTextView,
      @NonNull ToolbarBinding topToolbar) {
    this.rootView = rootView;
    this.description = description;
    this.input = bluetoothDeviceValue;
    this.nextButton = bluetoothDeviceSearchButton;
    this.notice = backButton;
    this.error = errorCodeTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
