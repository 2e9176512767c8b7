package app.family.core.shared.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/** Binds the views of layout activity_home_base_auto_assign_devices.xml. */
public final class ActivityHomeBaseAutoAssignDevicesBinding implements ViewBinding {
  @NonNull
  public final android.view.View rootView;

  @NonNull
  public final android.widget.Button continueButton;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat autoAssignSwitch;

  private ActivityHomeBaseAutoAssignDevicesBinding(@NonNull android.view.View rootView, @NonNull android.widget.Button continueButton, @NonNull androidx.appcompat.widget.SwitchCompat autoAssignSwitch) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.autoAssignSwitch = autoAssignSwitch;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBaseAutoAssignDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBaseAutoAssignDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home_base_auto_assign_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by id; a missing one throws NullPointerException with its id name. */
  @NonNull
  public static ActivityHomeBaseAutoAssignDevicesBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.continue_button;
      android.widget.Button continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }
      id = R.id.auto_assign_switch;
      androidx.appcompat.widget.SwitchCompat autoAssignSwitch = rootView.findViewById(id);
      if (autoAssignSwitch == null) {
        break missingId;
      }
      return new ActivityHomeBaseAutoAssignDevicesBinding((android.view.View) rootView, continueButton, autoAssignSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
