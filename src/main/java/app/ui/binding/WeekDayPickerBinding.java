package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dallenia.safepath.family.core.component.WeekDayPickerView;

/**
 * Holds a ConstraintLayout screen with a week-day picker and a button. Callers read the chosen
 * days from the picker and react to the button through these fields.
 */
public final class WeekDayPickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final WeekDayPickerView weekDayPicker;

  @NonNull
  public final Button button;

  /**
   * Arguments are stored without lookup or checks. The picker and button must come from the same
   * inflated layout as root.
   */
  public WeekDayPickerBinding(@NonNull ConstraintLayout root,
      @NonNull WeekDayPickerView weekDayPicker, @NonNull TextView titleText,
      @NonNull Button button, @NonNull ToolbarBinding contentBinding) {
    this.root = root;
    this.weekDayPicker = weekDayPicker;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

}
