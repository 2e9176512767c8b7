package com.dallenia.safepath.family.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/** Binds the views of layout activity_child_profile_map.xml. */
public final class ActivityChildProfileMapBinding implements ViewBinding {
  @NonNull
  public final android.view.View rootView;

  @NonNull
  public final android.view.View fadeView;

  @NonNull
  public final android.widget.ImageView mapRecenterImageView;

  @NonNull
  public final android.widget.ImageView mapStyleImageView;

  private ActivityChildProfileMapBinding(@NonNull android.view.View rootView, @NonNull android.view.View fadeView, @NonNull android.widget.ImageView mapRecenterImageView, @NonNull android.widget.ImageView mapStyleImageView) {
    this.rootView = rootView;
    this.fadeView = fadeView;
    this.mapRecenterImageView = mapRecenterImageView;
    this.mapStyleImageView = mapStyleImageView;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildProfileMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildProfileMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_child_profile_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by id; a missing one throws NullPointerException with its id name. */
  @NonNull
  public static ActivityChildProfileMapBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.fade_view;
      android.view.View fadeView = rootView.findViewById(id);
      if (fadeView == null) {
        break missingId;
      }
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
      return new ActivityChildProfileMapBinding((android.view.View) rootView, fadeView, mapRecenterImageView, mapStyleImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
