package com.dallenia.safepath.family.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/** Binds the views of layout activity_location_history.xml. */
public final class ActivityLocationHistoryBinding implements ViewBinding {
  @NonNull
  public final android.view.View rootView;

  @NonNull
  public final android.widget.ImageView mapRecenterImageView;

  @NonNull
  public final com.warkiz.widget.IndicatorSeekBar areaManagementCircleSeekBar;

  @NonNull
  public final android.widget.ImageView mapStyleImageView;

  @NonNull
  public final android.widget.TextView messageTextView1;

  @NonNull
  public final android.widget.TextView messageTextView2;

  @NonNull
  public final android.widget.TextView descriptionTextView;

  @NonNull
  public final android.widget.ImageView iconImageView;

  @NonNull
  public final android.widget.FrameLayout selectedDeviceLayout;

  @NonNull
  public final android.view.View spaceBelowSlider;

  @NonNull
  public final com.mikhaellopez.circularimageview.CircularImageView profileAvatar;

  @NonNull
  public final android.widget.TextView deviceName;

  @NonNull
  public final android.widget.Button selectDeviceButton;

  @NonNull
  public final android.widget.TextView textViewNoEventsFound;

  private ActivityLocationHistoryBinding(@NonNull android.view.View rootView, @NonNull android.widget.ImageView mapRecenterImageView, @NonNull com.warkiz.widget.IndicatorSeekBar areaManagementCircleSeekBar, @NonNull android.widget.ImageView mapStyleImageView, @NonNull android.widget.TextView messageTextView1, @NonNull android.widget.TextView messageTextView2, @NonNull android.widget.TextView descriptionTextView, @NonNull android.widget.ImageView iconImageView, @NonNull android.widget.FrameLayout selectedDeviceLayout, @NonNull android.view.View spaceBelowSlider, @NonNull com.mikhaellopez.circularimageview.CircularImageView profileAvatar, @NonNull android.widget.TextView deviceName, @NonNull android.widget.Button selectDeviceButton, @NonNull android.widget.TextView textViewNoEventsFound) {
    this.rootView = rootView;
    this.mapRecenterImageView = mapRecenterImageView;
    this.areaManagementCircleSeekBar = areaManagementCircleSeekBar;
    this.mapStyleImageView = mapStyleImageView;
    this.messageTextView1 = messageTextView1;
    this.messageTextView2 = messageTextView2;
    this.descriptionTextView = descriptionTextView;
    this.iconImageView = iconImageView;
    this.selectedDeviceLayout = selectedDeviceLayout;
    this.spaceBelowSlider = spaceBelowSlider;
    this.profileAvatar = profileAvatar;
    this.deviceName = deviceName;
    this.selectDeviceButton = selectDeviceButton;
    this.textViewNoEventsFound = textViewNoEventsFound;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_location_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by id; a missing one throws NullPointerException with its id name. */
  @NonNull
  public static ActivityLocationHistoryBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.map_recenter_image_view;
      android.widget.ImageView mapRecenterImageView = rootView.findViewById(id);
      if (mapRecenterImageView == null) {
        break missingId;
      }
      id = R.id.area_management_circle_seek_bar;
      com.warkiz.widget.IndicatorSeekBar areaManagementCircleSeekBar = rootView.findViewById(id);
      if (areaManagementCircleSeekBar == null) {
        break missingId;
      }
      id = R.id.map_style_image_view;
      android.widget.ImageView mapStyleImageView = rootView.findViewById(id);
      if (mapStyleImageView == null) {
        break missingId;
      }
      id = R.id.message_text_view1;
      android.widget.TextView messageTextView1 = rootView.findViewById(id);
      if (messageTextView1 == null) {
        break missingId;
      }
      id = R.id.message_text_view2;
      android.widget.TextView messageTextView2 = rootView.findViewById(id);
      if (messageTextView2 == null) {
        break missingId;
      }
      id = R.id.description_text_view;
      android.widget.TextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }
      id = R.id.icon_image_view;
      android.widget.ImageView iconImageView = rootView.findViewById(id);
      if (iconImageView == null) {
        break missingId;
      }
      id = R.id.selected_device_layout;
      android.widget.FrameLayout selectedDeviceLayout = rootView.findViewById(id);
      if (selectedDeviceLayout == null) {
        break missingId;
      }
      id = R.id.space_below_slider;
      android.view.View spaceBelowSlider = rootView.findViewById(id);
      if (spaceBelowSlider == null) {
        break missingId;
      }
      id = R.id.profile_avatar;
      com.mikhaellopez.circularimageview.CircularImageView profileAvatar = rootView.findViewById(id);
      if (profileAvatar == null) {
        break missingId;
      }
      id = R.id.device_name;
      android.widget.TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }
      id = R.id.select_device_button;
      android.widget.Button selectDeviceButton = rootView.findViewById(id);
      if (selectDeviceButton == null) {
        break missingId;
      }
      id = R.id.text_view_no_events_found;
      android.widget.TextView textViewNoEventsFound = rootView.findViewById(id);
      if (textViewNoEventsFound == null) {
        break missingId;
      }
      return new ActivityLocationHistoryBinding((android.view.View) rootView, mapRecenterImageView, areaManagementCircleSeekBar, mapStyleImageView, messageTextView1, messageTextView2, descriptionTextView, iconImageView, selectedDeviceLayout, spaceBelowSlider, profileAvatar, deviceName, selectDeviceButton, textViewNoEventsFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
