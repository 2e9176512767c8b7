package app.family.core.common.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/** Binds the views of layout device_details.xml. */
public final class DeviceDetailsBinding implements ViewBinding {
  @NonNull
  public final android.view.View rootView;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabLocateNow;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabPauseInternet;

  @NonNull
  public final android.widget.FrameLayout layoutAssignedTo;

  @NonNull
  public final android.widget.FrameLayout layoutDeviceName;

  @NonNull
  public final android.widget.FrameLayout layoutDefaultOnFamilyMap;

  @NonNull
  public final android.widget.FrameLayout layoutRemoveDevice;

  @NonNull
  public final android.widget.FrameLayout layoutWipeDevice;

  @NonNull
  public final android.widget.FrameLayout layoutRestrict;

  @NonNull
  public final android.widget.ImageView imageViewDevice;

  @NonNull
  public final android.widget.TextView textViewAssignedToValue;

  @NonNull
  public final android.widget.TextView textViewDeviceName;

  @NonNull
  public final android.widget.TextView textViewDeviceNameValue;

  @NonNull
  public final android.widget.TextView textViewDefaultOnFamilyMapTitle;

  @NonNull
  public final android.widget.TextView textViewDefaultOnFamilyMapValue;

  @NonNull
  public final android.widget.TextView textViewDeviceIdValue;

  @NonNull
  public final android.widget.FrameLayout layoutDeviceId;

  @NonNull
  public final android.widget.FrameLayout layoutLastSeen;

  @NonNull
  public final android.widget.TextView textViewLastSeenValue;

  @NonNull
  public final android.widget.FrameLayout layoutVpnStatus;

  @NonNull
  public final android.widget.TextView textViewVpnStatusValue;

  @NonNull
  public final android.view.View viewVpnStatusColor;

  @NonNull
  public final android.widget.TextView textViewFabLocateNow;

  @NonNull
  public final android.widget.TextView textViewFabPauseInternetTitle;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabPauseInternetBackground;

  @NonNull
  public final android.widget.ImageView imageViewDefaultOnFamilyMapArrow;

  @NonNull
  public final android.widget.ImageView imageViewAssignedToArrow;

  @NonNull
  public final android.widget.ImageView imageViewDeviceNameArrow;

  @NonNull
  public final android.widget.FrameLayout layoutDeviceManagement;

