package com.dallenia.safepath.family.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.widget.TextView;

import com.mikhaellopez.circularimageview.CircularImageView;

import app.resources.R;

/** Binds the views of layout navigation_header_with_profile.xml: the own profile's avatar and name. */
public final class NavigationHeaderWithProfileBinding implements ViewBinding {
  @NonNull
  public final android.view.View rootView;
  @NonNull
  public final CircularImageView avatar;
  @NonNull
  public final TextView name;

  private NavigationHeaderWithProfileBinding(@NonNull android.view.View rootView, @NonNull CircularImageView avatar,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationHeaderWithProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationHeaderWithProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.navigation_header_with_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationHeaderWithProfileBinding bind(@NonNull View rootView) {
    CircularImageView avatar = rootView.findViewById(R.id.avatar_image_view);
    TextView name = rootView.findViewById(R.id.name_text_view);
    if (avatar == null || name == null) {
      int id = avatar == null ? R.id.avatar_image_view : R.id.name_text_view;
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new NavigationHeaderWithProfileBinding(rootView, avatar, name);
  }
}
