package app.family.core.common.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/** Binds the views of layout activity_personal_information_download.xml. */
public final class ActivityPersonalInformationDownloadBinding implements ViewBinding {
  @NonNull
  public final android.view.View rootView;

  @NonNull
  public final android.widget.Button downloadButton;

  private ActivityPersonalInformationDownloadBinding(@NonNull android.view.View rootView, @NonNull android.widget.Button downloadButton) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalInformationDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalInformationDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal_information_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by id; a missing one throws NullPointerException with its id name. */
  @NonNull
  public static ActivityPersonalInformationDownloadBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.download_button;
      android.widget.Button downloadButton = rootView.findViewById(id);
      if (downloadButton == null) {
        break missingId;
      }
      return new ActivityPersonalInformationDownloadBinding((android.view.View) rootView, downloadButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
