package com.dallenia.safepath.family.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.R;

/** Binds the views of layout activity_internet_usage.xml. */
public final class ActivityInternetUsageBinding implements ViewBinding {
  @NonNull
  public final android.view.View rootView;

  @NonNull
  public final AppBarTabsBinding appbar;

  @NonNull
  public final com.google.android.material.tabs.TabLayout usageTimeValueTabs;

  @NonNull
  public final android.widget.TextView usageSummaryTextView;

  @NonNull
  public final android.widget.ViewFlipper usageDataViewFlipper;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView usageDataRecyclerView;

  private ActivityInternetUsageBinding(@NonNull android.view.View rootView, @NonNull AppBarTabsBinding appbar, @NonNull com.google.android.material.tabs.TabLayout usageTimeValueTabs, @NonNull android.widget.TextView usageSummaryTextView, @NonNull android.widget.ViewFlipper usageDataViewFlipper, @NonNull androidx.recyclerview.widget.RecyclerView usageDataRecyclerView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.usageTimeValueTabs = usageTimeValueTabs;
    this.usageSummaryTextView = usageSummaryTextView;
    this.usageDataViewFlipper = usageDataViewFlipper;
    this.usageDataRecyclerView = usageDataRecyclerView;
  }

  @Override
  @NonNull
  public android.view.View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInternetUsageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInternetUsageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_internet_usage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up each view by id; a missing one throws NullPointerException with its id name. */
  @NonNull
  public static ActivityInternetUsageBinding bind(@NonNull View rootView) {
    int id = 0;
    missingId: {
      id = R.id.appbar;
      View appbarView = rootView.findViewById(id);
      if (appbarView == null) {
        break missingId;
      }
      AppBarTabsBinding appbar = AppBarTabsBinding.bind(appbarView);
      id = R.id.usage_time_value_tabs;
      com.google.android.material.tabs.TabLayout usageTimeValueTabs = rootView.findViewById(id);
      if (usageTimeValueTabs == null) {
        break missingId;
      }
      id = R.id.usage_summary_text_view;
      android.widget.TextView usageSummaryTextView = rootView.findViewById(id);
      if (usageSummaryTextView == null) {
        break missingId;
      }
      id = R.id.usage_data_view_flipper;
      android.widget.ViewFlipper usageDataViewFlipper = rootView.findViewById(id);
      if (usageDataViewFlipper == null) {
        break missingId;
      }
      id = R.id.usage_data_recycler_view;
      androidx.recyclerview.widget.RecyclerView usageDataRecyclerView = rootView.findViewById(id);
      if (usageDataRecyclerView == null) {
        break missingId;
      }
      return new ActivityInternetUsageBinding((android.view.View) rootView, appbar, usageTimeValueTabs, usageSummaryTextView, usageDataViewFlipper, usageDataRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
