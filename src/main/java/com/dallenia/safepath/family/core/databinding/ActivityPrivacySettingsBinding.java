package com.dallenia.safepath.family.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;
import app.ui.binding.ToolbarBinding;

/** Binds the views of layout activity_privacy_settings.xml; the constructor takes them in the order its callers build it. */
public final class ActivityPrivacySettingsBinding implements ViewBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout firstLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout secondLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout thirdLayout;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView textView3;

  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityPrivacySettingsBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout firstLayout, @NonNull androidx.constraintlayout.widget.ConstraintLayout secondLayout, @NonNull androidx.constraintlayout.widget.ConstraintLayout thirdLayout, @NonNull android.widget.TextView titleText, @NonNull android.widget.TextView textView3, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.titleText = titleText;
    this.textView3 = textView3;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_privacy_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by id; a missing one throws NullPointerException with its id name. */
  @NonNull
  public static ActivityPrivacySettingsBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.deactivate_family_account_layout;
      androidx.constraintlayout.widget.ConstraintLayout firstLayout = rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }
      id = R.id.delete_location_data_layout;
      androidx.constraintlayout.widget.ConstraintLayout secondLayout = rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }
      id = R.id.download_personal_information_layout;
      androidx.constraintlayout.widget.ConstraintLayout thirdLayout = rootView.findViewById(id);
      if (thirdLayout == null) {
        break missingId;
      }
      id = R.id.privacy_policy_text_view;
      android.widget.TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.textView3;
      android.widget.TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }
      id = R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbarView = rootView.findViewById(id);
      if (toolbarView == null) {
        break missingId;
      }
      return new ActivityPrivacySettingsBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, firstLayout, secondLayout, thirdLayout, titleText, textView3, new ToolbarBinding(toolbarView, toolbarView));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
