package app.family.core.shared.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/** Binds the views of layout activity_home_base_assign_devices_help.xml. */
public final class ActivityHomeBaseAssignDevicesHelpBinding implements ViewBinding {
  @NonNull
  public final android.view.View rootView;

  @NonNull
  public final android.widget.TextView description3TextView;

  private ActivityHomeBaseAssignDevicesHelpBinding(@NonNull android.view.View rootView, @NonNull android.widget.TextView description3TextView) {
    this.rootView = rootView;
    this.description3TextView = description3TextView;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBaseAssignDevicesHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBaseAssignDevicesHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home_base_assign_devices_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by id; a missing one throws NullPointerException with its id name. */
  @NonNull
  public static ActivityHomeBaseAssignDevicesHelpBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.description3_text_view;
      android.widget.TextView description3TextView = rootView.findViewById(id);
      if (description3TextView == null) {
        break missingId;
      }
      return new ActivityHomeBaseAssignDevicesHelpBinding((android.view.View) rootView, description3TextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
