package com.dallenia.safepath.family.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/** Binds the views of layout dialog_internet_usage_apps.xml. */
public final class DialogInternetUsageAppsBinding implements ViewBinding {
  @NonNull
  public final android.view.View rootView;

  @NonNull
  public final android.view.View allowedAction;

  @NonNull
  public final android.view.View addAppAction;

  @NonNull
  public final android.view.View notAllowedAction;

  @NonNull
  public final android.view.View timeLimitAction;

  @NonNull
  public final android.view.View unmanagedAction;

  @NonNull
  public final android.widget.TextView textViewAppName;

  private DialogInternetUsageAppsBinding(@NonNull android.view.View rootView, @NonNull android.view.View allowedAction, @NonNull android.view.View addAppAction, @NonNull android.view.View notAllowedAction, @NonNull android.view.View timeLimitAction, @NonNull android.view.View unmanagedAction, @NonNull android.widget.TextView textViewAppName) {
    this.rootView = rootView;
    this.allowedAction = allowedAction;
    this.addAppAction = addAppAction;
    this.notAllowedAction = notAllowedAction;
    this.timeLimitAction = timeLimitAction;
    this.unmanagedAction = unmanagedAction;
    this.textViewAppName = textViewAppName;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInternetUsageAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInternetUsageAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_internet_usage_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by id; a missing one throws NullPointerException with its id name. */
  @NonNull
  public static DialogInternetUsageAppsBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.allowed_action;
      android.view.View allowedAction = rootView.findViewById(id);
      if (allowedAction == null) {
        break missingId;
      }
      id = R.id.add_app_action;
      android.view.View addAppAction = rootView.findViewById(id);
      if (addAppAction == null) {
        break missingId;
      }
      id = R.id.not_allowed_action;
      android.view.View notAllowedAction = rootView.findViewById(id);
      if (notAllowedAction == null) {
        break missingId;
      }
      id = R.id.time_limit_action;
      android.view.View timeLimitAction = rootView.findViewById(id);
      if (timeLimitAction == null) {
        break missingId;
      }
      id = R.id.unmanaged_action;
      android.view.View unmanagedAction = rootView.findViewById(id);
      if (unmanagedAction == null) {
        break missingId;
      }
      id = R.id.text_view_app_name;
      android.widget.TextView textViewAppName = rootView.findViewById(id);
      if (textViewAppName == null) {
        break missingId;
      }
      return new DialogInternetUsageAppsBinding((android.view.View) rootView, allowedAction, addAppAction, notAllowedAction, timeLimitAction, unmanagedAction, textViewAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
