package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/** Binds the views of layout cell_grouped_devices.xml. */
public final class CellGroupedDevicesBinding implements ViewBinding {
  @NonNull
  public final android.view.View rootView;

  @NonNull
  public final android.widget.ImageView typeImageView;

  @NonNull
  public final android.widget.TextView groupedDeviceText;

  private CellGroupedDevicesBinding(@NonNull android.view.View rootView, @NonNull android.widget.ImageView typeImageView, @NonNull android.widget.TextView groupedDeviceText) {
    this.rootView = rootView;
    this.typeImageView = typeImageView;
    this.groupedDeviceText = groupedDeviceText;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellGroupedDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGroupedDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_grouped_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by id; a missing one throws NullPointerException with its id name. */
  @NonNull
  public static CellGroupedDevicesBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.type_image_view;
      android.widget.ImageView typeImageView = rootView.findViewById(id);
      if (typeImageView == null) {
        break missingId;
      }
      id = R.id.grouped_device_text;
      android.widget.TextView groupedDeviceText = rootView.findViewById(id);
      if (groupedDeviceText == null) {
        break missingId;
      }
      return new CellGroupedDevicesBinding(rootView, typeImageView, groupedDeviceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
