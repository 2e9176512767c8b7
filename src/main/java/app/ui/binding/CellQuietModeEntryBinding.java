package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/**
 * One quiet mode row: its title and time span, the area that opens it for editing, and its switch.
 */
public final class CellQuietModeEntryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View quietModeEditableArea;

  @NonNull
  public final TextView quietModeTitleTextView;

  @NonNull
  public final TextView quietModeTimeTextView;

  @NonNull
  public final SwitchCompat quietModeToggleSwitch;

  public CellQuietModeEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View quietModeEditableArea, @NonNull TextView quietModeTitleTextView,
      @NonNull TextView quietModeTimeTextView, @NonNull SwitchCompat quietModeToggleSwitch) {
    this.rootView = rootView;
    this.quietModeEditableArea = quietModeEditableArea;
    this.quietModeTitleTextView = quietModeTitleTextView;
    this.quietModeTimeTextView = quietModeTimeTextView;
    this.quietModeToggleSwitch = quietModeToggleSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates the row layout and binds its views; a missing view throws NullPointerException. */
  @NonNull
  public static CellQuietModeEntryBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_quiet_mode_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    View area = root.findViewById(R.id.quiet_mode_editable_area);
    TextView title = root.findViewById(R.id.quiet_mode_title_text_view);
    TextView time = root.findViewById(R.id.quiet_mode_time_text_view);
    SwitchCompat toggle = root.findViewById(R.id.quiet_mode_toggle_switch);
    if (area == null || title == null || time == null || toggle == null) {
      throw new NullPointerException("Missing required view in cell_quiet_mode_entry");
    }
    return new CellQuietModeEntryBinding((ConstraintLayout) root, area, title, time, toggle);
  }
}
