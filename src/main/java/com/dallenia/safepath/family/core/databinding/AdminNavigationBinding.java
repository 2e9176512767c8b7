package com.dallenia.safepath.family.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/** Binds the views of layout admin_navigation.xml. */
public final class AdminNavigationBinding implements ViewBinding {
  @NonNull
  public final android.view.View rootView;

  @NonNull
  public final android.view.View navigationSetUpHomeBase;

  @NonNull
  public final android.view.View navigationHeaderWithProfile;

  @NonNull
  public final android.widget.LinearLayout navigationHeaderWithoutProfile;

  @NonNull
  public final android.widget.FrameLayout rootLayout;

  @NonNull
  public final android.view.View navigationInviteFamily;

  @NonNull
  public final android.view.View navigationAllDevices;

  @NonNull
  public final android.view.View navigationFaq;

  @NonNull
  public final android.view.View navigationSettings;

  @NonNull
  public final android.view.View navigationFamilyActivity;

  @NonNull
  public final android.view.View navigationDriveRanking;

  @NonNull
  public final android.view.View navigationManageSafetyAreas;

  @NonNull
  public final android.view.View navigationOptimizeBattery;

  @NonNull
  public final android.view.View navigationAbout;

  private AdminNavigationBinding(@NonNull android.view.View rootView, @NonNull android.view.View navigationSetUpHomeBase, @NonNull android.view.View navigationHeaderWithProfile, @NonNull android.widget.LinearLayout navigationHeaderWithoutProfile, @NonNull android.widget.FrameLayout rootLayout, @NonNull android.view.View navigationInviteFamily, @NonNull android.view.View navigationAllDevices, @NonNull android.view.View navigationFaq, @NonNull android.view.View navigationSettings, @NonNull android.view.View navigationFamilyActivity, @NonNull android.view.View navigationDriveRanking, @NonNull android.view.View navigationManageSafetyAreas, @NonNull android.view.View navigationOptimizeBattery, @NonNull android.view.View navigationAbout) {
    this.rootView = rootView;
    this.navigationSetUpHomeBase = navigationSetUpHomeBase;
    this.navigationHeaderWithProfile = navigationHeaderWithProfile;
    this.navigationHeaderWithoutProfile = navigationHeaderWithoutProfile;
    this.rootLayout = rootLayout;
    this.navigationInviteFamily = navigationInviteFamily;
    this.navigationAllDevices = navigationAllDevices;
    this.navigationFaq = navigationFaq;
    this.navigationSettings = navigationSettings;
    this.navigationFamilyActivity = navigationFamilyActivity;
    this.navigationDriveRanking = navigationDriveRanking;
    this.navigationManageSafetyAreas = navigationManageSafetyAreas;
    this.navigationOptimizeBattery = navigationOptimizeBattery;
    this.navigationAbout = navigationAbout;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.admin_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by id; a missing one throws NullPointerException with its id name. */
  @NonNull
  public static AdminNavigationBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.navigation_set_up_home_base;
      android.view.View navigationSetUpHomeBase = rootView.findViewById(id);
      if (navigationSetUpHomeBase == null) {
        break missingId;
      }
      id = R.id.navigation_header_with_profile;
      android.view.View navigationHeaderWithProfile = rootView.findViewById(id);
      if (navigationHeaderWithProfile == null) {
        break missingId;
      }
      id = R.id.navigation_header_without_profile;
      android.widget.LinearLayout navigationHeaderWithoutProfile = rootView.findViewById(id);
      if (navigationHeaderWithoutProfile == null) {
        break missingId;
      }
      id = R.id.root_layout;
      android.widget.FrameLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }
      id = R.id.navigation_invite_family;
      android.view.View navigationInviteFamily = rootView.findViewById(id);
      if (navigationInviteFamily == null) {
        break missingId;
      }
      id = R.id.navigation_all_devices;
      android.view.View navigationAllDevices = rootView.findViewById(id);
      if (navigationAllDevices == null) {
        break missingId;
      }
      id = R.id.navigation_faq;
      android.view.View navigationFaq = rootView.findViewById(id);
      if (navigationFaq == null) {
        break missingId;
      }
      id = R.id.navigation_settings;
      android.view.View navigationSettings = rootView.findViewById(id);
      if (navigationSettings == null) {
        break missingId;
      }
      id = R.id.navigation_family_activity;
      android.view.View navigationFamilyActivity = rootView.findViewById(id);
      if (navigationFamilyActivity == null) {
        break missingId;
      }
      id = R.id.navigation_drive_ranking;
      android.view.View navigationDriveRanking = rootView.findViewById(id);
      if (navigationDriveRanking == null) {
        break missingId;
      }
      id = R.id.navigation_manage_safety_areas;
      android.view.View navigationManageSafetyAreas = rootView.findViewById(id);
      if (navigationManageSafetyAreas == null) {
        break missingId;
      }
      id = R.id.navigation_optimize_battery;
      android.view.View navigationOptimizeBattery = rootView.findViewById(id);
      if (navigationOptimizeBattery == null) {
        break missingId;
      }
      id = R.id.navigation_about;
      android.view.View navigationAbout = rootView.findViewById(id);
      if (navigationAbout == null) {
        break missingId;
      }
      return new AdminNavigationBinding((android.view.View) rootView, navigationSetUpHomeBase, navigationHeaderWithProfile, navigationHeaderWithoutProfile, rootLayout, navigationInviteFamily, navigationAllDevices, navigationFaq, navigationSettings, navigationFamilyActivity, navigationDriveRanking, navigationManageSafetyAreas, navigationOptimizeBattery, navigationAbout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
