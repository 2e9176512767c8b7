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
  public final android.view.View rootView;

  @NonNull
  public final android.widget.TextView delayDisclaimerTextView;

  @NonNull
  public final android.widget.TextView descriptionTextView;

  @NonNull
  public final android.widget.Button okButton;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.ImageView wifiCredentialsUpdatedImage;

  @NonNull
  public final android.widget.Button actionButton;

  private ActivityHomebaseUpdateWifiCredentialsSuccessBinding(@NonNull android.view.View rootView, @NonNull android.widget.TextView delayDisclaimerTextView, @NonNull android.widget.TextView descriptionTextView, @NonNull android.widget.Button okButton, @NonNull androidx.appcompat.widget.Toolbar toolbar, @NonNull android.widget.ImageView wifiCredentialsUpdatedImage, @NonNull android.widget.Button actionButton) {
    this.rootView = rootView;
    this.delayDisclaimerTextView = delayDisclaimerTextView;
    this.descriptionTextView = descriptionTextView;
    this.okButton = okButton;
    this.toolbar = toolbar;
    this.wifiCredentialsUpdatedImage = wifiCredentialsUpdatedImage;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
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
      id = R.id.action_button;
      android.widget.Button actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }
      return new ActivityHomebaseUpdateWifiCredentialsSuccessBinding((android.view.View) rootView, delayDisclaimerTextView, descriptionTextView, okButton, toolbar, wifiCredentialsUpdatedImage, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
