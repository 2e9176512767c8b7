package com.dallenia.safepath.family.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/** Binds the views of layout activity_privacy_settings.xml. */
public final class ActivityPrivacySettingsBinding implements ViewBinding {
  @NonNull
  public final android.view.View rootView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout deactivateFamilyAccountLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout deleteLocationDataLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout downloadPersonalInformationLayout;

  @NonNull
  public final android.widget.TextView privacyPolicyTextView;

  @NonNull
  public final android.widget.TextView textView3;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final android.widget.FrameLayout thirdLayout;

  @NonNull
  public final android.widget.FrameLayout secondLayout;

  @NonNull
  public final android.widget.FrameLayout firstLayout;

  @NonNull
  public final android.widget.TextView titleText;

  private ActivityPrivacySettingsBinding(@NonNull android.view.View rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout deactivateFamilyAccountLayout, @NonNull androidx.constraintlayout.widget.ConstraintLayout deleteLocationDataLayout, @NonNull androidx.constraintlayout.widget.ConstraintLayout downloadPersonalInformationLayout, @NonNull android.widget.TextView privacyPolicyTextView, @NonNull android.widget.TextView textView3, @NonNull androidx.appcompat.widget.Toolbar toolbar, @NonNull android.widget.FrameLayout thirdLayout, @NonNull android.widget.FrameLayout secondLayout, @NonNull android.widget.FrameLayout firstLayout, @NonNull android.widget.TextView titleText) {
    this.rootView = rootView;
    this.deactivateFamilyAccountLayout = deactivateFamilyAccountLayout;
    this.deleteLocationDataLayout = deleteLocationDataLayout;
    this.downloadPersonalInformationLayout = downloadPersonalInformationLayout;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.textView3 = textView3;
    this.toolbar = toolbar;
    this.thirdLayout = thirdLayout;
    this.secondLayout = secondLayout;
    this.firstLayout = firstLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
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
      androidx.constraintlayout.widget.ConstraintLayout deactivateFamilyAccountLayout = rootView.findViewById(id);
      if (deactivateFamilyAccountLayout == null) {
        break missingId;
      }
      id = R.id.delete_location_data_layout;
      androidx.constraintlayout.widget.ConstraintLayout deleteLocationDataLayout = rootView.findViewById(id);
      if (deleteLocationDataLayout == null) {
        break missingId;
      }
      id = R.id.download_personal_information_layout;
      androidx.constraintlayout.widget.ConstraintLayout downloadPersonalInformationLayout = rootView.findViewById(id);
      if (downloadPersonalInformationLayout == null) {
        break missingId;
      }
      id = R.id.privacy_policy_text_view;
      android.widget.TextView privacyPolicyTextView = rootView.findViewById(id);
      if (privacyPolicyTextView == null) {
        break missingId;
      }
      id = R.id.textView3;
      android.widget.TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }
      id = R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.third_layout;
      android.widget.FrameLayout thirdLayout = rootView.findViewById(id);
      if (thirdLayout == null) {
        break missingId;
      }
      id = R.id.second_layout;
      android.widget.FrameLayout secondLayout = rootView.findViewById(id);
      if (secondLayout == null) {
        break missingId;
      }
      id = R.id.first_layout;
      android.widget.FrameLayout firstLayout = rootView.findViewById(id);
      if (firstLayout == null) {
        break missingId;
      }
      id = R.id.title_text;
      android.widget.TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }
      return new ActivityPrivacySettingsBinding((android.view.View) rootView, deactivateFamilyAccountLayout, deleteLocationDataLayout, downloadPersonalInformationLayout, privacyPolicyTextView, textView3, toolbar, thirdLayout, secondLayout, firstLayout, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
