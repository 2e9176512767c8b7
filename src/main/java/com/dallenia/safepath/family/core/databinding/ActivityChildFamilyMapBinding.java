package com.dallenia.safepath.family.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/** Binds the views of layout activity_child_family_map.xml. */
public final class ActivityChildFamilyMapBinding implements ViewBinding {
  @NonNull
  public final android.view.View rootView;

  private ActivityChildFamilyMapBinding(@NonNull android.view.View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildFamilyMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildFamilyMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_child_family_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Wraps the given root view; this layout's binding holds no other views. */
  @NonNull
  public static ActivityChildFamilyMapBinding bind(@NonNull View rootView) {
    return new ActivityChildFamilyMapBinding((android.view.View) rootView);
  }
}
