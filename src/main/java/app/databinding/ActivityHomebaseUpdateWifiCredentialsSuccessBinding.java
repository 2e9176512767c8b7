package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/** Binds the views of layout activity_homebase_update_wifi_credentials_success.xml. */
public final class ActivityHomebaseUpdateWifiCredentialsSuccessBinding implements ViewBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.TextView delayDisclaimerTextView;

  @NonNull
  public final android.widget.TextView descriptionTextView;

  @NonNull
  public final android.widget.Button okButton;

  @NonNull
  public final app.ui.binding.ToolbarBinding toolbar;

  @NonNull
  public final android.widget.ImageView wifiCredentialsUpdatedImage;

  /** The screen's one button (okButton), under the name the screen sets its action on. */
  @NonNull
  public final android.widget.Button actionButton;

  public ActivityHomebaseUpdateWifiCredentialsSuccessBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.TextView delayDisclaimerTextView, @NonNull android.widget.TextView descriptionTextView, @NonNull android.widget.Button okButton, @NonNull app.ui.binding.ToolbarBinding toolbar, @NonNull android.widget.ImageView wifiCredentialsUpdatedImage) {
    this.rootView = rootView;
    this.delayDisclaimerTextView = delayDisclaimerTextView;
    this.descriptionTextView = descriptionTextView;
    this.okButton = okButton;
    this.toolbar = toolbar;
    this.wifiCredentialsUpdatedImage = wifiCredentialsUpdatedImage;
    this.actionButton = okButton;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomebaseUpdateWifiCredentialsSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomebaseUpdateWifiCredentialsSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_homebase_update_wifi_credentials_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by id; a missing one throws NullPointerException with its id name. */
  @NonNull
  public static ActivityHomebaseUpdateWifiCredentialsSuccessBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.delay_disclaimer_text_view;
      android.widget.TextView delayDisclaimerTextView = rootView.findViewById(id);
      if (delayDisclaimerTextView == null) {
        break missingId;
      }
      id = R.id.description_text_view;
      android.widget.TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }
      id = R.id.ok_button;
      android.widget.Button okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }
      id = R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.wifi_credentials_updated_image;
      android.widget.ImageView wifiCredentialsUpdatedImage = rootView.findViewById(id);
      if (wifiCredentialsUpdatedImage == null) {
        break missingId;
      }
      return new ActivityHomebaseUpdateWifiCredentialsSuccessBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, delayDisclaimerTextView, descriptionTextView, okButton, new app.ui.binding.ToolbarBinding(toolbar, toolbar), wifiCredentialsUpdatedImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
