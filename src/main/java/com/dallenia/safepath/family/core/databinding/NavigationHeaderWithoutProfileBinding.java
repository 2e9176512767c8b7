package com.dallenia.safepath.family.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/** Binds the views of layout navigation_header_without_profile.xml. */
public final class NavigationHeaderWithoutProfileBinding implements ViewBinding {
  @NonNull
  public final android.view.View rootView;
  /** The same root view, under the name the drawer's click setup reads. */
  @NonNull
  public final android.view.View rootLayout;

  private NavigationHeaderWithoutProfileBinding(@NonNull android.view.View rootView) {
    this.rootView = rootView;
    this.rootLayout = rootView;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationHeaderWithoutProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationHeaderWithoutProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.navigation_header_without_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Wraps the given root view; this layout's binding holds no other views. */
  @NonNull
  public static NavigationHeaderWithoutProfileBinding bind(@NonNull View rootView) {
    return new NavigationHeaderWithoutProfileBinding((android.view.View) rootView);
  }
}
