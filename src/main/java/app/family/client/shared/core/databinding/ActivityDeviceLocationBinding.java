package app.family.client.shared.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/** Binds the views of layout activity_device_location.xml. */
public final class ActivityDeviceLocationBinding implements ViewBinding {
  @NonNull
  public final android.view.View rootView;

  @NonNull
  public final android.widget.ImageView mapRecenterImageView;

  @NonNull
  public final android.widget.ImageView mapStyleImageView;

  @NonNull
  public final android.widget.Button actionButton;

  @NonNull
  public final android.widget.TextView profileName;

  @NonNull
  public final com.mikhaellopez.circularimageview.CircularImageView profileImage;

  @NonNull
  public final android.view.View constraintLayoutBottom;

  @NonNull
  public final android.widget.TextView deviceStatus;

  @NonNull
  public final android.widget.TextView lastLocationTime;

  @NonNull
  public final android.view.View fade;

  private ActivityDeviceLocationBinding(@NonNull android.view.View rootView, @NonNull android.widget.ImageView mapRecenterImageView, @NonNull android.widget.ImageView mapStyleImageView, @NonNull android.widget.Button actionButton, @NonNull android.widget.TextView profileName, @NonNull com.mikhaellopez.circularimageview.CircularImageView profileImage, @NonNull android.view.View constraintLayoutBottom, @NonNull android.widget.TextView deviceStatus, @NonNull android.widget.TextView lastLocationTime, @NonNull android.view.View fade) {
    this.rootView = rootView;
    this.mapRecenterImageView = mapRecenterImageView;
    this.mapStyleImageView = mapStyleImageView;
    this.actionButton = actionButton;
    this.profileName = profileName;
    this.profileImage = profileImage;
    this.constraintLayoutBottom = constraintLayoutBottom;
    this.deviceStatus = deviceStatus;
    this.lastLocationTime = lastLocationTime;
    this.fade = fade;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by id; a missing one throws NullPointerException with its id name. */
  @NonNull
  public static ActivityDeviceLocationBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.map_recenter_image_view;
      android.widget.ImageView mapRecenterImageView = rootView.findViewById(id);
      if (mapRecenterImageView == null) {
        break missingId;
      }
      id = R.id.map_style_image_view;
      android.widget.ImageView mapStyleImageView = rootView.findViewById(id);
      if (mapStyleImageView == null) {
        break missingId;
      }
      id = R.id.action_button;
      android.widget.Button actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.profile_name;
      android.widget.TextView profileName = rootView.findViewById(id);
      if (profileName == null) {
        break missingId;
      }
      id = R.id.profile_image;
      com.mikhaellopez.circularimageview.CircularImageView profileImage = rootView.findViewById(id);
      if (profileImage == null) {
        break missingId;
      }
      id = R.id.constraint_layout_bottom;
      android.view.View constraintLayoutBottom = rootView.findViewById(id);
      if (constraintLayoutBottom == null) {
        break missingId;
      }
      id = R.id.device_status;
      android.widget.TextView deviceStatus = rootView.findViewById(id);
      if (deviceStatus == null) {
        break missingId;
      }
      id = R.id.last_location_time;
      android.widget.TextView lastLocationTime = rootView.findViewById(id);
      if (lastLocationTime == null) {
        break missingId;
      }
      id = R.id.fade;
      android.view.View fade = rootView.findViewById(id);
      if (fade == null) {
        break missingId;
      }
      return new ActivityDeviceLocationBinding((android.view.View) rootView, mapRecenterImageView, mapStyleImageView, actionButton, profileName, profileImage, constraintLayoutBottom, deviceStatus, lastLocationTime, fade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
