package app.family.core.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;
import app.ui.binding.ToolbarBinding;

/** Binds the views of layout activity_drive_provider_info.xml; the constructor takes them in the order its callers build it. */
public final class ActivityDriveProviderInfoBinding implements ViewBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.TextView buildVersionTextView;

  @NonNull
  public final android.widget.TextView driverIdTextView;

  @NonNull
  public final android.widget.TextView providerTextView;

  @NonNull
  public final android.widget.Button sendDebugDataButton;

  @NonNull
  public final android.widget.Button sendInfoEmailButton;

  @NonNull
  public final android.widget.TextView setupStatusTextView;

  @NonNull
  public final android.widget.TextView supportedEventsTextView;

  public ActivityDriveProviderInfoBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.TextView buildVersionTextView, @NonNull android.widget.TextView driverIdTextView, @NonNull android.widget.TextView providerTextView, @NonNull android.widget.Button sendDebugDataButton, @NonNull android.widget.Button sendInfoEmailButton, @NonNull android.widget.TextView setupStatusTextView, @NonNull android.widget.TextView supportedEventsTextView) {
    this.rootView = rootView;
    this.buildVersionTextView = buildVersionTextView;
    this.driverIdTextView = driverIdTextView;
    this.providerTextView = providerTextView;
    this.sendDebugDataButton = sendDebugDataButton;
    this.sendInfoEmailButton = sendInfoEmailButton;
    this.setupStatusTextView = setupStatusTextView;
    this.supportedEventsTextView = supportedEventsTextView;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDriveProviderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDriveProviderInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_drive_provider_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by id; a missing one throws NullPointerException with its id name. */
  @NonNull
  public static ActivityDriveProviderInfoBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.build_version_text_view;
      android.widget.TextView buildVersionTextView = rootView.findViewById(id);
      if (buildVersionTextView == null) {
        break missingId;
      }
      id = R.id.driver_id_text_view;
      android.widget.TextView driverIdTextView = rootView.findViewById(id);
      if (driverIdTextView == null) {
        break missingId;
      }
      id = R.id.provider_text_view;
      android.widget.TextView providerTextView = rootView.findViewById(id);
      if (providerTextView == null) {
        break missingId;
      }
      id = R.id.send_debug_data_button;
      android.widget.Button sendDebugDataButton = rootView.findViewById(id);
      if (sendDebugDataButton == null) {
        break missingId;
      }
      id = R.id.send_info_email_button;
      android.widget.Button sendInfoEmailButton = rootView.findViewById(id);
      if (sendInfoEmailButton == null) {
        break missingId;
      }
      id = R.id.setup_status_text_view;
      android.widget.TextView setupStatusTextView = rootView.findViewById(id);
      if (setupStatusTextView == null) {
        break missingId;
      }
      id = R.id.supported_events_text_view;
      android.widget.TextView supportedEventsTextView = rootView.findViewById(id);
      if (supportedEventsTextView == null) {
        break missingId;
      }
      return new ActivityDriveProviderInfoBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, buildVersionTextView, driverIdTextView, providerTextView, sendDebugDataButton, sendInfoEmailButton, setupStatusTextView, supportedEventsTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
