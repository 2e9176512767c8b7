package app.family.core.shared.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/** Binds the views of layout edit_location_updates.xml. */
public final class EditLocationUpdatesBinding implements ViewBinding {
  @NonNull
  public final android.view.View rootView;

  @NonNull
  public final android.widget.Button finishButton;

  @NonNull
  public final android.widget.NumberPicker insideSafezoneTimePicker;

  @NonNull
  public final android.widget.NumberPicker outsideSafezoneTimePicker;

  @NonNull
  public final android.widget.NumberPicker insideSafezoneNumberPicker;

  @NonNull
  public final android.widget.NumberPicker outsideSafezoneNumberPicker;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat updatesInsideSafezoneSwitch;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat updatesOutsideSafezoneSwitch;

  @NonNull
  public final android.widget.TextView insideSafezoneIntervalTextView;

  @NonNull
  public final android.widget.TextView outsideSafezoneIntervalTextView;

  /** The form EditLocationUpdatesActivity builds it in: every view of the layout, in id order. */
  public EditLocationUpdatesBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull app.ui.binding.ToolbarAppBarBinding appBar, @NonNull android.view.View bottomLineInsideSafezoneIntervalTextView,
      @NonNull android.view.View bottomLineOutsideSafezoneIntervalTextView, @NonNull android.widget.TextView editLocationUpdatesHeader,
      @NonNull android.widget.Button finishButton, @NonNull android.widget.TextView insideSafezoneIntervalTextView,
      @NonNull android.widget.NumberPicker insideSafezoneNumberPicker, @NonNull android.widget.NumberPicker insideSafezoneTimePicker,
      @NonNull android.widget.TextView outsideSafezoneIntervalTextView, @NonNull android.widget.NumberPicker outsideSafezoneNumberPicker,
      @NonNull android.widget.NumberPicker outsideSafezoneTimePicker, @NonNull androidx.constraintlayout.widget.ConstraintLayout pickerContainer1,
      @NonNull androidx.constraintlayout.widget.ConstraintLayout pickerContainer2, @NonNull android.view.View topLineInsideSafezoneIntervalTextView,
      @NonNull android.view.View topLineInsideUpdates, @NonNull android.view.View topLineOutsideSafezone,
      @NonNull android.view.View topLineOutsideSafezoneIntervalTextView, @NonNull android.view.View topLineOutsideUpdates,
      @NonNull android.view.View topLineQuietMode, @NonNull androidx.appcompat.widget.SwitchCompat updatesInsideSafezoneSwitch,
      @NonNull androidx.appcompat.widget.SwitchCompat updatesOutsideSafezoneSwitch) {
    this(rootView, finishButton, insideSafezoneTimePicker, outsideSafezoneTimePicker, insideSafezoneNumberPicker,
        outsideSafezoneNumberPicker, updatesInsideSafezoneSwitch, updatesOutsideSafezoneSwitch, insideSafezoneIntervalTextView,
        outsideSafezoneIntervalTextView);
  }

  private EditLocationUpdatesBinding(@NonNull android.view.View rootView, @NonNull android.widget.Button finishButton, @NonNull android.widget.NumberPicker insideSafezoneTimePicker, @NonNull android.widget.NumberPicker outsideSafezoneTimePicker, @NonNull android.widget.NumberPicker insideSafezoneNumberPicker, @NonNull android.widget.NumberPicker outsideSafezoneNumberPicker, @NonNull androidx.appcompat.widget.SwitchCompat updatesInsideSafezoneSwitch, @NonNull androidx.appcompat.widget.SwitchCompat updatesOutsideSafezoneSwitch, @NonNull android.widget.TextView insideSafezoneIntervalTextView, @NonNull android.widget.TextView outsideSafezoneIntervalTextView) {
    this.rootView = rootView;
    this.finishButton = finishButton;
    this.insideSafezoneTimePicker = insideSafezoneTimePicker;
    this.outsideSafezoneTimePicker = outsideSafezoneTimePicker;
    this.insideSafezoneNumberPicker = insideSafezoneNumberPicker;
    this.outsideSafezoneNumberPicker = outsideSafezoneNumberPicker;
    this.updatesInsideSafezoneSwitch = updatesInsideSafezoneSwitch;
    this.updatesOutsideSafezoneSwitch = updatesOutsideSafezoneSwitch;
    this.insideSafezoneIntervalTextView = insideSafezoneIntervalTextView;
    this.outsideSafezoneIntervalTextView = outsideSafezoneIntervalTextView;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static EditLocationUpdatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditLocationUpdatesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.edit_location_updates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by id; a missing one throws NullPointerException with its id name. */
  @NonNull
  public static EditLocationUpdatesBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.finish_button;
      android.widget.Button finishButton = rootView.findViewById(id);
      if (finishButton == null) {
        break missingId;
      }
      id = R.id.inside_safezone_time_picker;
      android.widget.NumberPicker insideSafezoneTimePicker = rootView.findViewById(id);
      if (insideSafezoneTimePicker == null) {
        break missingId;
      }
      id = R.id.outside_safezone_time_picker;
      android.widget.NumberPicker outsideSafezoneTimePicker = rootView.findViewById(id);
      if (outsideSafezoneTimePicker == null) {
        break missingId;
      }
      id = R.id.inside_safezone_number_picker;
      android.widget.NumberPicker insideSafezoneNumberPicker = rootView.findViewById(id);
      if (insideSafezoneNumberPicker == null) {
        break missingId;
      }
      id = R.id.outside_safezone_number_picker;
      android.widget.NumberPicker outsideSafezoneNumberPicker = rootView.findViewById(id);
      if (outsideSafezoneNumberPicker == null) {
        break missingId;
      }
      id = R.id.updates_inside_safezone_switch;
      androidx.appcompat.widget.SwitchCompat updatesInsideSafezoneSwitch = rootView.findViewById(id);
      if (updatesInsideSafezoneSwitch == null) {
        break missingId;
      }
      id = R.id.updates_outside_safezone_switch;
      androidx.appcompat.widget.SwitchCompat updatesOutsideSafezoneSwitch = rootView.findViewById(id);
      if (updatesOutsideSafezoneSwitch == null) {
        break missingId;
      }
      id = R.id.inside_safezone_interval_text_view;
      android.widget.TextView insideSafezoneIntervalTextView = rootView.findViewById(id);
      if (insideSafezoneIntervalTextView == null) {
        break missingId;
      }
      id = R.id.outside_safezone_interval_text_view;
      android.widget.TextView outsideSafezoneIntervalTextView = rootView.findViewById(id);
      if (outsideSafezoneIntervalTextView == null) {
        break missingId;
      }
      return new EditLocationUpdatesBinding((android.view.View) rootView, finishButton, insideSafezoneTimePicker, outsideSafezoneTimePicker, insideSafezoneNumberPicker, outsideSafezoneNumberPicker, updatesInsideSafezoneSwitch, updatesOutsideSafezoneSwitch, insideSafezoneIntervalTextView, outsideSafezoneIntervalTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
