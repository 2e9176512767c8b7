package com.dallenia.safepath.family.core.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * The views of layout navigation_view_admin.xml (the admin's drawer), as MainActivity looks them
 * up: the two headers (with and without an own profile), one entry per drawer item and the setup,
 * subscription and controls cards that ProfileUpdateConsumer shows by the device's state.
 */
public final class AdminNavigationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final Barrier bottomHeaderBarrier;
  @NonNull
  public final View divider;
  @NonNull
  public final TextView navigationAbout;
  @NonNull
  public final TextView navigationAllDevices;
  @NonNull
  public final TextView navigationDriveRanking;
  @NonNull
  public final TextView navigationFamilyActivity;
  @NonNull
  public final TextView navigationFaq;
  @NonNull
  public final NavigationHeaderWithProfileBinding navigationHeaderWithProfile;
  @NonNull
  public final NavigationHeaderWithoutProfileBinding navigationHeaderWithoutProfile;
  @NonNull
  public final TextView navigationInviteFamily;
  @NonNull
  public final TextView navigationManageSafetyAreas;
  @NonNull
  public final TextView navigationOptimizeBattery;
  @NonNull
  public final TextView navigationSetUpHomeBase;
  @NonNull
  public final TextView navigationSettings;
  @NonNull
  public final Guideline topHeaderGuideline;
  @NonNull
  public final TextView setupCard;
  @NonNull
  public final TextView subscriptionCard;
  @NonNull
  public final TextView controlsCard;

  public AdminNavigationBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier bottomHeaderBarrier,
      @NonNull View divider, @NonNull TextView navigationAbout, @NonNull TextView navigationAllDevices,
      @NonNull TextView navigationDriveRanking, @NonNull TextView navigationFamilyActivity,
      @NonNull TextView navigationFaq, @NonNull NavigationHeaderWithProfileBinding navigationHeaderWithProfile,
      @NonNull NavigationHeaderWithoutProfileBinding navigationHeaderWithoutProfile,
      @NonNull TextView navigationInviteFamily, @NonNull TextView navigationManageSafetyAreas,
      @NonNull TextView navigationOptimizeBattery, @NonNull TextView navigationSetUpHomeBase,
      @NonNull TextView navigationSettings, @NonNull Guideline topHeaderGuideline, @NonNull TextView setupCard,
      @NonNull TextView subscriptionCard, @NonNull TextView controlsCard) {
    this.rootView = rootView;
    this.bottomHeaderBarrier = bottomHeaderBarrier;
    this.divider = divider;
    this.navigationAbout = navigationAbout;
    this.navigationAllDevices = navigationAllDevices;
    this.navigationDriveRanking = navigationDriveRanking;
    this.navigationFamilyActivity = navigationFamilyActivity;
    this.navigationFaq = navigationFaq;
    this.navigationHeaderWithProfile = navigationHeaderWithProfile;
    this.navigationHeaderWithoutProfile = navigationHeaderWithoutProfile;
    this.navigationInviteFamily = navigationInviteFamily;
    this.navigationManageSafetyAreas = navigationManageSafetyAreas;
    this.navigationOptimizeBattery = navigationOptimizeBattery;
    this.navigationSetUpHomeBase = navigationSetUpHomeBase;
    this.navigationSettings = navigationSettings;
    this.topHeaderGuideline = topHeaderGuideline;
    this.setupCard = setupCard;
    this.subscriptionCard = subscriptionCard;
    this.controlsCard = controlsCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
