package com.family.core.main.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;
import app.ui.binding.ToolbarBinding;

/** Binds the views of layout dialog_unknown_devices.xml; the constructor takes them in the order its callers build it. */
public final class DialogUnknownDevicesBinding implements ViewBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.TextView description1TextView;

  @NonNull
  public final android.widget.TextView description2TextView;

  @NonNull
  public final android.widget.ImageView imageView;

  @NonNull
  public final android.widget.Button learnMoreButton;

  @NonNull
  public final android.widget.Button okButton;

  @NonNull
  public final android.widget.TextView titleTextView;

  public DialogUnknownDevicesBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.TextView description1TextView, @NonNull android.widget.TextView description2TextView, @NonNull android.widget.ImageView imageView, @NonNull android.widget.Button learnMoreButton, @NonNull android.widget.Button okButton, @NonNull android.widget.TextView titleTextView) {
    this.rootView = rootView;
    this.description1TextView = description1TextView;
    this.description2TextView = description2TextView;
    this.imageView = imageView;
    this.learnMoreButton = learnMoreButton;
    this.okButton = okButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnknownDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnknownDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_unknown_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by id; a missing one throws NullPointerException with its id name. */
  @NonNull
  public static DialogUnknownDevicesBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.description_1_text_view;
      android.widget.TextView description1TextView = rootView.findViewById(id);
      if (description1TextView == null) {
        break missingId;
      }
      id = R.id.description_2_text_view;
      android.widget.TextView description2TextView = rootView.findViewById(id);
      if (description2TextView == null) {
        break missingId;
      }
      id = R.id.image_view;
      android.widget.ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.learn_more_button;
      android.widget.Button learnMoreButton = rootView.findViewById(id);
      if (learnMoreButton == null) {
        break missingId;
      }
      id = R.id.ok_button;
      android.widget.Button okButton = rootView.findViewById(id);
      if (okButton == null) {
        break missingId;
      }
      id = R.id.title_text_View;
      android.widget.TextView titleTextView = rootView.findViewById(id);
      if (titleTextView == null) {
        break missingId;
      }
      return new DialogUnknownDevicesBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, description1TextView, description2TextView, imageView, learnMoreButton, okButton, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
