package com.app.safe.family.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/** Binds the views of layout activity_device_rename.xml. */
public final class ActivityDeviceRenameBinding implements ViewBinding {
  @NonNull
  public final android.view.View rootView;

  @NonNull
  public final android.widget.Button saveButton;

  @NonNull
  public final android.widget.TextView nameTextInputEditText;

  private ActivityDeviceRenameBinding(@NonNull android.view.View rootView, @NonNull android.widget.Button saveButton, @NonNull android.widget.TextView nameTextInputEditText) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.nameTextInputEditText = nameTextInputEditText;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceRenameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by id; a missing one throws NullPointerException with its id name. */
  @NonNull
  public static ActivityDeviceRenameBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.save_button;
      android.widget.Button saveButton = rootView.findViewById(id);
      if (saveButton == null) {
        break missingId;
      }
      id = R.id.name_text_input_edit_text;
      android.widget.TextView nameTextInputEditText = rootView.findViewById(id);
      if (nameTextInputEditText == null) {
        break missingId;
      }
      return new ActivityDeviceRenameBinding((android.view.View) rootView, saveButton, nameTextInputEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