  private DeviceDetailsBinding(@NonNull android.view.View rootView, @NonNull com.google.android.material.floatingactionbutton.FloatingActionButton fabLocateNow, @NonNull com.google.android.material.floatingactionbutton.FloatingActionButton fabPauseInternet, @NonNull android.widget.FrameLayout layoutAssignedTo, @NonNull android.widget.FrameLayout layoutDeviceName, @NonNull android.widget.FrameLayout layoutDefaultOnFamilyMap, @NonNull android.widget.FrameLayout layoutRemoveDevice, @NonNull android.widget.FrameLayout layoutWipeDevice, @NonNull android.widget.FrameLayout layoutRestrict, @NonNull android.widget.ImageView imageViewDevice, @NonNull android.widget.TextView textViewAssignedToValue, @NonNull android.widget.TextView textViewDeviceName, @NonNull android.widget.TextView textViewDeviceNameValue, @NonNull android.widget.TextView textViewDefaultOnFamilyMapTitle, @NonNull android.widget.TextView textViewDefaultOnFamilyMapValue, @NonNull android.widget.TextView textViewDeviceIdValue, @NonNull android.widget.FrameLayout layoutDeviceId, @NonNull android.widget.FrameLayout layoutLastSeen, @NonNull android.widget.TextView textViewLastSeenValue, @NonNull android.widget.FrameLayout layoutVpnStatus, @NonNull android.widget.TextView textViewVpnStatusValue, @NonNull android.view.View viewVpnStatusColor, @NonNull android.widget.TextView textViewFabLocateNow, @NonNull android.widget.TextView textViewFabPauseInternetTitle, @NonNull com.google.android.material.floatingactionbutton.FloatingActionButton fabPauseInternetBackground, @NonNull android.widget.ImageView imageViewDefaultOnFamilyMapArrow, @NonNull android.widget.ImageView imageViewAssignedToArrow, @NonNull android.widget.ImageView imageViewDeviceNameArrow, @NonNull android.widget.FrameLayout layoutDeviceManagement) {
    this.rootView = rootView;
    this.fabLocateNow = fabLocateNow;
    this.fabPauseInternet = fabPauseInternet;
    this.layoutAssignedTo = layoutAssignedTo;
    this.layoutDeviceName = layoutDeviceName;
    this.layoutDefaultOnFamilyMap = layoutDefaultOnFamilyMap;
    this.layoutRemoveDevice = layoutRemoveDevice;
    this.layoutWipeDevice = layoutWipeDevice;
    this.layoutRestrict = layoutRestrict;
    this.imageViewDevice = imageViewDevice;
    this.textViewAssignedToValue = textViewAssignedToValue;
    this.textViewDeviceName = textViewDeviceName;
    this.textViewDeviceNameValue = textViewDeviceNameValue;
    this.textViewDefaultOnFamilyMapTitle = textViewDefaultOnFamilyMapTitle;
    this.textViewDefaultOnFamilyMapValue = textViewDefaultOnFamilyMapValue;
    this.textViewDeviceIdValue = textViewDeviceIdValue;
    this.layoutDeviceId = layoutDeviceId;
    this.layoutLastSeen = layoutLastSeen;
    this.textViewLastSeenValue = textViewLastSeenValue;
    this.layoutVpnStatus = layoutVpnStatus;
    this.textViewVpnStatusValue = textViewVpnStatusValue;
    this.viewVpnStatusColor = viewVpnStatusColor;
    this.textViewFabLocateNow = textViewFabLocateNow;
    this.textViewFabPauseInternetTitle = textViewFabPauseInternetTitle;
    this.fabPauseInternetBackground = fabPauseInternetBackground;
    this.imageViewDefaultOnFamilyMapArrow = imageViewDefaultOnFamilyMapArrow;
    this.imageViewAssignedToArrow = imageViewAssignedToArrow;
    this.imageViewDeviceNameArrow = imageViewDeviceNameArrow;
    this.layoutDeviceManagement = layoutDeviceManagement;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by id; a missing one throws NullPointerException with its id name. */
  @NonNull
  public static DeviceDetailsBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.fab_locate_now;
      com.google.android.material.floatingactionbutton.FloatingActionButton fabLocateNow = rootView.findViewById(id);
      if (fabLocateNow == null) {
        break missingId;
      }
      id = R.id.fab_pause_internet;
      com.google.android.material.floatingactionbutton.FloatingActionButton fabPauseInternet = rootView.findViewById(id);
      if (fabPauseInternet == null) {
        break missingId;
      }
      id = R.id.layout_assigned_to;
      android.widget.FrameLayout layoutAssignedTo = rootView.findViewById(id);
      if (layoutAssignedTo == null) {
        break missingId;
      }
      id = R.id.layout_device_name;
      android.widget.FrameLayout layoutDeviceName = rootView.findViewById(id);
      if (layoutDeviceName == null) {
        break missingId;
      }
      id = R.id.layout_default_on_family_map;
      android.widget.FrameLayout layoutDefaultOnFamilyMap = rootView.findViewById(id);
      if (layoutDefaultOnFamilyMap == null) {
        break missingId;
      }
      id = R.id.layout_remove_device;
      android.widget.FrameLayout layoutRemoveDevice = rootView.findViewById(id);
      if (layoutRemoveDevice == null) {
        break missingId;
      }
      id = R.id.layout_wipe_device;
      android.widget.FrameLayout layoutWipeDevice = rootView.findViewById(id);
      if (layoutWipeDevice == null) {
        break missingId;
      }
      id = R.id.layout_restrict;
      android.widget.FrameLayout layoutRestrict = rootView.findViewById(id);
      if (layoutRestrict == null) {
        break missingId;
      }
      id = R.id.image_view_device;
      android.widget.ImageView imageViewDevice = rootView.findViewById(id);
      if (imageViewDevice == null) {
        break missingId;
      }
      id = R.id.text_view_assigned_to_value;
      android.widget.TextView textViewAssignedToValue = rootView.findViewById(id);
      if (textViewAssignedToValue == null) {
        break missingId;
      }
      id = R.id.text_view_device_name;
      android.widget.TextView textViewDeviceName = rootView.findViewById(id);
      if (textViewDeviceName == null) {
        break missingId;
      }
      id = R.id.text_view_device_name_value;
      android.widget.TextView textViewDeviceNameValue = rootView.findViewById(id);
      if (textViewDeviceNameValue == null) {
        break missingId;
      }
      id = R.id.text_view_default_on_family_map_title;
      android.widget.TextView textViewDefaultOnFamilyMapTitle = rootView.findViewById(id);
      if (textViewDefaultOnFamilyMapTitle == null) {
        break missingId;
      }
      id = R.id.text_view_default_on_family_map_value;
      android.widget.TextView textViewDefaultOnFamilyMapValue = rootView.findViewById(id);
      if (textViewDefaultOnFamilyMapValue == null) {
        break missingId;
      }
      id = R.id.text_view_device_id_value;
      android.widget.TextView textViewDeviceIdValue = rootView.findViewById(id);
      if (textViewDeviceIdValue == null) {
        break missingId;
      }
      id = R.id.layout_device_id;
      android.widget.FrameLayout layoutDeviceId = rootView.findViewById(id);
      if (layoutDeviceId == null) {
        break missingId;
      }
      id = R.id.layout_last_seen;
      android.widget.FrameLayout layoutLastSeen = rootView.findViewById(id);
      if (layoutLastSeen == null) {
        break missingId;
      }
      id = R.id.text_view_last_seen_value;
      android.widget.TextView textViewLastSeenValue = rootView.findViewById(id);
      if (textViewLastSeenValue == null) {
        break missingId;
      }
      id = R.id.layout_vpn_status;
      android.widget.FrameLayout layoutVpnStatus = rootView.findViewById(id);
      if (layoutVpnStatus == null) {
        break missingId;
      }
      id = R.id.text_view_vpn_status_value;
      android.widget.TextView textViewVpnStatusValue = rootView.findViewById(id);
      if (textViewVpnStatusValue == null) {
        break missingId;
      }
      id = R.id.view_vpn_status_color;
      android.view.View viewVpnStatusColor = rootView.findViewById(id);
      if (viewVpnStatusColor == null) {
        break missingId;
      }
      id = R.id.text_view_fab_locate_now;
      android.widget.TextView textViewFabLocateNow = rootView.findViewById(id);
      if (textViewFabLocateNow == null) {
        break missingId;
      }
      id = R.id.text_view_fab_pause_internet_title;
      android.widget.TextView textViewFabPauseInternetTitle = rootView.findViewById(id);
      if (textViewFabPauseInternetTitle == null) {
        break missingId;
      }
      id = R.id.fab_pause_internet_background;
      com.google.android.material.floatingactionbutton.FloatingActionButton fabPauseInternetBackground = rootView.findViewById(id);
      if (fabPauseInternetBackground == null) {
        break missingId;
      }
      id = R.id.image_view_default_on_family_map_arrow;
      android.widget.ImageView imageViewDefaultOnFamilyMapArrow = rootView.findViewById(id);
      if (imageViewDefaultOnFamilyMapArrow == null) {
        break missingId;
      }
      id = R.id.image_view_assigned_to_arrow;
      android.widget.ImageView imageViewAssignedToArrow = rootView.findViewById(id);
      if (imageViewAssignedToArrow == null) {
        break missingId;
      }
      id = R.id.image_view_device_name_arrow;
      android.widget.ImageView imageViewDeviceNameArrow = rootView.findViewById(id);
      if (imageViewDeviceNameArrow == null) {
        break missingId;
      }
      id = R.id.layout_device_management;
      android.widget.FrameLayout layoutDeviceManagement = rootView.findViewById(id);
      if (layoutDeviceManagement == null) {
        break missingId;
      }
      return new DeviceDetailsBinding((android.view.View) rootView, fabLocateNow, fabPauseInternet, layoutAssignedTo, layoutDeviceName, layoutDefaultOnFamilyMap, layoutRemoveDevice, layoutWipeDevice, layoutRestrict, imageViewDevice, textViewAssignedToValue, textViewDeviceName, textViewDeviceNameValue, textViewDefaultOnFamilyMapTitle, textViewDefaultOnFamilyMapValue, textViewDeviceIdValue, layoutDeviceId, layoutLastSeen, textViewLastSeenValue, layoutVpnStatus, textViewVpnStatusValue, viewVpnStatusColor, textViewFabLocateNow, textViewFabPauseInternetTitle, fabPauseInternetBackground, imageViewDefaultOnFamilyMapArrow, imageViewAssignedToArrow, imageViewDeviceNameArrow, layoutDeviceManagement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
