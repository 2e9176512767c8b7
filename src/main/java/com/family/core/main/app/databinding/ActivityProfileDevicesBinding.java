package com.family.core.main.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;
import app.ui.binding.ToolbarBinding;

/** Binds the views of layout activity_profile_devices.xml; the constructor takes them in the order its callers build it. */
public final class ActivityProfileDevicesBinding implements ViewBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final android.widget.Button addDeviceButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView allDevicesRecyclerView;

  @NonNull
  public final android.widget.ImageView arrowImageView;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat autoAssignSwitch;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintTop;

  @NonNull
  public final android.widget.ImageView emptyImageView;

  @NonNull
  public final androidx.constraintlayout.widget.Group emptyListGroup;

  @NonNull
  public final android.widget.TextView emptyTextView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView profileDevicesRecyclerView;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText searchTextInputEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout searchTextInputLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout seeAllConstraintLayout;

  @NonNull
  public final android.widget.TextView seeAllTextView;

  @NonNull
  public final ToolbarBinding toolbar;

  public ActivityProfileDevicesBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull android.widget.Button addDeviceButton, @NonNull androidx.recyclerview.widget.RecyclerView allDevicesRecyclerView, @NonNull android.widget.ImageView arrowImageView, @NonNull androidx.appcompat.widget.SwitchCompat autoAssignSwitch, @NonNull androidx.constraintlayout.widget.ConstraintLayout constraintTop, @NonNull android.widget.ImageView emptyImageView, @NonNull androidx.constraintlayout.widget.Group emptyListGroup, @NonNull android.widget.TextView emptyTextView, @NonNull androidx.recyclerview.widget.RecyclerView profileDevicesRecyclerView, @NonNull com.google.android.material.textfield.TextInputEditText searchTextInputEditText, @NonNull com.google.android.material.textfield.TextInputLayout searchTextInputLayout, @NonNull androidx.constraintlayout.widget.ConstraintLayout seeAllConstraintLayout, @NonNull android.widget.TextView seeAllTextView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.addDeviceButton = addDeviceButton;
    this.allDevicesRecyclerView = allDevicesRecyclerView;
    this.arrowImageView = arrowImageView;
    this.autoAssignSwitch = autoAssignSwitch;
    this.constraintTop = constraintTop;
    this.emptyImageView = emptyImageView;
    this.emptyListGroup = emptyListGroup;
    this.emptyTextView = emptyTextView;
    this.profileDevicesRecyclerView = profileDevicesRecyclerView;
    this.searchTextInputEditText = searchTextInputEditText;
    this.searchTextInputLayout = searchTextInputLayout;
    this.seeAllConstraintLayout = seeAllConstraintLayout;
    this.seeAllTextView = seeAllTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileDevicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by id; a missing one throws NullPointerException with its id name. */
  @NonNull
  public static ActivityProfileDevicesBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.add_device_button;
      android.widget.Button addDeviceButton = rootView.findViewById(id);
      if (addDeviceButton == null) {
        break missingId;
      }
      id = R.id.all_devices_recycler_view;
      androidx.recyclerview.widget.RecyclerView allDevicesRecyclerView = rootView.findViewById(id);
      if (allDevicesRecyclerView == null) {
        break missingId;
      }
      id = R.id.arrow_image_view;
      android.widget.ImageView arrowImageView = rootView.findViewById(id);
      if (arrowImageView == null) {
        break missingId;
      }
      id = R.id.auto_assign_switch;
      androidx.appcompat.widget.SwitchCompat autoAssignSwitch = rootView.findViewById(id);
      if (autoAssignSwitch == null) {
        break missingId;
      }
      id = R.id.constraint_top;
      androidx.constraintlayout.widget.ConstraintLayout constraintTop = rootView.findViewById(id);
      if (constraintTop == null) {
        break missingId;
      }
      id = R.id.empty_image_view;
      android.widget.ImageView emptyImageView = rootView.findViewById(id);
      if (emptyImageView == null) {
        break missingId;
      }
      id = R.id.empty_list_group;
      androidx.constraintlayout.widget.Group emptyListGroup = rootView.findViewById(id);
      if (emptyListGroup == null) {
        break missingId;
      }
      id = R.id.empty_text_view;
      android.widget.TextView emptyTextView = rootView.findViewById(id);
      if (emptyTextView == null) {
        break missingId;
      }
      id = R.id.profile_devices_recycler_view;
      androidx.recyclerview.widget.RecyclerView profileDevicesRecyclerView = rootView.findViewById(id);
      if (profileDevicesRecyclerView == null) {
        break missingId;
      }
      id = R.id.search_text_input_edit_text;
      com.google.android.material.textfield.TextInputEditText searchTextInputEditText = rootView.findViewById(id);
      if (searchTextInputEditText == null) {
        break missingId;
      }
      id = R.id.search_text_input_layout;
      com.google.android.material.textfield.TextInputLayout searchTextInputLayout = rootView.findViewById(id);
      if (searchTextInputLayout == null) {
        break missingId;
      }
      id = R.id.see_all_constraint_layout;
      androidx.constraintlayout.widget.ConstraintLayout seeAllConstraintLayout = rootView.findViewById(id);
      if (seeAllConstraintLayout == null) {
        break missingId;
      }
      id = R.id.see_all_text_view;
      android.widget.TextView seeAllTextView = rootView.findViewById(id);
      if (seeAllTextView == null) {
        break missingId;
      }
      id = R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbarView = rootView.findViewById(id);
      if (toolbarView == null) {
        break missingId;
      }
      return new ActivityProfileDevicesBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, addDeviceButton, allDevicesRecyclerView, arrowImageView, autoAssignSwitch, constraintTop, emptyImageView, emptyListGroup, emptyTextView, profileDevicesRecyclerView, searchTextInputEditText, searchTextInputLayout, seeAllConstraintLayout, seeAllTextView, new ToolbarBinding(toolbarView, toolbarView));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
