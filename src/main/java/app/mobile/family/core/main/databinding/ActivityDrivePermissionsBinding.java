package app.mobile.family.core.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/** Binds the views of layout activity_drive_permissions.xml. */
public final class ActivityDrivePermissionsBinding implements ViewBinding {
  @NonNull
  public final android.view.View rootView;

  @NonNull
  public final android.widget.Button powerSaveModeButton;

  @NonNull
  public final android.widget.Button backgroundRestrictionButton;

  @NonNull
  public final android.widget.Button activityRecognitionButton;

  @NonNull
  public final android.widget.Button overlayButton;

  @NonNull
  public final android.widget.Button googlePlaySettingsButton;

  @NonNull
  public final android.widget.Button locationPermissionButton;

  @NonNull
  public final android.widget.Button locationSettingsButton;

  @NonNull
  public final android.widget.Button batteryOptimizationButton;

  @NonNull
  public final android.widget.Button wifiScanningButton;

  @NonNull
  public final android.widget.Button onePlusButton;

  @NonNull
  public final android.widget.TextView enabledTextView;

  private ActivityDrivePermissionsBinding(@NonNull android.view.View rootView, @NonNull android.widget.Button powerSaveModeButton, @NonNull android.widget.Button backgroundRestrictionButton, @NonNull android.widget.Button activityRecognitionButton, @NonNull android.widget.Button overlayButton, @NonNull android.widget.Button googlePlaySettingsButton, @NonNull android.widget.Button locationPermissionButton, @NonNull android.widget.Button locationSettingsButton, @NonNull android.widget.Button batteryOptimizationButton, @NonNull android.widget.Button wifiScanningButton, @NonNull android.widget.Button onePlusButton, @NonNull android.widget.TextView enabledTextView) {
    this.rootView = rootView;
    this.powerSaveModeButton = powerSaveModeButton;
    this.backgroundRestrictionButton = backgroundRestrictionButton;
    this.activityRecognitionButton = activityRecognitionButton;
    this.overlayButton = overlayButton;
    this.googlePlaySettingsButton = googlePlaySettingsButton;
    this.locationPermissionButton = locationPermissionButton;
    this.locationSettingsButton = locationSettingsButton;
    this.batteryOptimizationButton = batteryOptimizationButton;
    this.wifiScanningButton = wifiScanningButton;
    this.onePlusButton = onePlusButton;
    this.enabledTextView = enabledTextView;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDrivePermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrivePermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_drive_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by id; a missing one throws NullPointerException with its id name. */
  @NonNull
  public static ActivityDrivePermissionsBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.power_save_mode_button;
      android.widget.Button powerSaveModeButton = rootView.findViewById(id);
      if (powerSaveModeButton == null) {
        break missingId;
      }
      id = R.id.background_restriction_button;
      android.widget.Button backgroundRestrictionButton = rootView.findViewById(id);
      if (backgroundRestrictionButton == null) {
        break missingId;
      }
      id = R.id.activity_recognition_button;
      android.widget.Button activityRecognitionButton = rootView.findViewById(id);
      if (activityRecognitionButton == null) {
        break missingId;
      }
      id = R.id.overlay_button;
      android.widget.Button overlayButton = rootView.findViewById(id);
      if (overlayButton == null) {
        break missingId;
      }
      id = R.id.google_play_settings_button;
      android.widget.Button googlePlaySettingsButton = rootView.findViewById(id);
      if (googlePlaySettingsButton == null) {
        break missingId;
      }
      id = R.id.location_permission_button;
      android.widget.Button locationPermissionButton = rootView.findViewById(id);
      if (locationPermissionButton == null) {
        break missingId;
      }
      id = R.id.location_settings_button;
      android.widget.Button locationSettingsButton = rootView.findViewById(id);
      if (locationSettingsButton == null) {
        break missingId;
      }
      id = R.id.battery_optimization_button;
      android.widget.Button batteryOptimizationButton = rootView.findViewById(id);
      if (batteryOptimizationButton == null) {
        break missingId;
      }
      id = R.id.wifi_scanning_button;
      android.widget.Button wifiScanningButton = rootView.findViewById(id);
      if (wifiScanningButton == null) {
        break missingId;
      }
      id = R.id.one_plus_button;
      android.widget.Button onePlusButton = rootView.findViewById(id);
      if (onePlusButton == null) {
        break missingId;
      }
      id = R.id.enabled_text_view;
      android.widget.TextView enabledTextView = rootView.findViewById(id);
      if (enabledTextView == null) {
        break missingId;
      }
      return new ActivityDrivePermissionsBinding((android.view.View) rootView, powerSaveModeButton, backgroundRestrictionButton, activityRecognitionButton, overlayButton, googlePlaySettingsButton, locationPermissionButton, locationSettingsButton, batteryOptimizationButton, wifiScanningButton, onePlusButton, enabledTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
