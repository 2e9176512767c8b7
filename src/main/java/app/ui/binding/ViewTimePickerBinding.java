package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of view_time_picker: the arrow (icon), the picked time (title), the name and the platform
 * TimePicker. TimePickerView looks the views up itself and hands them in.
 */
public final class ViewTimePickerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TimePicker timePicker;

  public ViewTimePickerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowView,
      @NonNull TextView title, @NonNull TextView nameView, @NonNull TimePicker timePicker) {
    this.rootView = rootView;
    this.icon = arrowView;
    this.title = title;
    this.nameView = nameView;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
