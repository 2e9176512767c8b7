package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/** Binds the views of layout cell_grouped_profiles.xml. */
public final class CellGroupedProfilesBinding implements ViewBinding {
  @NonNull
  public final android.view.View rootView;

  @NonNull
  public final com.mikhaellopez.circularimageview.CircularImageView groupedProfileImage;

  @NonNull
  public final android.widget.TextView groupedProfileText;

  private CellGroupedProfilesBinding(@NonNull android.view.View rootView, @NonNull com.mikhaellopez.circularimageview.CircularImageView groupedProfileImage, @NonNull android.widget.TextView groupedProfileText) {
    this.rootView = rootView;
    this.groupedProfileImage = groupedProfileImage;
    this.groupedProfileText = groupedProfileText;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static CellGroupedProfilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGroupedProfilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.cell_grouped_profiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by id; a missing one throws NullPointerException with its id name. */
  @NonNull
  public static CellGroupedProfilesBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.grouped_profile_image;
      com.mikhaellopez.circularimageview.CircularImageView groupedProfileImage = rootView.findViewById(id);
      if (groupedProfileImage == null) {
        break missingId;
      }
      id = R.id.grouped_profile_text;
      android.widget.TextView groupedProfileText = rootView.findViewById(id);
      if (groupedProfileText == null) {
        break missingId;
      }
      return new CellGroupedProfilesBinding(rootView, groupedProfileImage, groupedProfileText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
