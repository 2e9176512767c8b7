package com.app.safe.family.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/** Binds the views of layout activity_ios_deletion_prevention.xml. */
public final class ActivityIosDeletionPreventionBinding implements ViewBinding {
  @NonNull
  public final android.view.View rootView;

  private ActivityIosDeletionPreventionBinding(@NonNull android.view.View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIosDeletionPreventionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIosDeletionPreventionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ios_deletion_prevention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** The layout's callers look up no view of it, so the binding holds the root alone. */
  @NonNull
  public static ActivityIosDeletionPreventionBinding bind(@NonNull View rootView) {
    return new ActivityIosDeletionPreventionBinding((android.view.View) rootView);
  }
}
