/*
 * Exposes the views of a time-selection layout, with an icon, title and subtitle text and a
 * TimePicker under a constraint root. Every constructor argument is kept in a field of the same
 * name, and a() returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TimePickerBinding implements s2.f0.a {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TimePicker timePicker;

  public TimePickerBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView icon,
      @NonNull final TextView title, @NonNull final TextView subtitle,
      @NonNull final TimePicker timePicker) {
    this.root = root;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public View a() {
    return root;
  }
}
